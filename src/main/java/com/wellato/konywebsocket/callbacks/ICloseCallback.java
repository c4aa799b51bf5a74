package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface ICloseCallback {

    void onClose(String response);
}
