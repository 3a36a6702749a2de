/*
 * Hosts a bottom tab bar whose five buttons each show one fragment in R.id.fragment_container,
 * hiding the other fragments instead of replacing them, so a fragment stays added after its first
 * use. Tab clicks reach btn_Nav_Click through the view bindings. A "switch_directory" broadcast
 * opens the category tab from elsewhere and can pass a course type, both as an EventBus event and
 * as fragment arguments; the receiver is registered in onCreate and unregistered in onDestroy.
 * Each tab's highlight depends on calling unselected before its own icon and label are set. On
 * launch a device id is saved in preferences, and the back key either starts the home screen or,
 * depending on two stored preferences, shows a dialog that can open a store listing.
 */
package com.jalvivan.excelpay.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseActivity;
import com.jalvivan.excelpay.base.BaseFragment;
import com.jalvivan.excelpay.bean.KcmlTypeBean;
import com.jalvivan.excelpay.bean.MarketPkgsBean;
import com.jalvivan.excelpay.ui.fragment.CategoryFragment;
import com.jalvivan.excelpay.ui.fragment.GraphicTuFragment;
import com.jalvivan.excelpay.ui.fragment.HomeFragment;
import com.jalvivan.excelpay.ui.fragment.MineFragment;
import com.jalvivan.excelpay.ui.fragment.TableFragment;
import com.jalvivan.excelpay.ui.view.NoScrollViewPager;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity{


    /**
     * Tab labels: navMessage belongs to the category tab and navConference to the l_zh tab, as
     * btn_Nav_Click pairs them. MainActivity_ViewBinding assigns these and the view fields below
     * directly, so they cannot become private.
     */
    public TextView navHome, nav_table, navMessage, navMine, navConference;


    public LinearLayout  l_zh, l_table;
    /**
     * Set in onCreate; the receiver and the back dialog use it as their Context.
     */
    private Context mContext;
    public ImageView imgHome,imgMessage, imgMine,imgTable,imgConference;

    /**
     * These instances are only read for their class. addFragment finds or creates the fragment
     * that is actually shown, so a tab's state lives in the fragment manager, not in these fields.
     */
    private HomeFragment homeFragment;
    private CategoryFragment videoCourseFragment;
    private GraphicTuFragment graphicTutorialsFragment;
    private MineFragment mineFragment;
    private TableFragment tableFragment;
    public NoScrollViewPager viewPager;

    /**
     * Preferences file "Shared", opened in onCreate; holds "uuid", "startNumber" and
     * "openComment".
     */
    private MySharedPreferences mySharedPreferences;

    /**
     * Registered for the whole life of the activity, from onCreate to onDestroy, so the switch
     * also happens while the activity is stopped.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("switch_directory".equals(intent.getAction())){
                unselected();
                // Gives the category tab the same highlight that the l_category click sets.
                Drawable top2 = ContextCompat.getDrawable(mContext, R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(top2);
                navMessage.setTextColor(ContextCompat.getColor(mContext, R.color.text_57));
                if(videoCourseFragment == null){
                    videoCourseFragment = new CategoryFragment();
                }
                String kcmljType= intent.getStringExtra("kcmlType");
                Bundle bundle = null;
                // Only a non-empty kcmlType is forwarded. With none, bundle stays null and a
                // category fragment that is reused keeps whatever arguments it had before.
                if (!TextUtils.isEmpty(kcmljType)){

                    KcmlTypeBean kcmlType = new KcmlTypeBean();
                    kcmlType.setKcmlType(kcmljType);
                    // The type is sent twice: the event reaches subscribers that are already
                    // registered, and the bundle becomes the arguments of the fragment that
                    // addFragment shows.
                    EventBus.getDefault().post(kcmlType);

                    bundle = new Bundle();
                    bundle.putString("kcmlType", kcmljType);

                }

                // Example: an intent with kcmlType "x" posts a KcmlTypeBean holding "x", then
                // shows CategoryFragment with arguments {kcmlType: "x"}.
                addFragment(getSupportFragmentManager(), videoCourseFragment.getClass() , R.id.fragment_container, bundle);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Must follow setContentView, because the binding looks the tab views up in the window's
        // decor view. Until then every tab field is null.
        ButterKnife.bind(this);

        if (getSupportFragmentManager().getFragments().size()>0){
            getSupportFragmentManager().getFragments().clear();
        }
        if( homeFragment== null){
            homeFragment = new HomeFragment();
        }
        // The home tab is shown first, with no arguments.
        addFragment(getSupportFragmentManager(), homeFragment.getClass() , R.id.fragment_container, null);
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");


        // An empty stored value counts as missing. The id is created once and then reused on every
        // later launch.
        String devId = (String) mySharedPreferences.getValue("uuid", "");
        if (TextUtils.isEmpty(devId)) {
            devId = CommUtils.getUniqueID(this);
            mySharedPreferences.putValue("uuid", devId);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("switch_directory");
        // Filters only "switch_directory", matching the action check in the receiver.
        registerReceiver(mBroadcastReceiver, intentFilter);

    }

    /**
     * Puts the five tab icons back to their off drawables and colours the home, table, category, zh
     * and mine labels with text_B0. Each caller then highlights one tab.
     */
    public void unselected() {

        Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.ic_table_off);
        Drawable top1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01);
        Drawable top2 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02);
        Drawable top3 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03);
        Drawable top4 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04);
        nav_table.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        navHome.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgHome.setImageDrawable(top1);
        navMessage.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgMessage.setImageDrawable(top2);
        navConference.setTextColor(ContextCompat.getColor(this, R.color.text_B0));
        imgConference.setImageDrawable(top3);
        navMine.setTextColor(ContextCompat.getColor(this,  R.color.text_B0));
        imgMine.setImageDrawable(top4);
        imgTable.setImageDrawable(drawable1);

    }

    /**
     * Dispatches on the id of the clicked tab container. Each case resets all tabs, highlights its
     * own icon and sets its label to text_57, then shows its fragment with a null bundle. A null
     * bundle leaves any kcmlType arguments set earlier by the broadcast in place. Other ids do
     * nothing.
     */
    public void btn_Nav_Click(View view) {
        switch (view.getId()) {
            case R.id.l_home: {
                unselected();
                Drawable top1 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar01_on);
                imgHome.setImageDrawable(top1);
                navHome.setTextColor(ContextCompat.getColor(this, R.color.text_57));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                addFragment(getSupportFragmentManager(), homeFragment.getClass() , R.id.fragment_container, null);

            }
            break;
            case R.id.l_category: {
                unselected();
                Drawable top2 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar02_on);
                imgMessage.setImageDrawable(top2);
                navMessage.setTextColor(ContextCompat.getColor(this, R.color.text_57));

                if (videoCourseFragment == null) {
                    videoCourseFragment = new CategoryFragment();
                }
                addFragment(getSupportFragmentManager(), videoCourseFragment.getClass() , R.id.fragment_container, null);

            }
            break;
            // The l_zh tab uses imgConference and navConference.
            case R.id.l_zh: {
                unselected();
                Drawable top3 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar03_on);
                imgConference.setImageDrawable(top3);
                navConference.setTextColor(ContextCompat.getColor(this, R.color.text_57));

                if (graphicTutorialsFragment == null) {
                    graphicTutorialsFragment = new GraphicTuFragment();
                }
                addFragment(getSupportFragmentManager(), graphicTutorialsFragment.getClass() , R.id.fragment_container, null);

            }
            break;

            case R.id.l_table: {
                unselected();
                Drawable top4 = ContextCompat.getDrawable(this, R.mipmap.ic_table_on);
                imgTable.setImageDrawable(top4);
                nav_table.setTextColor(ContextCompat.getColor(this, R.color.text_57));

                if (tableFragment == null) {
                    tableFragment = new TableFragment();
                }
                addFragment(getSupportFragmentManager(), tableFragment.getClass() , R.id.fragment_container, null);

            }
            break;

            case R.id.l_mine: {
                unselected();
                Drawable top5 = ContextCompat.getDrawable(this, R.mipmap.icon_tabbar04_on);
                imgMine.setImageDrawable(top5);
                navMine.setTextColor(ContextCompat.getColor(this, R.color.text_57));

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                addFragment(getSupportFragmentManager(), mineFragment.getClass() , R.id.fragment_container, null);

            }
            break;
            default:
                break;
        }
    }

    //使用addFragment管理Fragment的切换页面，防止页面重叠
    /*
     *fm            必传参数。Fragment的集合管理器。(如：Activity、 某个Fragment 中都要管理子Fragment，它们都需要用到容器管理器）
     *fragmentClass 必传参数。根据fragmentClass生成对应的Fragment对象
     *viewId        必传参数。Fragment所在的容器id
     *bundle        非必传参数。不为null时设置为fragment的参数
     */
    protected void addFragment(FragmentManager fm, Class<? extends BaseFragment> fragmentClass, int viewId, Bundle bundle) {

        // The fragment's class name is its tag, so through this method fm holds at most one
        // fragment per class, and a later call for the same class reuses that fragment.
        String desTag = fragmentClass.getName();
        Fragment desFragment = fm.findFragmentByTag(desTag);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        //首先判断DesFragment是否已经存在
        if (desFragment == null) {
            //如果从来没实例化过DesFragment，就直接进行添加
            try {
                // newInstance needs an accessible no-argument constructor. If it fails, the
                // exception is printed, desFragment stays null and nothing is committed, so the
                // current tab stays on screen.
                desFragment = fragmentClass.newInstance();
                fragmentTransaction.add(viewId, desFragment, desTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (desFragment.isAdded()) {//如果已经加上
            // A fragment that is added and visible needs no show; only the hiding of the other
            // fragments follows.
            if (desFragment.isHidden()) {
                fragmentTransaction.show(desFragment);
            }
        } else {
            // Found by tag but no longer added, so it is added to the container again under the
            // same tag.
            fragmentTransaction.add(viewId, desFragment, desTag);
        }

        if (desFragment != null) {
            // Also applied to a reused fragment, replacing its earlier arguments, unless the
            // manager has saved its state (the activity is stopped): then the event posted before
            // the switch carries the type.
            if (bundle != null && !desFragment.isStateSaved()) {
                desFragment.setArguments(bundle);
            }
            //显示目标fragment前，先把之前显示的Fragment隐藏掉
            hideBeforeFragment(fm, fragmentTransaction, desFragment);
            // Unlike commit(), this does not throw when called after the state is saved, for
            // example from the broadcast while the activity is stopped. A change made then can be
            // lost if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    //显示desFragment前，先把之前显示的Fragment隐藏掉;
    //fms所有的fragment是通过 activity 或 某个Fragment 容器管理器获取到的
    private void hideBeforeFragment(FragmentManager fms, FragmentTransaction fragmentTransaction, Fragment desFragment) {
        // Hides every visible fragment in fm other than the target, including fragments not added
        // through addFragment. Afterwards the target is the only visible fragment that fm manages.
        for (Fragment fragment : fms.getFragments()) {
            if (fragment != desFragment && !fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so no receiver still points at this destroyed
        // activity.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
       // The dialog shows only when startNumber is exactly 3 and openComment is still true, which
       // is its default. In every other case the home screen is started and the default back
       // handling runs. Example: startNumber 3 with no openComment stored shows the dialog;
       // startNumber 2 goes straight home.
       int  startNumber =(int) mySharedPreferences.getValue("startNumber", 0);
       if (startNumber==3){
           boolean openComment =(boolean) mySharedPreferences.getValue("openComment", true);
           if (openComment){
               normalWakeUp();
           }else {
               Intent intent = new Intent(Intent.ACTION_MAIN);
               intent.addCategory(Intent.CATEGORY_HOME);
               startActivity(intent);
               super.onBackPressed();
           }

       }else {
           Intent intent = new Intent(Intent.ACTION_MAIN);
           intent.addCategory(Intent.CATEGORY_HOME);
           startActivity(intent);
           super.onBackPressed();
       }



    }

    /**
     * Close only dismisses the dialog, tv_crjj goes to the home screen and finishes, and tvH opens
     * this app's page in a store. Only tvH sets openComment to false, so after closing the dialog
     * it appears again on the next back press.
     */
    private void normalWakeUp(){
        View inflate = View.inflate(mContext, R.layout.show_back_dialog, null);
        TextView tv_crjj=inflate.findViewById(R.id.tv_crjj);
        TextView tvH=inflate.findViewById(R.id.tv_h);
        ImageView img_close=inflate.findViewById(R.id.img_close);
        AlertDialog.Builder base = new AlertDialog.Builder(mContext);
        base.setView(inflate);
        AlertDialog dialog = base.create();
        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        Window win = dialog.getWindow();
        //获取屏幕宽度
        Display d =  getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Set after show(), to 95% of the display width; for example, a 1080 px wide display gives
        // 1026 px.
        lp.width = (int) (d.getWidth()  * 0.95); // 宽度
        lp.gravity= Gravity.CENTER;
        win.setAttributes(lp);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_crjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finish();
            }
        });

        tvH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ArrayList<MarketPkgsBean> list = CommUtils.getInstalledMarketPkgs(mContext);
                // Takes the first installed store in the order CommUtils returns. openComment is
                // set to false whether or not a store was found.
                if(list.size() > 0){
                    MarketPkgsBean selectedPkgs = list.get(0);
                    CommUtils.launchAppDetail(mContext, CommUtils.getApkPkgName(mContext), selectedPkgs.getPkgName());
               mySharedPreferences.putValue("openComment", false);
                }else{
                    ToastUtils.shortShowStr(mContext, "暂无应用商店");
                    mySharedPreferences.putValue("openComment", false);
                }
            }
        });
    }


}
