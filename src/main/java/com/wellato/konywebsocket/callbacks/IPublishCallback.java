package com.wellato.konywebsocket.callbacks;

/**
 * Receives the JSON text that KWSCallback hands on.
 */
public interface IPublishCallback {

    void onPublish(String response);
}
