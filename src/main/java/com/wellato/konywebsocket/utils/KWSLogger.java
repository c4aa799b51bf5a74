/*
 * Routes all library logging through one static facade instance, so callers log with plain static
 * calls. Each log method forwards its text unchanged at its own level. setLogLevel and
 * activatePersistors are static calls on the facade class, not on this instance.
 */
package com.wellato.konywebsocket.utils;

import com.wellato.logger.Constants.LogLevel;
import com.wellato.logger.Core.KonyNativeFacade;

public class KWSLogger {

    private static final String TAG = KWSLogger.class.getName();
    private static KonyNativeFacade loggerObject = new KonyNativeFacade(TAG,
            null);

    static {
        loggerObject.setIndirectionLevel(1);
    }

    public static void setLogLevel(LogLevel level) {
        KonyNativeFacade.setLogLevel(level);
    }

    /**
     * Activates each id in array order; an empty array does nothing and a null one throws
     * NullPointerException.
     */
    public static void activatePersistors(int[] persistors) {
        for (int persistor : persistors) {
            KonyNativeFacade.activatePersistors(persistor);
        }
    }

    public static void logDebug(String debug) {
        loggerObject.logDebug(debug);
    }

    public static void logWarning(String warn) {
        loggerObject.logWarning(warn);
    }

    public static void logError(String error) {
        loggerObject.logError(error);
    }

    public static void logFatal(String fatal) {
        loggerObject.logFatal(fatal);
    }

    public static void logInfo(String info) {
        loggerObject.logInfo(info);
    }

    public static void logTrace(String trace) {
        loggerObject.logTrace(trace);
    }
}
