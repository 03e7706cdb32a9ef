package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' Tracker (not served): sends nothing.
 */
public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
