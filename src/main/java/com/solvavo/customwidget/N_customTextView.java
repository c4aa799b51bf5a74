/*
 * Registers two custom widget libraries under the customTextView namespace. Each library creates a
 * widget, initialises it from the script inputs and a table of property type codes, and dispatches
 * method calls by index. The two nested classes follow the same flow. The Velo one lists three
 * extra properties and creates VeloMainActivity widgets, while the other creates MainActivity
 * widgets.
 */
package com.solvavo.customwidget;

import com.solvavo.api.ui.KonyCustomWidget;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;
import com.dorberio.customWidget.customTextView.MainActivity;
import com.dorberio.customWidget.customTextView.VeloMainActivity;

import java.util.Hashtable;

public class N_customTextView extends JSLibrary {
    Library[] libs = null;

    /**
     * Makes a fresh array and fresh library objects on every call, replacing whatever libs held.
     */
    public Library[] getClasses() {
        libs = new Library[2];
        libs[0] = new customTextView();
        libs[1] = new CustomTextViewVelo();
        return libs;
    }

    @Override
    public String getNameSpace() {
        return "customTextView";
    }

    static class CustomTextViewVelo extends JSLibrary {
        /**
         * A name's position here is the methodIndex that execute receives, so setHeightWidth is
         * index 0.
         */
        String[] methods = {setHeightWidth, };
        /**
         * Every name here needs a type code in propertyTypeMappings, so both lists must change
         * together.
         */
        String[] props = { "width", "height", "warningText","layoutHeight","layoutWidth","font","brand","borderWidth"};
        private static Hashtable<String, Integer> propertyTypeMappings = null;

        public CustomTextViewVelo() {
        }

        public Object createInstance(Object[] inputs, long version) {
            ///Intialize Custom Properties/Constants
            if(propertyTypeMappings == null) {
                // Built by the first createInstance and then shared by every instance of this
                // class. It uses 10 for warningText, font and brand, and 0 for the rest.
                propertyTypeMappings = new Hashtable<String, Integer>();
                propertyTypeMappings.put("width", 0);
                propertyTypeMappings.put("height", 0);
                propertyTypeMappings.put("warningText", 10);
                propertyTypeMappings.put("layoutHeight", 0);
                propertyTypeMappings.put("layoutWidth", 0);
                propertyTypeMappings.put("font", 10);
                propertyTypeMappings.put("brand", 10);
                propertyTypeMappings.put("borderWidth", 0);
            }
            KonyCustomWidget customWidget = new VeloMainActivity();
            customWidget.initProperties(inputs, version, propertyTypeMappings);
            return customWidget;
        }

        /**
         * Any methodIndex other than 0 falls through and returns null.
         */
        public Object[] execute(int methodIndex, Object[] parameters) {
            Object[] retObjs = null;
            try {
                int paramsLen = parameters.length;
                switch (methodIndex) {
                case 0:
                    // Only more than one argument is rejected here, with code 100.0 and a message.
                    // An empty array passes, and parameters[0] then throws, which the catch
                    // reports as code 101.0.
                    if (paramsLen < 0 ||  paramsLen > 1){
                        return new Object[]{new Double(100),"Invalid Params"};
                    }
                    retObjs = setHeightWidth(parameters[0]);
                    break;
                }

            } catch (Exception e) {
                // Errors come back as the exception message, code 101.0 and the message again
                // instead of propagating. A null parameters array ends up here as well.
                return new Object[]{e.getMessage(),new Double(101),e.getMessage()};
            }
            return retObjs;
        }

        public String[] getMethods() {
            return methods;
        }

        public String[] getProperties() {
            return props;
        }
        public static final String setHeightWidth = "setHeightWidth";
        /**
         * A widget of any other type makes the cast throw, which execute reports as code 101.0.
         * Success returns nil with code 0.0.
         */
        public final Object[] setHeightWidth(Object customWidget) {
            ((VeloMainActivity)customWidget).setHeightWidth();
            return new Object[] { LuaNil.nil, new Double(0) };
        }
        @Override
        public String getNameSpace() {
            return "CustomTextViewVelo";
        }
    }


    static class customTextView extends JSLibrary {
        String[] methods = {setHeightWidth, };
        String[] props = { "width", "height", "warningText","layoutHeight","layoutWidth"};
        private static Hashtable<String, Integer> propertyTypeMappings = null;

        public customTextView() {
        }

        public Object createInstance(Object[] inputs, long version) {
            ///Intialize Custom Properties/Constants
            if(propertyTypeMappings == null) {
                // This table is kept apart from the Velo class's table. All five properties use
                // code 0 except warningText, which uses 10.
                propertyTypeMappings = new Hashtable<String, Integer>();
                propertyTypeMappings.put("width", 0);
                propertyTypeMappings.put("height", 0);
                propertyTypeMappings.put("warningText", 10);
                propertyTypeMappings.put("layoutHeight", 0);
                propertyTypeMappings.put("layoutWidth", 0);
            }
            KonyCustomWidget customWidget = new MainActivity();
            customWidget.initProperties(inputs, version, propertyTypeMappings);
            return customWidget;
        }

        public Object[] execute(int methodIndex, Object[] parameters) {
            Object[] retObjs = null;
            try {
                int paramsLen = parameters.length;
                switch (methodIndex) {
                case 0:
                    if (paramsLen < 0 ||  paramsLen > 1){
                        return new Object[]{new Double(100),"Invalid Params"};
                    }
                    retObjs = setHeightWidth(parameters[0]);
                    break;
                }

            } catch (Exception e) {
                return new Object[]{e.getMessage(),new Double(101),e.getMessage()};
            }
            return retObjs;
        }

        public String[] getMethods() {
            return methods;
        }

        public String[] getProperties() {
            return props;
        }
        public static final String setHeightWidth = "setHeightWidth";
        /**
         * The argument must be a MainActivity for the cast to succeed.
         */
        public final Object[] setHeightWidth(Object customWidget) {
            ((MainActivity)customWidget).setHeightWidth();
            return new Object[] { LuaNil.nil, new Double(0) };
        }
        @Override
        public String getNameSpace() {
            return "customTextView";
        }
    }
    
    
}
