package com.wellato.library;

import com.solvavo.android.KonyMain;

/**
 * Posted on the main thread by KonyLibrary.exitLibrary2: finishes the library's activity.
 */
class ExitLibraryEvent implements Runnable
{
    @Override
    public void run()
    {
        if ( KonyMain.getActivityContext() != null )
            KonyMain.getActivityContext().finish();
    }
}
