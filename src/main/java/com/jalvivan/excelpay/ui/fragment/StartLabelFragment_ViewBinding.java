/*
 * Wires StartLabelFragment to its layout: the constructor looks up the refresh layout, the list
 * and the news icon in the source view, stores the first two in the fragment's fields, and gives
 * the refresh layout and the icon debounced click listeners that forward to the fragment's
 * onViewClicked. The views that got listeners are also kept here so that unbind can detach them.
 * unbind clears everything and may run only once per binding.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StartLabelFragment_ViewBinding implements Unbinder {
  private StartLabelFragment target;

  private View viewSmartRefresh;

  private View viewNewsWps;

  public StartLabelFragment_ViewBinding(final StartLabelFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view, for the error raised
    // if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.smartRefresh, "field 'mSmartRefresh' and method 'onViewClicked'");
    target.mSmartRefresh = Utils.castView(view, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // Kept so that unbind can remove the listener from this same view.
    viewSmartRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list_wps, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_news_wps, "method 'onViewClicked'");
    viewNewsWps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartLabelFragment target = this.target;
    // A second unbind finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.rv = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    viewSmartRefresh.setOnClickListener(null);
    viewSmartRefresh = null;
    viewNewsWps.setOnClickListener(null);
    viewNewsWps = null;
  }
}
