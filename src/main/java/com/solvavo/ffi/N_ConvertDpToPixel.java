/*
 * Converts a dp length sent from a script to pixels with ConvertDpToPx and returns the result as a
 * Double. execute maps index 0 to that call after checking for exactly one argument.
 */
package com.solvavo.ffi;

import com.quaderel.ConvertDpToPx;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaNil;

public class N_ConvertDpToPixel extends JSLibrary {

	String methods[] = { "convertDpToPixel" };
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
			if ((params.length) != 1) {
				return new Object[] { new Double(100),
						"Invalid Params" };
			}
			ret = convertDpToPixel((((params[0] == null)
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

	public static final String convertDpToPixel = "convertDpToPixel";

	/**
	 * The input is truncated to an int first, so 1.9 dp converts as 1 dp. A nil argument becomes
	 * null, and intValue then throws NullPointerException.
	 */
	public final Object[] convertDpToPixel(java.lang.Double valueInDp) {
		return new Object[] { new Double(
				ConvertDpToPx.convertDpToPixel(valueInDp.intValue())),
				new Double(0) };

	}

	@Override
	public String getNameSpace() {
		return "ConvertDpToPixel";
	}
}
