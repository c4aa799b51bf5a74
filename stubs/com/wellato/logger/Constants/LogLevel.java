/*
 * Stand-in for the app runtime's logger levels (the host; not in this repository and served by no
 * registry).
 */
package com.wellato.logger.Constants;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, FATAL, NONE
}
