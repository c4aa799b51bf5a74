/*
 * Enumerates the codes the client hands to its callbacks: 620x for subscribe, publish and
 * unsubscribe results, and 720x for connection-level message, error and close events. A static map
 * built once from values() gives reverse lookup from an int code to its constant.
 */
package com.wellato.konywebsocket.constants;

import java.util.HashMap;

public enum  KWSClientResponseType {


    SUBS_SUCCESS(6201),
    SUBS_ERROR(6202),
    SUBS_PARTIAL_SUCCESS(6203),

    PUB_SUCCESS(6204),
    PUB_ERROR(6205),
    PUB_PARTIAL_SUCCESS(6206),

    UNSUBS_SUCCESS(6207),
    UNSUBS_ERROR(6208),
    UNSUBS_PARTIAL_SUCCESS(6209),

    ON_MESSAGE(7200),
    ON_ERROR(7201),
    ON_CLOSE(7202);


    private static final HashMap<Integer, KWSClientResponseType> webSocketResponseType = new HashMap<>();

    static {
        for (KWSClientResponseType type : KWSClientResponseType.values()) {
            webSocketResponseType.put(
                    type.getResponseCode(), type);
        }
    }

    private final int responseCode;

    KWSClientResponseType(final int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns null for any code not declared above, for example get(6200).
     */
    public static KWSClientResponseType get(final int errorCode) {
        return webSocketResponseType.get(errorCode);
    }

    public int getResponseCode() {
        return this.responseCode;
    }

}
