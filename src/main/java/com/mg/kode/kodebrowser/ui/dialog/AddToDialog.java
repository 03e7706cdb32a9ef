/*
 * Shows an alert dialog that saves a page's name and address either to bookmarks or to quick
 * launch. Builder, or the static show, fills in the title, URL and two already-saved flags before
 * the fragment is shown. onCreateDialog copies them into the bound inputs, disables the radio
 * option for any list that already holds the page, and picks a default choice. Save reads the
 * edited texts and the checked radio button and passes them, with the flag for the other list, to
 * the callback. onCreateDialog sets that callback to forward the save into the parent fragment's
 * TabsViewModel.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.ui.home.tabs.TabsViewModel;

public class AddToDialog extends DialogFragment {

    @BindView(R.id.name)
    EditText mNameInput;
    @BindView(R.id.address)
    EditText mAddressInput;
    @BindView(R.id.entity_type)
    RadioGroup mEntityType;
    @BindView(R.id.add_to_bookmarks)
    RadioButton rbBookmark;
    @BindView(R.id.add_to_quicklaunch)
    RadioButton rbQuicklaunch;
    /**
     * This field is read when a button is pressed, not when the button is wired, so the value
     * assigned at the end of onCreateDialog is the one the buttons call.
     */
    private Callback callback;
    private String mTitle;
    private String mUrl;
    /**
     * The two flags are set only through Builder.show, before the fragment is shown.
     */
    private boolean isAlreadyInBookmark;
    private boolean isAlreadyInQuickLaunch;

    TabsViewModel tabsViewModel;

    /**
     * This entry point sets no callback on the builder; the dialog assigns its own in
     * onCreateDialog.
     */
    public static void show(FragmentManager fragmentManager, String title, String url, boolean isAlreadyInBookmark, boolean isAlreadyInQuickLaunch) {
        new AddToDialog.Builder()
                .setTitle(title)
                .setUrl(url)
                .setIsAlreadyInBookmark(isAlreadyInBookmark)
                .setIsAlreadyInQuickLaunch(isAlreadyInQuickLaunch)
                .show(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated without a parent because the AlertDialog hosts it, and the
        // binding must happen before the field reads below.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_bookmark, null);
        ButterKnife.bind(this, contentView);

        mNameInput.setText(mTitle);
        mAddressInput.setText(mUrl);
        // A list that already holds the page gets a radio button that is disabled, unclickable and
        // unchecked.
        rbBookmark.setEnabled(!isAlreadyInBookmark);
        rbBookmark.setClickable(!isAlreadyInBookmark);
        rbBookmark.setChecked(!isAlreadyInBookmark);

        rbQuicklaunch.setEnabled(!isAlreadyInQuickLaunch);
        rbQuicklaunch.setClickable(!isAlreadyInQuickLaunch);
        // Bookmarks is the default choice, and quick launch is preselected only when bookmarks is
        // unavailable. For example, inBookmark true and inQuickLaunch false checks quick launch;
        // both false checks bookmarks; both true leaves nothing checked.
        rbQuicklaunch.setChecked(!isAlreadyInQuickLaunch && isAlreadyInBookmark);

        // The provider is scoped to the parent fragment, so the dialog gets the same TabsViewModel
        // instance as its host. This needs the dialog to be shown through a fragment's child
        // manager.
        tabsViewModel = new ViewModelProvider(getParentFragment()).get(TabsViewModel.class);

        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog_Default)
                .setView(contentView)
                .setTitle(R.string.add_to)
                .setCancelable(false)
                .create();

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.save), (dialogInterface, i) -> {
            if (callback != null) {
                // Any id other than quick launch, including -1 when no button is checked, takes
                // the bookmark path. Each path passes the flag for the list that is not being
                // saved to.
                if (mEntityType.getCheckedRadioButtonId() == R.id.add_to_quicklaunch) {
                    callback.onQuickLaunchAdded(mNameInput.getText().toString(), mAddressInput.getText().toString(), isAlreadyInBookmark);
                } else {
                    callback.onBookmarkAdded(mNameInput.getText().toString(), mAddressInput.getText().toString(), isAlreadyInQuickLaunch);
                }
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (callback != null) {
                callback.onCancelled();
            }
        });

        if (dialog.getWindow() != null) {
            // The window pans instead of resizing when the keyboard opens over the inputs.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // This is assigned after the buttons are set and still takes effect, because their lambdas
        // read the field at click time. It replaces any callback given through the Builder.
        callback = new Callback() {
            @Override
            public void onBookmarkAdded(String name, String url, boolean isAlreadyInQuickLaunch) {
                tabsViewModel.saveToBookmarks(name, url, isAlreadyInQuickLaunch);
            }

            @Override
            public void onQuickLaunchAdded(String name, String url, boolean isAlreadyInBookmark) {
                tabsViewModel.saveToQuickLaunch(name, url, isAlreadyInBookmark);
            }

            @Override
            public void onCancelled() {

            }
        };

        return dialog;
    }

    /**
     * Receives the edited name and URL, together with whether the page already sits in the other
     * list.
     */
    public interface Callback {
        void onBookmarkAdded(String name, String url, boolean isAlreadyInQuickLaunch);

        void onQuickLaunchAdded(String name, String url, boolean isAlreadyInBookmark);

        void onCancelled();
    }

    public static class Builder {
        private Callback mCallback;
        private String mTitle;
        private String mUrl;
        private boolean isAlreadyInBookmark;
        private boolean isAlreadyInQuickLaunch;

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setIsAlreadyInBookmark(boolean isAlreadyInBookmark) {
            this.isAlreadyInBookmark = isAlreadyInBookmark;
            return this;
        }

        public Builder setIsAlreadyInQuickLaunch(boolean isAlreadyInQuickLaunch) {
            this.isAlreadyInQuickLaunch = isAlreadyInQuickLaunch;
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /**
         * Copies the collected values into the fields of a new fragment and shows it with its
         * simple class name as the tag.
         */
        public void show(FragmentManager fm) {
            final AddToDialog dialog = new AddToDialog();
            dialog.mTitle = mTitle;
            dialog.mUrl = mUrl;
            dialog.callback = mCallback;
            dialog.isAlreadyInBookmark = isAlreadyInBookmark;
            dialog.isAlreadyInQuickLaunch = isAlreadyInQuickLaunch;

            dialog.show(fm, AddToDialog.class.getSimpleName());
        }
    }
}
