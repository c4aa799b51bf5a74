/*
 * Receives Firebase push messages and either hands them to the app's handlers or posts a tray
 * notification built from string resources and the message data. onMessageReceived flattens the
 * data map into parallel key and value arrays. With app state 1 those arrays go to a.a, a message
 * with content-available "1" goes to a.b, and any other message reaches
 * showPushMessageNotification. That method reads title, description, icon, sound, vibration,
 * lights, priority, visibility and colour settings, and adds category actions. It also creates a
 * channel on Android O and later and posts under an id taken from the static notificationCounter.
 * Tapping the notification or an action opens the main activity with the flattened payload through
 * the two PendingIntent builders.
 */
package com.solvavo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.android.ab;
import com.solvavo.api.service.KonyLocalService;
import com.solvavo.api.ui.ks;
import com.solvavo.gcm.a;
import com.solvavo.notification.c;
import com.solvavo.notification.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ny0k.he;

public class KonyFCMService extends FirebaseMessagingService {

    /**
     * <p>The action is only shown on the wearable.</p>
     */
    public final static Integer ACTION_VISIBLEON_WATCH_ONLY = 0;

    /**
     * <p>The action is shown on both the wearable and the phone.</p>
     */
    public final static Integer ACTION_VISIBLEON_BOTH = 1;

    /**
     * Last notification id used. It cycles from 1 up to getNotificationCount and is shared by
     * every instance in the process, so at most that many tray entries exist before older ones are
     * replaced.
     */
    private static int notificationCounter = 0;

    /**
     * Last request code given to an action PendingIntent. It stays above the notification id
     * range, so while the configured count is unchanged, action intents and tap intents never
     * share a request code.
     */
    private static int pendingRequestCode = 0;


    private String TAG = "KonyFCMService";

    /**
     * Called when push message is received from firebase
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String[] msgKeys = null;
        String[] msgValues = null;
        // Index 0 holds the keys and index 1 the values at matching positions. Both are null when
        // the data map is empty.
        ArrayList<String[]> payloadDataInfo = buildPayloadArrays(remoteMessage.getData());
        msgKeys = payloadDataInfo.get(0);
        msgValues = payloadDataInfo.get(1);
        // App state 1 sends the raw arrays straight to a.a, and no tray notification is built.
        if (a.getAppState() == 1) {
            a.a(msgKeys, msgValues, null);
        } else {
            // KonyMain.cU mirrors whether KonyMain.bQ equals 1 at the moment the message arrives.
            if(KonyMain.bQ == 1)
                KonyMain.cU = true;
            else
                KonyMain.cU = false;

            // A message flagged content-available "1" goes to a.b as a background update instead
            // of a tray notification. The containsKey check comes first because get returns null
            // for a missing key and equals would then throw.
            if (remoteMessage.getData().keySet().contains("content-available") && remoteMessage.getData().get("content-available").equals("1")) {
                // KonyMain.cR keeps the local service from being started again while the flag
                // stays set. The start only happens when KonyMain.cr or KonyMain.mSDKVersion is
                // below Android O, where starting a background service from here is permitted.
                if (!KonyMain.cR && (KonyMain.cr < Build.VERSION_CODES.O || KonyMain.mSDKVersion < Build.VERSION_CODES.O)) {
                    Intent i = new Intent(getApplicationContext(), KonyLocalService.class);
                    getApplicationContext().startService(i);
                    KonyMain.cR = true;
                }
                a.b(msgKeys, msgValues, null);
            } else
                showPushMessageNotification(getApplicationContext(), remoteMessage.getData());
        }
    }


    /**
     * @param payload Map<String, String> used as payload
     * @return two string arrays associated in lIsts given index wise
     */
    private static ArrayList<String[]> buildPayloadArrays(Map<String, String> payload) {

        // array of payload keys
        String[] payloadKeys = null;

        // array of payload values
        String[] payloadValues = null;

        Set<String> msgKeys = payload.keySet();
        int keyCount = 0;

        // the arrays are only built when the payload has keys
        if (msgKeys != null && !msgKeys.isEmpty()) {
            Iterator<String> msgIt = msgKeys.iterator();
            if (msgIt.hasNext()) {
                // Both arrays are sized to the full key count. A null key is skipped without
                // advancing keyCount, so its slot stays null at the end of both arrays.
                payloadKeys = new String[msgKeys.size()];
                payloadValues = new String[msgKeys.size()];
            }

            if (payloadKeys != null) {
                while (msgIt.hasNext()) {
                    String key = msgIt.next();
                    if (key != null) {
                        payloadKeys[keyCount] = key;
                        payloadValues[keyCount] = payload.get(key);
                        keyCount++;
                    }
                }
            }
        }

        // The list always has exactly two entries, even when both are null, so callers read
        // indexes 0 and 1 without a size check.
        ArrayList<String[]> msg = new ArrayList<String[]>(2);
        msg.add(payloadKeys);
        msg.add(payloadValues);

        return msg;
    }

