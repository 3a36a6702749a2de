/*
 * Finds the views GraphicTuFragment needs in the inflated layout, stores them in its public fields
 * and routes clicks on tv_dl to btn_Login_Click. unbind reverses all of this. The findRequired
 * lookups throw when an id is missing or has another type, so each id here must exist in the
 * layout with a matching class. unbind can succeed only once.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.view.NoScrollListView;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  /**
   * Kept apart from the target field so unbind can still detach the listener after clearing
   * target.tv_dl.
   */
  private View tvDlView;

  public GraphicTuFragment_ViewBinding(final GraphicTuFragment target, View source) {
    this.target = target;

    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    View view;
    // tv_dl is both a field and a click source, so a single lookup feeds the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dl, "field 'tv_dl' and method 'btn_Login_Click'");
    target.tv_dl = Utils.castView(view, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    tvDlView = view;
    // The debouncing listener turns rapid repeated taps into one btn_Login_Click call, so the buy
    // screen is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.ll_zk = Utils.findRequiredViewAsType(source, R.id.ll_zk, "field 'll_zk'", LinearLayout.class);
    target.tv_yk_sum = Utils.findRequiredViewAsType(source, R.id.tv_yk_sum, "field 'tv_yk_sum'", TextView.class);
    target.tv_hylx = Utils.findRequiredViewAsType(source, R.id.tv_hylx, "field 'tv_hylx'", TextView.class);
  }

  @Override
  public void unbind() {
    GraphicTuFragment target = this.target;
    // A second unbind finds target already null and throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.custom_null_layout = null;
    target.tv_context = null;
    target.tv_dl = null;
    target.listView = null;
    target.scrollView = null;
    target.tv_text1 = null;
    target.ll_zk = null;
    target.tv_yk_sum = null;
    target.tv_hylx = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment from
    // the view.
    tvDlView.setOnClickListener(null);
    tvDlView = null;
  }
}
