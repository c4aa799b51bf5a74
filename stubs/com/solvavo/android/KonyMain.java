/*
 * Stand-in for the app runtime's main activity (the host that loads these modules; not in this
 * repository and served by no registry). Only the members that the modules use.
 */
package com.solvavo.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvavo.gcm.a;

public class KonyMain extends Activity {

    /** The running SDK. */
    public static int mSDKVersion = Build.VERSION.SDK_INT;
    /** The app's target SDK, read when the first activity is created. */
    public static int cr = Build.VERSION.SDK_INT;
    /** The runtime's launch mode; 1 marks a launch from a push. */
    public static int bQ = 0;
    /** Set by the FCM service when a push arrives while bQ is 1. */
    public static boolean cU = false;
    /** True once the local service has been started for background pushes. */
    public static boolean cR = false;

    /** Cleared when the application starts, as in a new process. */
    static KonyMain current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        cr = getApplicationInfo().targetSdkVersion;
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        a.setAppState(1);
    }

    @Override
    protected void onPause() {
        a.setAppState(0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** The current activity while one lives, else null. */
    public static KonyMain getActivityContext() {
        return current;
    }

    public static Activity getActContext() {
        return current;
    }

    public static Context getAppContext() {
        if (KonyApplication.getAppContext() != null) {
            return KonyApplication.getAppContext();
        }
        return current == null ? null : current.getApplicationContext();
    }

    /** The id of the form on screen: the current activity's title. */
    public static String ag() {
        return current == null ? null : String.valueOf(current.getTitle());
    }

    /** The name of the app icon's drawable. */
    public static String aC() {
        Context context = getAppContext();
        return context.getResources().getResourceEntryName(context.getApplicationInfo().icon);
    }

    public static String getMainActivityClassName() {
        return KonyMain.class.getName();
    }

    /** Runs the event on the main thread. */
    public static void postEvent(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
