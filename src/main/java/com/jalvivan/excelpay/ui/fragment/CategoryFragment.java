/*
 * Hosts three course-list pages in a ViewPager linked to TabLayout tabs, and chooses the visible
 * page from a "kcmlType" code. Each time its view is built it refills titles and fragments in
 * matching order, attaches MyViewPagerAdapter and applies the code found in its arguments. While
 * the view exists it is registered with EventBus, so a posted KcmlTypeBean switches the page as
 * well. The codes "ksss", "zcts" and "gjjy" select pages 0, 1 and 2, which hold BasisOfFragment,
 * AdvancedEssentialFragment and OfficeOptimizationFragment.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.bean.KcmlTypeBean;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.ui.fragment.contract.VideoCourseFragmentContract;
import com.jalvivan.excelpay.ui.fragment.presenter.VideoCourseFragmentPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class CategoryFragment extends BaseMvpFragment<VideoCourseFragmentPresenter> implements VideoCourseFragmentContract.View {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        CommUtils.setImmerseLayout(ll_view, getBindingActivity());

        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        // A view made again on this instance starts from empty lists, not from three more pages.
        titles.clear();
        fragments.clear();
        // The title at index i labels the fragment at index i, and both orders must match the
        // code-to-index mapping in setCurrentItem and onEvent.
        titles.add("快速上手");
        titles.add("职场提升");
        titles.add("高阶精英");

        BasisOfFragment fragment1 = new BasisOfFragment();
        AdvancedEssentialFragment fragment2 = new AdvancedEssentialFragment();
        OfficeOptimizationFragment fragment3 = new OfficeOptimizationFragment();

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        // Uses the child manager so the pages belong to this fragment; FragmentPagerAdapter calls
        // getItem only for positions it does not already hold a fragment for.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // This runs after setAdapter, because ViewPager ignores a page selection while it has no
        // adapter pages.
        setCurrentItem();
    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onDestroyView() {
        // After unregistering, no event posted later reaches onEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程目录Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程目录Fragment");
    }

    /**
     * MAIN delivery keeps the viewPager calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KcmlTypeBean bean) {
        // A null or empty code is ignored, and an unknown code matches no branch, so the current
        // page stays.
        if (TextUtils.isEmpty(bean.getKcmlType())) {
            return;
        }

        if ("ksss".equals(bean.getKcmlType())) {
            viewPager.setCurrentItem(0);
        } else if ("zcts".equals(bean.getKcmlType())) {
            viewPager.setCurrentItem(1);
        } else if ("gjjy".equals(bean.getKcmlType())) {
            viewPager.setCurrentItem(2);
        }
    }

    private void setCurrentItem() {
        // Without arguments the pager stays on its default page, index 0.
        if (getArguments() == null) {
            return;
        }
        // For example, "zcts" selects index 1, the AdvancedEssentialFragment page; a missing key
        // matches nothing.
        String mType = getArguments().getString("kcmlType");

        if ("ksss".equals(mType)) {
            viewPager.setCurrentItem(0);
        } else if ("zcts".equals(mType)) {
            viewPager.setCurrentItem(1);
        } else if ("gjjy".equals(mType)) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.video_jc_layout;
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {

    }

    @Override
    public void httpError(String msg) {

    }

}
