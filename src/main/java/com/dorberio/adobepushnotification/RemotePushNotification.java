/*
 * Turns an incoming FCM data payload into a system notification and keeps the last shown message
 * in a shared JSON object. showPushMessageNotification reads the default title, description keys
 * and ID range from the app's string resources through getFromPushConfig, builds the notification,
 * and posts it under an ID that cycles over a configured range. The static received flag and
 * message object are shared with setPushNotificationFlag, which resets them, and
 * getPushMsgReceived, which hands that same object to callers.
 */
package com.dorberio.adobepushnotification;

import android.R;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.solvavo.fcm.KonyFCMService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemotePushNotification extends KonyFCMService {
    private final String TAG = getClass().getName();
    /**
     * Last ID posted, shared by all instances; it starts at 0, so the first notification gets ID
     * 1.
     */
    private static int NOTIFICATION_ID = 0;
    /**
     * Set true on every incoming message; only setPushNotificationFlag changes it otherwise.
     */
    private static boolean sIsPushMsgReceived = false;
    /**
     * This one instance is mutated in place and returned; it holds title, desc and isPushReceived
     * once either writer has run.
     */
    private static JSONObject sPushMsgObject =  new JSONObject();
    @Override
    public void showPushMessageNotification(Context context, Map<String, String> messageData) {
        try {
            Log.d(TAG, "Inside showPushMessageNotification");
            sIsPushMsgReceived = true;
            String packageName = context.getPackageName();
            // The app label serves as both the channel ID and the channel name below, so the
            // builder and the channel match.
            String name = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            // getIdentifier returns 0 when no drawable of that name exists.
            int smallIconID = context.getResources().getIdentifier("icon", "drawable", packageName);
            int smallIconNewID = context.getResources().getIdentifier("icon_transparent","drawable",packageName); // Transparent icon for Lollipop and above
            int largeIconID = context.getResources().getIdentifier("appicon", "drawable", packageName);

            if(messageData != null) {
                String title = messageData.get("title");
                if(title == null || title.isEmpty()) {
                    // Falls back to a string resource; title stays null if that resource does not
                    // exist.
                    title = getFromPushConfig(context,"notify_push_msg_default_title",packageName);
                } // Default Title
                Log.d(TAG, "The Title is::"+title);
                String description = null;
                // Only the text true, in any letter case, enables reading the description from the
                // configured payload keys.
                String isDescriptionResponse = getFromPushConfig(context,"notify_push_msg_desc_from_payload",packageName);
                if(isDescriptionResponse != null && isDescriptionResponse.equalsIgnoreCase("true")) {
                    String descKeys = getFromPushConfig(context,"notify_push_msg_desc_keys",packageName);
                    if(descKeys != null && descKeys.trim().length() > 0) {
                        // Keys are tried in order and the first one present wins; they are not
                        // trimmed, so "body, text" looks up " text". A present but empty value
                        // still stops the search and then falls through to content.
                        String[] descKeySplitArray = descKeys.split(",");
                        for(int i = 0; i < descKeySplitArray.length; i++){
                            description = messageData.get(descKeySplitArray[i]);
                            if(description != null) {
                                break;
                            }
                        }
                    }
                }
                if(description == null || description.isEmpty()) { // Use the DEFAULT "content" payload value.
                    description = messageData.get("content");
                }
                Log.d(TAG, "The Description::"+description);
                // Save the Message
                if(description != null && !description.isEmpty()) {
                    try {
                        sPushMsgObject.put("title",title);
                        sPushMsgObject.put("desc",description);
                        sPushMsgObject.put("isPushReceived",sIsPushMsgReceived);
                    }catch (JSONException e ) {
                        Log.d(TAG,"Exception while converting to JSON::"+e.getMessage());
                    }
                }
                // Built with the current NOTIFICATION_ID, which still holds the previous
                // notification's ID because the counter advances further down.
                PendingIntent contentIntent = createNotificationPendingIntent(context, messageData, NOTIFICATION_ID);
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                        largeIconID > 0 ? largeIconID : smallIconID);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context,name);
                if(title != null && !title.isEmpty()) {
                    builder.setContentTitle(title);
                    Log.d(TAG,"The Title::"+title);
                }
                // On Lollipop and later the small icon is icon_transparent rather than icon.
                Notification notification = builder.setContentText(description)
                        .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? smallIconNewID : smallIconID)
                        .setLargeIcon(icon)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .build();

                // Looks up right_icon in the platform's android package, not the app's; on
                // versions below N that view is hidden in the notification's content view.
                int rightIconId = context.getResources().getIdentifier("right_icon","id",R.class.getPackage().getName());
                Log.d(TAG, "The smallIconID::" + rightIconId);
                if (0 != rightIconId) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
                    }
                }


                //Get an instance of NotificationManager
                NotificationManager notificationManager = (NotificationManager) context.
                        getSystemService(Context.NOTIFICATION_SERVICE);

                // On Android O and later the channel must exist before notify; creating it again
                // with the same ID leaves one channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(name, name, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription(name+" Notifications");
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                String pushMsgCount = getFromPushConfig(context, "notify_push_msg_notifications_count", packageName);
                Log.d(TAG, "PushMsgCount::" + pushMsgCount);
                int count = 1;
                if(pushMsgCount != null && !pushMsgCount.isEmpty()) {
                    // A non-numeric value throws here and ends the method through the outer catch,
                    // so nothing is posted.
                    count = Integer.parseInt(pushMsgCount);
                }
                // Cycle the ID from 1 up to the configured count (at most 50), otherwise restart at 1
                int notificationId = 1;
                // With count 3 the IDs run 1, 2, 3, 1, 2, and so on, and reposting an ID replaces
                // the notification shown under it. A count above 50, or of 0 or less, keeps every
                // ID at 1.
                if(count <= 50 && NOTIFICATION_ID < count) {
                    notificationId = NOTIFICATION_ID + 1;
                }
                NOTIFICATION_ID = notificationId;
                Log.d(TAG,"NotificationID::"+NOTIFICATION_ID);
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Exception::showPushMessageNotification"+e.getMessage());
        }
    }

    private String getFromPushConfig(Context context, String key, String packageName) {
        String value = null;
        // Resolves a string resource by name in the app package and returns null when it is
        // absent, which callers treat as unset.
        int id = context.getResources().getIdentifier(key, "string", packageName);
        if (id != 0) {
            value = context.getString(id);
        }
        return value;
    }
    /**
     * Empties the stored title and desc and records the given flag in both the field and the
     * shared object.
     */
    public static void setPushNotificationFlag(boolean isPushReceived) {
        Log.d("RemotePushNotification", "Inside setPushNotificationFlag");
        sIsPushMsgReceived = isPushReceived;
        try {
            sPushMsgObject.put("title","");
            sPushMsgObject.put("desc","");
            sPushMsgObject.put("isPushReceived",sIsPushMsgReceived);
        }catch (JSONException e ) {
            Log.d("RemotePush","Exception while converting to JSON::"+e.getMessage());
        }
    }
    /**
     * Returns the live shared object rather than a copy, so later messages or resets change what
     * callers hold.
     */
    public static JSONObject getPushMsgReceived() {
        Log.d("RemotePushNotification","Inside getPushMsgReceived");
        return sPushMsgObject ;
    }
}
