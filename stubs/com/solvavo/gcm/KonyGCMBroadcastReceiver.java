/*
 * Stand-in for the app runtime's GCM push receiver (the host; not in this repository and served by
 * no registry): a received push is shown by showPushMessageNotification, and its notification
 * opens the main activity with the push extras.
 */
package com.solvavo.gcm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvavo.android.KonyMain;

public abstract class KonyGCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        showPushMessageNotification(context, intent);
    }

    public abstract void showPushMessageNotification(Context context, Intent intent);

    protected PendingIntent createNotificationPendingIntent(Context context, Intent intent, int requestCode) {
        Intent open = new Intent();
        open.setClassName(context.getPackageName(), KonyMain.getMainActivityClassName());
        if (intent.getExtras() != null) {
            open.putExtra("push-notification-msg", intent.getExtras());
        }
        return PendingIntent.getActivity(context, requestCode, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
