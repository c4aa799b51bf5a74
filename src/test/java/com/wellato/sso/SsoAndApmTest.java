/*
 * Tests SSOHelper token sharing and the KonyAPM listener list and event pool. insertToken sends a
 * broadcast with the token and key, saveToken stores it, getToken reads it, and deleteToken clears
 * it and sends an empty token. Failures answer false or null and send nothing. KonyAPM's listener
 * list is static, so counts are checked relative to their starting value. KonyAPMEvent instances
 * are taken with obtain() and returned with recycle().
 */
package com.wellato.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** SSO token sharing, APM listeners and pooled events. */
@RunWith(RobolectricTestRunner.class)
public class SsoAndApmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenIsBroadcastSavedReadAndDeleted() {
        // The broadcast is checked through the shadow application, in sending order.
        assertTrue(SSOHelper.insertToken("t1", "TokenKey"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.wellato.ssobroadcast", sent.get(0).getAction());
        assertEquals("t1", sent.get(0).getStringExtra("token"));
        assertEquals("TokenKey", sent.get(0).getStringExtra("key"));

        assertTrue(SSOHelper.saveToken(app, "t1", "TokenKey"));
        assertEquals("t1", SSOHelper.getToken("TokenKey"));
        assertTrue(SSOHelper.deleteToken("TokenKey"));
        // After a delete, getToken answers an empty string, not null; null is kept for keys that
        // were never saved.
        assertEquals("", SSOHelper.getToken("TokenKey"));
        // The delete also broadcasts, with an empty token as the second intent.
        assertEquals("", shadowOf(app).getBroadcastIntents().get(1).getStringExtra("token"));
    }

    @Test
    public void tokenReachesNoAppWithoutThePermission() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Installs a second package, so a receiver can be registered from a context that is not
        // this app's.
        shadowOf(app.getPackageManager()).installPackage(other);
        List<String> tokens = new ArrayList<>();
        app.createPackageContext(other.packageName, 0).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tokens.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter("com.wellato.ssobroadcast"));
        SSOHelper.insertToken("t1", "TokenKey");
        // Runs the main looper so that any delivery to the other package would have happened
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tokens.isEmpty());
    }

    @Test
    public void tokenErrorsAnswerFalseOrNull() {
        // A null token, an empty key on delete, a null key on read and an unknown key all fail
        // without a broadcast.
        assertFalse(SSOHelper.insertToken(null, "TokenKey"));
        assertFalse(SSOHelper.saveToken(app, null, "TokenKey"));
        assertFalse(SSOHelper.deleteToken(""));
        assertNull(SSOHelper.getToken(null));
        assertNull(SSOHelper.getToken("NeverSaved"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void apmListenersAndPooledEvents() {
        IKonyAPMProvider first = new IKonyAPMProvider() { };
        IKonyAPMProvider second = new IKonyAPMProvider() { };
        // The listener list is static and may hold entries from earlier tests, so the count is
        // measured from here.
        int before = KonyAPM.listenerCount();
        KonyAPM.registerListener(first);
        KonyAPM.registerListener(second);
        KonyAPM.registerListener(first);
        KonyAPM.registerListener(null);
        // Registering the same listener twice counts twice, while null is not added: first, second
        // and first again make 3.
        assertEquals(before + 3, KonyAPM.listenerCount());
        KonyAPM.unregisterListener(first);
        KonyAPM.unregisterListener(null);
        // Unregistering first removes one of its two entries, not both, and null is ignored.
        assertEquals(before + 2, KonyAPM.listenerCount());

        KonyAPMEvent outside = KonyAPMEvent.obtain("btn1", "touch", "click");
        // Outside a running KonyMain the event gets no form id.
        assertNull(outside.formId);
        KonyMain activity = Robolectric.setupActivity(KonyMain.class);
        KonyAPMEvent event = KonyAPMEvent.obtain("btn1", "touch", "click");
        assertEquals("btn1", event.widgetId);
        assertEquals("touch", event.eventType);
        assertEquals("click", event.subEventType);
        // With a KonyMain running, formId is the activity's title.
        assertEquals(activity.getTitle().toString(), event.formId);

        event.target = activity;
        // recycle clears the fields, target included, and puts the instance back in the pool.
        event.recycle();
        KonyAPMEvent again = KonyAPMEvent.obtain();
        // The no-argument obtain() takes that same instance from the pool, with its fields still
        // cleared.
        assertSame(event, again);
        assertNull(again.widgetId);
        assertNull(again.eventType);
        assertNull(again.target);
    }
}
