/*
 * Declares the binding type for the tile layout adapter_file_ready_tile: four view fields (name,
 * selectorLayer, size, thumbnail) and ten bindable properties for the file, its loaders and
 * callbacks, and its row state. Each inflate and bind overload ends in a ViewDataBinding call with
 * that layout id. A missing component is filled with DataBindingUtil's default component. Getters
 * return the protected fields, while the setters are left abstract for a subclass to implement.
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
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks;
import com.mg.kode.kodebrowser.ui.files.IconLoadedCallback;
import com.squareup.picasso.Picasso;

/**
 * Instances are obtained through the static inflate and bind methods, not by calling the
 * constructor directly.
 */
public abstract class AdapterFileReadyTileBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;
  @NonNull
  public final ImageView selectorLayer;
  @NonNull
  public final TextView size;
  @NonNull
  public final ImageView thumbnail;
  /**
   * These fields are read by the getters below and are written only by subclass setters.
   */
  @Bindable
  protected FilesEventsCallbacks mClickEventsCallbacks;
  @Bindable
  protected boolean mEnableBigBottomPadding;
  @Bindable
  protected KodeFile mFile;
  @Bindable
  protected IconLoadedCallback mIconLoadedCallback;
  @Bindable
  protected Picasso mImagePicasso;
  @Bindable
  protected boolean mIsInSelectionMode;
  @Bindable
  protected int mPosition;
  @Bindable
  protected int mSelectionIconResourceId;
  @Bindable
  protected boolean mShowPlayIcon;
  @Bindable
  protected Picasso mVideoPicasso;

  /**
   * The view arguments come from the subclass after the layout's views are located and are stored
   * as final fields.
   */
  protected AdapterFileReadyTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, ImageView selectorLayer, TextView size, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.selectorLayer = selectorLayer;
    this.size = size;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static AdapterFileReadyTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterFileReadyTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterFileReadyTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the tile layout into the given parent and returns the binding typed
    // to this class.
    return ViewDataBinding.<AdapterFileReadyTileBinding>inflateInternal(inflater, R.layout.adapter_file_ready_tile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterFileReadyTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tile is not added to any parent
    // view.
    return ViewDataBinding.<AdapterFileReadyTileBinding>inflateInternal(inflater, R.layout.adapter_file_ready_tile, null, false, component);
  }

  public static AdapterFileReadyTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFileReadyTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tile view; the result is cast to this type.
    return (AdapterFileReadyTileBinding)bind(component, view, R.layout.adapter_file_ready_tile);
  }

  /**
   * Every getter only returns its field as last stored; none of them trigger any binding work.
   */
  @Nullable
  public FilesEventsCallbacks getClickEventsCallbacks() {
    return mClickEventsCallbacks;
  }

  /**
   * Each setter is abstract, so what storing a value does, such as scheduling a rebind, depends on
   * the subclass.
   */
  public abstract void setClickEventsCallbacks(@Nullable FilesEventsCallbacks clickEventsCallbacks);

  public boolean getEnableBigBottomPadding() {
    return mEnableBigBottomPadding;
  }

  public abstract void setEnableBigBottomPadding(boolean enableBigBottomPadding);

  @Nullable
  public KodeFile getFile() {
    return mFile;
  }

  public abstract void setFile(@Nullable KodeFile file);

  @Nullable
  public IconLoadedCallback getIconLoadedCallback() {
    return mIconLoadedCallback;
  }

  public abstract void setIconLoadedCallback(@Nullable IconLoadedCallback iconLoadedCallback);

  @Nullable
  public Picasso getImagePicasso() {
    return mImagePicasso;
  }

  public abstract void setImagePicasso(@Nullable Picasso imagePicasso);

  public boolean getIsInSelectionMode() {
    return mIsInSelectionMode;
  }

  public abstract void setIsInSelectionMode(boolean isInSelectionMode);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  public int getSelectionIconResourceId() {
    return mSelectionIconResourceId;
  }

  public abstract void setSelectionIconResourceId(int selectionIconResourceId);

  public boolean getShowPlayIcon() {
    return mShowPlayIcon;
  }

  public abstract void setShowPlayIcon(boolean showPlayIcon);

  @Nullable
  public Picasso getVideoPicasso() {
    return mVideoPicasso;
  }

  public abstract void setVideoPicasso(@Nullable Picasso videoPicasso);
}
