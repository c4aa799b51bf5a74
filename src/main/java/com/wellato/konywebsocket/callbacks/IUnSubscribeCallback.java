package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface IUnSubscribeCallback {

    void onUnsubscribe(String response);
}
