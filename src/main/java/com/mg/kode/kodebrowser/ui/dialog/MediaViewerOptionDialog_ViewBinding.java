package com.mg.kode.kodebrowser.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.kode.kodebrowser.R;

/**
 * Binding for MediaViewerOptionDialog; both containers are required and clicks are debounced.
 */
public class MediaViewerOptionDialog_ViewBinding implements Unbinder {
  private MediaViewerOptionDialog target;

  private View deleteView;

  private View editView;

  @UiThread
  public MediaViewerOptionDialog_ViewBinding(final MediaViewerOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the view; the text names the bound method in the error.
    view = Utils.findRequiredView(source, R.id.container_delete, "method 'onDeleteClick'");
    deleteView = view;
    // Debouncing drops a click that comes before the main thread has run again after the previous
    // one, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_edit, "method 'onEditClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The listeners are removed, so the views no longer call the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
