package com.mg.kode.kodebrowser.ui.files;

import android.widget.ImageView;

public class BindingAdapters {
    /**
     * 0 clears the icon.
     */
    public static void loadSelectionIcon(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    /**
     * Same rule as the selection icon: a resource id of 0 clears the image.
     */
    public static void loadInProgressIcon(ImageView view, int resId) {
        loadSelectionIcon(view, resId);
    }
}
