/*
 * Static helpers for converting URLs to URIs, checking for null or blank values, and serializing
 * response maps to JSON with Gson.
 */
package com.wellato.konywebsocket.utils;

import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class KWSUtils {

    private static final String TAG = KWSUtils.class.getName();

    /**
     * Returns null instead of throwing for a malformed or null URL, so callers must check the
     * result.
     */
    public static URI convertStringURLToURI(String webSocketURL) {
        try {
            return new URI(webSocketURL);
        } catch (Exception exp) {
            KWSLogger.logError(TAG +"Exception occurred while converting URL to URI :"+exp.getMessage());
            return null;
        }
    }

    public static boolean isNullOrEmptyString(String str) {
        return (str == null || str.trim().isEmpty());
    }

    public static boolean isNullOrEmptyMap(Map<String, Object> requestMap) {
        return (requestMap == null || requestMap.isEmpty());
    }

    /**
     * Returns null for a null or empty map; both callers in the response handler put at least a
     * code and a message.
     */
    public static String getStringResponseFromMap(HashMap<String, Object> responseMap) {
        KWSLogger.logInfo(TAG + "Invoking getStringResponseFromMap started");

        String formattedResponse = null;

        if (!isNullOrEmptyMap(responseMap)) {

            formattedResponse = new Gson().toJson(responseMap);

        } else {
            KWSLogger.logWarning(TAG + "Parsed response is null or empty");
        }
        return formattedResponse;
    }

    /**
     * The literal text "undefined" counts as empty, as does null; an empty string does not.
     */
    public static boolean isNullOrEmptyObject(Object object) {
        if (object == null || "undefined".equals(object)) {
            return true;
        } else {
            return false;
        }
    }

}
