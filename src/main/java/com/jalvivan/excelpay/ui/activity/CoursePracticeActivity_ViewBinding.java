/*
 * Connects the tv_ljxz view in CoursePracticeActivity's layout to btn_Login_Click. The constructor
 * finds the view under a root view and installs the click listener, and unbind removes it again.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class CoursePracticeActivity_ViewBinding implements Unbinder {
  private CoursePracticeActivity target;

  private View viewTvLjxz;

  @UiThread
  public CoursePracticeActivity_ViewBinding(CoursePracticeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePracticeActivity_ViewBinding(final CoursePracticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ljxz, "method 'btn_Login_Click'");
    viewTvLjxz = view;
    // The debouncing listener ignores repeat clicks until its re-enable step has run on the main
    // thread, so a double tap does not start two permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePracticeActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewTvLjxz.setOnClickListener(null);
    viewTvLjxz = null;
  }
}
