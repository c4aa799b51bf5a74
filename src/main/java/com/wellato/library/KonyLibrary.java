package com.wellato.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.android.LibraryController;
import com.solvavo.api.util.CommonUtil;

import java.util.Hashtable;
import java.util.Properties;

/**
 * This class provides the means to initialize, start and exit a library
 * from a native application.
 */
public class KonyLibrary
{
    /**
     * An interface which is to be implemented by applications to get library initialization result.
     */
    public interface OnLibraryInitializationListener
    {
        /**
         * This method will be invoked by framework in case of successful library initialization.
         *
         * @param libraryId id of library passed to initialize method.
         **/
        void onLibraryInitSuccess(String libraryId);

        /**
         * This method will be invoked by framework in case of unsuccesful library initialization.
         *
         * @param libraryId id of library passed to initialize method.
         * @param exception an exception occurred while initializing library.
         **/
        void onLibraryInitFailed(String libraryId, Throwable exception);
    }

    /**
     * An interface which is to be implemented by applications to get library result.
     */
    public interface OnLibraryResultListener
    {
        /**
         * This method will be invoked by framework to give result of library.
         *
         * @param libraryId id of library.
         * @param result library result.
         **/
        void onLibraryResult(String libraryId, Hashtable<String, Object> result);
    }

    private static String TAG = "KonyLibrary";
    private static Handler mainHandler;

    static OnLibraryInitializationListener initializationListener;

    static OnLibraryResultListener resultListener;

    public static String libraryArgsKey = "libraryArgs";

    // Used to validate whether initialize is called or not.
    static String libraryId;

    static Throwable initializationException;

    public static int initializationStatus = LibraryController.INIT_STATUS_NONE;

