package com.mg.kode.kodebrowser.utils;

import java.util.Locale;

/**
 * Texts for sizes, times and download progress.
 */
public class StringFormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        // Below 1 KB the size is shown as a whole number with no decimals.
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = 0;
        // Stops at TB, so larger sizes show as many TB. For example, 1536 gives "1.5 KB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }

    public static String formatTime(long seconds) {
        long hours = seconds / 3600;
        // For example, 3725 s gives "1:02:05"; without hours, 65 s gives "1:05".
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.getDefault(), "%d:%02d", minutes, rest);
    }

    /**
     * Time left at the current speed; empty while the speed or the length is unknown, or when done.
     */
    public static String calculateAndFormatEta(long sizeReady, long length, long speed) {
        if (speed <= 0 || length <= 0 || sizeReady >= length) {
            return "";
        }
        // Rounds up to whole seconds. For example, 1000 bytes left at 300 bytes/s gives 4 s, shown
        // as "0:04".
        return formatTime((length - sizeReady + speed - 1) / speed);
    }

    public static String formatCompleteSize(long sizeReady, long length) {
        return length > 0 ? formatSize(sizeReady) + " / " + formatSize(length) : formatSize(sizeReady);
    }
}
