/*
 * Static entry points over a shared websocket manager and a shared callback registry, both fetched
 * once when the class loads. setupServerEvents registers the message, error and close handlers,
 * then opens the connection. The publish, subscribe and unsubscribe calls each register their own
 * handler and send a string through the same manager. A handler is replaced only when a non-empty
 * one is passed, so a null argument keeps the earlier registration. Of these methods, only
 * setupServerEvents opens a connection and only unSubscribeServerEvents can close it.
 */
package com.wellato.konywebsocket.websocketinterface;

import com.wellato.konywebsocket.callbacks.ICloseCallback;
import com.wellato.konywebsocket.callbacks.IErrorCallback;
import com.wellato.konywebsocket.callbacks.IMessageCallback;
import com.wellato.konywebsocket.callbacks.IPublishCallback;
import com.wellato.konywebsocket.callbacks.ISubscribeCallback;
import com.wellato.konywebsocket.callbacks.IUnSubscribeCallback;
import com.wellato.konywebsocket.callbacks.KWSCallback;
import com.wellato.konywebsocket.constants.KWSClientResponseType;
import com.wellato.konywebsocket.constants.KWSConstants;
import com.wellato.konywebsocket.constants.KWSMessages;
import com.wellato.konywebsocket.manager.KWSManager;
import com.wellato.konywebsocket.utils.KWSLogger;
import com.wellato.konywebsocket.utils.KWSResponseHandler;
import com.wellato.konywebsocket.utils.KWSUtils;

import java.net.URI;
import java.util.Map;

public class KonyWebSocket {
	private static final String TAG = KonyWebSocket.class.getName();
	private static KWSManager kWSManager = KWSManager.getSharedInstance();
	private static KWSCallback kWSCallback = KWSCallback.getSharedInstance();

	public static void setupServerEvents(String url, IMessageCallback messageCallback, IErrorCallback errorCallback, ICloseCallback closeCallback, Map<String, Object> options) {
		// Set the callbacks on which the different events will be notified.
		setCallbacks(messageCallback, errorCallback, closeCallback);
		// Converting the url into URI.
		URI uri = KWSUtils.convertStringURLToURI(url);
		// Callbacks are set before this check so that a URL that cannot be converted is reported
		// through the error callback just registered.
		if (uri == null) {
			KWSResponseHandler.parseResponseForCommonCallbacks(KWSClientResponseType.ON_ERROR, KWSMessages.EM_CONNECTING_SERVER);
			return;
		}
		// Initialize and connect websocket.
		kWSManager.initializeAndConnectWebsocket(uri);
	}

	public static void publishServerEvents(String message, IPublishCallback publishCallback, Map<String, Object> options) {
		if (!KWSUtils.isNullOrEmptyObject(publishCallback)) {
			kWSCallback.setPublishCallback(publishCallback);
		}
		// Publish a server event.
		kWSManager.sendMessage(message);
	}

	public static void subscribeServerEvents(String message, ISubscribeCallback subscribeCallback, Map<String, Object> options) {
		if (!KWSUtils.isNullOrEmptyObject(subscribeCallback)) {
			kWSCallback.setSubscribeCallback(subscribeCallback);
		}
		// Subscribe to a server event.
		kWSManager.sendMessage(message);
	}

	public static void unSubscribeServerEvents(String message, IUnSubscribeCallback unSubscribeCallback, Map<String, Object> options) {
		if (!KWSUtils.isNullOrEmptyObject(unSubscribeCallback)) {
			kWSCallback.setUnSubscribeCallback(unSubscribeCallback);
		}
		// Unlike publish and subscribe, a null or empty message is not sent, so a call carrying
		// only the close option just closes the socket.
		if (!KWSUtils.isNullOrEmptyString(message)) {
			kWSManager.sendMessage(message);
		}
		if (!KWSUtils.isNullOrEmptyMap(options)) {
			if (options.containsKey(KWSConstants.UNSUBSCRIBE_OPTION_CLOSE_CONNECTION)) {
				// The value must be a Boolean; any other type makes this cast throw
				// ClassCastException, and a null value is skipped below.
				Boolean closeConnection = (Boolean) options.get(KWSConstants.UNSUBSCRIBE_OPTION_CLOSE_CONNECTION);
				if (!KWSUtils.isNullOrEmptyObject(closeConnection)) {
					// Closing runs after the unsubscribe message was handed to the manager, so
					// that message is sent first.
					if (closeConnection) {
						kWSManager.closeWebSocket();
						KWSLogger.logDebug(TAG + "Web socket connection closed");
					}
				}
			}
		}
	}

	/**
	 * Each handler is set independently; passing null for one leaves the previously registered
	 * handler of that kind active.
	 */
	private static void setCallbacks(IMessageCallback messageCallback, IErrorCallback errorCallback, ICloseCallback closeCallback) {
		if (!KWSUtils.isNullOrEmptyObject(messageCallback)) {
			kWSCallback.setMessageCallback(messageCallback);
		}
		if (!KWSUtils.isNullOrEmptyObject(errorCallback)) {
			kWSCallback.setErrorCallback(errorCallback);
		}
		if (!KWSUtils.isNullOrEmptyObject(closeCallback)) {
			kWSCallback.setCloseCallback(closeCallback);
		}
	}

	public static boolean isWebSocketAvailable() {
		return kWSManager.isInternalWebSocketAvailable();
	}

}
