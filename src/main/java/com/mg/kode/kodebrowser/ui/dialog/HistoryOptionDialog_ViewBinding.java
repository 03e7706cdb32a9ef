/*
 * Hooks HistoryOptionDialog's three menu rows to its click methods through debouncing listeners,
 * and detaches them on unbind.
 */
package com.mg.kode.kodebrowser.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.kode.kodebrowser.R;

public class HistoryOptionDialog_ViewBinding implements Unbinder {
  private HistoryOptionDialog target;

  /**
   * The row views are held only so that unbind can clear their listeners.
   */
  private View openInNewTabView;

  private View addToQuickLaunchView;

  private View deleteFromHistoryView;

  @UiThread
  public HistoryOptionDialog_ViewBinding(final HistoryOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and the error message names the method the row would call.
    view = Utils.findRequiredView(source, R.id.container_open_in_new_tab, "method 'onOpenInNewTabClick'");
    openInNewTabView = view;
    // The debouncing listener drops extra clicks until the main thread resets it, so a quick
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenInNewTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_add_to_quick_launch, "method 'onAddToQuickLaunchClick'");
    addToQuickLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToQuickLaunchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_delete_from_history, "method 'onDeleteFromHistoryClick'");
    deleteFromHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteFromHistoryClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. After the check, each row loses its listener and its view
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openInNewTabView.setOnClickListener(null);
    openInNewTabView = null;
    addToQuickLaunchView.setOnClickListener(null);
    addToQuickLaunchView = null;
    deleteFromHistoryView.setOnClickListener(null);
    deleteFromHistoryView = null;
  }
}
