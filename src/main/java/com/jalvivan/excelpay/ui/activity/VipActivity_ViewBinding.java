/*
 * Binds the VIP screen's views under a root view into the activity's fields and routes clicks on
 * tv_js, ll_qx and ll_yk to the single debounced handler btn_Login_Click. All lookups run in the
 * constructor, so a missing id or a mismatched type fails at once. unbind nulls the fields,
 * removes the three listeners and throws if run twice.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.view.NoScrollListView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Click targets kept for unbind. ll_qx and ll_yk are stored nowhere else in this binding.
   */
  private View viewTvJs;

  private View viewLlQx;

  private View viewLlYk;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_js is both a field and a click target, so the raw view is found first, then cast into the
    // field and also kept in viewTvJs.
    view = Utils.findRequiredView(source, R.id.tv_js, "field 'tv_js' and method 'btn_Login_Click'");
    target.tv_js = Utils.castView(view, R.id.tv_js, "field 'tv_js'", TextView.class);
    viewTvJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    target.tv_yhsm = Utils.findRequiredViewAsType(source, R.id.tv_yhsm, "field 'tv_yhsm'", TextView.class);
    target.img_qx = Utils.findRequiredViewAsType(source, R.id.img_qx, "field 'img_qx'", ImageView.class);
    // The view must be a NoScrollListView; the typed lookup fails binding if the layout holds some
    // other class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.tv_yk_price = Utils.findRequiredViewAsType(source, R.id.tv_yk_price, "field 'tv_yk_price'", TextView.class);
    target.img_yk_xz = Utils.findRequiredViewAsType(source, R.id.img_yk_xz, "field 'img_yk_xz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_qx, "method 'btn_Login_Click'");
    viewLlQx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yk, "method 'btn_Login_Click'");
    viewLlYk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared before the fields are released.
    this.target = null;

    target.tv_price = null;
    target.tv_js = null;
    target.tv_yhsm = null;
    target.img_qx = null;
    target.listView = null;
    target.tv_yk_price = null;
    target.img_yk_xz = null;

    viewTvJs.setOnClickListener(null);
    viewTvJs = null;
    viewLlQx.setOnClickListener(null);
    viewLlQx = null;
    viewLlYk.setOnClickListener(null);
    viewLlYk = null;
  }
}
