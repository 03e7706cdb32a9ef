package com.mg.kode.kodebrowser.ui;

import android.view.View;

public class BindingAdapters {
    public static void showHide(View view, boolean show) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
