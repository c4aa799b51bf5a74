/*
 * Exposes eight Android analytics and push-flag operations to scripts under the name returned by
 * getNameSpace. Entries in methods line up with the case numbers in execute. execute checks the
 * argument count for the index, turns null or LuaNil.nil arguments into Java null, casts the rest,
 * and calls the wrapper of the same name. Each wrapper calls AdobeAnalyticsFFI or
 * CustomPushNotificationReceiver statically and returns a two-element array whose second entry is
 * 0.0.
 */
package com.solvavo.ffi;

import com.meldator.rjr.AdobeAnalyticsFFI;
import com.meldator.rjr.CustomPushNotificationReceiver;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_AdobeAnalyticsAndroidFFI extends JSLibrary {

	/**
	 * Order matters here: each name's position is the case number execute handles for it.
	 * Inserting or reordering entries without renumbering the switch sends calls to the wrong
	 * wrapper.
	 */
	String methods[] = { "startAnalytics", "trackCurrentView",
			"stopTrackCurrentView", "trackAction", "removeStatusBar",
			"trackUserLocation", "getIsPushReceivedInfo", "setIsPushReceived" };
	Library libs[] = null;

	/**
	 * Builds a new empty array on every call and keeps it in libs, so this library exposes no
	 * nested classes.
	 */
	@Override
	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	/**
	 * Returns null for an index outside 0 to 7. A wrong argument count returns the array 100.0,
	 * "Invalid Params" before any cast is tried. An argument of the wrong runtime type, such as a
	 * number where a String is expected, throws ClassCastException from its cast.
	 */
	@Override
	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		switch (index) {
		case 0: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = startAnalytics();
			break;
		}
		case 1: {
			if ((params.length) != 2) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = trackCurrentView(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[1])));
			break;
		}
		case 2: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = stopTrackCurrentView();
			break;
		}
		case 3: {
			if ((params.length) != 2) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = trackAction(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[1])));
			break;
		}
		case 4: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = removeStatusBar();
			break;
		}
		case 5: {
			if ((params.length) != 3) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			// Latitude and longitude must arrive as Double and the context data as String. A nil
			// coordinate reaches trackUserLocation as null.
			ret = trackUserLocation(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.Double) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.Double) params[1])),
					(((params[2] == null) || (params[2] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[2])));
			break;
		}
		case 6: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = getIsPushReceivedInfo();
			break;
		}
		case 7: {
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = setIsPushReceived((((params[0] == null)
					|| (params[0] == LuaNil.nil)) ? (null)
					: ((java.lang.Boolean) params[0])));
			break;
		}
		}
		return ret;
	}

	@Override
	public String[] getMethods() {
		return methods;
	}

	public static final String startAnalytics = "startAnalytics";

	/**
	 * Success results put the return value first and 0.0 second. Methods with nothing to return
	 * send LuaNil.nil as the value.
	 */
	public final Object[] startAnalytics() {
		AdobeAnalyticsFFI.startAnalytics();
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String trackCurrentView = "trackCurrentView";

	public final Object[] trackCurrentView(java.lang.String screenName,
			java.lang.String contextDataToTrack) {
		AdobeAnalyticsFFI.trackCurrentView(screenName, contextDataToTrack);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String stopTrackCurrentView = "stopTrackCurrentView";

	public final Object[] stopTrackCurrentView() {
		AdobeAnalyticsFFI.stopTrackCurrentView();
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String trackAction = "trackAction";

	public final Object[] trackAction(java.lang.String action,
			java.lang.String contextDataToTrack) {
		AdobeAnalyticsFFI.trackAction(action, contextDataToTrack);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String removeStatusBar = "removeStatusBar";

	public final Object[] removeStatusBar() {
		AdobeAnalyticsFFI.removeStatusBar();
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String trackUserLocation = "trackUserLocation";

	public final Object[] trackUserLocation(java.lang.Double latitude,
			java.lang.Double longitude, java.lang.String contextDataToTrack) {
		AdobeAnalyticsFFI.trackUserLocation(latitude, longitude, contextDataToTrack);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String getIsPushReceivedInfo = "getIsPushReceivedInfo";

	/**
	 * Passes back whatever CustomPushNotificationReceiver reports as the value, without
	 * conversion.
	 */
	public final Object[] getIsPushReceivedInfo() {
		return new Object[] {
				CustomPushNotificationReceiver.getIsPushReceivedInfo(),
				new Double(0) };

	}

	public static final String setIsPushReceived = "setIsPushReceived";

	/**
	 * A nil script argument arrives here as null and is forwarded unchanged.
	 */
	public final Object[] setIsPushReceived(java.lang.Boolean isPushReceived) {
		CustomPushNotificationReceiver.setIsPushReceived(isPushReceived);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	@Override
	public String getNameSpace() {
		return "AdobeAnalyticsAndroidFFI";
	}

}
