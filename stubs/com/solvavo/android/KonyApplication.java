/*
 * Stand-in for the app runtime's application class (the host; not in this repository and served
 * by no registry): keeps the context, the application properties and the build, and a logger that
 * writes to the Android log.
 */
package com.solvavo.android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class KonyApplication extends Application {

    private static Context appContext;
    private static Properties appProperties;
    private static String build;
    private static final Logger logger = new Logger();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        KonyMain.current = null;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppProperties(Properties properties) {
        appProperties = properties;
    }

    public static Properties getAppProperties() {
        return appProperties;
    }

    public static void setBuild(String value) {
        build = value;
    }

    public static String getBuild() {
        return build;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static Logger F() {
        return logger;
    }

    /** Levels: 0 debug, 1 info, 2 error. */
    public static class Logger {
        public void log(int level, String tag, String message) {
            Log.println(level >= 2 ? Log.ERROR : level == 1 ? Log.INFO : Log.DEBUG, tag, message);
        }

        public void b(int level, String tag, String message) {
            log(level, tag, message);
        }
    }
}
