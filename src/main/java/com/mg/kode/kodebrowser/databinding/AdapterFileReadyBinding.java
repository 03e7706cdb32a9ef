/*
 * Declares the abstract binding for a ready-file row. It exposes six views as public final fields
 * and keeps the bindable variables in protected fields with public getters. The setters are
 * abstract and left to an implementing subclass. Static inflate and bind overloads create or
 * attach the binding for the adapter_file_ready layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it as an Object.
 */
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
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks;
import com.mg.kode.kodebrowser.ui.files.IconLoadedCallback;
import com.squareup.picasso.Picasso;

/**
 * Getters only return the protected field as it stands, so view updates depend on the subclass
 * implementing each abstract setter.
 */
public abstract class AdapterFileReadyBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actions;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Holds 0 until setPosition is called, since int fields default to zero.
   */
  @Bindable
  protected int position;

  @Bindable
  protected FilesEventsCallbacks clickEventsCallbacks;

  @Bindable
  protected Picasso videoPicasso;

  @Bindable
  protected Picasso imagePicasso;

  @Bindable
  protected IconLoadedCallback iconLoadedCallback;

  @Bindable
  protected int selectionIconResourceId;

  @Bindable
  protected boolean isInSelectionMode;

  @Bindable
  protected boolean showPlayIcon;

  /**
   * Nullable, so getFile can return null before a file is set.
   */
  @Bindable
  protected KodeFile file;

  @Bindable
  protected boolean enableBigBottomPadding;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The six views are stored in the order
   * the subclass supplies them.
   */
  protected AdapterFileReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actions, TextView duration, TextView name, LinearLayout rootView, TextView size,
      ImageView thumbnail) {
    // Must run first, since Java requires the superclass constructor before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.duration = duration;
    this.name = name;
    this.rootView = rootView;
    this.size = size;
    this.thumbnail = thumbnail;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return this.position;
  }

  @Nullable
  public FilesEventsCallbacks getClickEventsCallbacks() {
    return this.clickEventsCallbacks;
  }

  public abstract void setClickEventsCallbacks(@Nullable FilesEventsCallbacks clickEventsCallbacks);

  @Nullable
  public Picasso getVideoPicasso() {
    return this.videoPicasso;
  }

  public abstract void setVideoPicasso(@Nullable Picasso videoPicasso);

  @Nullable
  public Picasso getImagePicasso() {
    return this.imagePicasso;
  }

  public abstract void setImagePicasso(@Nullable Picasso imagePicasso);

  @Nullable
  public IconLoadedCallback getIconLoadedCallback() {
    return this.iconLoadedCallback;
  }

  public abstract void setIconLoadedCallback(@Nullable IconLoadedCallback iconLoadedCallback);

  public int getSelectionIconResourceId() {
    return this.selectionIconResourceId;
  }

  public abstract void setSelectionIconResourceId(int selectionIconResourceId);

  public boolean getIsInSelectionMode() {
    return this.isInSelectionMode;
  }

  public abstract void setIsInSelectionMode(boolean isInSelectionMode);

  public boolean getShowPlayIcon() {
    return this.showPlayIcon;
  }

  public abstract void setShowPlayIcon(boolean showPlayIcon);

  @Nullable
  public KodeFile getFile() {
    return this.file;
  }

  public abstract void setFile(@Nullable KodeFile file);

  public boolean getEnableBigBottomPadding() {
    return this.enableBigBottomPadding;
  }

  public abstract void setEnableBigBottomPadding(boolean enableBigBottomPadding);

  @NonNull
  public static AdapterFileReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the overload that takes it as an Object.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AdapterFileReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root stays detached until
    // the caller adds it somewhere.
    return (AdapterFileReadyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_file_ready, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterFileReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation with the default component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AdapterFileReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent given as root and attachToRoot are handed straight to
    // ViewDataBinding.inflateInternal for this layout.
    return (AdapterFileReadyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_file_ready, root, attachToRoot, bindingComponent);
  }

  public static AdapterFileReadyBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AdapterFileReadyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this abstract type, with the concrete subclass behind it.
    return (AdapterFileReadyBinding)bind(bindingComponent, view, R.layout.adapter_file_ready);
  }
}
