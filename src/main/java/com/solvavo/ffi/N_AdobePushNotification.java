/*
 * Bridges four push-notification operations from scripts to PushNotificationFFI and
 * RemotePushNotification. execute matches the index to the position in methods and requires the
 * exact argument count for that method. It maps null and LuaNil.nil to Java null and casts the
 * rest before calling the wrapper. Registration hands a script Function straight to
 * PushNotificationFFI. Every wrapper answers with a two-element array whose second entry is 0.0.
 */
package com.solvavo.ffi;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.dorberio.adobepushnotification.PushNotificationFFI;
import com.dorberio.adobepushnotification.RemotePushNotification;

public class N_AdobePushNotification extends JSLibrary {

	/**
	 * Positions here must match the case numbers in execute: 0 registers, 1 reports an opened
	 * message, 2 reads the received message, and 3 sets the flag.
	 */
	String methods[] = { "registerForPushNotification", "onPushMsgOpened",
			"getPushMsgReceived", "setPushNotificationFlag" };
	Library libs[] = null;

	/**
	 * Returns a freshly built empty array each time, so no nested classes are exposed.
	 */
	@Override
	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	/**
	 * An index other than 0 to 3 falls through and returns null. For case 0 with seven arguments,
	 * a nil at position 3 gives a null callback, while a string there throws ClassCastException. A
	 * count of six returns 100.0, "Invalid Params" with nothing forwarded.
	 */
	@Override
	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		switch (index) {
		case 0: {
			if ((params.length) != 7) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = registerForPushNotification(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[1])),
					(((params[2] == null) || (params[2] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[2])),
					(((params[3] == null) || (params[3] == LuaNil.nil)) ? (null)
							: ((Function) params[3])),
					(((params[4] == null) || (params[4] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[4])),
					(((params[5] == null) || (params[5] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[5])),
					(((params[6] == null) || (params[6] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[6])));
			break;
		}
		case 1: {
			if ((params.length) != 5) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = onPushMsgOpened(
					(((params[0] == null) || (params[0] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[0])),
					(((params[1] == null) || (params[1] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[1])),
					(((params[2] == null) || (params[2] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[2])),
					(((params[3] == null) || (params[3] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[3])),
					(((params[4] == null) || (params[4] == LuaNil.nil)) ? (null)
							: ((java.lang.String) params[4])));
			break;
		}
		case 2: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = getPushMsgReceived();
			break;
		}
		case 3: {
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = setPushNotificationFlag((((params[0] == null)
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

	public static final String registerForPushNotification = "registerForPushNotification";

	/**
	 * Argument positions 0 to 6 map in order from pushNotificationAccountID to adobeTrackingHost.
	 * Only position 3 is cast to Function; every other position must be a string.
	 */
	public final Object[] registerForPushNotification(java.lang.String pushNotificationAccountID,
			java.lang.String brandName, java.lang.String registrationToken,
			Function callback,
			java.lang.String adobeIntegrationKey, java.lang.String adobeMarkettingHost,
			java.lang.String adobeTrackingHost) {
		PushNotificationFFI.registerPushNotificationWithAdobe(pushNotificationAccountID, brandName,
				registrationToken, callback, adobeIntegrationKey, adobeMarkettingHost,
				adobeTrackingHost);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String onPushMsgOpened = "onPushMsgOpened";

	/**
	 * All five values pass straight through, and any of them may be null when the script sent nil.
	 */
	public final Object[] onPushMsgOpened(java.lang.String pushNotifID,
			java.lang.String deviceToken, java.lang.String adobeIntegrationKey,
			java.lang.String adobeMarkettingHost, java.lang.String adobeTrackingHost) {
		PushNotificationFFI.onPushMsgOpened(pushNotifID, deviceToken, adobeIntegrationKey,
				adobeMarkettingHost, adobeTrackingHost);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	public static final String getPushMsgReceived = "getPushMsgReceived";

	/**
	 * The value is whatever RemotePushNotification returns, placed first in the result with 0.0
	 * after it.
	 */
	public final Object[] getPushMsgReceived() {
		return new Object[] { RemotePushNotification.getPushMsgReceived(),
				new Double(0) };

	}

	public static final String setPushNotificationFlag = "setPushNotificationFlag";

	/**
	 * A nil argument reaches RemotePushNotification as a null Boolean rather than false.
	 */
	public final Object[] setPushNotificationFlag(java.lang.Boolean isPushReceived) {
		RemotePushNotification.setPushNotificationFlag(isPushReceived);
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	/**
	 * This is the library's name as reported to the runtime; each of the other FFI libraries here
	 * uses a different string.
	 */
	@Override
	public String getNameSpace() {
		return "AdobePushNotification";
	}
}
