package geofence;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

/**
 * One circular geofence around the device's last known location, on the platform's proximity
 * alerts. The alerts come back to this class as a broadcast receiver (registered in the
 * manifest); each enter or exit calls the script callback with the fence id. An event that no
 * script callback took stays pending until the script side says it is ready.
 */
public class GeofencingFFI extends BroadcastReceiver {

	private static final String TAG = "GeofencingFFI";
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private static String fenceId;
	private static int loiteringDelay;
	private static Function enterCallback;
	private static Function exitCallback;
	private static PendingIntent proximityIntent;
	private static Runnable pendingEnter;
	private static boolean jsCallbackPending = false;
	private static String pendingTransition;
	private static String pendingFenceId;

	@SuppressLint("MissingPermission")
	public static void startGeofencing(float radiusInMeters, int loiteringDelayInMilliSecond,
			int expirationInMilliSecond, String myId, Function enterCallbackFn, Function exitCallbackFn) {
		Context context = KonyMain.getAppContext();
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		for (String provider : PROVIDERS) {
			if (location == null) {
				location = locationManager.getLastKnownLocation(provider);
			}
		}
		if (location == null) {
			Log.w(TAG, "No last known location: geofence " + myId + " not started");
			return;
		}
		if (proximityIntent != null) {
			locationManager.removeProximityAlert(proximityIntent);
		}
		fenceId = myId;
		loiteringDelay = loiteringDelayInMilliSecond;
		enterCallback = enterCallbackFn;
		exitCallback = exitCallbackFn;
		Intent intent = new Intent(context, GeofencingFFI.class);
		proximityIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		locationManager.addProximityAlert(location.getLatitude(), location.getLongitude(), radiusInMeters,
				expirationInMilliSecond, proximityIntent);
		Log.d(TAG, "Geofence " + myId + " of " + radiusInMeters + " m around " + location.getLatitude() + ","
				+ location.getLongitude());
	}

	public static void stopGeofencing(Function geoFenceLocationCallback) {
		String stoppedId = fenceId;
		if (proximityIntent != null) {
			LocationManager locationManager = (LocationManager) KonyMain.getAppContext()
					.getSystemService(Context.LOCATION_SERVICE);
			locationManager.removeProximityAlert(proximityIntent);
			proximityIntent.cancel();
			proximityIntent = null;
		}
		if (pendingEnter != null) {
			handler.removeCallbacks(pendingEnter);
			pendingEnter = null;
		}
		fenceId = null;
		enterCallback = null;
		exitCallback = null;
		callBack(geoFenceLocationCallback, stoppedId);
	}

	public static boolean getGeoFenceJSCallbackPending() {
		return jsCallbackPending;
	}

	/**
	 * A pending event goes to the given callback with the id of the fence it happened on and the
	 * transition ("enter" or "exit"), and the pending flag clears.
	 */
	public static void setGeoFenceJSCallback(Function pendingEventCallback) {
		if (jsCallbackPending && callBack(pendingEventCallback, pendingFenceId, pendingTransition)) {
			jsCallbackPending = false;
			pendingTransition = null;
			pendingFenceId = null;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fenceId == null) {
			return;
		}
		if (intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false)) {
			pendingEnter = new Runnable() {
				@Override
				public void run() {
					pendingEnter = null;
					deliver(enterCallback, "enter");
				}
			};
			handler.postDelayed(pendingEnter, Math.max(0, loiteringDelay));
		} else {
			if (pendingEnter != null) {
				// Left before the loitering delay ended: no enter.
				handler.removeCallbacks(pendingEnter);
				pendingEnter = null;
			}
			deliver(exitCallback, "exit");
		}
	}

	private static void deliver(Function callback, String transition) {
		if (!callBack(callback, fenceId)) {
			jsCallbackPending = true;
			pendingTransition = transition;
			pendingFenceId = fenceId;
		}
	}

	private static boolean callBack(Function callback, Object... args) {
		if (callback == null) {
			return false;
		}
		try {
			callback.execute(args);
			return true;
		} catch (Exception e) {
			Log.d(TAG, "Exception::callBack::" + e.getMessage());
			return false;
		}
	}
}
