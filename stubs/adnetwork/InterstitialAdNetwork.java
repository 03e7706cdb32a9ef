package adnetwork;

import android.app.Activity;

/**
 * Stand-in for the interstitial ad network (an ad service, not rebuilt here): it shows no ad and
 * only says whether it could take the request.
 */
public class InterstitialAdNetwork {
    public boolean show(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
