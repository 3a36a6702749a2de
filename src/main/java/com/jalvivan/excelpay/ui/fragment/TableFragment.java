/*
 * Hosts the home screen's two tabs, "最近" and "星标", in a ViewPager driven by the child fragment
 * manager. Each time a page is selected, that page's fragment is asked to request its URL. The
 * "kcmlType" argument can pick the first page. The upload button opens a system file picker. A
 * picked file that exists is handed to the presenter, and an upload response shows a dialog that
 * can open the returned download URL in WPSLookActivity. The fragment registers with EventBus when
 * its view is built and unregisters in onDestroyView. Most presenter callbacks are left empty.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.CloseTsMessage;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.constant.ConstIntent;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.WPSListActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.FileUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页Fragment
 */
@RuntimePermissions
public class TableFragment extends BaseMvpFragment<OpenWPSPresenter> implements OpenWPSContract.View {


  /**
   * Null until initViewAndData runs; onPermissionDenied uses it for its toast.
   */
  private Context mContext;

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  /**
   * Kept parallel with titles: index 0 is the recent page and index 1 the starred page, and both
   * the adapter and the page listener index by position.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();

  /**
   * 请求码
   */
  private final static int INFILE_CODE = 100;
  /**
   * 选择路径
   */
  private String mFilePath;
  private WebView webView;

  private String mIsAtention;
  private String wpsUrl;
  @BindView(R.id.ll_view)
  LinearLayout ll_view;


  @Override
  protected int getLayout() {
    return R.layout.activity_table;
  }


  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected void initViewAndData() {
    // Set before initView so that later callbacks have a context.
    mContext = getBindingActivity();
    initView();
  }

  private void initView() {
    CommUtils.setImmerseLayout(ll_view,getBindingActivity());
    // EventBus rejects a second registration of the same subscriber, so this relies on
    // onDestroyView having unregistered before the view is built again.
    EventBus.getDefault().register(this);
    // A view made again on this instance starts from empty lists, not from two more pages.
    titles.clear();
    fragments.clear();
    titles.add("最近");
    titles.add("星标");
    RecentlyFragment recentlyFragment = new RecentlyFragment();
    StartLabelFragment startLabelFragment = new StartLabelFragment();
    fragments.add(recentlyFragment);
    fragments.add(startLabelFragment);
    // After a restore the child manager already holds the pages the pager shows: they take the
    // new ones' places, so the listener below reaches them.
    for (Fragment restored : getChildFragmentManager().getFragments()) {
      if (restored instanceof RecentlyFragment) {
        fragments.set(0, restored);
      } else if (restored instanceof StartLabelFragment) {
        fragments.set(1, restored);
      }
    }
    // Using the child manager nests the pages inside this fragment, which is why restored pages
    // are found there.
    viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // The casts depend on the order fixed above: position 1 must hold a StartLabelFragment and
        // position 0 a RecentlyFragment.
        if (position==1){
          ((StartLabelFragment) fragments.get(1)).requestDownloadWpsUrl();
        }else if (position==0){
          ((RecentlyFragment) fragments.get(0)).requestDownloadWpsUrl();
        }

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Runs after the listener is attached, so moving from page 0 to page 1 here also fires
    // onPageSelected(1).
    setCurrentItem();
  }

  /**
   * For example, "ksss" selects page 0 and "zcts" selects page 1; any other value, or no
   * arguments, leaves the pager where it is.
   */
  private void setCurrentItem() {
    if (getArguments() != null) {
      String kcmlType = getArguments().getString("kcmlType");
      if ("ksss".equals(kcmlType)) {
        viewPager.setCurrentItem(0);
      } else if ("zcts".equals(kcmlType)) {
        viewPager.setCurrentItem(1);
      }
    }
  }

  public class MyViewPagerAdapter extends FragmentPagerAdapter {

