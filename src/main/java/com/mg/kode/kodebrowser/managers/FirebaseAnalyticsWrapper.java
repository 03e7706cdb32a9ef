package com.mg.kode.kodebrowser.managers;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsWrapper {
    /**
     * Holds the analytics instance the component gives it, one per component.
     */
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsWrapper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }
}
