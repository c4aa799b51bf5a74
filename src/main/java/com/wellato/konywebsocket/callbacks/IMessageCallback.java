package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface IMessageCallback {

    void onMessage(String response);
}
