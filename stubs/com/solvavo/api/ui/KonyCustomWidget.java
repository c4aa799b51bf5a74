/*
 * Stand-in for the app runtime's custom widget base (the host; not in this repository and served
 * by no registry). It keeps the widget's property model: inputs[0] is the map of property names to
 * the script's values, each converted by its type code (0: a whole number, held as Integer;
 * 10: a string).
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

    public void initProperties(Object[] inputs, long version, Hashtable<String, Integer> propertyTypeMappings) {
        if (inputs == null || inputs.length == 0 || !(inputs[0] instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) inputs[0]).entrySet()) {
            String name = String.valueOf(entry.getKey());
            Integer type = propertyTypeMappings.get(name);
            Object value = entry.getValue();
            if (type == null || value == null) {
                continue;
            }
            if (type == TYPE_INTEGER && value instanceof Number) {
                model.put(name, ((Number) value).intValue());
            } else if (type == TYPE_STRING) {
                model.put(name, value.toString());
            } else {
                model.put(name, value);
            }
        }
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
