/*
 * Stand-in for the app runtime's push category parser (the host; not in this repository and served
 * by no registry). A category payload is JSON text:
 * {"actions": [{"title": "Reply", "icon": "reply.png", "visibleOn": 1}, ...], "priority": "1"}.
 * cT gives each action's JSON text, cU one action's title, icon file name and visibility state
 * (0: watch only, 1: both), cV the other top-level keys with their values as text.
 */
package com.solvavo.notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class c {

    private static final String ACTIONS = "actions";

    public String[] cT(String payload) {
        try {
            JSONArray actions = new JSONObject(payload).optJSONArray(ACTIONS);
            if (actions == null) {
                return null;
            }
            String[] categories = new String[actions.length()];
            for (int i = 0; i < actions.length(); i++) {
                categories[i] = actions.get(i).toString();
            }
            return categories;
        } catch (JSONException e) {
            return null;
        }
    }

    public String[] cU(String category) {
        try {
            JSONObject action = new JSONObject(category);
            return new String[] { action.getString("title"), action.optString("icon", ""),
                    String.valueOf(action.optInt("visibleOn", 1)) };
        } catch (JSONException e) {
            return null;
        }
    }

    public HashMap<String, Object> cV(String payload) {
        HashMap<String, Object> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(payload);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!ACTIONS.equals(key)) {
                    values.put(key, json.get(key).toString());
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return values;
    }

    public void close() {
    }
}
