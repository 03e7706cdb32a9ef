package com.mg.kode.kodebrowser.interstitialads;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mg.kode.kodebrowser.data.local.IPreferenceManager;
import com.mg.kode.kodebrowser.managers.IRemoteConfigManager;
import com.mg.kode.kodebrowser.managers.KodeUserManager;
import com.mg.kode.kodebrowser.managers.PackageHelper;

import adnetwork.InterstitialAdNetwork;

/**
 * Shows the app's interstitials through the ad network and counts each one shown in the settings.
 */
public class KodeInterstitialAdHolder {
    private final IPreferenceManager preferenceManager;
    /**
     * One ad network per holder, and the component keeps one holder.
     */
    private final InterstitialAdNetwork adNetwork = new InterstitialAdNetwork();

    public KodeInterstitialAdHolder(Context context, IPreferenceManager preferenceManager,
                                    KodeUserManager kodeUserManager, FirebaseAnalytics firebaseAnalytics,
                                    IRemoteConfigManager remoteConfigManager, PackageHelper packageHelper) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Returns whether the network showed an ad. The count in the settings rises only after a shown
     * ad, e.g. from 4 to 5; a refused show leaves it as it was.
     */
    public boolean showInterstitial(Activity activity) {
        if (!adNetwork.show(activity)) {
            return false;
        }
        preferenceManager.setLastShownInterstitialIndex(preferenceManager.getLastShownInterstitialIndex() + 1);
        return true;
    }
}
