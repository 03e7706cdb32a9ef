package com.mg.kode.kodebrowser.utils;

import android.content.Context;
import android.os.StatFs;

import java.util.Locale;

/**
 * Internal storage figures for the details screen.
 */
public class StorageHelper {
    private static final double GIGABYTE = 1024d * 1024 * 1024;

    private final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }

    public long getInternalTotalSpace() {
        return new StatFs(context.getFilesDir().getPath()).getTotalBytes();
    }

    public long getInternalUsedSpace() {
        StatFs statFs = new StatFs(context.getFilesDir().getPath());
        // Available bytes are those open to apps, so "used" also counts the reserved blocks.
        return statFs.getTotalBytes() - statFs.getAvailableBytes();
    }

    public String convertBytes(long bytes) {
        return StringFormatUtils.formatSize(bytes);
    }

    /**
     * Always in gigabytes, so that two results compare, in the default locale as NumberFormat
     * parses it back.
     */
    public String convertBytesWithout(long bytes) {
        // For example, 1610612736 bytes gives "1.50", or "1,50" in locales that use a decimal
        // comma.
        return String.format(Locale.getDefault(), "%.2f", bytes / GIGABYTE);
    }
}
