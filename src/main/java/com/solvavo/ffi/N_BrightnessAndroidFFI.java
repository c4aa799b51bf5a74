/*
 * Lets scripts read the default screen brightness and set a new one through the Utills helper.
 * execute sends index 0 to the reader and index 1 to the setter after checking the argument count.
 */
package com.solvavo.ffi;

import com.android.brightness.Utills;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_BrightnessAndroidFFI extends JSLibrary {

	String methods[] = { "getDefaultBrightness", "setBrightness" };
	Library libs[] = null;

	@Override
	public Library[] getClasses() {
		libs = new Library[0];
		return libs;
	}

	@Override
	public Object[] execute(int index, Object[] params) {
		Object[] ret = null;
		switch (index) {
		case 0: {
			if ((params.length) != 0) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = getDefaultBrightness();
			break;
		}
		case 1: {
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = setBrightness((((params[0] == null)
					|| (params[0] == LuaNil.nil)) ? (null)
					: ((java.lang.Double) params[0])));
			break;
		}
		}
		return ret;
	}

	@Override
	public String[] getMethods() {
		return methods;
	}

	public static final String getDefaultBrightness = "getDefaultBrightness";

	/**
	 * The helper's numeric result is wrapped as a Double, the type scripts pass numbers in.
	 */
	public final Object[] getDefaultBrightness() {
		return new Object[] { new Double(Utills.getDefaultBrightness()),
				new Double(0) };

	}

	public static final String setBrightness = "setBrightness";

	/**
	 * brightnessPercent must not be null, since intValue is called on it. The fraction is dropped
	 * toward zero, so 55.9 sets 55 and -0.5 sets 0.
	 */
	public final Object[] setBrightness(java.lang.Double brightnessPercent) {
		Utills.setBrightness(brightnessPercent.intValue());
		return new Object[] { LuaNil.nil, new Double(0) };
	}

	@Override
	public String getNameSpace() {
		return "BrightnessAndroidFFI";
	}
}
