/*
 * Declares the binding for the adapter_file_in_progress row layout. Subclasses hand the layout's
 * views in through the constructor and implement the abstract setters, which store row state in
 * the protected bindable fields. The getters read that state back. Static inflate and bind
 * factories create an instance for that layout resource, and the shorter overloads fill in
 * DataBindingUtil's default component before delegating to the longer ones.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.data.model.KodeFile;
import com.mg.kode.kodebrowser.ui.files.FilesEventsCallbacks;

/**
 * Callers first inflate or bind through the static factories, then push row state through the
 * setters. The subclass decides how each stored value reaches the views.
 */
public abstract class AdapterFileInProgressBinding extends ViewDataBinding {
  /**
   * The layout's views are fixed for the binding's lifetime. In the shown subclass, rootView is
   * binding slot 0, the layout's top-level LinearLayout.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView completedSize;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pauseResume;

  @NonNull
  public final TextView pending;

  @NonNull
  public final TextView percentageDone;

  @NonNull
  public final TextView processing;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Bindable state is protected so subclass setters can write it directly. The object and String
   * fields may hold null.
   */
  @Bindable
  protected FilesEventsCallbacks mClickEventsCallbacks;

  @Bindable
  protected boolean mEnableBigBottomPadding;

  @Bindable
  protected KodeFile mFile;

  /**
   * Resource ids are stored exactly as given, with no range or zero check.
   */
  @Bindable
  protected int mIconResourceId;

  @Bindable
  protected boolean mInProgress;

  @Bindable
  protected boolean mIsInSelectionMode;

  @Bindable
  protected String mPercentage;

  @Bindable
  protected int mPosition;

  /**
   * The progress value is an int that the shown subclass hands unchanged to the progress bar.
   */
  @Bindable
  protected int mProgressDone;

  @Bindable
  protected int mSelectionIconResourceId;

  @Bindable
  protected boolean mShowError;

  @Bindable
  protected boolean mShowPending;

  @Bindable
  protected boolean mShowProcessing;

  @Bindable
  protected String mSizeReady;

  /**
   * _localFieldCount sizes the superclass's table of observed local fields, and the shown subclass
   * passes 0. The views are stored as given, so the subclass must pass each one in the matching
   * parameter position.
   */
  protected AdapterFileInProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancel, TextView completedSize, TextView error, TextView name,
      ImageView pauseResume, TextView pending, TextView percentageDone, TextView processing,
      ProgressBar progress, LinearLayout rootView, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.completedSize = completedSize;
    this.error = error;
    this.name = name;
    this.pauseResume = pauseResume;
    this.pending = pending;
    this.percentageDone = percentageDone;
    this.processing = processing;
    this.progress = progress;
    this.rootView = rootView;
    this.thumbnail = thumbnail;
  }

  /**
   * The subclass implements each abstract setter. In the shown subclass, most setters store the
   * value and mark it for the next binding pass; the paired getter only reads the stored field.
   */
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

  public abstract void setPercentage(@Nullable String percentage);

  @Nullable
  public String getPercentage() {
    return mPercentage;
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

  public abstract void setShowProcessing(boolean showProcessing);

  public boolean getShowProcessing() {
    return mShowProcessing;
  }

  public abstract void setSizeReady(@Nullable String sizeReady);

  @Nullable
  public String getSizeReady() {
    return mSizeReady;
  }

  /**
   * Inflates adapter_file_in_progress with the default component. root supplies layout parameters
   * and, when attachToRoot is true, also becomes the parent.
   */
  @NonNull
  public static AdapterFileInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned view is left unattached.
   */
  @NonNull
  public static AdapterFileInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit binding component in place of DataBindingUtil's
   * default.
   */
  @Deprecated
  @NonNull
  public static AdapterFileInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterFileInProgressBinding>inflateInternal(inflater, R.layout.adapter_file_in_progress, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AdapterFileInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AdapterFileInProgressBinding>inflateInternal(inflater, R.layout.adapter_file_in_progress, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from adapter_file_in_progress; view must be that layout's root.
   */
  public static AdapterFileInProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterFileInProgressBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library returns a plain ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (AdapterFileInProgressBinding)bind(bindingComponent, view, R.layout.adapter_file_in_progress);
  }
}
