package com.mg.kode.kodebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.KodeFolder;
import com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks;

/**
 * Base type for the list-row layout of a folder item: its menu button, name, root and thumbnail,
 * and the bindable variables. The generated implementation does the actual binding.
 */
public abstract class AdapterFileFolderBinding extends ViewDataBinding {
    /**
     * Views of the inflated row. They are never null, so callers need no checks.
     */
    @NonNull
    public final ImageButton actions;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView thumbnail;

    /**
     * The bindable fields are protected so the generated subclass can read them in
     * executeBindings. The getters return the last value that was set, even if it has not been
     * bound yet.
     */
    @Bindable
    protected boolean mIsInSelectionMode;
    @Bindable
    protected KodeFolder mFolder;
    @Bindable
    protected int mPosition;
    @Bindable
    protected boolean mEnableBigBottomPadding;
    @Bindable
    protected FilesEventsCallbacks mClickEventsCallbacks;
    @Bindable
    protected int mSelectionIconResourceId;

    /**
     * The generated subclass passes in the row's views. _localFieldCount is the number of
     * observable fields the layout watches.
     */
    protected AdapterFileFolderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton actions, TextView name, LinearLayout rootView, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actions = actions;
        this.name = name;
        this.rootView = rootView;
        this.thumbnail = thumbnail;
    }

    /**
     * Each setter is implemented by the generated subclass. It stores the value in the matching
     * protected field and asks for a rebind.
     */
    public abstract void setIsInSelectionMode(boolean isInSelectionMode);

    public boolean getIsInSelectionMode() {
        return mIsInSelectionMode;
    }

    public abstract void setFolder(@Nullable KodeFolder folder);

    @Nullable
    public KodeFolder getFolder() {
        return mFolder;
    }

    /**
     * Until setPosition is called, getPosition reads 0. Likewise, getFolder reads null until
     * setFolder is called.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setEnableBigBottomPadding(boolean enableBigBottomPadding);

    public boolean getEnableBigBottomPadding() {
        return mEnableBigBottomPadding;
    }

    public abstract void setClickEventsCallbacks(@Nullable FilesEventsCallbacks clickEventsCallbacks);

    @Nullable
    public FilesEventsCallbacks getClickEventsCallbacks() {
        return mClickEventsCallbacks;
    }

    public abstract void setSelectionIconResourceId(int selectionIconResourceId);

    public int getSelectionIconResourceId() {
        return mSelectionIconResourceId;
    }

    @NonNull
    public static AdapterFileFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the default DataBindingComponent, so any binding adapters declared as instance
        // methods must come from the component that is set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the row gets no layout params from one and is not attached anywhere.
     */
    @NonNull
    public static AdapterFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterFileFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout params, and the caller adds the
        // view to the parent.
        return ViewDataBinding.<AdapterFileFolderBinding>inflateInternal(inflater, R.layout.adapter_file_folder, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AdapterFileFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterFileFolderBinding>inflateInternal(inflater, R.layout.adapter_file_folder, null, false, component);
    }

    /**
     * Uses the default component, like inflate. The view must come from adapter_file_folder.
     */
    public static AdapterFileFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterFileFolderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an adapter_file_folder layout. The cast fails for a
        // view from any other layout.
        return (AdapterFileFolderBinding)bind(component, view, R.layout.adapter_file_folder);
    }
}
