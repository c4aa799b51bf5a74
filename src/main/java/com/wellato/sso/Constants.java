package com.wellato.sso;

public interface Constants {
	
	/**
	 * Key for the deviceID.
	 */
	public static final String KEY_APP_GUID = "deviceID";

	/**
	 * Key for the SSO token.
	 */
	public static final String KEY_SSO_TOKEN = "TokenKey";
}
