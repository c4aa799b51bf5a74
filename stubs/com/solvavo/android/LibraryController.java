/*
 * Stand-in for the app runtime's library controller (the host; not in this repository and served
 * by no registry). It initializes the library's runtime and runs its headless entry.
 */
package com.solvavo.android;

import com.wellato.library.KonyLibrary;

import java.util.Hashtable;

public class LibraryController {

    public static final int INIT_STATUS_NONE = 0;
    public static final int INIT_STATUS_IN_PROGRESS = 1;
    public static final int INIT_STATUS_SUCCESS = 2;
    public static final int INIT_STATUS_FAILED = 3;

    /**
     * Brings the library's runtime up: it needs the application properties that initialize
     * loaded. The outcome goes back through KonyLibrary.notifyInitializationStatus.
     */
    public static void initialize(String libraryId) {
        if (KonyApplication.getAppProperties() == null) {
            KonyLibrary.notifyInitializationStatus(INIT_STATUS_FAILED,
                    new IllegalStateException("application properties of " + libraryId + " are not loaded"));
        } else {
            KonyLibrary.notifyInitializationStatus(INIT_STATUS_SUCCESS, null);
        }
    }

    /**
     * Runs the library's headless entry. The stand-in's entry answers with the arguments it was
     * given and the build that ran them.
     */
    public static void invokeHeadless(Hashtable<String, Object> args) {
        Hashtable<String, Object> result = new Hashtable<>();
        if (args != null) {
            result.putAll(args);
        }
        result.put("build", String.valueOf(KonyApplication.getBuild()));
        KonyLibrary.sendLibraryResult(result);
    }
}
