package com.wellato.konywebsocket.utils;

import java.util.List;

/**
 * Gson model of a server message. The code is null when the message has none.
 */
public class KWSResponseMessage {

    private Integer code;
    private String message;
    private List<String> successTopics;
    private List<String> failedTopics;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getSuccessTopics() {
        return successTopics;
    }

    public List<String> getFailedTopics() {
        return failedTopics;
    }
}
