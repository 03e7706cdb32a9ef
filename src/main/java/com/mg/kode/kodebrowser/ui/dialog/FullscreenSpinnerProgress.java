/*
 * Shows a transparent, full-screen progress spinner as a dialog fragment under one fixed tag, so
 * the FragmentManager tracks it by that tag alone. Callers show and hide it through the static
 * methods. Both commit with state loss allowed and then run pending transactions, so the change
 * takes effect before the method returns.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mg.kode.kodebrowser.R;

public class FullscreenSpinnerProgress extends DialogFragment {

    public static final String DEFAULT_FRAGMENT_TAG = "progress_animation";

    /**
     * Hiding has to go through dismiss(FragmentManager), which removes the fragment by tag, so the
     * inherited instance method is blocked.
     */
    @Override
    public void dismiss() {
        throw new IllegalStateException("Wrong method. You need to provide fragment manager. ");
    }

    public static void dismiss(FragmentManager fm) {
        Fragment prev = null;

        // With a null manager there is nothing to look up, and the method does nothing.
        if (fm != null) {
            prev = fm.findFragmentByTag(DEFAULT_FRAGMENT_TAG);
        }

        if (prev != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(prev);
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    public static void show(Activity activity, FragmentManager fm, String tag) {
        // Nothing is shown when the activity is missing or finishing, or when the manager is null.
        if (activity == null || activity.isFinishing() || fm == null) {
            return;
        }

        // The tag argument is not used; both the lookup and the add use DEFAULT_FRAGMENT_TAG.
        Fragment prev = fm.findFragmentByTag(DEFAULT_FRAGMENT_TAG);
        FragmentTransaction ft = fm.beginTransaction();

        // An existing fragment that is no longer added is added again under the same tag; when
        // none exists, a new one is created.
        if (prev != null) {
            if (!prev.isAdded()) {
                ft.add(prev, DEFAULT_FRAGMENT_TAG);
                ft.commitAllowingStateLoss();
            } else {
                ft.show(prev);
            }
        } else {
            ft.add(new FullscreenSpinnerProgress(), DEFAULT_FRAGMENT_TAG);
            ft.commitAllowingStateLoss();
        }
        fm.executePendingTransactions();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getDialog().getWindow() != null) {
            // Color 0 is fully transparent, so only the spinner layout stays visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(true);
        return inflater.inflate(R.layout.layout_progress_dialog, container, false);
    }
}