    /**
     * Method for constructing a Notification object
     * for displaying a push notification in the system tray
     *
     * @param context context to construct the notification
     * @param bundle  Map<String, String> used to extract and set notification attributes
     */
    public void showPushMessageNotification(Context context, Map<String, String> bundle) {

        String packageName = context.getPackageName();

        // check if push should be shown
        String preference = context.getString(context.getResources().getIdentifier("notify_push_msg", "string", packageName));
        // The whole notification is suppressed unless the notify_push_msg resource reads "true" in
        // any letter case.
        if ((preference == null) || (!preference.equalsIgnoreCase("true"))) {
            return;
        }

        // set icon preference
        int drawableId = 0;
        String iconValue = null;
        int iconIdentifier = context.getResources().getIdentifier("notify_push_msg_icon", "string", packageName);
        if (iconIdentifier != 0) {
            iconValue = context.getString(iconIdentifier);
        }

        // A missing icon setting, or the value "icon", falls back to the app_notify_push_msg_icon
        // resource. If that names no drawable either, getIdentifier gives 0 and the name from
        // KonyMain.aC() is tried next.
        if (iconValue == null || iconValue.equals("icon")) {
            iconValue = context.getString(context.getResources().getIdentifier("app_notify_push_msg_icon", "string", packageName));
        }

        drawableId = context.getResources().getIdentifier(iconValue, "drawable", packageName);

        if (drawableId == 0) {
            drawableId = context.getResources().getIdentifier(KonyMain.aC(), "drawable", packageName);
        }

        // check if notification should be constructed from payload
        String pushTitlePayload = context.getString(context.getResources().getIdentifier("notify_push_msg_title_from_payload", "string",
                packageName));

        String pushTitle = null;

        // With this setting on (its default comes from d.aIA), a "title" entry in the payload wins
        // over every configured source.
        boolean respectDefaultTitleAndDescKeys = ab.eo.g("respect_default_push_title_and_description_keys", d.aIA.booleanValue());
        if (respectDefaultTitleAndDescKeys) {
          pushTitle = bundle.get("title");
        }

        if (pushTitle == null) {
            // Title keys are a comma separated list tried in order, and the first key with a value
            // wins. Entries are not trimmed, so "alert, msg" looks up " msg" with its leading
            // space.
            if ((pushTitlePayload != null) && (pushTitlePayload.equalsIgnoreCase("true"))) {
                // get notification title from payload
                int titleKeysIdentifier = context.getResources().getIdentifier("notify_push_msg_title_keys", "string", packageName);
                if (titleKeysIdentifier != 0) {
                    String msgTitleKeys = context.getString(titleKeysIdentifier);
                    if (msgTitleKeys != null && msgTitleKeys.trim().length() > 0) {
                        String[] pushTitleKeys = msgTitleKeys.split(",");
                        for (int i = 0; i < pushTitleKeys.length; i++) {
                            pushTitle = bundle.get(pushTitleKeys[i]);
                            if (pushTitle != null)
                                break;

                        }
                    }
                }
            }

            // if the notification title is not set by payload then check for default title in properties
            if (pushTitle == null) {
                // When payload lookup is off or finds nothing, the default title resource is used.
                // The payload "title" key is tried only if that also yields null.
                pushTitle = context.getString(context.getResources().getIdentifier("notify_push_msg_default_title", "string", packageName));
            }

            if (pushTitle == null) {
                pushTitle = bundle.get("title");
            }
        }

        // check if notification desc should be constructed from payload
        String pushDescPayload = context.getString(context.getResources().getIdentifier("notify_push_msg_desc_from_payload", "string",
                packageName));

        String pushDesc = null;
        if (respectDefaultTitleAndDescKeys)
            pushDesc = bundle.get("content");

        // Description lookup follows the same order as the title, with two extra payload fallbacks
        // when notify_push_msg_desc_from_payload is true.
        if (pushDesc == null) {
            if ((pushDescPayload != null) && (pushDescPayload.equalsIgnoreCase("true"))) {
                // get notification desc from payload
                int descKeysIdentifier = context.getResources().getIdentifier("notify_push_msg_desc_keys", "string", packageName);
                if (descKeysIdentifier != 0) {
                    String msgDescKeys = context.getString(descKeysIdentifier);
                    if (msgDescKeys != null && msgDescKeys.trim().length() > 0) {
                        String[] pushDescKeys = msgDescKeys.split(",");

                        for (int i = 0; i < pushDescKeys.length; i++) {
                            pushDesc = bundle.get(pushDescKeys[i]);
                            if (pushDesc != null)
                                break;
                        }
                    }
                }

                if (pushDesc == null) {
                    // If notify_push_msg_desc_keys is configured wrong and no value was
                    // fetched from the payload, try using the default "content" key; if
                    // that fails as well then grab the first key in the payload
                    pushDesc = bundle.get("content");
                    if (pushDesc == null) {
                        // The first key is whatever the map's iterator returns first, so the
                        // chosen description depends on the map's iteration order.
                        Set<String> msgKeys = bundle.keySet();
                        String firstKey = null;
                        if (msgKeys != null && !msgKeys.isEmpty()) {
                            Iterator<String> msgIt = msgKeys.iterator();
                            if (msgIt.hasNext()) {
                                firstKey = msgIt.next();
                            }
                        }
                        pushDesc = bundle.get(firstKey);
                    }
                }
            }

            // The default description resource is used only when every earlier step left pushDesc
            // null.
            if (pushDesc == null) {
                pushDesc = context.getString(context.getResources().getIdentifier("notify_push_msg_default_desc", "string", packageName));
            }
        }

        // get the sound preference
        String soundEnabled = context.getString(context.getResources().getIdentifier("notify_push_msg_sound", "string", packageName));

        // get the vibrate preference
        String vibrateEnabled = context.getString(context.getResources().getIdentifier("notify_push_msg_vibrate", "string", packageName));

        // get the lights preference
        String lightsEnabled = context.getString(context.getResources().getIdentifier("notify_push_msg_lights", "string", packageName));

        // get the clear notification preference
        String clearNotification = context.getString(context.getResources().getIdentifier("notify_push_msg_clear", "string", packageName));


        // Priority, visibility and background colour are optional. Each resource is read only when
        // getIdentifier finds it, and otherwise the empty string leaves that builder setting
        // untouched.
        String priorityFromProperties="" ;
        if(context.getResources().getIdentifier("notify_push_msg_priority", "string", packageName)!=0)
            priorityFromProperties=context.getString(context.getResources().getIdentifier("notify_push_msg_priority", "string", packageName));

        String visibility ="";
        if(context.getResources().getIdentifier("notify_push_msg_visibility", "string", packageName)!=0)
            visibility=context.getString(context.getResources().getIdentifier("notify_push_msg_visibility", "string", packageName));

        String bgColor ="";
        if(context.getResources().getIdentifier("notify_push_msg_background_color", "string", packageName)!=0){
            bgColor = context.getString(context.getResources().getIdentifier("notify_push_msg_background_color", "string", packageName));
        }

        // cycle the notification id between 1 and the configured notification count
        if (++KonyFCMService.notificationCounter > getNotificationCount(context)) {
            KonyFCMService.notificationCounter = 1;
        }
        int notificationId = KonyFCMService.notificationCounter;

        // intent to be launched when the user clicks the push message in system tray
        PendingIntent pIntent = createNotificationPendingIntent(context, bundle, notificationId);


        // create new Notification object
        NotificationCompat.Builder b = new NotificationCompat.Builder(context);

        b.setSmallIcon(drawableId);
        b.setAutoCancel(true);

        b.setContentText(pushDesc);

        b.setWhen(System.currentTimeMillis());
        b.setContentIntent(pIntent);

        // The title is left unset when it is empty or equals "New Push Message" in any case.
        if (pushTitle != null && !pushTitle.equalsIgnoreCase("New Push Message") && !pushTitle.isEmpty())
            b.setContentTitle(pushTitle);
        

        // noClear is kept apart from the defaults bitmask and ORed into the built notification's
        // flags at the end.
        int defaults = 0;
        int noClear = 0;
        if ((clearNotification != null) && (clearNotification.equalsIgnoreCase("true"))) {
            noClear = Notification.FLAG_NO_CLEAR;
        }

        boolean vibrate = false;
        if ((soundEnabled != null) && (soundEnabled.equalsIgnoreCase("true"))){
            defaults |= Notification.DEFAULT_SOUND;
        }
        if ((vibrateEnabled != null) && (vibrateEnabled.equalsIgnoreCase("true"))) {
            defaults |= Notification.DEFAULT_VIBRATE;
            vibrate = true;
        }

        if ((lightsEnabled != null) && (lightsEnabled.equalsIgnoreCase("true")))
            defaults |= Notification.DEFAULT_LIGHTS;

        // setDefaults is called only when at least one of sound, vibration or lights is enabled.
        if (defaults > 0)
            b.setDefaults(defaults);

        List<NotificationCompat.Action> actionsAll = new ArrayList<NotificationCompat.Action>();
        List<NotificationCompat.Action> actionsPhoneOnly = new ArrayList<NotificationCompat.Action>();

        String payload = bundle.get("category");
        int priority = 0 ;
        c apnsPayloadParser = new c();

        // A non-numeric priority or visibility is logged and ignored. In that case priority stays
        // 0 for the channel importance computed below.
        if(priorityFromProperties!=null && !priorityFromProperties.equalsIgnoreCase("")){
            try {
                priority = Integer.parseInt(priorityFromProperties);
                b.setPriority(priority);
            }catch(NumberFormatException e){
                KonyApplication.F().b(0, TAG, "NumberFormatException in priority");
            }
        }
        if(visibility!=null && !visibility.equalsIgnoreCase("")){
            try {
                b.setVisibility(Integer.parseInt(visibility));
            }catch(NumberFormatException e){
                KonyApplication.F().b(0, TAG, "NumberFormatException in visibility");
            }
        }

        // The "category" entry drives both the action buttons and a priority override. Both are
        // parsed with one c instance that is closed after cV.
        if (payload != null && payload.length() > 0) {
            String[] categories = apnsPayloadParser.cT(payload);
            if (categories != null) {
                for (String category : categories) {
                    if (category.length() > 0) {
                        // properties is read by position. Index 0 is the action label, index 1 an
                        // icon file name whose part before the first dot names a drawable (so
                        // "reply.png" gives "reply"), and index 2 a number where 0 means watch
                        // only.
                        String[] properties = apnsPayloadParser.cU(category);
                        if (properties != null) {
                            Integer visibilityState = Integer.valueOf(properties[2]);

                            // Launchintent to use it when action button is pressed
                            pIntent = createNotificationPendingIntentForAction(context, bundle, category, notificationId);
                            int idResourceForAction = 0;
                            // A name without a dot makes indexOf return -1 and substring throw.
                            // The catch then leaves the id at 0, giving an action without an icon.
                            try {
                                idResourceForAction = context.getResources().getIdentifier(
                                        properties[1].substring(0, properties[1].indexOf(".")), "drawable",
                                        context.getPackageName());
                            } catch (Exception e) {
                                // no icon for this action
                            }

                            NotificationCompat.Action action = new NotificationCompat.Action.Builder(idResourceForAction, properties[0],
                                    pIntent).build();

                            // Every action goes to the wearable extender. Only actions not marked
                            // watch only also become phone buttons.
                            if (visibilityState == ACTION_VISIBLEON_WATCH_ONLY) {
                                actionsAll.add(action);
                            } else {
                                actionsAll.add(action);
                                actionsPhoneOnly.add(action);
                            }
                        }
                    }
                }

                NotificationCompat.Extender extender = new NotificationCompat.WearableExtender().addActions(actionsAll);
                b.extend(extender);

                for (NotificationCompat.Action action : actionsPhoneOnly) {
                    b.addAction(action);
                }
            }

            // A "priority" entry in the parsed category overrides the resource priority. It is
            // parsed as a double and truncated, so "1.0" becomes 1 and "-1.5" becomes -1.
            HashMap<String,Object> parsedPayload = apnsPayloadParser.cV(payload);
            apnsPayloadParser.close();


            if(parsedPayload!=null && parsedPayload.size()>0){
                Iterator<String> iterator = parsedPayload.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = parsedPayload.get(key);

                    if(key.equalsIgnoreCase("priority")){
                        priority = (int) Double.parseDouble((String) value);
                        b.setPriority(priority);
                    }
                }


            }
        }
        // On Android O and later the notification must name a channel. One channel with id push_
        // plus the package name is shared by every push, and its name and description come from
        // resources or fixed English defaults.
        if (KonyMain.mSDKVersion >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = "push_" + getPackageName();
            String CHANNEL_TITLE_KEY = "notify_push_msg_channel_title";
            int title = context.getResources().getIdentifier(CHANNEL_TITLE_KEY, "string", packageName);
            String notificationChannelName;
            if (title == 0) {
                notificationChannelName = "Remote Notifications";
            } else {
                notificationChannelName = context.getString(title);
            }
            String CHANNEL_DESC_KEY = "notify_push_msg_channel_desc";
            int channelDesc = context.getResources().getIdentifier(CHANNEL_DESC_KEY, "string", packageName);
            String notificationChannelDesc;
            if (channelDesc == 0) {
                notificationChannelDesc = "All remote notifications will be displayed under this category";
            } else {
                notificationChannelDesc = context.getString(channelDesc);
            }
            // Importance comes from a.dY applied to the final priority. Creating a channel that
            // already exists updates its name and description, but keeps the importance it was
            // first created with.
            int importance = a.dY(priority);

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                    notificationChannelName, importance);
            // Configure the notification channel.
            notificationChannel.setDescription(notificationChannelDesc);
            // Lights are always enabled on the channel regardless of notify_push_msg_lights, while
            // vibration follows the vibrate preference.
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(vibrate);
            notificationChannel.setShowBadge(ab.eo.g("key_push_notification_show_badge", d.aIz));

