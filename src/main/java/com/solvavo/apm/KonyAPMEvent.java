/*
 * Hands out reusable event records from a synchronized pool that keeps up to 30 idle instances.
 * Callers obtain an event, fill its public fields, and call recycle when they are done. Every
 * obtain variant starts from a pooled or new instance and sets formId from KonyMain.ag() when an
 * activity context exists.
 */
package com.solvavo.apm;

import androidx.core.util.Pools;

import com.solvavo.android.KonyMain;

public class KonyAPMEvent {
    private static final Pools.SynchronizedPool<KonyAPMEvent> eventPool = new Pools.SynchronizedPool<>(30);
    public String eventType;
    public String subEventType;
    public String formId;
    public String widgetId;
    public String flowTag;
    /** Event specific data. */
    public String metaData;

	/** Target of the event. */
    public Object target;

    private KonyAPMEvent() {

    }

    public static KonyAPMEvent obtain() {
        KonyAPMEvent event = eventPool.acquire();
        if (null == event) event = new KonyAPMEvent();

        event.formId = KonyMain.getActivityContext() != null ? KonyMain.ag() : null;

        return event;
    }

    public static KonyAPMEvent obtain(String eventType, String subEventType) {
        KonyAPMEvent event = KonyAPMEvent.obtain();
        event.eventType = eventType;
        event.subEventType = subEventType;
        return event;
    }

    public static KonyAPMEvent obtain(String widgetId, String eventType, String subEventType) {
        KonyAPMEvent event = KonyAPMEvent.obtain();
        event.widgetId = widgetId;
        event.eventType = eventType;
        event.subEventType = subEventType;
        return event;
    }

    /**
     * Clears every field before release so the next obtain never sees old values. The event must
     * not be touched afterwards, because another obtain may already hold it.
     */
    public void recycle() {
        this.eventType = null;
        this.subEventType = null;
        this.formId = null;
        this.widgetId = null;
        this.flowTag = null;
        this.metaData = null;
        this.target = null;
        eventPool.release(this);
    }
}
