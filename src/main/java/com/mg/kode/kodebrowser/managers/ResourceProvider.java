package com.mg.kode.kodebrowser.managers;

import android.content.Context;

/**
 * Gives view models and settings the app's strings without holding an activity.
 */
public class ResourceProvider {
    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    /**
     * Looks the id up in the context given at construction; an unknown id makes the platform
     * throw.
     */
    public String getString(int resId) {
        return context.getString(resId);
    }
}
