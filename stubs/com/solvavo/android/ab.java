/*
 * Stand-in for the app runtime's settings holder (the host; not in this repository and served by
 * no registry): eo reads the app's boolean settings from its shared preferences.
 */
package com.solvavo.android;

import android.content.Context;

public class ab {

    public static final ab eo = new ab();

    public static final String PREFERENCES = "kony_app_settings";

    public boolean g(String key, boolean defaultValue) {
        return KonyMain.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }
}
