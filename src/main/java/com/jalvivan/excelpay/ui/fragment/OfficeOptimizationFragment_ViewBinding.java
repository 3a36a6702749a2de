/*
 * ButterKnife binder for the fragment: the constructor finds listView and img_top in the inflated
 * view and assigns them, throwing if either id is missing or of another type. unbind sets both
 * back to null.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class OfficeOptimizationFragment_ViewBinding implements Unbinder {
  private OfficeOptimizationFragment target;

  public OfficeOptimizationFragment_ViewBinding(OfficeOptimizationFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfficeOptimizationFragment target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.img_top = null;
  }
}
