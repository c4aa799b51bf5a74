/*
 * Runs the host's side as one walk-through and prints each result: it starts KonyMain, calls
 * module methods by name with script values, and renders a custom widget. It then uses the library
 * entry points, server events, SSO tokens and APM as a native app or the script bridge would.
 * call() turns a method name into its index in getMethods() and runs execute with it; printer()
 * makes a script Function that prints its arguments. The steps share the one KonyMain activity,
 * and the main looper is idled wherever a result is posted to it.
 */
package example;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adobe.mobile.Config;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.KonyCustomWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.apm.IKonyAPMProvider;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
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
import com.wellato.konywebsocket.websocketinterface.KonyWebSocket;
import com.wellato.library.KonyLibrary;
import com.wellato.sso.SSOHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import servers.CampaignServer;
import servers.ServerEventsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as the app runtime would do it: start the main activity, create each module,
 * find a method by name and call it with script values; then the library-style entry points as
 * a native app or the script bridge calls them. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * The index is the name's position in getMethods(); a name that is not listed gives -1.
     */
    private static Object[] call(Library library, String method, Object... params) {
        Object[] result = library.execute(Arrays.asList(library.getMethods()).indexOf(method), params);
        System.out.println(library.getNameSpace() + "." + method + Arrays.toString(params) + " -> " + Arrays.toString(result));
        return result;
    }

    /**
     * Stands in for a script callback: prints its name and arguments and returns null.
     */
    private static Function printer(String name) {
        return new Function() {
            @Override
            public Object[] execute(Object[] args) {
                System.out.println("  callback " + name + Arrays.toString(args));
                return null;
            }
        };
    }

    /**
     * Prints the next answer, or null if none arrives within ten seconds.
     */
    private static void printNext(BlockingQueue<String> answers) throws InterruptedException {
        System.out.println("  " + answers.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void run() throws Exception {
        // Every module call below runs while this KonyMain activity is current.
        KonyMain activity = Robolectric.setupActivity(KonyMain.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.91);
        here.setLongitude(10.75);
        // Gives the location service a last known GPS fix, so modules that ask for one get these
        // coordinates.
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // Analytics goes to a tracking server on this machine: nothing listens there in this run.
        Config.overrideConfigStream(new ByteArrayInputStream(
                "{\"analytics\":{\"rsids\":\"dorberioapp\",\"server\":\"127.0.0.1:9\",\"ssl\":false}}".getBytes(StandardCharsets.UTF_8)));
        // The analytics calls run in order; the last trackAction passes only the action name,
        // without a data string.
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
        // Numbers are passed as Double, the way script numbers arrive.
        call(new N_BrightnessAndroidFFI(), "setBrightness", 128.0);
        call(new N_ConvertDpToPixel(), "convertDpToPixel", 10.0);

        CampaignServer campaign = new CampaignServer();
        N_AdobePushNotification push = new N_AdobePushNotification();
        // The same local campaign URL is given for both URL arguments.
        call(push, "registerForPushNotification", "acc1", "shop", "token1", printer("registered"), "key1",
                campaign.getUrl(), campaign.getUrl());
        call(push, "onPushMsgOpened", "42", "token1", "key1", campaign.getUrl(), campaign.getUrl());
        call(push, "getPushMsgReceived");
        // The counters are read after a one-second pause, so requests still in flight at that
        // point are not counted.
        Thread.sleep(1000);
        System.out.println("  campaign server: registrations " + campaign.registrations + ", openings " + campaign.openings);
        campaign.stop();

        N_GeoFencingAndroidFFI geofencing = new N_GeoFencingAndroidFFI();
        // The enter and exit callbacks print when the module calls them.
        call(geofencing, "startGeofencing", 150.0, 0.0, 3600000.0, "home", printer("enter"), printer("exit"));
        call(geofencing, "getGeoFenceJSCallbackPending");
        call(geofencing, "stopGeofencing", printer("stopped"));

        // The widget module's first class is used both to create instances and as a Library for
        // call().
        Library textView = new N_customTextView().getClasses()[0];
        Map<String, Object> properties = new HashMap<>();
        properties.put("warningText", "Warning");
        properties.put("width", 300.0);
        properties.put("height", 80.0);
        properties.put("layoutWidth", 320.0);
        properties.put("layoutHeight", 100.0);
        // The properties are passed as a Map inside the argument array.
        KonyCustomWidget widget = (KonyCustomWidget) ((com.solvavo.libintf.JSLibrary) textView).createInstance(new Object[] { properties }, 1);
        System.out.println("customTextView.createInstance -> " + widget);
        LinearLayout layout = (LinearLayout) widget.onCreateView(activity);
        LinearLayout form = new LinearLayout(activity); // the runtime's form holds the widget
        form.addView(layout);
        activity.setContentView(form);
        // Changes the width after the view is attached to a form shown in the activity.
        widget.setProperty(layout, "width", 150.0);
        call(textView, "setHeightWidth", widget);
        // Runs the work posted to the main looper, so child 0's layout params show the new size
        // before they are read.
        ShadowLooper.idleMainLooper();
        ViewGroup.LayoutParams size = layout.getChildAt(0).getLayoutParams();
        System.out.println("  text view " + size.width + "x" + size.height);

        // Library mode, as a native app calls it.
        String appId = CommonUtil.loadProperties("application.properties").getProperty("AppID");
        KonyLibrary.OnLibraryResultListener result = (id, table) -> System.out.println("  library result " + id + " " + table);
        KonyLibrary.initialize(appId, activity.getApplicationContext(), new KonyLibrary.OnLibraryInitializationListener() {
            public void onLibraryInitSuccess(String id) { System.out.println("  library initialized " + id); }
            public void onLibraryInitFailed(String id, Throwable e) { System.out.println("  library failed " + id + " " + e); }
        });
        // The initialization listener is called only when the main looper runs.
        ShadowLooper.idleMainLooper();
        Hashtable<String, Object> args = new Hashtable<>();
        args.put("user", "u1");
        KonyLibrary.start(appId, activity, args, null, result);
        // start launches KonyMain through the host activity; the intent is taken from the shadow
        // to show where the args went.
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println("KonyLibrary.start -> " + started.getComponent().getClassName() + " libraryArgs "
                + started.getBundleExtra(KonyLibrary.libraryArgsKey).getSerializable(KonyLibrary.libraryArgsKey));
        KonyLibrary.invokeInHeadlessMode(appId, args, result);
        // The headless result reaches the listener only after the looper runs.
        ShadowLooper.idleMainLooper();

        // Server events, as the script bridge calls them, against the server replacement.
        ServerEventsServer server = ServerEventsServer.startOnFreePort();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // One queue takes every callback with a kind prefix, so printNext shows them in arrival
        // order.
        KonyWebSocket.setupServerEvents(server.getUrl(), m -> answers.add("message " + m), e -> answers.add("error " + e),
                c -> answers.add("close " + c), null);
        printNext(answers);
        KonyWebSocket.subscribeServerEvents("{\"type\":\"subscribe\",\"topics\":[\"news\"]}", s -> answers.add("subscribe " + s), null);
        printNext(answers);
        // A second, separate socket publishes, so the subscriber receives the event from another
        // connection.
        WebSocket publisher = new WebSocketFactory().createSocket(server.getUrl()).connect();
        publisher.sendText("{\"type\":\"publish\",\"topics\":[\"news\"],\"data\":{\"headline\":\"hi\"}}");
        printNext(answers);
        publisher.disconnect();
        // The unsubscribe answer is printed before closing, since the client drops what arrives
        // after it starts closing.
        KonyWebSocket.unSubscribeServerEvents("{\"type\":\"unsubscribe\",\"topics\":[\"news\"]}", u -> answers.add("unsubscribe " + u), null);
        printNext(answers);
        KonyWebSocket.unSubscribeServerEvents(null, null, Collections.singletonMap("closeConnection", true));
        printNext(answers);
        // The connection is closed before the server stops.
        server.stop(1000);

        System.out.println("SSOHelper.insertToken -> " + SSOHelper.insertToken("t1", "TokenKey"));
        // saveToken is the step a receiving app would take after the broadcast; getToken then
        // reads it back.
        System.out.println("SSOHelper.saveToken (the receiver's part) -> " + SSOHelper.saveToken(activity, "t1", "TokenKey"));
        System.out.println("SSOHelper.getToken -> " + SSOHelper.getToken("TokenKey"));
        // After the delete, getToken prints as an empty string inside the quotes.
        System.out.println("SSOHelper.deleteToken -> " + SSOHelper.deleteToken("TokenKey") + ", getToken -> \""
                + SSOHelper.getToken("TokenKey") + "\"");

        KonyAPM.registerListener(new IKonyAPMProvider() { });
        // The count includes any listeners registered earlier in this process.
        System.out.println("KonyAPM.listenerCount -> " + KonyAPM.listenerCount());
        // Taken while KonyMain runs, so formId is the activity's title.
        KonyAPMEvent event = KonyAPMEvent.obtain("btnPay", "touch", "click");
        System.out.println("KonyAPMEvent.obtain -> " + event.widgetId + " " + event.eventType + " " + event.subEventType
                + " on form " + event.formId);
        // Returns the event to the pool with its fields cleared.
        event.recycle();
        System.out.println("SDK: " + KonyCMSVersion.getSdkType() + " " + KonyCMSVersion.getSdkVersion() + " on "
                + KonyCMSVersion.getPlatformType());
        // Prints the window flags in hex and the window's screenBrightness, so the state the
        // earlier module calls left on the window can be seen.
        System.out.println("activity window flags: 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags)
                + ", brightness " + activity.getWindow().getAttributes().screenBrightness + ", nil is " + LuaNil.nil);
    }
}
