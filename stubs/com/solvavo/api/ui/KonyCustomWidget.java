/*
 * Stand-in for the app runtime's custom widget base (the host; not in this repository and served
 * by no registry). It keeps the widget's property model: inputs[0] is the map of property names to
 * the script's values, each converted by its type code (0: a whole number, held as Integer;
 * 10: a string). setProperty does the same for a property that the script sets later, then
 * hands the value to onPropertySet.
 */
package com.solvavo.api.ui;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;
import java.util.Map;

public abstract class KonyCustomWidget {

    public static final int TYPE_INTEGER = 0;
    public static final int TYPE_STRING = 10;

    private final Hashtable<String, Object> model = new Hashtable<>();
    private Hashtable<String, Integer> typeMappings = new Hashtable<>();

    public void initProperties(Object[] inputs, long version, Hashtable<String, Integer> propertyTypeMappings) {
        typeMappings = propertyTypeMappings;
        if (inputs == null || inputs.length == 0 || !(inputs[0] instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) inputs[0]).entrySet()) {
            store(String.valueOf(entry.getKey()), entry.getValue());
        }
    }

    /** The runtime's part when the script sets a property of a live widget. */
    public void setProperty(View customView, String name, Object value) {
        Object converted = store(name, value);
        if (converted != null) {
            onPropertySet(customView, name, converted);
        }
    }

    /** Converts a script value by the property's type code into the model; null if none. */
    private Object store(String name, Object value) {
        Integer type = typeMappings.get(name);
        if (type == null || value == null) {
            return null;
        }
        if (type == TYPE_INTEGER && value instanceof Number) {
            value = ((Number) value).intValue();
        } else if (type == TYPE_STRING) {
            value = value.toString();
        }
        model.put(name, value);
        return value;
    }

    public Object getPropertyFromModel(String name) {
        return model.get(name);
    }

    public abstract View onCreateView(Context context);

    public abstract void onDestroyView(View view);

    public abstract void setWidth(int widthSpec);

    public abstract void setHeight(int heightSpec);

    public void onPropertySet(View customView, Object dataRefId, Object newValue) {
    }

    public Object onPropertyGet(View customView, Object dataRefId) {
        return null;
    }
}
