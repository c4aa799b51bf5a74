/*
 * Stand-in for the app runtime's push defaults (the host; not in this repository and served by no
 * registry).
 */
package com.solvavo.notification;

public class d {

    /** Default of respect_default_push_title_and_description_keys. */
    public static final Boolean aIA = Boolean.FALSE;

    /** Default of key_push_notification_show_badge. */
    public static final Boolean aIz = Boolean.TRUE;
}
