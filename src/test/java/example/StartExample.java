package example;

import android.location.Location;
import android.location.LocationManager;

import com.adobe.mobile.Config;
import com.solvavo.android.KonyMain;
import com.solvavo.customwidget.N_customTextView;
import com.solvavo.ffi.N_AdobeAnalyticsAndroidFFI;
import com.solvavo.ffi.N_AdobePushNotification;
import com.solvavo.ffi.N_BrightnessAndroidFFI;
import com.solvavo.ffi.N_ConvertDpToPixel;
import com.solvavo.ffi.N_GeoFencingAndroidFFI;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.wellato.cms.client.KonyCMSVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import servers.CampaignServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as the app runtime would do it: start the main activity, create each module,
 * find a method by name and call it with script values. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private static Object[] call(Library library, String method, Object... params) {
        Object[] result = library.execute(Arrays.asList(library.getMethods()).indexOf(method), params);
        System.out.println(library.getNameSpace() + "." + method + Arrays.toString(params) + " -> " + Arrays.toString(result));
        return result;
    }

    private static Function printer(String name) {
        return new Function() {
            @Override
            public Object[] execute(Object[] args) {
                System.out.println("  callback " + name + Arrays.toString(args));
                return null;
            }
        };
    }

    @Test
    public void run() throws Exception {
        KonyMain activity = Robolectric.setupActivity(KonyMain.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.91);
        here.setLongitude(10.75);
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Analytics goes to a tracking server on this machine: nothing listens there in this run.
        Config.overrideConfigStream(new ByteArrayInputStream(
                "{\"analytics\":{\"rsids\":\"dorberioapp\",\"server\":\"127.0.0.1:9\",\"ssl\":false}}".getBytes(StandardCharsets.UTF_8)));
        N_AdobeAnalyticsAndroidFFI analytics = new N_AdobeAnalyticsAndroidFFI();
        call(analytics, "startAnalytics");
        call(analytics, "trackCurrentView", "Home", "{\"user\":\"u1\"}");
        call(analytics, "trackAction", "Pay", "{\"amount\":\"12\"}");
        call(analytics, "stopTrackCurrentView");
        call(analytics, "removeStatusBar");
        call(analytics, "getIsPushReceivedInfo");
        call(analytics, "setIsPushReceived", false);
        call(analytics, "trackAction", "Pay");

        call(new N_BrightnessAndroidFFI(), "getDefaultBrightness");
        call(new N_BrightnessAndroidFFI(), "setBrightness", 128.0);
        call(new N_ConvertDpToPixel(), "convertDpToPixel", 10.0);

        CampaignServer campaign = new CampaignServer();
        N_AdobePushNotification push = new N_AdobePushNotification();
        call(push, "registerForPushNotification", "acc1", "shop", "token1", printer("registered"), "key1",
                campaign.getUrl(), campaign.getUrl());
        call(push, "onPushMsgOpened", "42", "token1", "key1", campaign.getUrl(), campaign.getUrl());
        call(push, "getPushMsgReceived");
        Thread.sleep(1000);
        System.out.println("  campaign server: registrations " + campaign.registrations + ", openings " + campaign.openings);
        campaign.stop();

        N_GeoFencingAndroidFFI geofencing = new N_GeoFencingAndroidFFI();
        call(geofencing, "startGeofencing", 150.0, 0.0, 3600000.0, "home", printer("enter"), printer("exit"));
        call(geofencing, "getGeoFenceJSCallbackPending");
        call(geofencing, "stopGeofencing", printer("stopped"));

        Library textView = new N_customTextView().getClasses()[0];
        Map<String, Object> properties = new HashMap<>();
        properties.put("warningText", "Warning");
        properties.put("width", 300.0);
        properties.put("height", 80.0);
        properties.put("layoutWidth", 320.0);
        properties.put("layoutHeight", 100.0);
        Object widget = ((com.solvavo.libintf.JSLibrary) textView).createInstance(new Object[] { properties }, 1);
        System.out.println("customTextView.createInstance -> " + widget);
        call(textView, "setHeightWidth", widget);
        ShadowLooper.idleMainLooper();
        System.out.println("SDK: " + KonyCMSVersion.getSdkType() + " " + KonyCMSVersion.getSdkVersion() + " on "
                + KonyCMSVersion.getPlatformType());
        System.out.println("activity window flags: 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags)
                + ", brightness " + activity.getWindow().getAttributes().screenBrightness + ", nil is " + LuaNil.nil);
    }
}
