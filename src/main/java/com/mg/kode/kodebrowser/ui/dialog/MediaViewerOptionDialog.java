/*
 * Shows a bottom-sheet menu with delete and edit actions for a viewed media item. Builder passes a
 * callback to a new dialog and shows it with its simple class name as the tag. Each row click
 * notifies the callback, if one is set, and then dismisses the sheet. After the first layout pass,
 * the sheet is forced fully expanded with a peek height of zero.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mg.kode.kodebrowser.R;

public class MediaViewerOptionDialog extends BottomSheetDialogFragment {

    /**
     * May be null, in which case the rows only close the sheet.
     */
    private Callback mCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_media_viewer_option, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @OnClick(R.id.container_delete)
    public void onDeleteClick () {
        if (mCallback != null) {
            mCallback.onDeleteClicked();
        }
        dismiss();
    }

    @OnClick(R.id.container_edit)
    public void onEditClick () {
        if (mCallback != null) {
            mCallback.onEditClicked();
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom-sheet container is looked up only after the dialog has been laid out, so the
        // lookup waits for a global layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // design_bottom_sheet is the container id that the Material BottomSheetDialog
                // uses, and its behavior controls the sheet's state.
                FrameLayout bottomSheet = ((BottomSheetDialog)getDialog()).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // Expanding with a peek height of 0 shows the whole menu at once and leaves no
                // half-open resting position.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
                // The listener is removed after the first pass so that later layouts do not reset
                // the sheet's state.
                view.getViewTreeObserver().removeOnGlobalLayoutListener (this);
            }
        });
    }

    /**
     * The callback is notified before the sheet is dismissed.
     */
    public interface Callback {
        void onDeleteClicked();
        void onEditClicked();
    }

    public static class Builder {

        private Callback mCallback;

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public void show(FragmentManager fm) {
            final MediaViewerOptionDialog dialog = new MediaViewerOptionDialog();
            dialog.mCallback = mCallback;
            dialog.show(fm, MediaViewerOptionDialog.class.getSimpleName());
        }
    }
}
