package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface ISubscribeCallback {

    void onSubscribe(String response);
}
