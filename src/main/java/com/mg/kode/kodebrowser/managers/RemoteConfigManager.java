package com.mg.kode.kodebrowser.managers;

import java.util.Map;

import remoteconfig.RemoteConfigServer;

/**
 * The remote options: what the remote-config server published, else the in-app defaults.
 */
public class RemoteConfigManager implements IRemoteConfigManager {
    /**
     * Keys as published on the remote-config server. Renaming one falls back to the default.
     */
    static final String LAUNCH_INTERSTITIAL = "launch_interstitial_option";
    static final String FOREGROUND_INTERSTITIAL = "foreground_interstitial_option";
    static final String FOREGROUND_GRACE_PERIOD = "on_foreground_interstitial_grace_period_seconds";
    static final String NEW_DOWNLOAD_THRESHOLD = "new_download_interstitial_threshold";

    private final RemoteConfigServer server;

    public RemoteConfigManager(RemoteConfigServer server) {
        this.server = server;
    }

    @Override
    public boolean getLaunchInterstitialOption() {
        // Anything other than "true", in any case, reads as false; "yes", for example, is false.
        return Boolean.parseBoolean(value(LAUNCH_INTERSTITIAL, "true"));
    }

    @Override
    public boolean getForegroundInterstitialOption() {
        return Boolean.parseBoolean(value(FOREGROUND_INTERSTITIAL, "true"));
    }

    @Override
    public long getOnForegroundInterstitialGracePeriodInSeconds() {
        // A published value that is not a whole number, like "60s", throws NumberFormatException.
        return Long.parseLong(value(FOREGROUND_GRACE_PERIOD, "60"));
    }

    @Override
    public long getNewDownloadInterstitialThreshold() {
        return Long.parseLong(value(NEW_DOWNLOAD_THRESHOLD, "3"));
    }

    /**
     * Fetches on every call, so a newly published value applies at the next read.
     */
    private String value(String key, String defaultValue) {
        Map<String, String> published = server.fetch();
        String value = published.get(key);
        return value != null ? value : defaultValue;
    }
}
