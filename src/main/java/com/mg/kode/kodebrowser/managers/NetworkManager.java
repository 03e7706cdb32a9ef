package com.mg.kode.kodebrowser.managers;

import android.content.Context;

public class NetworkManager {
    /**
     * Holds the context AppComponent was built with, one per component.
     */
    private final Context context;

    public NetworkManager(Context context) {
        this.context = context;
    }
}
