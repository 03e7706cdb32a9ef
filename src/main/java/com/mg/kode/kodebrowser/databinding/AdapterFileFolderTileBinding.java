/*
 * Declares the binding for a folder tile. It holds the three views other code reaches by name,
 * seven bindable variables, and the ways to create a binding. Getters read the fields directly,
 * while every setter is abstract, so a subclass decides how a new value reaches the views. All
 * inflate overloads and both bind methods use the adapter_file_folder_tile layout: inflate creates
 * the views, and bind attaches to views that already exist.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * The public view fields are final and set once in the constructor, so they keep pointing at the
 * same inflated views for the binding's life.
 */
public abstract class AdapterFileFolderTileBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView selectorLayer;
    @NonNull
    public final ImageView thumbnail;

    /**
     * The bindable fields are protected so subclass setters can write them. Their getters return
     * the last stored value and never read back from the views.
     */
    @Bindable
    protected boolean mIsInSelectionMode;
    @Bindable
    protected int mFolderBackgroundRes;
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
     * _localFieldCount is the number of observable fields the subclass watches. The three views
     * are passed in by the subclass after it locates them.
     */
    protected AdapterFileFolderTileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, ImageView selectorLayer, ImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.selectorLayer = selectorLayer;
        this.thumbnail = thumbnail;
    }

    public abstract void setIsInSelectionMode(boolean isInSelectionMode);

    public boolean getIsInSelectionMode() {
        return mIsInSelectionMode;
    }

    public abstract void setFolderBackgroundRes(int folderBackgroundRes);

    public int getFolderBackgroundRes() {
        return mFolderBackgroundRes;
    }

    public abstract void setFolder(@Nullable KodeFolder folder);

    @Nullable
    public KodeFolder getFolder() {
        return mFolder;
    }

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

    /**
     * Uses the default component. With attachToRoot true, the inflated tile is added to root.
     */
    @NonNull
    public static AdapterFileFolderTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterFileFolderTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit component, while the others pass DataBindingUtil's
     * default.
     */
    @NonNull
    @Deprecated
    public static AdapterFileFolderTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterFileFolderTileBinding>inflateInternal(inflater, R.layout.adapter_file_folder_tile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static AdapterFileFolderTileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<AdapterFileFolderTileBinding>inflateInternal(inflater, R.layout.adapter_file_folder_tile, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout. The cast assumes the view really came
     * from adapter_file_folder_tile.
     */
    public static AdapterFileFolderTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterFileFolderTileBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (AdapterFileFolderTileBinding)bind(component, view, R.layout.adapter_file_folder_tile);
    }
}
