/*
 * Bridges app calls to the Adobe Mobile analytics SDK: startAnalytics hands the SDK the
 * application context, and the tracking methods report screen states, actions and locations along
 * with context data passed in as a JSON object string. trackCurrentView starts lifecycle
 * collection for the current activity and stopTrackCurrentView pauses it. removeStatusBar sets the
 * fullscreen flag on the activity's window.
 */
package com.meldator.rjr;

import android.location.Location;
import android.util.Log;
import android.view.WindowManager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.solvavo.android.KonyMain;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdobeAnalyticsFFI {
	public static void startAnalytics() {
		KonyMain.getActivityContext();
		Config.setContext(KonyMain.getAppContext());
	}
	public static void trackCurrentView(String screenName, String contextDataToTrack) {	
		Config.collectLifecycleData(KonyMain.getActContext());
		Analytics.trackState( screenName, stringToHashMap(contextDataToTrack) );
	}
	public static void trackAction(String action, String contextDataToTrack) {		
		Analytics.trackAction(action, stringToHashMap(contextDataToTrack));
	}
	public static void trackUserLocation(double latitude, double longitude, String contextDataToTrack) {
		Location loc = new Location("");
		loc.setLatitude(latitude);
		loc.setLongitude(longitude);
		
		Analytics.trackLocation(loc, stringToHashMap(contextDataToTrack));
	}
	// stringToHashMap converter
	public static HashMap<String, Object> stringToHashMap( String contextDataToTrack) {
		// Turns a flat JSON object string into context data; getString coerces each value to text,
		// so {"page":"home","n":2} becomes page="home" and n="2". Null or malformed input yields
		// an empty map.
		HashMap<String, Object> contextDataObjects = new HashMap<String, Object>();
		if ( contextDataToTrack != null ) {			
			JSONObject json;
			try {
				json = new JSONObject(contextDataToTrack);
				Iterator<String> iter = json.keys();
				while (iter.hasNext()) {
					String key = iter.next();					  
					String value = json.getString(key);
					contextDataObjects.put( key, value );
				}
			} catch (JSONException e) {				
				e.printStackTrace();
			}			
		}
		return contextDataObjects;
	}
		public static void stopTrackCurrentView() {
			Config.pauseCollectingLifecycleData();
		}
	public static void removeStatusBar(){
		 Log.i("StanardLib", "inside removeStatusBar FFI");
		try{
			final KonyMain mActivity = KonyMain.getActivityContext();
			// The catch covers only getting the activity and posting the task; the flag change
			// itself runs later on the UI thread.
			mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            });
		}catch(Exception e){
			Log.i("StanardLib","inside removeStatusBar FFI Exception:"+e.getMessage());
		}
	}

}
