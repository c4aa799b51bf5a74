/*
 * Turns server text into JSON callback payloads. parseAndHandleServerResponse parses each message
 * with Gson. A message carrying a code is mapped from the server's six-digit result to the
 * client's four-digit code and sent, with its message and topic lists, to the per-request
 * callbacks; anything else reaches the common callbacks as ON_MESSAGE.
 * parseResponseForCommonCallbacks is also the path the manager uses for connection events and
 * errors.
 */
package com.wellato.konywebsocket.utils;

import com.google.gson.Gson;
import com.wellato.konywebsocket.callbacks.KWSCallback;
import com.wellato.konywebsocket.constants.KWSClientResponseType;
import com.wellato.konywebsocket.constants.KWSConstants;
import com.wellato.konywebsocket.constants.KWSMessages;
import com.wellato.konywebsocket.constants.KWSResponseType;

import java.util.HashMap;

import static com.wellato.konywebsocket.constants.KWSMessages.EM_INVALID_RESPONSE_FROM_SERVER;
import static com.wellato.konywebsocket.utils.KWSUtils.getStringResponseFromMap;
import static com.wellato.konywebsocket.utils.KWSUtils.isNullOrEmptyObject;
import static com.wellato.konywebsocket.utils.KWSUtils.isNullOrEmptyString;

public class KWSResponseHandler {

    private static final String TAG = KWSResponseHandler.class.getName();

    private static KWSCallback kwsCallback = KWSCallback.getSharedInstance();

