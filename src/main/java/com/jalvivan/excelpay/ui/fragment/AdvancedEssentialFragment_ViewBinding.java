/*
 * Fills the fragment's listView and img_top by id from the inflated view, and clears them in
 * unbind.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class AdvancedEssentialFragment_ViewBinding implements Unbinder {
  private AdvancedEssentialFragment target;

  public AdvancedEssentialFragment_ViewBinding(AdvancedEssentialFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or its view has a different type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvancedEssentialFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.img_top = null;
  }
}
