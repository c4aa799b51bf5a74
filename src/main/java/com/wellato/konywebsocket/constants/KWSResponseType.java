/*
 * Enumerates the six-digit result codes the server sends for subscribe, publish and unsubscribe
 * outcomes. As in the client enum, a static map built from values() resolves an int to its
 * constant. get returns null for an unknown code, and the response handler treats that as an
 * invalid response.
 */
package com.wellato.konywebsocket.constants;

import java.util.HashMap;

public enum KWSResponseType {

    SUBSCRIBE_SUCCESS(620001), SUBSCRIBE_FAILURE(620002), SUBSCRIBE_PARTIAL_SUCCESS(620003),
    PUBLISH_SUCCESS(620004), PUBLISH_FAILURE(620005), PUBLISH_PARTIAL_SUCCESS(620006),
    UNSUBSCRIBE_SUCCESS(620007), UNSUBSCRIBE_FAILURE(620008), UNSUBSCRIBE_PARTIAL_SUCCESS(620009);

    private static final HashMap<Integer, KWSResponseType> webSocketResponseType = new HashMap<>();

    static {
        for (KWSResponseType type : KWSResponseType.values()) {
            webSocketResponseType.put(
                    type.getResponseCode(), type);
        }
    }

    private final int responseCode;

    KWSResponseType(final int responseCode) {
        this.responseCode = responseCode;
    }

    public static KWSResponseType get(final int errorCode) {
        return webSocketResponseType.get(errorCode);
    }

    public int getResponseCode() {
        return this.responseCode;
    }


}
