/*
 * Stand-in for the app runtime's push dispatcher (the host; not in this repository and served by
 * no registry): the app's state, the hand-over of a push to the running app, and the channel
 * importance of a notification priority.
 */
package com.solvavo.gcm;

import android.app.NotificationManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

public class a {

    /** The pushes handed to the running app, oldest first; "kind" is foreground or background. */
    public static final List<Bundle> handedToApp = new ArrayList<>();

    private static int appState = 0;

    /** 1 while an app activity is resumed, else 0. */
    public static int getAppState() {
        return appState;
    }

    public static void setAppState(int state) {
        appState = state;
    }

    /** Hands a push that arrived in the foreground to the running app. */
    public static void a(String[] keys, String[] values, Object extra) {
        handOver("foreground", keys, values);
    }

    /** Hands a content-available push to the app in the background. */
    public static void b(String[] keys, String[] values, Object extra) {
        handOver("background", keys, values);
    }

    private static synchronized void handOver(String kind, String[] keys, String[] values) {
        Bundle push = new Bundle();
        push.putString("kind", kind);
        push.putStringArray("push-msg-keys", keys);
        push.putStringArray("push-msg-values", values);
        handedToApp.add(push);
    }

    /** The channel importance for a notification priority. */
    public static int dY(int priority) {
        if (priority >= NotificationCompat.PRIORITY_HIGH) {
            return NotificationManager.IMPORTANCE_HIGH;
        } else if (priority == NotificationCompat.PRIORITY_LOW) {
            return NotificationManager.IMPORTANCE_LOW;
        } else if (priority <= NotificationCompat.PRIORITY_MIN) {
            return NotificationManager.IMPORTANCE_MIN;
        }
        return NotificationManager.IMPORTANCE_DEFAULT;
    }
}