            mNotificationManager.createNotificationChannel(notificationChannel);
            b.setChannelId(CHANNEL_ID);
        }

        // The colour is applied only when he.aU accepts the string. An exception from ks.aA leaves
        // the colour unset.
        if(bgColor!=null && he.aU(bgColor)){
            try {
                b.setColor(ks.aA(bgColor));
            } catch (Exception e) {
                // invalid color is ignored
            }
        }


        Notification notification = b.build();
        // FLAG_NO_CLEAR is added after build because it lives on the Notification's flags. With it
        // set, a clear-all action leaves this entry in place.
        notification.flags |= noClear;

        // Posting with an id that is still shown replaces that entry instead of adding a new one.
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

    /**
     * Method to read count of icons to be created in device notification tray from local properties
     *
     * @param context context to fetch property
     * @return notification counter
     */
    private static int getNotificationCount(Context context) {

        String packageName = context.getPackageName();

        // check if multiple notifications should be shown
        String notifyCount = null;
        int identifier = context.getResources().getIdentifier("notify_push_msg_notifications_count", "string", packageName);
        // The count defaults to 1 when the resource is missing or not an integer, and it is capped
        // at 50. Zero or negative values pass through, and the counter in
        // showPushMessageNotification then resets to 1 on every call.
        int notificationCount = 1;
        if (identifier != 0) {
            notifyCount = context.getString(identifier);
            try {
                notificationCount = Integer.parseInt(notifyCount);
                if (notificationCount > 50)
                    notificationCount = 50;
            } catch (Exception e) {
            }
        }
        return notificationCount;
    }

    /**
     * Create PendingIntent to be used for launching activity for action click or notification click
     *
     * @param context      context to construct the notification
     * @param bundle       Map<String, String> used to extract and set notification attributes
     * @param actionId     id of the clicked action
     * @param requestCode  Request code to be set in intent
     * @return	pendingIntent for action click
     */
    protected final PendingIntent createNotificationPendingIntentForAction(Context context, Map<String, String> bundle, String actionId, int requestCode) {

        // Action intents carry the same flattened payload as tap intents, plus the actionId and
        // the notification id under "requestCode".
        ArrayList<String[]> payloadDataInfo = buildPayloadArrays(bundle);
        String[] keys = payloadDataInfo.get(0);
        String[] values = payloadDataInfo.get(1);
        Bundle extras = new Bundle();
        extras.putStringArray("push-msg-keys", keys);
        extras.putStringArray("push-msg-values", values);

        Intent i = new Intent();
        i.putExtra("push-notification-msg", extras);

        i.setClassName(context.getPackageName(), KonyMain.getMainActivityClassName());
        i.putExtra("actionId", actionId);

        // Request codes cycle from count+1 to 3*count+1, clear of notification ids 1..count. With
        // a count of 2, calls yield 3, 4, 5, 6, 7 and then 3 again, and a stored code at or below
        // the count, including the initial 0, restarts the cycle.
        int resCode = getNotificationCount(context) + 1;
        int maxCode = getNotificationCount(context) * 3 + 1;
        if (pendingRequestCode > getNotificationCount(context)) {
            ++pendingRequestCode;
        } else {
            pendingRequestCode = resCode;
        }
        if (pendingRequestCode > maxCode) {
            pendingRequestCode = resCode;
        }

        resCode = pendingRequestCode;


        i.putExtra("requestCode", requestCode);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code and target. So once a code comes round again, older actions holding that
        // code deliver the newer payload.
        PendingIntent pIntent = PendingIntent.getActivity(context, resCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return pIntent;
    }

    /**
     * create a pending intent
     *
     * @param context     context from which to create intent
     * @param extras      intent extras
     * @param requestCode requestCode
     * @return pending intent
     */
    protected final PendingIntent createNotificationPendingIntent(Context context, Map<String, String> extras, int requestCode) {
        ArrayList<String[]> payloadDataInfo = buildPayloadArrays(extras);
        String[] keys = payloadDataInfo.get(0);
        String[] values = payloadDataInfo.get(1);
        Bundle b = new Bundle();
        b.putStringArray("push-msg-keys", keys);
        b.putStringArray("push-msg-values", values);

        Intent i = new Intent();
        i.putExtra("push-notification-msg", b);
        i.setClassName(context.getPackageName(), KonyMain.getMainActivityClassName());
        i.putExtra("requestCode", requestCode);
        // The tap intent uses the notification id itself as its request code, so each rotating id
        // keeps one PendingIntent. A replaced notification's intent is updated with the new
        // payload.
        PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return pIntent;
    }
}
