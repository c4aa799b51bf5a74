/*
 * Starts and stops geofencing from scripts and manages a pending-event callback, all by forwarding
 * to static methods on GeofencingFFI. execute checks the argument count for the index, turns null
 * or LuaNil.nil into Java null, and casts numbers to Double and callbacks to Function.
 * startGeofencing narrows the numeric settings to the float and int types GeofencingFFI takes.
 * Each wrapper returns a result array ending in 0.0.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import geofence.GeofencingFFI;

public class N_GeoFencingAndroidFFI extends JSLibrary {

	/**
	 * Indexes 0 to 3 in execute follow this order, so a new entry needs a matching case in the
	 * switch.
	 */
	String methods[] = { "startGeofencing", "stopGeofencing",
			"getGeoFenceJSCallbackPending", "setGeoFenceJSCallback" };
	Library libs[] = null;

	@Override
	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	/**
	 * Unknown indexes return null. Case 0 needs six arguments in the order radius, loitering
	 * delay, expiration, id, enter callback, exit callback. Passing a String where a Double
	 * belongs throws ClassCastException.
	 */
	@Override
	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		switch (index) {
		case 0: {
			if ((params.length) != 6) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = startGeofencing(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.Double) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.Double) params[1])),
					(((params[2] == null) || (params[2] == LuaNil.nil)) ? (null)
							: ((java.lang.Double) params[2])),
					(((params[3] == null) || (params[3] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[3])),
					(((params[4] == null) || (params[4] == LuaNil.nil)) ? (null)
							: ((Function) params[4])),
					(((params[5] == null) || (params[5] == LuaNil.nil)) ? (null)
							: ((Function) params[5])));
			break;
		}
		case 1: {
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = stopGeofencing((((params[0] == null)
					|| (params[0] == LuaNil.nil)) ? (null)
					: ((Function) params[0])));
			break;
		}
		case 2: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = getGeoFenceJSCallbackPending();
			break;
		}
		case 3: {
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = setGeoFenceJSCallback((((params[0] == null)
					|| (params[0] == LuaNil.nil)) ? (null)
					: ((Function) params[0])));
			break;
		}
		}
		return ret;
	}

	@Override
	public String[] getMethods() {
		return methods;
	}

	public static final String startGeofencing = "startGeofencing";

	/**
	 * The three numbers must be non-null because their conversion methods are called directly.
	 * Delays lose their fraction and saturate at the int range, so 1500.8 ms becomes 1500 and 3e9
	 * ms becomes 2147483647. The radius is narrowed to float.
	 */
	public final Object[] startGeofencing(java.lang.Double radiusInMeters,
			java.lang.Double loiteringDelayInMilliSecond,
			java.lang.Double expirationInMilliSecond, java.lang.String myId,
			Function enterCallbackFn, Function exitCallbackFn) {
		GeofencingFFI.startGeofencing(radiusInMeters.floatValue(),
				loiteringDelayInMilliSecond.intValue(),
				expirationInMilliSecond.intValue(), myId, enterCallbackFn,
				exitCallbackFn);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String stopGeofencing = "stopGeofencing";

	public final Object[] stopGeofencing(Function geoFenceLocationCallback) {
		GeofencingFFI.stopGeofencing(geoFenceLocationCallback);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String getGeoFenceJSCallbackPending = "getGeoFenceJSCallbackPending";

	/**
	 * The primitive boolean from GeofencingFFI is boxed so it can be returned in the Object array.
	 */
	public final Object[] getGeoFenceJSCallbackPending() {
		return new Object[] {
				new Boolean(GeofencingFFI.getGeoFenceJSCallbackPending()),
				new Double(0) };

	}

	public static final String setGeoFenceJSCallback = "setGeoFenceJSCallback";

	public final Object[] setGeoFenceJSCallback(Function pendingEventCallback) {
		GeofencingFFI.setGeoFenceJSCallback(pendingEventCallback);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	@Override
	public String getNameSpace() {
		return "GeoFencingAndroidFFI";
	}
}
