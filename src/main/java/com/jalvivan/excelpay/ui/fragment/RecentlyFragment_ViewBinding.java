/*
 * Links RecentlyFragment's layout views to its fields by id and sends clicks on the refresh layout
 * and the add icon to onViewClicked. The constructor needs the inflated layout as source. unbind
 * undoes everything once, nulling the fields and removing both listeners.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecentlyFragment_ViewBinding implements Unbinder {
  private RecentlyFragment target;

  /**
   * Kept only so that unbind can remove the click listener. The fragment's own field is nulled
   * separately.
   */
  private View viewSmartRefresh;

  private View viewNewsWps;

  public RecentlyFragment_ViewBinding(final RecentlyFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the exception thrown when source has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.smartRefresh, "field 'mSmartRefresh' and method 'onViewClicked'");
    target.mSmartRefresh = Utils.castView(view, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    viewSmartRefresh = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list_wps, "field 'rv'", RecyclerView.class);
    // This view gets no field in the fragment; only its listener is attached, and the view is kept
    // so it can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_news_wps, "method 'onViewClicked'");
    viewNewsWps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecentlyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.rv = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the detached
    // fragment is no longer reachable from these views.
    viewSmartRefresh.setOnClickListener(null);
    viewSmartRefresh = null;
    viewNewsWps.setOnClickListener(null);
    viewNewsWps = null;
  }
}