    public MyViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter asks for a position only when the manager has no fragment for it yet,
      // so after a restore the pager keeps showing the existing fragments.
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      // Always 2 here, because initView fills both lists with exactly two entries.
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }
  }

  private void requestWpsUrl() {
    NewWPSUrlBean newWPSUrlBean = new NewWPSUrlBean();
    NewWPSUrlBean.ParamBean paramBean = new NewWPSUrlBean.ParamBean();
    paramBean.setFiletype("excel");
    paramBean.setUser_id("1");
    newWPSUrlBean.setParam(paramBean);
    newWPSUrlBean.setPageNum(1);
    newWPSUrlBean.setPageSize(10);
    mPresenter.newWpsUrl(newWPSUrlBean);
  }

  private void loadUrl(String wpsUrl) {
    webView.loadUrl(wpsUrl);
  }

  @Override
  public void httpCallback(BaseResponse response) {

  }

  @Override
  public void httpCallback(GetWpsListResponse response) {

  }

  @Override
  public void httpCallback(NewWpsUrlResponse response) {

  }

  @Override
  public void httpCallback_Delete(DeleteWpsResponse response) {

  }

  @Override
  public void httpError(String e) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Checked before resultCode, so any result that arrives without data, whatever its request
    // code, shows this toast and goes no further.
    if (data == null) {
      ToastUtils.longShowStr(getActivity(), "数据为空");
      return;
    }
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == INFILE_CODE) {
        // Only a successful pick with INFILE_CODE reaches this point, and only a file that exists
        // at its path goes to the presenter.
        mFilePath = FileUtils.getPathFromUri(getActivity(), data.getData());

        File file = new File(mFilePath);
        Log.e("路径为：", "路径为：" + mFilePath);

        if (file.exists()) {
          Log.e("1", "存在");
          mPresenter.editUserHead(file);
        } else {
          Log.e("1", "不存在");
        }
      }
    }
  }

  /**
   * One handler serves the three buttons, telling them apart by view id.
   */
  @OnClick({R.id.bt_download_wsp_list, R.id.bt_uploadload_wsp_list, R.id.bt_new})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.bt_download_wsp_list:
        startActivity(new Intent(getActivity(), WPSListActivity.class));
        break;
      case R.id.bt_uploadload_wsp_list:
        // Lets the user pick any openable file; the choice comes back to onActivityResult under
        // INFILE_CODE.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意类型，任意后缀
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, INFILE_CODE);
        break;
      case R.id.bt_new:
        // The user id is read from the "Shared" preferences under "userId" and is "" when nothing
        // is stored.
        startActivity(new Intent(getActivity(), WPSNewActivity.class).putExtra(ConstIntent.type, ConstIntent.excel)
            .putExtra(ConstIntent.user_id, (String) new MySharedPreferences(getActivity(), "Shared").getValue("userId", "")));
        break;
    }
  }

  @Override
  public void httpUploadCallback(UploadImgResponse result) {
    // The positive button sends the response's download_url under the "url" extra to
    // WPSLookActivity; the negative button only closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());   //创建对话框
    builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton("打开在线文件", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            Intent watchWpsIntent = new Intent(getActivity(), WPSLookActivity.class);
            watchWpsIntent.putExtra("url", result.getResult().getDownload_url());
            startActivity(watchWpsIntent);
          }
        });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.show();
  }

  @Override
  public void httpCollectCallback(CollectWpsResponse response) {

  }

  @Override
  public void httpRenameCallback(RenameWpsResponse response) {
    // Only a successful rename shows a toast; a failed one does nothing.
    if (response.isSuccess()) {
      ToastUtils.shortShowStr(getContext(), "重命名成功！");
    }
  }

  @Override
  public void httpCallback_Watch(GetWatchWpsListResponse response) {

  }


  @Override
  public void onDestroyView() {
    // Undoes the registration made in initView before the base class tears the view down.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause, so each visible stretch is reported as one page view under
    // the same name.
    MobclickAgent.onPageStart("首页Fragment");
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * TableFragmentPermissionsDispatcher calls this when write storage permission is held or has
   * just been granted.
   */
  @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    /* 请求获取存储权限*/
  void initPermisson() {
    //获取权限
  }


  /**
   * Shows its toast through mContext, so it depends on initViewAndData having run.
   */
  @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    /* 用户拒绝提供存储权限*/
  void onPermissionDenied() {
    //权限被拒绝
    ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
  }


  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("首页Fragment");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CloseTsMessage message) {
  }
}