    public static void parseAndHandleServerResponse(String response) {
        KWSLogger.logInfo(TAG + "Invoking parseAndHandleServerResponse started");

        // Blank or whitespace-only frames are dropped after a warning, with no callback.
        if (isNullOrEmptyString(response)) {
            KWSLogger.logWarning(TAG +"Received null or empty response from server");
            return;
        }
        KWSResponseMessage responseObject;
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw; that is reported as ON_ERROR, and the exception details
        // are not passed on.
        try {
            responseObject = gson.fromJson(response, KWSResponseMessage.class);
        } catch (Exception exp) {
            KWSLogger.logWarning(TAG +"Received invalid response from server");
            parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, EM_INVALID_RESPONSE_FROM_SERVER);
            return;
        }
        // This check is to handle local callbacks or client callbacks
        if (!isNullOrEmptyObject(responseObject) && !isNullOrEmptyObject(responseObject.getCode())) {
            getResponseForLocalCallbacks(responseObject);
        } else {
            // Valid JSON with no code is forwarded unchanged as ON_MESSAGE, code 7200.
            parseResponseForCommonCallbacks(KWSClientResponseType.ON_MESSAGE, response);
        }
    }

    /**
     * Example: code 620003 resolves to SUBSCRIBE_PARTIAL_SUCCESS and then to SUBS_PARTIAL_SUCCESS.
     * The callback receives JSON with code 6203, the message, and both topic lists.
     */
    private static void getResponseForLocalCallbacks(KWSResponseMessage responseMessage) {

        HashMap<String, Object> responseMap = new HashMap<>(KWSConstants.COLLECTION_DEFAULT_CAPACITY);

        final KWSResponseType webSocketResponseType = KWSResponseType.get(responseMessage.getCode());
        // HashMap accepts a null key, so an unknown code also yields null here instead of
        // throwing, and the check below catches both cases.
        KWSClientResponseType kwsClientResponseType = responseCodeLookUp.get(webSocketResponseType);

        if (isNullOrEmptyObject(webSocketResponseType) || isNullOrEmptyObject(kwsClientResponseType)) {
            parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, KWSMessages.EM_INVALID_RESPONSE_FROM_SERVER);
            return;
        }

        // The payload carries the client code, not the server code.
        responseMap.put(KWSConstants.RESPONSE_CODE, kwsClientResponseType.getResponseCode());
        responseMap.put(KWSConstants.RESPONSE_MESSAGE, responseMessage.getMessage());
        switch (webSocketResponseType) {

            case SUBSCRIBE_SUCCESS:
            case UNSUBSCRIBE_SUCCESS:
            case PUBLISH_SUCCESS:
                responseMap.put(KWSConstants.RESPONSE_SUCCESS_TOPICS, responseMessage.getSuccessTopics());
                break;

            case SUBSCRIBE_FAILURE:
            case UNSUBSCRIBE_FAILURE:
            case PUBLISH_FAILURE:
                responseMap.put(KWSConstants.RESPONSE_FAILED_TOPICS, responseMessage.getFailedTopics());
                break;

            case SUBSCRIBE_PARTIAL_SUCCESS:
            case UNSUBSCRIBE_PARTIAL_SUCCESS:
            case PUBLISH_PARTIAL_SUCCESS:
                responseMap.put(KWSConstants.RESPONSE_SUCCESS_TOPICS, responseMessage.getSuccessTopics());
                responseMap.put(KWSConstants.RESPONSE_FAILED_TOPICS, responseMessage.getFailedTopics());
                break;
            // Reached only by a KWSResponseType constant with no case above; all nine current
            // constants are listed.
            default:
                KWSLogger.logWarning(TAG +"Received invalid response from server");
                parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, EM_INVALID_RESPONSE_FROM_SERVER);
                return;

        }
        String formattedResponse = getStringResponseFromMap(responseMap);
        kwsCallback.invokeWebSocketCallBacks(kwsClientResponseType, formattedResponse);

    }


    /**
     * Builds a two-entry map of the client code and the given text and serializes it for the
     * common callbacks. For example, ON_CLOSE gives code 7202 with WEB_SOCKET_CONNECTION_CLOSED.
     */
    public static void parseResponseForCommonCallbacks(KWSClientResponseType clientResponseType, String response) {

        HashMap<String, Object> responseMap = new HashMap<>(KWSConstants.COLLECTION_DEFAULT_CAPACITY);
        responseMap.put(KWSConstants.RESPONSE_CODE, clientResponseType.getResponseCode());
        responseMap.put(KWSConstants.RESPONSE_MESSAGE, response);
        String formattedResponse = getStringResponseFromMap(responseMap);
        kwsCallback.invokeWebSocketCommonCallBacks(clientResponseType, formattedResponse);

    }


    /**
     * Declared last but still filled during class initialization, before any method here can run;
     * it pairs each of the nine server results with its client code.
     */
    private static final HashMap<KWSResponseType, KWSClientResponseType> responseCodeLookUp = new HashMap<KWSResponseType, KWSClientResponseType>() {{
        put(KWSResponseType.SUBSCRIBE_SUCCESS, KWSClientResponseType.SUBS_SUCCESS);
        put(KWSResponseType.SUBSCRIBE_FAILURE, KWSClientResponseType.SUBS_ERROR);
        put(KWSResponseType.SUBSCRIBE_PARTIAL_SUCCESS, KWSClientResponseType.SUBS_PARTIAL_SUCCESS);
        put(KWSResponseType.UNSUBSCRIBE_SUCCESS, KWSClientResponseType.UNSUBS_SUCCESS);
        put(KWSResponseType.UNSUBSCRIBE_FAILURE, KWSClientResponseType.UNSUBS_ERROR);
        put(KWSResponseType.UNSUBSCRIBE_PARTIAL_SUCCESS, KWSClientResponseType.UNSUBS_PARTIAL_SUCCESS);
        put(KWSResponseType.PUBLISH_SUCCESS, KWSClientResponseType.PUB_SUCCESS);
        put(KWSResponseType.PUBLISH_FAILURE, KWSClientResponseType.PUB_ERROR);
        put(KWSResponseType.PUBLISH_PARTIAL_SUCCESS, KWSClientResponseType.PUB_PARTIAL_SUCCESS);
    }};

}
