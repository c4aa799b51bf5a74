/*
 * Stand-in for the app runtime's logger (the host; not in this repository and served by no
 * registry): writes to the Android log at or above the level set by setLogLevel.
 */
package com.wellato.logger.Core;

import android.util.Log;

import com.wellato.logger.Constants.LogLevel;

public class KonyNativeFacade {

    private static LogLevel level = LogLevel.DEBUG;
    private static int persistors = 0;
    private final String tag;
    private int indirectionLevel;

    public KonyNativeFacade(String tag, String config) {
        this.tag = tag.length() > 23 ? tag.substring(tag.length() - 23) : tag;
    }

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    /** Persistors are flags: each activated one is kept. */
    public static void activatePersistors(int persistor) {
        persistors |= persistor;
    }

    public void setIndirectionLevel(int indirectionLevel) {
        this.indirectionLevel = indirectionLevel;
    }

    public void logTrace(String message) {
        log(LogLevel.TRACE, Log.VERBOSE, message);
    }

    public void logDebug(String message) {
        log(LogLevel.DEBUG, Log.DEBUG, message);
    }

    public void logInfo(String message) {
        log(LogLevel.INFO, Log.INFO, message);
    }

    public void logWarning(String message) {
        log(LogLevel.WARN, Log.WARN, message);
    }

    public void logError(String message) {
        log(LogLevel.ERROR, Log.ERROR, message);
    }

    public void logFatal(String message) {
        log(LogLevel.FATAL, Log.ASSERT, message);
    }

    private void log(LogLevel messageLevel, int priority, String message) {
        if (level != LogLevel.NONE && messageLevel.compareTo(level) >= 0) {
            Log.println(priority, tag, message);
        }
    }
}
