/*
 * These tests drive the geofencing module only through its script-facing execute entry, looking
 * each method up by name. Setup gives Robolectric's location manager a last known GPS fix. The
 * tests expect startGeofencing to register a proximity broadcast aimed at GeofencingFFI; move
 * fires that broadcast and drains the main looper so the callbacks run. Every recorder appends to
 * one list, and each test checks its order.
 */
package geofence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.solvavo.android.KonyMain;
import com.solvavo.ffi.N_GeoFencingAndroidFFI;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A geofence around the last known location, its callbacks, pending flag and stop. */
@RunWith(RobolectricTestRunner.class)
public class GeofencingTest {

    /**
     * JUnit 4 builds a new test instance for each test, so this list and the module instance start
     * fresh every time.
     */
    private final List<String> calls = new ArrayList<>();
    private final N_GeoFencingAndroidFFI ffi = new N_GeoFencingAndroidFFI();
    private Context context;

    /**
     * Records "name:arg1,arg2". Copying into String[] needs every argument to be a String; any
     * other type throws ArrayStoreException. For example, recorder("ready") called with "home" and
     * "enter" records "ready:home,enter".
     */
    private Function recorder(String name) {
        return new Function() {
            @Override
            public Object[] execute(Object[] args) {
                calls.add(name + ":" + String.join(",", Arrays.asList(Arrays.copyOf(args, args.length, String[].class))));
                return null;
            }
        };
    }

    /**
     * The index is the method's position in getMethods. An unknown name gives -1.
     */
    private Object[] call(String method, Object... params) {
        return ffi.execute(Arrays.asList(ffi.getMethods()).indexOf(method), params);
    }

    @Before
    public void setUp() {
        // setupActivity takes the activity through create and resume, so the runtime's current
        // activity and app context exist before any module call.
        KonyMain activity = Robolectric.setupActivity(KonyMain.class);
        context = activity.getApplicationContext();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(59.91);
        here.setLongitude(10.75);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The platform's proximity alert for the fence, or false when no alert is registered. */
    private boolean move(boolean entering) throws Exception {
        // FLAG_NO_CREATE returns the registered broadcast for request code 0, or null, so this
        // both detects the alert and reuses it. FLAG_MUTABLE lets the fill-in intent below add its
        // extra.
        PendingIntent alert = PendingIntent.getBroadcast(context, 0, new Intent(context, GeofencingFFI.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        if (alert == null) {
            return false;
        }
        // The fill-in extra matches what LocationManager puts on a proximity alert: true for
        // entering, false for leaving.
        alert.send(context, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, entering));
        // Runs the broadcast delivery and any main-thread work that is due now, so callbacks are
        // recorded before move returns.
        ShadowLooper.idleMainLooper();
        return true;
    }

    @Test
    public void enterAndExitCallBackWithTheFenceId() throws Exception {
        // Arguments are radius 150, delay 0 ms, 3600000, fence id, enter callback, exit callback.
        // A zero delay makes the enter event fire at once.
        call("startGeofencing", 150.0, 0.0, 3600000.0, "home", recorder("enter"), recorder("exit"));
        move(true);
        move(false);
        assertEquals(Arrays.asList("enter:home", "exit:home"), calls);
    }

    @Test
    public void leavingBeforeTheLoiteringDelayCallsNoEnter() throws Exception {
        call("startGeofencing", 150.0, 5000.0, 3600000.0, "home", recorder("enter"), recorder("exit"));
        move(true);
        // Two simulated seconds is less than the 5000 ms delay, so the enter event is still
        // waiting when the exit arrives.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        move(false);
        // Ten more seconds is well past the first deadline. An enter still missing here shows it
        // was cancelled, not just late.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("exit:home"), calls);

        move(true);
        // Exactly the 5 s delay passes, so the second entry reports its enter event.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("exit:home", "enter:home"), calls);
    }

    @Test
    public void stopRemovesTheFenceAndAnswers() throws Exception {
        call("startGeofencing", 150.0, 0.0, 3600000.0, "home", recorder("enter"), recorder("exit"));
        call("stopGeofencing", recorder("stopped"));
        // move returns false only because stopGeofencing removed the registered broadcast.
        assertFalse(move(true));
        assertEquals(Arrays.asList("stopped:home"), calls);
    }

    @Test
    public void eventWithoutCallbackStaysPendingUntilTheScriptIsReady() throws Exception {
        // With nil in place of the enter callback, the enter event is expected to be held, not
        // dropped.
        call("startGeofencing", 150.0, 0.0, 3600000.0, "home", LuaNil.nil, recorder("exit"));
        move(true);
        assertEquals(Boolean.TRUE, call("getGeoFenceJSCallbackPending")[0]);
        // The event keeps the id of its fence when another fence replaces it.
        call("startGeofencing", 150.0, 0.0, 3600000.0, "office", LuaNil.nil, recorder("exit"));
        // The pending event reaches the new callback as the fence id and the kind. It is "home",
        // not "office", even after the replacement.
        call("setGeoFenceJSCallback", recorder("ready"));
        assertEquals(Boolean.FALSE, call("getGeoFenceJSCallbackPending")[0]);
        assertEquals(Arrays.asList("ready:home,enter"), calls);
    }

    @Test
    public void badArgumentsFailAsTheCallerSays() {
        try {
            // The first argument is unboxed as a number, so nil surfaces as a NullPointerException
            // from execute.
            call("startGeofencing", LuaNil.nil, 0.0, 3600000.0, "home", recorder("enter"), recorder("exit"));
            fail("a nil radius unboxes to a NullPointerException");
        } catch (NullPointerException expected) {
        }
        // Too few parameters give a result array of 100.0 and a message instead of an exception.
        assertArrayEquals(new Object[] { 100.0, "Invalid Params" }, call("startGeofencing", 150.0, "home"));
        // Neither bad call may leave a proximity alert registered.
        assertNull(PendingIntent.getBroadcast(context, 0, new Intent(context, GeofencingFFI.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }
}
