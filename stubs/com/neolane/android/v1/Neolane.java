/*
 * Replacement for the campaign SDK's client (outside code that no registry serves): holds the
 * integration key and the marketing and tracking hosts that NeolaneAsyncRunner sends to.
 */
package com.neolane.android.v1;

public class Neolane {

    private static final Neolane instance = new Neolane();

    private String integrationKey;
    private String marketingHost;
    private String trackingHost;

    public static Neolane getInstance() {
        return instance;
    }

    public void setIntegrationKey(String integrationKey) {
        this.integrationKey = integrationKey;
    }

    public void setMarketingHost(String marketingHost) {
        this.marketingHost = marketingHost;
    }

    public void setTrackingHost(String trackingHost) {
        this.trackingHost = trackingHost;
    }

    String getIntegrationKey() {
        return integrationKey;
    }

    String getMarketingHost() {
        return marketingHost;
    }

    String getTrackingHost() {
        return trackingHost;
    }
}
