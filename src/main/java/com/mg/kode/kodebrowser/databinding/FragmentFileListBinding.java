/*
 * Declares the fragment's file-list binding: three view fields, two bindable booleans with getters
 * and abstract setters, and static inflate and bind helpers. The helpers that take no component
 * use DataBindingUtil's default component and forward to the deprecated overloads, which inflate
 * or bind R.layout.fragment_file_list.
 */
package com.mg.kode.kodebrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mg.kode.kodebrowser.R;

/**
 * Subclasses supply the setters and the bind pass. This class only holds the views and the current
 * variable values.
 */
public abstract class FragmentFileListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filesList;

  @NonNull
  public final LinearLayout noDownloads;

  @NonNull
  public final FrameLayout rootView;

  /**
   * Set through setShowFileList. The getter returns whatever value was stored last.
   */
  @Bindable
  protected boolean mShowFileList;

  @Bindable
  protected boolean mEnableSelection;

  /**
   * The view references are taken as given by the subclass, which casts them from the array
   * produced by mapBindings.
   */
  protected FragmentFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView filesList, LinearLayout noDownloads, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filesList = filesList;
    this.noDownloads = noDownloads;
    this.rootView = rootView;
  }

  public abstract void setShowFileList(boolean showFileList);

  public boolean getShowFileList() {
    return mShowFileList;
  }

  public abstract void setEnableSelection(boolean enableSelection);

  public boolean getEnableSelection() {
    return mEnableSelection;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag through unchanged, so attachToRoot true adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileListBinding bind(@NonNull View view) {
    // Binds to an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns it cast to this binding type.
    return ViewDataBinding.<FragmentFileListBinding>inflateInternal(inflater, R.layout.fragment_file_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFileListBinding>inflateInternal(inflater, R.layout.fragment_file_list, null, false, component);
  }

  @Deprecated
  public static FragmentFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view was inflated from fragment_file_list.
    return (FragmentFileListBinding)bind(component, view, R.layout.fragment_file_list);
  }
}
