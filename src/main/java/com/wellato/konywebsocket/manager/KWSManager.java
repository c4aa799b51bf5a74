/*
 * Owns the single WebSocket connection, reached through a lazily created singleton.
 * initializeAndConnectWebsocket builds a socket only when none exists or the current one is
 * closing or closed, attaches a listener, and connects. The listener turns connect, text,
 * disconnect and error events into callbacks through KWSResponseHandler. The socket lives in a
 * static field that sendMessage, closeWebSocket and isInternalWebSocketAvailable read and that the
 * disconnect handler clears, so callers connect before sending and may reconnect after a close.
 */
package com.wellato.konywebsocket.manager;

import com.wellato.konywebsocket.callbacks.KWSCallback;
import com.wellato.konywebsocket.constants.KWSClientResponseType;
import com.wellato.konywebsocket.utils.KWSLogger;
import com.wellato.konywebsocket.utils.KWSResponseHandler;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import static com.wellato.konywebsocket.constants.KWSMessages.EM_CONNECTING_SERVER;
import static com.wellato.konywebsocket.constants.KWSMessages.EM_FAILED_TO_SEND_EVENTS;
import static com.wellato.konywebsocket.constants.KWSMessages.WEB_SOCKET_CONNECTION_CLOSED;
import static com.wellato.konywebsocket.constants.KWSMessages.WEB_SOCKET_CONNECTION_ESTABLISHED;
import static com.wellato.konywebsocket.constants.KWSMessages.WEB_SOCKET_ERROR_MESSAGE_FROM_SERVER;
import static com.wellato.konywebsocket.constants.KWSMessages.WEB_SOCKET_NOT_INITIALIZED;
import static com.wellato.konywebsocket.utils.KWSUtils.isNullOrEmptyObject;

public class KWSManager {

    private static final String TAG = KWSManager.class.getName();
    /**
     * Captured once when the class loads; sendMessage reports its errors straight to it.
     */
    private static KWSCallback kwsCallback = KWSCallback.getSharedInstance();
    /**
     * Static, so every caller sees the same socket; it is null before the first initialization and
     * after the current socket disconnects.
     */
    private static WebSocket mSocketClient;

    private KWSManager() {

    }

    public static KWSManager getSharedInstance() {
        return KWSManager.LazyLoader.INSTANCE;
    }

    /**
     * Assigns a new socket to the field whether or not one exists, so
     * initializeAndConnectWebsocket is the entry that checks the current state first. If creating
     * the socket fails, the failure is reported as ON_ERROR and the connect step is skipped.
     */
    public void initializeWebSocket(URI webSocketURL) {

        try {
            mSocketClient = new WebSocketFactory().createSocket(webSocketURL).addListener(new WebSocketAdapter() {
                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                    KWSLogger.logInfo(TAG + "Web Socket connection established with the server.");
                    // A successful connection is reported as an ON_MESSAGE common callback, code
                    // 7200; there is no separate connected code.
                    KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_MESSAGE,
                            WEB_SOCKET_CONNECTION_ESTABLISHED);
                }

                @Override
                public void onTextMessage(WebSocket websocket, String message) {
                    KWSLogger.logInfo(TAG + "WebSocket message received.");
                    KWSResponseHandler.parseAndHandleServerResponse(message);
                }

                @Override
                public void onDisconnected(WebSocket websocket,
                                           WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame,
                                           boolean closedByServer) {
                    KWSLogger.logInfo(TAG + "WebSocket connection closed by the server" + closedByServer);
                    KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_CLOSE, WEB_SOCKET_CONNECTION_CLOSED);
                    // Clearing the field after a disconnect lets initializeAndConnectWebsocket
                    // build a fresh socket. It also makes isInternalWebSocketAvailable return
                    // false. A socket replaced while it was closing leaves the new one in place.
                    if (websocket == mSocketClient) {
                        deInitializeObjects();
                    }
                }

                // All six error hooks share one path, so every kind of failure reaches callbacks
                // as ON_ERROR code 7201 with the exception text appended.
                @Override
                public void onError(WebSocket websocket, WebSocketException cause) {
                    processErrorResponseFromServer(cause);
                }

                @Override
                public void onTextMessageError(WebSocket websocket, WebSocketException cause, byte[] data) {
                    processErrorResponseFromServer(cause);
                }

                @Override
                public void onUnexpectedError(WebSocket websocket, WebSocketException cause) {
                    processErrorResponseFromServer(cause);
                }

                @Override
                public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) {
                    processErrorResponseFromServer(cause);
                }

