package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface IErrorCallback {

    void onError(String response);
}
