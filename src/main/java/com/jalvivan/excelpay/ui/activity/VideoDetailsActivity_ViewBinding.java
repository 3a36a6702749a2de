/*
 * Looks up the video details screen's views under a root view and stores them in the activity's
 * fields. It also sends clicks on five of those views through one debounced handler,
 * btn_Login_Click. The constructor does every lookup at once, so a missing id or a wrong view type
 * fails when binding happens, not on first use. unbind reverses this by nulling the stored fields
 * and removing each listener, and it may run only once.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.excelpay.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private VideoDetailsActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners. img_back, img_fx and ll_sc get no
   * activity field and are held only here.
   */
  private View viewImgHSc;

  private View viewRlGmkg;

  private View viewImgBack;

  private View viewImgFx;

  private View viewLlSc;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_kcxq = Utils.findRequiredViewAsType(source, R.id.tv_kcxq, "field 'tv_kcxq'", TextView.class);
    target.img_sc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'img_sc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_h_sc, "field 'img_h_sc' and method 'btn_Login_Click'");
    target.img_h_sc = Utils.castView(view, R.id.img_h_sc, "field 'img_h_sc'", ImageView.class);
    viewImgHSc = view;
    // The listener captures target, so this view holds the activity until unbind clears it. The
    // debouncing base drops a repeat click that arrives before the previous one has been reset on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    target.tv_sc_sum = Utils.findRequiredViewAsType(source, R.id.tv_sc_sum, "field 'tv_sc_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gmkg, "field 'rl_gmkg' and method 'btn_Login_Click'");
    target.rl_gmkg = Utils.castView(view, R.id.rl_gmkg, "field 'rl_gmkg'", RelativeLayout.class);
    viewRlGmkg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.tv_tv_kcxq_tag = Utils.findRequiredViewAsType(source, R.id.tv_tv_kcxq_tag, "field 'tv_tv_kcxq_tag'", TextView.class);
    // No field is bound for this view, only its click. btn_Login_Click receives the view itself,
    // which is the only thing that tells it from the other four.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fx, "method 'btn_Login_Click'");
    viewImgFx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'btn_Login_Click'");
    viewLlSc = view;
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
    VideoDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_name = null;
    target.tv_kcxq = null;
    target.img_sc = null;
    target.img_h_sc = null;
    target.tv_sc_sum = null;
    target.rl_gmkg = null;
    target.horizontalRecyclerView = null;
    target.tv_tv_kcxq_tag = null;

    // Removing each listener drops the reference to the activity that the view held through it.
    viewImgHSc.setOnClickListener(null);
    viewImgHSc = null;
    viewRlGmkg.setOnClickListener(null);
    viewRlGmkg = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgFx.setOnClickListener(null);
    viewImgFx = null;
    viewLlSc.setOnClickListener(null);
    viewLlSc = null;
  }
}
