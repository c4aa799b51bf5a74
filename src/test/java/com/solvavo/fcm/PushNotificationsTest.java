/*
 * Robolectric tests of push handling: messages are built as RemoteMessage data maps and handed
 * straight to onMessageReceived of KonyFCMService or RemotePushNotification, and the shadow
 * NotificationManager shows what was posted. They check title and text fallbacks, the channel,
 * priority and category actions, and notification ids that cycle through 1 to 3. They also cover
 * pushes handed to the app instead of being shown, the non-clearable setting, push state read
 * through N_AdobePushNotification, and registration and opening calls against CampaignServer's
 * URL.
 */
package com.solvavo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.dorberio.adobepushnotification.RemotePushNotification;
import com.google.firebase.messaging.RemoteMessage;
import com.solvavo.android.KonyMain;
import com.solvavo.ffi.N_AdobePushNotification;
import com.solvavo.gcm.a;
import com.solvavo.vm.Function;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import servers.CampaignServer;

/** Pushes delivered as Firebase delivers them, campaign registration. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        a.handedToApp.clear();
        a.setAppState(0);
    }

    private static void receive(KonyFCMService service, String... keysAndValues) {
        // Keys and values alternate, so ("title", "Sale", "content", "Half price") gives data
        // {title=Sale, content=Half price}; an odd count makes keysAndValues[i + 1] throw.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(message.build());
    }

    private static Object[] call(N_AdobePushNotification library, String method, Object... params) {
        // A method name maps to execute's index by its position in getMethods(); an unknown name
        // gives -1.
        return library.execute(Arrays.asList(library.getMethods()).indexOf(method), params);
    }

    @Test
    public void fcmPushIsShownAsConfiguredWithCategoryActions() {
        KonyFCMService service = Robolectric.setupService(KonyFCMService.class);
        // Priority "2" in the category becomes shown.priority 2 and a high-importance channel that
        // vibrates; the two actions differ only in visibleOn.
        String category = "{\"actions\":[{\"title\":\"Reply\",\"icon\":\"icon.png\",\"visibleOn\":1},"
                + "{\"title\":\"Snooze\",\"icon\":\"none\",\"visibleOn\":0}],\"priority\":\"2\"}";
        receive(service, "title", "Sale", "content", "Half price", "category", category);

        // Id 1 is the id the first push takes.
        Notification shown = notifications.getNotification(1);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("push_" + context.getPackageName(), shown.getChannelId());
        assertEquals(2, shown.priority);
        assertEquals(Notification.VISIBILITY_PUBLIC, shown.visibility);
        assertEquals(0xFF1E6FD9, shown.color);
        // Only the action visible on both reaches the phone; the wearable gets both.
        assertEquals(1, shown.actions.length);
        assertEquals("Reply", shown.actions[0].title.toString());
        // "icon.png" is looked up without its extension as a drawable resource.
        assertEquals(context.getResources().getIdentifier("icon", "drawable", context.getPackageName()),
                shown.actions[0].getIcon().getResId());
        assertEquals(2, new NotificationCompat.WearableExtender(shown).getActions().size());
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("push_" + context.getPackageName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate());
    }

    @Test
    public void fcmTitleAndTextFallBackAndIdsCycle() {
        KonyFCMService service = Robolectric.setupService(KonyFCMService.class);
        // No title key: the default title "New Push Message" is left unset; no "content": the
        // first payload key gives the text.
        receive(service, "alert", "Only alert");
        Notification shown = notifications.getAllNotifications().get(0);
        assertNull(shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Only alert", shown.extras.getString(Notification.EXTRA_TEXT));

        receive(service, "title", "Two", "content", "2");
        receive(service, "title", "Three", "content", "3");
        receive(service, "title", "Four", "content", "4");
        // Ids cycle through 1..3, so the fourth push takes the first one's place.
        assertEquals(3, notifications.size());
        // The first push held id 1, so once the fourth replaced it, no remaining notification
        // carries its text.
        for (Notification notification : notifications.getAllNotifications()) {
            assertNotEquals("Only alert", notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void foregroundAndContentAvailablePushesAreHandedToTheApp() {
        KonyFCMService service = Robolectric.setupService(KonyFCMService.class);
        // Sent before any activity exists, so it reaches the app as "background"; after
        // setupActivity the next push reaches it as "foreground".
        receive(service, "content-available", "1", "data", "sync");
        Robolectric.setupActivity(KonyMain.class);
        receive(service, "title", "Sale", "content", "Half price");

        // Neither push was shown as a notification; both went to the app, in the order they
        // arrived.
        assertEquals(0, notifications.size());
        List<Bundle> handed = a.handedToApp;
        assertEquals("background", handed.get(0).getString("kind"));
        assertEquals("foreground", handed.get(1).getString("kind"));
        // The foreground bundle carries the push values as a string array under "push-msg-values".
        assertTrue(Arrays.asList(handed.get(1).getStringArray("push-msg-values")).contains("Sale"));
    }

    @Test
    public void clearSettingMakesThePushNonClearable() {
        KonyFCMService service = Robolectric.setupService(KonyFCMService.class);
        Resources real = context.getResources();
        // Resolves the id of the notify_push_msg_clear string so that only this one lookup is
        // overridden.
        int clearId = real.getIdentifier("notify_push_msg_clear", "string", context.getPackageName());
        // Answers "true" for that id and passes every other id to the real resources; the
        // ContextWrapper below hands this to showPushMessageNotification directly, without going
        // through onMessageReceived.
        Resources clearTrue = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == clearId ? "true" : super.getString(id);
            }
        };
        service.showPushMessageNotification(new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return clearTrue;
            }
        }, Map.of("title", "Sale", "content", "Half price"));
        // Masking with FLAG_NO_CLEAR checks that bit alone, whatever other flags the notification
        // carries.
        assertEquals(Notification.FLAG_NO_CLEAR, notifications.getAllNotifications().get(0).flags & Notification.FLAG_NO_CLEAR);
    }

    @Test
    public void appNotificationKeepsPushAndCyclesIds() throws Exception {
        RemotePushNotification service = Robolectric.setupService(RemotePushNotification.class);
        // Created before the push arrives, yet it reads the push below, so the received state
        // lives outside both instances.
        N_AdobePushNotification ffi = new N_AdobePushNotification();
        receive(service, "title", "Sale", "content", "Half price");

        Notification shown = notifications.getNotification(1);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dorberio", shown.getChannelId());
        // In the received JSON, "content" appears as "desc", and isPushReceived is true.
        JSONObject received = (JSONObject) call(ffi, "getPushMsgReceived")[0];
        assertEquals("Sale", received.getString("title"));
        assertEquals("Half price", received.getString("desc"));
        assertTrue(received.getBoolean("isPushReceived"));

        receive(service, "content", "Second");
        // Without a title key this service falls back to "New Push Message", while KonyFCMService
        // leaves the title unset.
        assertEquals("New Push Message",
                notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        receive(service, "content", "Third");
        receive(service, "content", "Fourth");
        // Ids cycle 1, 2, 3, 1 here too, so the fourth push replaces the first at id 1.
        assertEquals("Fourth", notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT));

        // false clears the stored push: the title becomes empty and isPushReceived false.
        call(ffi, "setPushNotificationFlag", false);
        received = (JSONObject) call(ffi, "getPushMsgReceived")[0];
        assertEquals("", received.getString("title"));
        assertEquals(false, received.getBoolean("isPushReceived"));
    }

    @Test
    public void campaignRegistrationAndOpeningReachTheServer() throws Exception {
        CampaignServer server = new CampaignServer();
        try {
            // Capacity 4 bounds the answers; add throws if a fifth arrives before the queue is
            // polled.
            BlockingQueue<Object> answers = new ArrayBlockingQueue<>(4);
            Function callback = new Function() {
                @Override
                public Object[] execute(Object[] args) {
                    // Answers are read with poll and a timeout, so the callback may run on any
                    // thread.
                    answers.add(args[0]);
                    return null;
                }
            };
            N_AdobePushNotification ffi = new N_AdobePushNotification();
            // Traced from the assertions: "acc1" is sent as PID inside the attributes JSON, "shop"
            // becomes userKey "shop_Key", "tok1" the token and "key1" the integrationKey; both
            // URLs point at the same server.
            call(ffi, "registerForPushNotification", "acc1", "shop", "tok1", callback, "key1", server.getUrl(), server.getUrl());
            assertEquals("onComplete::{\"status\":\"registered\"}", answers.poll(10, TimeUnit.SECONDS));
            assertEquals("tok1", server.registrations.get(0).get("token"));
            assertEquals("shop_Key", server.registrations.get(0).get("userKey"));
            assertEquals("key1", server.registrations.get(0).get("integrationKey"));
            assertEquals("acc1", new JSONObject(server.registrations.get(0).get("attributes")).getString("PID"));

            call(ffi, "onPushMsgOpened", "42", "tok1", "key1", server.getUrl(), server.getUrl());
            // Opening gives no callback, so the test polls server.openings up to 100 times at 50
            // ms, about 5 seconds.
            for (int i = 0; i < 100 && server.openings.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals("42", server.openings.get(0).get("id"));

            // An empty first argument sends nothing: no answer arrives within a second and there
            // is still only one registration.
            call(ffi, "registerForPushNotification", "", "shop", "tok2", callback, "key1", server.getUrl(), server.getUrl());
            assertNull(answers.poll(1, TimeUnit.SECONDS));
            assertEquals(1, server.registrations.size());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
