/*
 * Robolectric tests that drive N_AdobeAnalyticsAndroidFFI through the real Adobe Mobile SDK and
 * read the hits it sends at a HitListener. Setup points the SDK configuration at the listener
 * once, marks a Wi-Fi network as connected, starts an activity and analytics, then broadcasts a
 * connectivity change and drains the looper. Each test tracks something through the FFI, waits for
 * a hit containing a marker string and checks its context data.
 */
package com.solvavo.ffi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.mobile.Config;
import com.solvavo.android.KonyMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import testutil.AndroidHttp;
import testutil.HitListener;

/** Analytics hits through the real Adobe SDK, read at a listener on loopback. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** The SDK keeps its configuration for the whole process, so one listener serves every test. */
    private static HitListener listener;
    private final N_AdobeAnalyticsAndroidFFI analytics = new N_AdobeAnalyticsAndroidFFI();

    @Before
    public void startAnalytics() throws Exception {
        // Only the first test installs AndroidHttp and overrides the config stream; later tests
        // reuse the same listener host.
        if (listener == null) {
            listener = new HitListener();
            AndroidHttp.install();
            // The config names the listener's host as the analytics server, with ssl off, offline
            // mode off and privacy opted in.
            Config.overrideConfigStream(new ByteArrayInputStream(("{\"analytics\":{\"rsids\":\"dorberioapp\",\"server\":\""
                    + listener.host() + "\",\"ssl\":false,\"offlineEnabled\":false,\"privacyDefault\":\"optedin\"}}")
                    .getBytes(StandardCharsets.UTF_8)));
        }
        Context context = RuntimeEnvironment.getApplication();
        // Makes a connected Wi-Fi network the active one, which the connectivity broadcast below
        // then reports.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        Robolectric.setupActivity(KonyMain.class);
        ScriptModulesTest.call(analytics, "startAnalytics");
        // The device tells the SDK that it is online, as the system does.
        Config.getPrivacyStatus();
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Drains the main looper so the broadcast reaches its receivers before any test tracks
        // anything.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tracksViewActionAndLocationWithContextData() throws Exception {
        ScriptModulesTest.call(analytics, "trackCurrentView", "Home", "{\"user\":\"u1\"}");
        String hit = listener.next("pageName=Home");
        // The hit itself is the assertion message, so a failure shows the whole query.
        assertTrue(hit, hit.contains("user=u1") && hit.contains("cp=foreground"));

        ScriptModulesTest.call(analytics, "stopTrackCurrentView");
        ScriptModulesTest.call(analytics, "trackAction", "Pay", "{\"amount\":\"12\"}");
        hit = listener.next("AMACTION:Pay");
        // Lifecycle collection is paused: the app counts as in the background.
        assertTrue(hit, hit.contains("amount=12") && hit.contains("cp=background"));

        ScriptModulesTest.call(analytics, "trackUserLocation", 59.91, 10.75, "{}");
        hit = listener.next("internalaction=Location");
        // 59.91 and 10.75 show up starting as 059.9 and 010.7: the integer part is padded to three
        // digits.
        assertTrue(hit, hit.contains("a=059.9") && hit.contains("a=010.7"));
    }

    @Test
    public void badJsonContextDataIsTrackedWithoutContextData() throws Exception {
        ScriptModulesTest.call(analytics, "trackAction", "Refund", "{not json");
        String hit = listener.next("AMACTION:Refund");
        // Context data that fails to parse is dropped, so no part of its text reaches the hit.
        assertFalse(hit, hit.contains("not"));
    }

    @Test
    public void installReferrerReachesAnalytics() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=mail&utm_medium=email&utm_campaign=spring_sale");
        // The referrer goes out before the view is tracked; its campaign value must then show up
        // in a later hit.
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        ShadowLooper.idleMainLooper();
        ScriptModulesTest.call(analytics, "trackCurrentView", "Welcome", "{}");
        String hit = listener.next("spring_sale");
        assertNotNull(hit);
    }
}
