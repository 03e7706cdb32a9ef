/*
 * Shows a bottom-sheet menu for a file with two actions: opening a web page in a new tab and
 * deleting the file. Builder stores the two click listeners and hands them to a new dialog before
 * showing it. Each bound click handler forwards the tapped view to the matching listener and then
 * closes the sheet.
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

public class ErrorFileDialog extends BottomSheetDialogFragment {

    /**
     * Either listener may be null, in which case its row only closes the sheet.
     */
    private View.OnClickListener mOpenNewTabClickListener;
    private View.OnClickListener mDeleteFileClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_error_file_menu, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.container_open_web_page)
    public void onOpenInNewTabClick(View view) {
        if (mOpenNewTabClickListener != null) {
            mOpenNewTabClickListener.onClick(view);
        }
        // The sheet is dismissed after the listener runs, whether or not a listener was set.
        dismiss();
    }

    @OnClick(R.id.container_delete)
    public void onDeleteFile(View view) {
        if (mDeleteFileClickListener != null) {
            mDeleteFileClickListener.onClick(view);
        }
        dismiss();
    }


    public static class Builder {

        private View.OnClickListener mOpenNewTabClickListener;
        private View.OnClickListener mDeleteFileClickListener;

        public Builder setOpenNewTabClickListener(View.OnClickListener openNewTabClickListener) {
            this.mOpenNewTabClickListener = openNewTabClickListener;
            return this;
        }

        public Builder setDeleteFileClickListener(View.OnClickListener deleteFileClickListener) {
            this.mDeleteFileClickListener = deleteFileClickListener;
            return this;
        }

        /**
         * The listeners are placed on plain fields before show, so they are held by this dialog
         * instance only.
         */
        public void show(FragmentManager fm, String tag) {
            final ErrorFileDialog dialog = new ErrorFileDialog();
            dialog.mOpenNewTabClickListener = mOpenNewTabClickListener;
            dialog.mDeleteFileClickListener = mDeleteFileClickListener;
            dialog.show(fm, tag);
        }
    }
}
