/*
 * Shows a list of courses fetched through the presenter, and sends that request only once: the
 * first time the fragment has both built its views and been made visible. initViewAndData and
 * setUserVisibleHint each record one of those two conditions and then call setParam, which sends
 * the request through initData only when both hold and nothing has been requested yet. The
 * presenter's reply reaches httpCallback, which appends rows to mList, the list read by both
 * MyAdapter and the row click listener. Tapping a row that has an id opens CourseCatalogueActivity
 * for it, and any other row shows a toast.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.bean.CourseTreeBean;
import com.jalvivan.excelpay.response.VideoCourseResponse;
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.fragment.contract.AdvancedEssentialContract;
import com.jalvivan.excelpay.ui.fragment.presenter.AdvancedEssentialPresenter;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class AdvancedEssentialFragment extends BaseMvpFragment<AdvancedEssentialPresenter> implements AdvancedEssentialContract.View {

    @BindView(R.id.listView)
    public ListView listView;
    private Context mContext;
    private MyAdapter myAdapter;
    @BindView(R.id.img_top)
    public ImageView img_top;

    /**
     * These three flags form the gate in setParam; isInit and isLoadOver are never set back to
     * false, so one instance sends at most one request.
     */
    public boolean isVisible = false;//是否可见
    public boolean isInit = false;//控件是否初始化
    public boolean isLoadOver = false;//是否加载过

    /**
     * Shared by MyAdapter and the click listener; it only grows, by appending in httpCallback.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // Both the adapter's inflater and the toasts use mContext, so they rely on this assignment
        // having run.
        mContext = getBindingActivity();
        img_top.setImageResource(R.mipmap.kcml_zcts_top);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // The flag is raised only after the adapter is attached, so the request that setParam may
        // send next already has myAdapter in place for httpCallback.
        isInit = true;
        // This call covers a hint that arrived before the views existed: setUserVisibleHint(true)
        // stored isVisible, but setParam returned because isInit was false, so the request is sent
        // here.
        setParam();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoCourseResponse.VideoCourseBean bean = mList.get(position);
                // A null row or one with a null or empty id cannot open a catalogue, so it gets
                // the R.string.w_res toast instead.
                if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    // CourseCatalogueActivity receives the row's name under "title" and its id
                    // under "resId".
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("resId", bean.getId());
                    startActivity(intent);
                } else {
                    ToastUtils.shortShowStr(mContext, getString(R.string.w_res));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This hint may come before or after initViewAndData, so it only stores the flag and
        // leaves the decision to setParam.
        this.isVisible = isVisibleToUser;
        setParam();
    }

    //让fragment可见的时候即加载
    private void setParam() {
        // For example, hidden then shown after init sets isLoadOver and loads; swiping away and
        // back later returns here because isLoadOver is already true.
        if (!isInit || isLoadOver || !isVisible) {
            return;
        }
        // The flag is set before the request, so a failed load is not sent again; httpError leaves
        // it as is.
        isLoadOver = true;
        initData();
    }

    private void initData() {
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        // Only the first argument differs from BasisOfFragment's request, which uses 1 here;
        // mPresenter was set during initInject.
        courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(2, 1));
        mPresenter.getCourseTree(courseTreeBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so each resume/pause
        // pair is reported as one page visit.
        MobclickAgent.onPageStart("进阶必备Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("进阶必备Fragment");
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // A failed response, or a null or empty list, leaves mList untouched; a successful reply
        // with 5 rows takes getCount from 0 to 5 and refreshes the list.
        if (response.isSuccess()) {
            List<VideoCourseResponse.VideoCourseBean> list = response.getList();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void httpError(String msg) {
        // The presenter's message is shown as is.
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.basis_of_layout;
    }

    /**
     * Kept in each row view's tag so that recycled rows reuse their TextViews without calling
     * findViewById again.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_con;
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, not the course id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_con = convertView.findViewById(R.id.tv_con);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            VideoCourseResponse.VideoCourseBean bean = mList.get(position);
            // A course named "Pivot" with a leaf node count of 12 shows "Pivot（12集）"; a null entry
            // keeps whatever text the recycled row already had.
            if (bean != null) {
                holder.tv_name.setText(String.format("%s（%d集）", bean.getName(), bean.getLeafNodeCount()));
                holder.tv_con.setText(bean.getDetail());
            }

            return convertView;
        }

    }

}
