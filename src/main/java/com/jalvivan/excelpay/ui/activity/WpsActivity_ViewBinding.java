/*
 * Connects WpsActivity's three buttons to onViewClicked. The constructor looks each button up by
 * id in the given root view, requires it to be present, and installs a debounced listener that
 * forwards the clicked view. The views are kept in fields so that unbind can detach the listeners
 * later.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class WpsActivity_ViewBinding implements Unbinder {
  private WpsActivity target;

  private View newButtonView;

  private View downloadListButtonView;

  private View uploadButtonView;

  @UiThread
  public WpsActivity_ViewBinding(WpsActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WpsActivity_ViewBinding(final WpsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_new, "method 'onViewClicked'");
    newButtonView = view;
    // The debouncing listener ignores clicks that arrive before the reset posted after the first
    // click has run. A rapid double tap therefore opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download_wsp_list, "method 'onViewClicked'");
    downloadListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_uploadload_wsp_list, "method 'onViewClicked'");
    uploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity.
    newButtonView.setOnClickListener(null);
    newButtonView = null;
    downloadListButtonView.setOnClickListener(null);
    downloadListButtonView = null;
    uploadButtonView.setOnClickListener(null);
    uploadButtonView = null;
  }
}
