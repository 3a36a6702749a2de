/*
 * Binds WPSListActivity's refresh layout and list into its mSmartRefresh and rv fields under a
 * given root. Binding fails at once if either id is missing or has the wrong type. unbind clears
 * both fields and throws on a second call.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WPSListActivity_ViewBinding implements Unbinder {
  private WPSListActivity target;

  @UiThread
  public WPSListActivity_ViewBinding(WPSListActivity target) {
    // The window's decor view serves as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WPSListActivity_ViewBinding(WPSListActivity target, View source) {
    this.target = target;

    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // The layout id is rv_list_wps while the field is rv. The description string names the field
    // only for the error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_list_wps, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WPSListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.rv = null;
  }
}
