package com.mg.kode.kodebrowser.utils.binding;

import android.view.View;
import android.view.ViewGroup;

public class CommonAdapters {
    /**
     * The height is cut to whole pixels. A view without layout params yet is left unchanged.
     */
    public static void setLayoutCustomHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (int) height;
            view.setLayoutParams(params);
        }
    }
}
