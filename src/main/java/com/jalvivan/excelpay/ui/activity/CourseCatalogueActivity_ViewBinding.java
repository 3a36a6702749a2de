/*
 * Butter Knife binding for the activity. The one-argument constructor uses the window's decor view
 * as root, finds R.id.listView as an ExpandableListView, and assigns it to expandableListView.
 * unbind clears both that field and the stored target.
 */
package com.jalvivan.excelpay.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class CourseCatalogueActivity_ViewBinding implements Unbinder {
  private CourseCatalogueActivity target;

  public CourseCatalogueActivity_ViewBinding(CourseCatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCatalogueActivity_ViewBinding(CourseCatalogueActivity target, View source) {
    this.target = target;

    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogueActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
