/*
 * Declares the binding for the adapter_file_in_progress_tile layout. Subclasses hand the views in
 * through the constructor and implement the abstract setters, which store tile state in the
 * bindable fields. The getters read that state back, and the static inflate and bind factories
 * create an instance for that layout resource. Its state mirrors the in-progress row binding
 * except that the percentage string is kept in mPersentageDone and there is no processing flag.
 * Its views include a selector layer image in place of the row's cancel, processing, thumbnail and
 * root views.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks;

/**
 * Callers obtain an instance from the factories, then set state through the setters; the subclass
 * decides how values reach the views.
 */
public abstract class AdapterFileInProgressTileBinding extends ViewDataBinding {
  @NonNull
  public final TextView completedSize;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView name;

  /**
   * Typed as AppCompatImageView, so callers get AppCompat's image view API without a cast.
   */
  @NonNull
  public final AppCompatImageView pauseResume;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TextView percentageDone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView selectorLayer;

  @Bindable
  protected FilesEventsCallbacks mClickEventsCallbacks;

  @Bindable
  protected boolean mEnableBigBottomPadding;

  @Bindable
  protected KodeFile mFile;

  @Bindable
  protected int mIconResourceId;

  @Bindable
  protected boolean mInProgress;

  @Bindable
  protected boolean mIsInSelectionMode;

  /**
   * Holds the string set through setPersentageDone and read back by getPersentageDone; it may be
   * null.
   */
  @Bindable
  protected String mPersentageDone;

  @Bindable
  protected int mPosition;

  @Bindable
  protected int mProgressDone;

  @Bindable
  protected int mSelectionIconResourceId;

  @Bindable
  protected boolean mShowError;

  @Bindable
  protected boolean mShowPending;

  @Bindable
  protected String mSizeReady;

  /**
   * _localFieldCount sizes the superclass's table of observed local fields. The views are stored
   * exactly as passed, so each must arrive in its matching parameter position.
   */
  protected AdapterFileInProgressTileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView completedSize, TextView error, TextView name,
      AppCompatImageView pauseResume, TextView pending, TextView percentageDone,
      ProgressBar progress, ImageView selectorLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedSize = completedSize;
    this.error = error;
    this.name = name;
    this.pauseResume = pauseResume;
    this.pending = pending;
    this.percentageDone = percentageDone;
    this.progress = progress;
    this.selectorLayer = selectorLayer;
  }

  public abstract void setClickEventsCallbacks(@Nullable FilesEventsCallbacks clickEventsCallbacks);

  @Nullable
  public FilesEventsCallbacks getClickEventsCallbacks() {
    return mClickEventsCallbacks;
  }

  public abstract void setEnableBigBottomPadding(boolean enableBigBottomPadding);

  public boolean getEnableBigBottomPadding() {
    return mEnableBigBottomPadding;
  }

  public abstract void setFile(@Nullable KodeFile file);

  @Nullable
  public KodeFile getFile() {
    return mFile;
  }

  public abstract void setIconResourceId(int iconResourceId);

  public int getIconResourceId() {
    return mIconResourceId;
  }

  public abstract void setInProgress(boolean inProgress);

  public boolean getInProgress() {
    return mInProgress;
  }

  public abstract void setIsInSelectionMode(boolean isInSelectionMode);

  public boolean getIsInSelectionMode() {
    return mIsInSelectionMode;
  }

  /**
   * Like every abstract setter here, its effect on the views depends on the concrete subclass; the
   * getter beside it only reads the stored field.
   */
  public abstract void setPersentageDone(@Nullable String persentageDone);

  @Nullable
  public String getPersentageDone() {
    return mPersentageDone;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setProgressDone(int progressDone);

  public int getProgressDone() {
    return mProgressDone;
  }

  public abstract void setSelectionIconResourceId(int selectionIconResourceId);

  public int getSelectionIconResourceId() {
    return mSelectionIconResourceId;
  }

  public abstract void setShowError(boolean showError);

  public boolean getShowError() {
    return mShowError;
  }

  public abstract void setShowPending(boolean showPending);

  public boolean getShowPending() {
    return mShowPending;
  }

  public abstract void setSizeReady(@Nullable String sizeReady);

  @Nullable
  public String getSizeReady() {
    return mSizeReady;
  }

  /**
   * Inflates adapter_file_in_progress_tile with DataBindingUtil's default component. root supplies
   * layout parameters and becomes the parent when attachToRoot is true.
   */
  @NonNull
  public static AdapterFileInProgressTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned view is left unattached.
   */
  @NonNull
  public static AdapterFileInProgressTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit binding component in place of the default one.
   */
  @Deprecated
  @NonNull
  public static AdapterFileInProgressTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterFileInProgressTileBinding>inflateInternal(inflater, R.layout.adapter_file_in_progress_tile, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AdapterFileInProgressTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterFileInProgressTileBinding>inflateInternal(inflater, R.layout.adapter_file_in_progress_tile, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from adapter_file_in_progress_tile; view must be that layout's
   * root.
   */
  public static AdapterFileInProgressTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFileInProgressTileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library returns a plain ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (AdapterFileInProgressTileBinding)bind(bindingComponent, view, R.layout.adapter_file_in_progress_tile);
  }
}
