package com.mg.kode.kodebrowser.utils;

public class ShowInterstitialUtil {
    /**
     * True while less time than the grace period has passed since the app was last active.
     */
    public static boolean isInGracePeriod(long timePassedSinceAppWasLastActive, long gracePeriodSeconds) {
        // The elapsed time is in milliseconds and the grace period in seconds. For example, 30 s
        // means below 30000 ms; exactly 30000 is already outside.
        return timePassedSinceAppWasLastActive < gracePeriodSeconds * 1000;
    }
}
