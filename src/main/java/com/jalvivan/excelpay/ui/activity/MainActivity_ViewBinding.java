/*
 * Ties MainActivity's view fields to the views in its layout and routes clicks on the five tab
 * containers to btn_Nav_Click. The constructor finds each view by id and throws if a view is
 * missing or has the wrong type. The five clicked views are kept in fields so that unbind can
 * detach their listeners. unbind clears every field it set and works only once.
 */
package com.jalvivan.excelpay.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks bindings that are already cleared.
   */
  private MainActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View viewLZh;

  private View viewLTable;

  private View viewLHome;

  private View viewLCategory;

  private View viewLMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", TextView.class);
    target.nav_table = Utils.findRequiredViewAsType(source, R.id.nav_table, "field 'nav_table'", TextView.class);
    target.navMessage = Utils.findRequiredViewAsType(source, R.id.nav_message, "field 'navMessage'", TextView.class);
    target.navMine = Utils.findRequiredViewAsType(source, R.id.nav_mine, "field 'navMine'", TextView.class);
    target.navConference = Utils.findRequiredViewAsType(source, R.id.nav_conference, "field 'navConference'", TextView.class);
    // l_zh and l_table are stored in activity fields and get listeners; l_home, l_category and
    // l_mine below get only listeners.
    view = Utils.findRequiredView(source, R.id.l_zh, "field 'l_zh' and method 'btn_Nav_Click'");
    target.l_zh = Utils.castView(view, R.id.l_zh, "field 'l_zh'", LinearLayout.class);
    viewLZh = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a rapid
    // double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_table, "field 'l_table' and method 'btn_Nav_Click'");
    target.l_table = Utils.castView(view, R.id.l_table, "field 'l_table'", LinearLayout.class);
    viewLTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.imgTable = Utils.findRequiredViewAsType(source, R.id.img_table, "field 'imgTable'", ImageView.class);
    // imgConference is bound to img_zh, the icon of the l_zh tab.
    target.imgConference = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgConference'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.l_home, "method 'btn_Nav_Click'");
    viewLHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_category, "method 'btn_Nav_Click'");
    viewLCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine, "method 'btn_Nav_Click'");
    viewLMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Nav_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the views.
    target.navHome = null;
    target.nav_table = null;
    target.navMessage = null;
    target.navMine = null;
    target.navConference = null;
    target.l_zh = null;
    target.l_table = null;
    target.imgHome = null;
    target.imgMessage = null;
    target.imgMine = null;
    target.imgTable = null;
    target.imgConference = null;
    target.viewPager = null;

    // Removing the listeners drops their references to target.
    viewLZh.setOnClickListener(null);
    viewLZh = null;
    viewLTable.setOnClickListener(null);
    viewLTable = null;
    viewLHome.setOnClickListener(null);
    viewLHome = null;
    viewLCategory.setOnClickListener(null);
    viewLCategory = null;
    viewLMine.setOnClickListener(null);
    viewLMine = null;
  }
}
