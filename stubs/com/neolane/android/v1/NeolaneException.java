/*
 * Replacement for the campaign SDK's error (outside code that no registry serves): the server
 * refused a request.
 */
package com.neolane.android.v1;

public class NeolaneException extends Exception {

    public NeolaneException(String message) {
        super(message);
    }
}
