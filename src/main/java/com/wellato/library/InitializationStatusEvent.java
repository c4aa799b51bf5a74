/*
 * Stores the final initialization status and exception in KonyLibrary's shared statics on the main
 * thread, then reports the outcome to the registered listener with the recorded library id.
 */
package com.wellato.library;

import com.solvavo.android.LibraryController;

/**
 * Posted on the main thread by KonyLibrary.notifyInitializationStatus: records the status and
 * tells the initialization listener the outcome.
 */
class InitializationStatusEvent implements Runnable
{
    private final int status;
    private final Throwable exception;

    InitializationStatusEvent(int status, Throwable exception)
    {
        this.status = status;
        this.exception = exception;
    }

    @Override
    public void run()
    {
        KonyLibrary.initializationStatus = status;
        KonyLibrary.initializationException = exception;
        if ( KonyLibrary.initializationListener == null )
            return;
        // Any status other than the success code goes to onLibraryInitFailed, with the stored
        // exception passed on as given.
        if ( status == LibraryController.INIT_STATUS_SUCCESS )
            KonyLibrary.initializationListener.onLibraryInitSuccess(KonyLibrary.libraryId);
        else
            KonyLibrary.initializationListener.onLibraryInitFailed(KonyLibrary.libraryId, exception);
    }
}
