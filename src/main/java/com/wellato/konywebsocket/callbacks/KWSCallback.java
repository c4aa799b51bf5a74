package com.wellato.konywebsocket.callbacks;

import com.wellato.konywebsocket.constants.KWSClientResponseType;
import com.wellato.konywebsocket.constants.KWSMessages;
import com.wellato.konywebsocket.utils.KWSLogger;
import com.wellato.konywebsocket.utils.KWSResponseHandler;
import com.wellato.konywebsocket.utils.KWSUtils;

/**
 * A single process-wide holder for websocket listeners, with one slot per callback kind. Setting a
 * callback replaces the earlier one. Null leaves the slot empty, and matching responses then only
 * log a warning.
 */
public final class KWSCallback {

    /**
     * The class is final, so this is always KWSCallback's own class name.
     */
    private final String TAG = this.getClass().getName();
    private ISubscribeCallback subscribeCallback = null;
    private IUnSubscribeCallback unSubscribeCallback = null;
    private IPublishCallback publishCallback = null;
    private IMessageCallback messageCallback = null;
    private IErrorCallback errorCallback = null;
    private ICloseCallback closeCallback = null;

    /**
     * Private so that the only instance comes from getSharedInstance().
     */
    private KWSCallback() {

    }

    /**
     * The holder class is initialised on first use. The JVM's class initialisation makes creation
     * happen once, even across threads.
     */
    public static KWSCallback getSharedInstance() {
        return LazyLoader.INSTANCE;
    }

