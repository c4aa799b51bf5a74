/*
 * Collects the fixed texts that the manager and response handler log or send to callbacks. Several
 * are concatenated directly with an exception message, with no separator between them, so any
 * trailing space or punctuation here shows up in the callback text.
 */
package com.wellato.konywebsocket.constants;

public class KWSMessages {

    public static final String WEB_SOCKET_ERROR_MESSAGE_FROM_SERVER = "Web Socket error received from server";
    public static final String EM_INCORRECT_RESPONSE_TYPE = "Incorrect response type obtained from server";
    public static final String WEB_SOCKET_NOT_INITIALIZED = "Web Socket is not initialized, Please initialize";
    public static final String EM_CONNECTING_SERVER = "Error occurred while connecting to the server";
    public static final String WEB_SOCKET_CONNECTION_ESTABLISHED = "WebSocket connection established";
    public static final String WEB_SOCKET_CONNECTION_CLOSED = "Web Socket connection closed";
    public static final String EM_FAILED_TO_SEND_EVENTS = "Failed to send events. WebSocket is not in open state";
    public static final String EM_INVALID_RESPONSE_FROM_SERVER = "Invalid response received from server";

}
