package com.solvavo.apm;

import java.util.ArrayList;

public final class KonyAPM {

    /**
     * Created on the first registration, so it stays null until then; every reader checks for null
     * first.
     */
    static ArrayList<IKonyAPMProvider> listeners = null;
    private static boolean active = false;

    /**
     * Returns the APM status
     *
     * @return <code>true</code> if APM is active <code>false</code> if APM is not active
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * Sets whether APM is active.
     *
     * @param active requested active state of APM in the app
     */
    static void setActive(boolean active) {
        KonyAPM.active = active;
    }

    /**
     * <p>Registers an object capable of intercepting KonyAPMEvents for logging purposes.</p>
     *
     * @param listener The listener of KonyAPMEvents.
     */
    public static void registerListener(IKonyAPMProvider listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<IKonyAPMProvider>();
        }
        // Duplicates are not checked: registering the same listener twice adds it twice, and each
        // unregister removes one entry.
        listeners.add(listener);

    }

    /**
     * <p>Unregisters an object.</p>
     *
     * @param listener The listener of KonyAPMEvents.
     */
    public static void unregisterListener(IKonyAPMProvider listener) {
        if (listener == null || listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * <p>Returns the number of listeners registered to intercept events.</p>
     *
     * @return The number of listeners.
     */
    public static int listenerCount() {
        if (listeners != null) {
            return listeners.size();
        }
        // Zero also covers the state before any listener was ever registered.
        return 0;
    }
}
