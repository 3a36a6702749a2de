/*
 * Connects CourseDetailsActivity's layout to its code. The constructor finds img_tp and tv_ljxx
 * under a root view, assigns the image to the activity field and sends tv_ljxx clicks to
 * btn_Login_Click; unbind undoes both.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  private View viewTvLjxx;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.img_tp = Utils.findRequiredViewAsType(source, R.id.img_tp, "field 'img_tp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ljxx, "method 'btn_Login_Click'");
    viewTvLjxx = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a quick double tap calls btn_Login_Click once.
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
    CourseDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_tp = null;

    viewTvLjxx.setOnClickListener(null);
    viewTvLjxx = null;
  }
}
