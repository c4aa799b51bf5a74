package com.wellato.library;

import java.util.Hashtable;

/**
 * Posted on the main thread by KonyLibrary.sendLibraryResult: hands the result to the result
 * listener.
 */
class LibraryResultEvent implements Runnable
{
    private final Hashtable<String, Object> result;

    LibraryResultEvent(Hashtable<String, Object> result)
    {
        this.result = result;
    }

    @Override
    public void run()
    {
        if ( KonyLibrary.resultListener != null )
            KonyLibrary.resultListener.onLibraryResult(KonyLibrary.libraryId, result);
    }
}
