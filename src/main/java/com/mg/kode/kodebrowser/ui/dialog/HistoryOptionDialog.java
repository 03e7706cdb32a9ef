/*
 * Presents a bottom-sheet menu for a history entry with three actions: open in a new tab, add to
 * quick launch and delete from history. Builder collects three click listeners and copies them
 * onto a new dialog before showing it under the caller's tag. Each bound row click calls its
 * listener, if one is set, with the tapped view and then dismisses the sheet.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mg.kode.kodebrowser.R;

public class HistoryOptionDialog extends BottomSheetDialogFragment {

    /**
     * All three may be null, and a null listener leaves its row as a plain close action.
     */
    private View.OnClickListener mOpenInNewTabClickListener;
    private View.OnClickListener mAddToQuickLaunch;
    private View.OnClickListener mDeleteFromHistoryClickListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_history_option, container, false);
        // Binding connects the three rows to the click methods below, and it must run on the
        // inflated view before that view is returned.
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.container_open_in_new_tab)
    public void onOpenInNewTabClick(View view) {
        if (mOpenInNewTabClickListener != null) {
            mOpenInNewTabClickListener.onClick(view);
        }
        // Dismissal comes after the listener call, so the listener runs while the sheet is still
        // attached.
        dismiss();
    }

    @OnClick(R.id.container_add_to_quick_launch)
    public void onAddToQuickLaunchClick(View view) {
        if (mAddToQuickLaunch != null) {
            mAddToQuickLaunch.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.container_delete_from_history)
    public void onDeleteFromHistoryClick(View view) {
        if (mDeleteFromHistoryClickListener != null) {
            mDeleteFromHistoryClickListener.onClick(view);
        }
        dismiss();
    }


    /**
     * Each setter returns the builder for chaining, and any listener that is not set stays null.
     */
    public static class Builder {

        private View.OnClickListener mOpenInNewTabClickListener;
        private View.OnClickListener mAddToQuickLaunchClickListener;
        private View.OnClickListener mDeleteFromHistoryClickListener;

        public Builder setOpenInNewTabClickListener(View.OnClickListener openInNewTabClickListener) {
            mOpenInNewTabClickListener = openInNewTabClickListener;
            return this;
        }

        public Builder setAddToQuickLaunchClickListener(View.OnClickListener addToQuickLaunchClickListener) {
            mAddToQuickLaunchClickListener = addToQuickLaunchClickListener;
            return this;
        }

        public Builder setDeleteFromHistoryClickListener(View.OnClickListener deleteFromHistoryClickListener) {
            mDeleteFromHistoryClickListener = deleteFromHistoryClickListener;
            return this;
        }


        public void show(FragmentManager fm, String tag) {
            final HistoryOptionDialog dialog = new HistoryOptionDialog();
            dialog.mOpenInNewTabClickListener = mOpenInNewTabClickListener;
            // The builder's quick-launch listener goes into the dialog field named
            // mAddToQuickLaunch.
            dialog.mAddToQuickLaunch = mAddToQuickLaunchClickListener;
            dialog.mDeleteFromHistoryClickListener = mDeleteFromHistoryClickListener;
            dialog.show(fm, tag);
        }
    }
}
