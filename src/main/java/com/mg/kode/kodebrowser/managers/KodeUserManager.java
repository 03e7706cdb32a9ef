package com.mg.kode.kodebrowser.managers;

import android.content.Context;

public class KodeUserManager {
    /**
     * Holds the context AppComponent was built with, one per component.
     */
    private final Context context;

    public KodeUserManager(Context context) {
        this.context = context;
    }
}
