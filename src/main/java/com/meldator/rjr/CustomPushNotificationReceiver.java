/*
 * Shows an incoming push message as a system notification and records its title, text and a
 * received flag in a static JSON object that app code reads through getIsPushReceivedInfo.
 * showPushMessageNotification fills that object, sets up the notification channel on Android 8.0
 * and later, and posts the notification under the fixed id 1. setIsPushReceived sets the flag,
 * blanks the title and text, and cancels notification 1, so both methods act on the same shared
 * object and the same notification.
 */
package com.meldator.rjr;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.solvavo.android.KonyMain;
import com.solvavo.gcm.KonyGCMBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPushNotificationReceiver extends KonyGCMBroadcastReceiver {

     /**
      * Shared by every receiver instance and by getIsPushReceivedInfo, which returns this object
      * itself, so callers see later updates to it.
      */
     public static JSONObject pushJsonObj = new JSONObject();
	public static boolean isPushReceived=false;
	private static int pushMsgNotificationId;



    @Override
    public void showPushMessageNotification(final Context context, Intent intent) {
		isPushReceived=true;
		String packageName = context.getPackageName();
		// Resolves the drawable named "icon" by name; getIdentifier returns 0 when no such
		// resource exists.
		int smallIconId = context.getResources().getIdentifier("icon", "drawable", packageName);
        Bundle extras = intent.getExtras();

        String title = extras.getString("title");
        String message = extras.getString("content");
        try {
            // An empty or absent title falls back to a string resource; if that resource is
            // missing, getString throws, the catch logs it, and the title stays as received.
            if (title == null || title.length() == 0) {
                int resID = context.getResources().getIdentifier("notify_push_msg_default_title", "string", packageName);
                title = context.getString(resID);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
         try {
            // Overwrites the previous push's values, so only the latest message is kept.
            pushJsonObj.put("title", title);
            pushJsonObj.put("desc", message);
            pushJsonObj.put("isPushReceived", isPushReceived);
         } catch (JSONException e) {
            e.printStackTrace();
        }
        

        PendingIntent contentIntent = createNotificationPendingIntent(context, intent, 0);
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), smallIconId);

        Notification.Builder b = new Notification.Builder(context);

        // The channel has to be set on the builder before the notification is built
        createNotificationChannel(packageName, context, b);

        Notification notification = b
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(smallIconId)
            .setLargeIcon(largeIconBitmap)
            .setStyle(new Notification.BigTextStyle().bigText(message))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
                .build();

        // The fixed id 1 makes each new push replace the one already shown, and matches the id
        // cancelled in setIsPushReceived.
        NotificationManagerCompat.from(context).notify(1, notification);
      
    }
    /**
     * Channels exist only from Android 8.0 (API 26), so older versions skip this and the builder
     * gets no channel id. The channel named "push_" plus the package name is created once; later
     * calls find it and reuse it unchanged, with its name and description taken from string
     * resources.
     */
    private void createNotificationChannel(String packageName, Context context, Notification.Builder b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int notificationImportance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "push_" + packageName;
            int resID = context.getResources().getIdentifier("notify_push_msg_channel_title", "string", packageName);
            CharSequence channelName = context.getString(resID);
            resID = context.getResources().getIdentifier("notify_push_msg_channel_desc", "string", packageName);
            String channelDescription = context.getString(resID);

            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channelId);
            if (mChannel == null) {
                mChannel = new NotificationChannel(channelId, channelName, notificationImportance);
                mChannel.setDescription(channelDescription);
                mChannel.enableLights(true);
                mNotificationManager.createNotificationChannel(mChannel);
            }
            b.setChannelId(channelId);
        }
    }
    public static void setIsPushReceived(boolean b){
		// Called with false, this resets the shared record to an empty title and text.
		isPushReceived=b;
		try {
				pushJsonObj.put("isPushReceived", isPushReceived);
				pushJsonObj.put("title", "");
				pushJsonObj.put("desc", "");

		} catch (JSONException e) {
			 	 e.printStackTrace();
		}
		// Dismiss the shown push notification
        NotificationManager notificationManager = (NotificationManager) KonyMain.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);

	}
		public static JSONObject getIsPushReceivedInfo(){
		return  pushJsonObj;
	}


}
