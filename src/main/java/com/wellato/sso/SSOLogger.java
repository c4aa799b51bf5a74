/*
 * Routes SSO error, info and trace messages through one KonyNativeFacade, created when the class
 * loads and tagged with this class's name.
 */
package com.wellato.sso;

import com.wellato.logger.Core.KonyNativeFacade;

/**
 * Static wrapper around one KonyNativeFacade logger that the SSO helper shares.
 */
public class SSOLogger {

    private static final String TAG = SSOLogger.class.getName();
    private static KonyNativeFacade loggerObject = new KonyNativeFacade(TAG,
            null);

    static {
        // Set once in the static initializer, before any logging call can reach the shared logger.
        loggerObject.setIndirectionLevel(1);
    }

    public static void logError(String error) {
        loggerObject.logError(error);
    }

    public static void logInfo(String info) {
        loggerObject.logInfo(info);
    }

    public static void logTrace(String trace) {
        loggerObject.logTrace(trace);
    }
}
