package org.mozilla.geckoview;

import android.content.Context;

/**
 * Stand-in for GeckoView's GeckoRuntime, the browser engine (a renderer, not served here and not
 * rebuilt): it only lets the app create its runtime.
 */
public class GeckoRuntime {
    private GeckoRuntime() {
    }

    /**
     * Context is ignored here, unlike GeckoView.
     */
    public static GeckoRuntime create(Context context) {
        return new GeckoRuntime();
    }
}
