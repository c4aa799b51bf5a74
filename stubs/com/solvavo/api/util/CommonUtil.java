/*
 * Stand-in for the app runtime's utilities (the host; not in this repository and served by no
 * registry): reads a properties file from the app's assets.
 */
package com.solvavo.api.util;

import com.solvavo.android.KonyMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class CommonUtil {

    public static Properties loadProperties(String fileName) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = KonyMain.getAppContext().getAssets().open(fileName)) {
            properties.load(in);
        }
        return properties;
    }
}
