/*
 * Wires a TableFragment to its layout. The constructor finds the tab layout, view pager and
 * ll_view container in the source view and stores them in the fragment's fields. It then hooks
 * three buttons so that each click goes to the fragment's onViewClicked with the clicked view,
 * which lets that one method tell the buttons apart by id. unbind undoes this by clearing the
 * fragment's fields and the buttons' listeners; it can run once, and a second call throws.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;

public class TableFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private TableFragment target;

  /**
   * The button references are kept only so that unbind can detach their listeners.
   */
  private View viewBtNew;

  private View viewBtDownloadWspList;

  private View viewBtUploadWspList;

  public TableFragment_ViewBinding(final TableFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type fails here, and the quoted field name appears in
    // the error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_new, "method 'onViewClicked'");
    viewBtNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download_wsp_list, "method 'onViewClicked'");
    viewBtDownloadWspList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_uploadload_wsp_list, "method 'onViewClicked'");
    viewBtUploadWspList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_view = null;

    viewBtNew.setOnClickListener(null);
    viewBtNew = null;
    viewBtDownloadWspList.setOnClickListener(null);
    viewBtDownloadWspList = null;
    viewBtUploadWspList.setOnClickListener(null);
    viewBtUploadWspList = null;
  }
}
