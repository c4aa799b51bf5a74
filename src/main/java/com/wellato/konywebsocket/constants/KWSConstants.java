/*
 * Holds the JSON keys used in callback response maps, an unsubscribe option name, and the initial
 * capacity given to those maps.
 */
package com.wellato.konywebsocket.constants;

public class KWSConstants {

    public static final String RESPONSE_CODE = "code";
    public static final String RESPONSE_MESSAGE = "message";
    public static final String RESPONSE_SUCCESS_TOPICS = "successTopics";
    public static final String RESPONSE_FAILED_TOPICS = "failedTopics";

    public static final String UNSUBSCRIBE_OPTION_CLOSE_CONNECTION = "closeConnection";

    public static final int COLLECTION_DEFAULT_CAPACITY = 32;

}