    public void setSubscribeCallback(ISubscribeCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    public void setUnSubscribeCallback(IUnSubscribeCallback unSubscribeCallback) {
        this.unSubscribeCallback = unSubscribeCallback;
    }

    public void setPublishCallback(IPublishCallback publishCallback) {
        this.publishCallback = publishCallback;
    }

    public void setMessageCallback(IMessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public void setErrorCallback(IErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setCloseCallback(ICloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    /**
     * Method that takes a Websocket response and its status and sends the appropriate callback parameters.
     *
     * @param responseType      The response status
     * @param websocketResponse The response sent by the websocket server
     */
    public void invokeWebSocketCallBacks(final KWSClientResponseType responseType, String websocketResponse) {
        // Success, error and partial success all reach the same listener, so the listener must
        // read the response to tell them apart. A null responseType throws NullPointerException at
        // the switch.
        switch (responseType) {
            case SUBS_SUCCESS:
            case SUBS_ERROR:
            case SUBS_PARTIAL_SUCCESS:
                executeSubscribeCallback(websocketResponse);
                break;

            case PUB_SUCCESS:
            case PUB_ERROR:
            case PUB_PARTIAL_SUCCESS:
                executePublishCallback(websocketResponse);
                break;

            case UNSUBS_SUCCESS:
            case UNSUBS_ERROR:
            case UNSUBS_PARTIAL_SUCCESS:
                executeUnSubscribeCallback(websocketResponse);
                break;
            // Any other type, including ON_MESSAGE, ON_ERROR and ON_CLOSE, is turned into an error
            // for the common error callback.
            default:
                KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR,
                        KWSMessages.EM_INCORRECT_RESPONSE_TYPE);
                break;

        }
    }

    /**
     * Method that invokes the respective call backs for onMessage, onError and onClose callbacks
     */
    public void invokeWebSocketCommonCallBacks(final KWSClientResponseType responseType, String callBackResp) {
        // Only the three common types are handled. Subscribe, publish and unsubscribe types are
        // logged and dropped here.
        switch (responseType) {
            case ON_MESSAGE:
                executeOnMessageCallback(callBackResp);
                break;
            case ON_ERROR:
                executeOnErrorCallback(callBackResp);
                break;
            case ON_CLOSE:
                executeOnCloseCallback(callBackResp);
                break;
            default:
                KWSLogger.logWarning(TAG + " Incorrect response type passed");
                break;
        }
    }

    /**
     * Sends the subscribe callback response after checking the validity of the response
     *
     * @param subscribe_callbackResponse The call back response obtained from the websocket server
     */
    private void executeSubscribeCallback(String subscribe_callbackResponse) {
        // With no listener set, only a warning is logged. A null or empty response is also dropped
        // without calling the listener. The other execute methods follow the same rule.
        if (!KWSUtils.isNullOrEmptyObject(subscribeCallback)) {

            if (KWSUtils.isNullOrEmptyString(subscribe_callbackResponse)) {
                KWSLogger.logWarning(TAG + " Subscribe response is null or empty");
                return;
            }
            subscribeCallback.onSubscribe(subscribe_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " Subscribe callback is null or undefined");
        }
    }

    /**
     * Sends the unsubscribe callback response after checking the validity of the response
     *
     * @param unsubscribe_callbackResponse The call back response obtained from the websocket server
     */
    private void executeUnSubscribeCallback(String unsubscribe_callbackResponse) {
        if (!KWSUtils.isNullOrEmptyObject(unSubscribeCallback)) {

            if (KWSUtils.isNullOrEmptyString(unsubscribe_callbackResponse)) {
                KWSLogger.logWarning(TAG + " UnSubscribe response is null or empty");
                return;
            }
            unSubscribeCallback.onUnsubscribe(unsubscribe_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " UnSubscribe callback is null or undefined");
        }
    }

    /**
     * Sends the publish callback response after checking the validity of the response
     *
     * @param publish_callbackResponse The call back response obtained from the websocket server
     */
    private void executePublishCallback(String publish_callbackResponse) {
        if (!KWSUtils.isNullOrEmptyObject(publishCallback)) {

            if (KWSUtils.isNullOrEmptyString(publish_callbackResponse)) {
                KWSLogger.logWarning(TAG + " Publish response is null or empty");
                return;
            }
            publishCallback.onPublish(publish_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " Publish callback is null or undefined");
        }
    }

    /**
     * Invokes the respective onMessage websocket callback
     *
     * @param onMessage_callbackResponse the response obtained when a onMessage call back is obtained
     */
    private void executeOnMessageCallback(String onMessage_callbackResponse) {
        if (!KWSUtils.isNullOrEmptyObject(messageCallback)) {

            if (KWSUtils.isNullOrEmptyString(onMessage_callbackResponse)) {
                KWSLogger.logWarning(TAG + " Message response is null or empty");
                return;
            }
            messageCallback.onMessage(onMessage_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " Message callback is null or undefined");
        }
    }

    /**
     * Invokes the respective onError websocket callback
     *
     * @param onError_callbackResponse the response obtained when a onError response is obtained
     */
    private void executeOnErrorCallback(String onError_callbackResponse) {
        if (!KWSUtils.isNullOrEmptyObject(errorCallback)) {

            if (KWSUtils.isNullOrEmptyString(onError_callbackResponse)) {
                KWSLogger.logWarning(TAG + " Error response is null or empty");
                return;
            }
            errorCallback.onError(onError_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " Publish callback is null or undefined");
        }
    }

    /**
     * Invokes the respective onClose websocket callback
     *
     * @param onClose_callbackResponse the response obtained when a onClose response is obtained
     */
    private void executeOnCloseCallback(String onClose_callbackResponse) {
        if (!KWSUtils.isNullOrEmptyObject(closeCallback)) {

            if (KWSUtils.isNullOrEmptyString(onClose_callbackResponse)) {
                KWSLogger.logWarning(TAG + " Publish response is null or empty");
                return;
            }
            closeCallback.onClose(onClose_callbackResponse);
        } else {
            KWSLogger.logWarning(TAG + " Publish callback is null or undefined");
        }
    }

    /**
     * Holder class for the lazily created singleton. See getSharedInstance().
     */
    private static class LazyLoader {
        private static final KWSCallback INSTANCE = new KWSCallback();
    }
}
