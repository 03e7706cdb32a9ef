package com.mg.kode.kodebrowser.managers;

/**
 * Options the app reads from its remote configuration.
 */
public interface IRemoteConfigManager {
    boolean getLaunchInterstitialOption();

    boolean getForegroundInterstitialOption();

    /**
     * RemoteConfigManager defaults this to 60 when nothing is published.
     */
    long getOnForegroundInterstitialGracePeriodInSeconds();

    /**
     * Every how many downloads an interstitial shows; 0 turns it off.
     */
    long getNewDownloadInterstitialThreshold();
}