                @Override
                public void onConnectError(WebSocket websocket, WebSocketException cause) {
                    processErrorResponseFromServer(cause);
                }

                @Override
                public void onMessageError(WebSocket websocket, WebSocketException cause, List<WebSocketFrame> frames) {
                    processErrorResponseFromServer(cause);
                }
            });


        } catch (IOException e) {
            String errorResponse = WEB_SOCKET_ERROR_MESSAGE_FROM_SERVER + e.getMessage();
            KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, errorResponse);
            // Returning skips connect, because the field was not given a new socket in this
            // attempt.
            return;
        }
        connectWebSocket();
    }


    /**
     * connect() blocks the calling thread until the opening handshake completes or fails; a
     * failure is logged and reported as ON_ERROR instead of being thrown.
     */
    private void connectWebSocket() {
        try {
            mSocketClient.connect();
        } catch (WebSocketException e) {
            String errorResponse = EM_CONNECTING_SERVER + e.getMessage();
            KWSLogger.logError(TAG + errorResponse);
            KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, errorResponse);
        }

    }

    public void closeWebSocket() {
        // Nothing to close when the socket was never created or has already been released
        if (isNullOrEmptyObject(mSocketClient)) {
            return;
        }
        // disconnect starts the close; the field is cleared later by onDisconnected, not here.
        mSocketClient.disconnect();
    }

    public void initializeAndConnectWebsocket(URI webSocketURL){

        // A new socket is built when the field is null or the current socket is CLOSING or CLOSED;
        // in any other state, such as OPEN or CONNECTING, the call only logs. Example: after
        // onDisconnected nulls the field, the next call reconnects.
        if (isNullOrEmptyObject(mSocketClient) || (!isNullOrEmptyObject(mSocketClient) && (mSocketClient.getState().equals(WebSocketState.CLOSED)||mSocketClient.getState().equals(WebSocketState.CLOSING)))) {
            initializeWebSocket(webSocketURL);
        } else {
            KWSLogger.logDebug(TAG + "WebSocket is already initialized");
        }
    }

    public void sendMessage(String request) {
        // The field is read once into a local because the disconnect listener may set it to null
        // on another thread between the check and sendText.
        WebSocket socketClient = mSocketClient;
        if (!isNullOrEmptyObject(socketClient)) {
            // Only an OPEN socket sends; in any other state the request is reported as an error
            // and is not queued.
            if (socketClient.getState().equals(WebSocketState.OPEN)) {
                socketClient.sendText(request);
                KWSLogger.logDebug(TAG + "Events sent to the server");
            } else {
                KWSLogger.logWarning(TAG + "WebSocket is not in OPEN state, current state is : " + socketClient.getState());
                // Unlike the listener paths, these errors pass plain message text to the callback,
                // not a JSON map with a code.
                kwsCallback.invokeWebSocketCommonCallBacks(KWSClientResponseType.ON_ERROR, EM_FAILED_TO_SEND_EVENTS);
            }
        } else {
            KWSLogger.logWarning(TAG + WEB_SOCKET_NOT_INITIALIZED);
            kwsCallback.invokeWebSocketCommonCallBacks(KWSClientResponseType.ON_ERROR, WEB_SOCKET_NOT_INITIALIZED);
        }
    }

    private void processErrorResponseFromServer(WebSocketException cause) {
        String errorResponse = WEB_SOCKET_ERROR_MESSAGE_FROM_SERVER + cause.getMessage();
        KWSLogger.logError(TAG + errorResponse);
        KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, errorResponse);
    }

    private void deInitializeObjects() {
        mSocketClient = null;
    }

    public boolean isInternalWebSocketAvailable(){
        if(!isNullOrEmptyObject(mSocketClient)){
            return true;
        }
        return false;
    }

    /**
     * INSTANCE is created when LazyLoader is first initialized, on the first getSharedInstance
     * call; the JVM's class initialization makes that happen once, even across threads.
     */
    private static class LazyLoader {
        private static final KWSManager INSTANCE = new KWSManager();
    }

}
