package com.wellato.library;

import com.solvavo.android.LibraryController;

/**
 * Runs the library initialization on the UI thread: records the library id and listener, marks
 * the initialization in progress and has the runtime initialize the library. The outcome comes
 * back through KonyLibrary.notifyInitializationStatus.
 */
class InitializationRunnable implements Runnable
{
    private final String libraryId;
    private final KonyLibrary.OnLibraryInitializationListener initializationListener;

    InitializationRunnable(String libraryId, KonyLibrary.OnLibraryInitializationListener initializationListener)
    {
        this.libraryId = libraryId;
        this.initializationListener = initializationListener;
    }

    @Override
    public void run()
    {
        KonyLibrary.libraryId = libraryId;
        KonyLibrary.initializationListener = initializationListener;
        KonyLibrary.initializationException = null;
        KonyLibrary.initializationStatus = LibraryController.INIT_STATUS_IN_PROGRESS;
        LibraryController.initialize(libraryId);
    }
}
