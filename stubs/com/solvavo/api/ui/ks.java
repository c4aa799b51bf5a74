/*
 * Stand-in for the app runtime's UI helper (the host; not in this repository and served by no
 * registry): parses a colour text.
 */
package com.solvavo.api.ui;

import android.graphics.Color;

public class ks {

    public static int aA(String colour) {
        return Color.parseColor(colour);
    }
}
