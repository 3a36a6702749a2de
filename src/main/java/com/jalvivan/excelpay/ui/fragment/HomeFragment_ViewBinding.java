/*
 * Finds HomeFragment's banner, grid, user and course views in the inflated layout and stores them
 * in its fields. It also routes clicks on fourteen more views to the one btn_Login_Click method,
 * which must tell them apart by view id. unbind clears the fields and detaches every listener. A
 * missing id or wrong view class throws during construction, and a second unbind throws too.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.view.NoScrollGridView;
import com.jalvivan.excelpay.ui.view.NoScrollListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of the fourteen View fields keeps one clicked view only so that unbind can detach its
   * listener. None of these views is stored on the fragment.
   */
  private View llWdlView;

  private View imgQdView;

  private View imgKcgmView;

  private View tvMsdlView;

  private View imgKclxView;

  private View llJcdqView;

  private View llGsView;

  private View llSjtsView;

  private View llTbylView;

  private View llBgzdhView;

  private View llVebView;

  private View llSjyzView;

  private View llSrtjgsView;

  private View llCkView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Views that become fragment fields are looked up with their expected class, so a layout
    // change to another widget type fails here with the field name in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.ll_xgkc = Utils.findRequiredViewAsType(source, R.id.ll_xgkc, "field 'll_xgkc'", LinearLayout.class);
    target.kctj_listView = Utils.findRequiredViewAsType(source, R.id.kctj_listView, "field 'kctj_listView'", NoScrollListView.class);
    // One local variable is reused for every click lookup; the dedicated field is what keeps each
    // view reachable for unbind.
    View view;
    // ll_wdl is looked up for its click only and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_wdl, "method 'btn_Login_Click'");
    llWdlView = view;
    // Each listener is a separate debouncing instance, so rapid taps on one view collapse into one
    // call without blocking a tap on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // The image views bind exactly like the layouts, because the click handler does not depend on
    // the view's type.
    view = Utils.findRequiredView(source, R.id.img_qd, "method 'btn_Login_Click'");
    imgQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kcgm, "method 'btn_Login_Click'");
    imgKcgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    tvMsdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kclx, "method 'btn_Login_Click'");
    imgKclxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jcdq, "method 'btn_Login_Click'");
    llJcdqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gs, "method 'btn_Login_Click'");
    llGsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjts, "method 'btn_Login_Click'");
    llSjtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbyl, "method 'btn_Login_Click'");
    llTbylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bgzdh, "method 'btn_Login_Click'");
    llBgzdhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_veb, "method 'btn_Login_Click'");
    llVebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sjyz, "method 'btn_Login_Click'");
    llSjyzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_srtjgs, "method 'btn_Login_Click'");
    llSrtjgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // Last of the fourteen click bindings. Adding a clickable view means adding a field, a lookup
    // here and a matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.ll_ck, "method 'btn_Login_Click'");
    llCkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Checking target first makes a second unbind throw instead of calling setOnClickListener on
    // the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.grid_view = null;
    target.img_user = null;
    target.tv_user_name = null;
    target.fl_ts = null;
    target.ll_xgkc = null;
    target.kctj_listView = null;

    // Each anonymous listener captures the final target, so detaching them keeps the views from
    // holding the fragment after unbind.
    llWdlView.setOnClickListener(null);
    llWdlView = null;
    imgQdView.setOnClickListener(null);
    imgQdView = null;
    imgKcgmView.setOnClickListener(null);
    imgKcgmView = null;
    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
    imgKclxView.setOnClickListener(null);
    imgKclxView = null;
    llJcdqView.setOnClickListener(null);
    llJcdqView = null;
    llGsView.setOnClickListener(null);
    llGsView = null;
    llSjtsView.setOnClickListener(null);
    llSjtsView = null;
    llTbylView.setOnClickListener(null);
    llTbylView = null;
    llBgzdhView.setOnClickListener(null);
    llBgzdhView = null;
    llVebView.setOnClickListener(null);
    llVebView = null;
    llSjyzView.setOnClickListener(null);
    llSjyzView = null;
    llSrtjgsView.setOnClickListener(null);
    llSrtjgsView = null;
    llCkView.setOnClickListener(null);
    llCkView = null;
  }
}