    /**
     * Initializes the library. This method should be invoked before all others on this class.
     * <p>
     * Validates the arguments and the given library id against the application ID and throws
     * an exception if validation is not successful. Otherwise the initialization runs directly
     * when called on the Android UI thread, or is posted to it from any other thread.
     *
     * @param libraryId id of library to be initialized, usually it is application id of library project.
     * @param applicationContext application context.
     * @param initializationListener listener used by framework to notify library initialization result.
     * @throws Exception in case of argument validation is not successful.
     */
    public static void initialize(String libraryId, Context applicationContext, OnLibraryInitializationListener initializationListener) throws Exception
    {
        String errorMessage = null;


    	if(applicationContext == null)
    		throw new Exception("applicationContext argument is null ");

		KonyApplication.setAppContext(applicationContext);

		Properties appProperties = CommonUtil.loadProperties("application.properties");

     	KonyApplication.setAppProperties(appProperties);
     	KonyApplication.setBuild(appProperties.getProperty("BUILD"));
     	KonyApplication.getLogger().log(1, TAG, "ENTER library initaliaztion ");

        if (libraryId == null)
        {
            errorMessage = "libraryId argument  is null";
            KonyApplication.getLogger().log(2, TAG, "libraryId argument  is null");
        }
        else if ( !appProperties.getProperty("AppID").equals(libraryId) )
        {
            errorMessage = libraryId + " library does not exits";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if (initializationListener == null)
        {
            errorMessage = "initializationListener argument is null ";
            KonyApplication.getLogger().log(2, TAG, "initializationListener argument is null ");
        }

        if ( errorMessage != null )
        {
            KonyApplication.getLogger().log(1, TAG, "EXIT library initaliaztion via exception ");
            throw new Exception(errorMessage);
        }
        else
        {
            // On the UI thread initialization runs directly, otherwise it is posted to the main looper.
            Runnable initializationRunnable = new InitializationRunnable(libraryId, initializationListener);
            if ( Thread.currentThread() == Looper.getMainLooper().getThread() )
            {
                if ( mainHandler == null )
                    mainHandler = new Handler(Looper.myLooper());
                initializationRunnable.run();
            }
            else
            {
                if ( mainHandler == null )
                    mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(initializationRunnable);
            }
        }
    }

    /**
     * This method will start the library by launching the main activity named in the application properties.
     *
     * @param libraryId of library to be started.
     * @param currentActivity The current Android activity object.
     * @param libraryArgs A hashtable having key value pairs which will be passed to library.
     * @param options A hashtable having startup options.
     * @param resultListener result listener to listen library invocation result.
     * @throws Exception when argument validation is not successful.
     */
    public static void start(String libraryId, Activity currentActivity, Hashtable<String, Object> libraryArgs, Hashtable<String, Object> options, OnLibraryResultListener resultListener) throws Exception
    {
        String errorMessage = null;

        Class mainClass = null;

        if(libraryId == null)
        {
            errorMessage = "libraryId argument is null ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( KonyLibrary.libraryId == null )
        {
            errorMessage = "initialize API is not called or exception occured in initialize API ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( !libraryId.equals(KonyLibrary.libraryId) )
        {
            errorMessage = "changing libraryId is not supported ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if (currentActivity == null)
        {
            errorMessage = "activity argument is null ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( initializationStatus == LibraryController.INIT_STATUS_IN_PROGRESS )
        {
            errorMessage = "initialization is in progress for library =  " + KonyLibrary.libraryId;
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( initializationStatus == LibraryController.INIT_STATUS_FAILED )
        {
            errorMessage = "initialization failed for library  =  " + KonyLibrary.libraryId;
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }

        if ( errorMessage != null )
        {
            throw new Exception(errorMessage);
        }
        else
        {
            KonyLibrary.resultListener = resultListener;

            Properties appProperties = CommonUtil.loadProperties("application.properties");

            if(appProperties != null){

            String activity_fullyQualifiedName = appProperties.getProperty("mainActivityFullyQualifiedName");


            if(activity_fullyQualifiedName == null)
         	KonyApplication.getLogger().log(2, TAG, "activity_fullyQualifiedName is null");
            else {
            try
            {
            	mainClass = Class.forName(activity_fullyQualifiedName);

                Intent i = new Intent(currentActivity, mainClass);

				Bundle args = new Bundle();
				args.putSerializable(libraryArgsKey, libraryArgs);

                i.putExtra(libraryArgsKey, args);
                currentActivity.startActivity(i);
            } catch (ClassNotFoundException e)
            {
            	KonyApplication.getLogger().log(0, TAG, activity_fullyQualifiedName + " ClassNotFoundException");

                errorMessage = libraryId + " library not found to start ";
                throw new Exception(errorMessage);
                
            }
          }
         }

        }
    }

    public static void notifyInitializationStatus(int status, Throwable exception)
    {
        KonyApplication.getLogger().log(0, TAG, "libraryInitializationStatus() called ");
        if ( exception != null )
            KonyApplication.getLogger().log(0, TAG, "exception = " + exception.toString());
        KonyMain.postEvent(new InitializationStatusEvent(status, exception));
    }

    public static void sendLibraryResult(Hashtable<String, Object> libraryResult)
    {
        KonyApplication.getLogger().log(0, TAG, "sendLibraryResultToNativeApp() called: libraryId = " + libraryId);
        if ( resultListener == null )
        {
            KonyApplication.getLogger().log(2, TAG, "libraryResultListener is null for libraryId =  " + libraryId);
        }
        else
        {
            KonyMain.postEvent(new LibraryResultEvent(libraryResult));
        }
    }

    public static void exitLibrary2()
    {
        KonyApplication.getLogger().log(0, TAG, "exitLibrary() called: getActivityContext = " + KonyMain.getActivityContext() );
        
        // Without an activity context there is nothing to exit.
        if ( KonyMain.getActivityContext() == null )
            return;
        
        KonyMain.postEvent(new ExitLibraryEvent());

    }

    public static void invokeInHeadlessMode(String libraryId, Hashtable<String, Object> libraryArgs, OnLibraryResultListener resultListener) throws Exception
    {
        KonyApplication.getLogger().log(0, TAG, "invokeInHeadlessMode() called ");
        String errorMessage = null;

        if(libraryId == null)
        {
            errorMessage = "libraryId argument is null ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( KonyLibrary.libraryId == null )
        {
            errorMessage = "initialize API is not called or exception occured in initialize API ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( !libraryId.equals(KonyLibrary.libraryId) )
        {
            errorMessage = "changing libraryId is not supported ";
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( initializationStatus == LibraryController.INIT_STATUS_IN_PROGRESS )
        {
            errorMessage = "initialization is in progress for library =  " + KonyLibrary.libraryId;
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }
        else if ( initializationStatus == LibraryController.INIT_STATUS_FAILED )
        {
            errorMessage = "initialization failed for library  =  " + KonyLibrary.libraryId;
            KonyApplication.getLogger().log(2, TAG, errorMessage);
        }

        if ( errorMessage != null )
        {
            throw new Exception(errorMessage);
        }
        else
        {
            KonyLibrary.resultListener = resultListener;

            LibraryController.invokeHeadless(libraryArgs);
        }
    }

}
