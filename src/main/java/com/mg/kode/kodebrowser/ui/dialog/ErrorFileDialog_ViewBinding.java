/*
 * Wires ErrorFileDialog's two menu rows to its click methods, and removes those listeners on
 * unbind.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.kode.kodebrowser.R;

public class ErrorFileDialog_ViewBinding implements Unbinder {
  private ErrorFileDialog target;

  /**
   * The row views are kept so that unbind can detach their listeners.
   */
  private View openWebPageView;

  private View deleteView;

  @UiThread
  public ErrorFileDialog_ViewBinding(final ErrorFileDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container_open_web_page, "method 'onOpenInNewTabClick'");
    openWebPageView = view;
    // The debouncing listener ignores further clicks until the main thread handles its reset, so a
    // fast double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenInNewTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_delete, "method 'onDeleteFile'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteFile(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call. Otherwise target is cleared first, then each row's listener is
    // removed and its reference dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openWebPageView.setOnClickListener(null);
    openWebPageView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
