package com.mg.kode.kodebrowser.utils.binding;

import android.widget.TextView;

import com.mg.kode.kodebrowser.utils.StringFormatUtils;

public class TextBindingUtils {
    public static void setSizeReady(TextView view, long sizeReady) {
        view.setText(StringFormatUtils.formatSize(sizeReady));
    }

    /**
     * Media length in milliseconds; files without one show nothing.
     */
    public static void setDuration(TextView view, long duration) {
        // Cuts to whole seconds. For example, 65999 ms gives "1:05".
        view.setText(duration > 0 ? StringFormatUtils.formatTime(duration / 1000) : "");
    }
}
