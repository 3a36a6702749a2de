/*
 * Shows the course list behind the first tab of CategoryFragment, working exactly like
 * AdvancedEssentialFragment except for its header image and the first CourseTreeInfo argument.
 * Views and visibility are each recorded, and setParam sends one request through initData once
 * both are present. The reply is appended to mList, which MyAdapter draws and the click listener
 * reads to open CourseCatalogueActivity or show a toast.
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
import com.jalvivan.excelpay.ui.fragment.contract.BasisOfContract;
import com.jalvivan.excelpay.ui.fragment.presenter.BasisOfPresenter;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class BasisOfFragment extends BaseMvpFragment<BasisOfPresenter> implements BasisOfContract.View {

    @BindView(R.id.listView)
    public ListView listView;
    private Context mContext;
    private MyAdapter myAdapter;
    @BindView(R.id.img_top)
    public ImageView img_top;

    /**
     * isInit and isLoadOver only ever move to true, so this instance requests its courses at most
     * once; isVisible follows each hint.
     */
    public boolean isVisible = false;//是否可见
    public boolean isInit = false;//控件是否初始化
    public boolean isLoadOver = false;//是否加载过

    /**
     * Grows only by appends in httpCallback, and is indexed by list position in the adapter and
     * the click listener.
     */
    private List<VideoCourseResponse.VideoCourseBean> mList = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The inflater in getView and every toast use mContext, so they depend on this assignment.
        mContext = getBindingActivity();
        img_top.setImageResource(R.mipmap.kcml_ksss_top);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        // Raised after the adapter is attached, so myAdapter already exists when a request goes
        // out.
        isInit = true;
        // If the visibility hint arrived earlier while isInit was still false, setParam returned
        // then, and this call now sends the request.
        setParam();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoCourseResponse.VideoCourseBean bean = mList.get(position);
                // Rows that are null or have an empty id show the R.string.w_res toast instead of
                // opening a catalogue.
                if (bean != null && !TextUtils.isEmpty(bean.getId())) {
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    // The row's name goes under "title" and its id under "resId".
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
        // The order against initViewAndData can vary, so only the flag is stored and setParam
        // decides.
        this.isVisible = isVisibleToUser;
        setParam();
    }

    //让fragment可见的时候即加载
    private void setParam() {
        // Hidden: return. Visible before init: return. Visible after init, first time: load. Any
        // later visibility: return, since isLoadOver is set.
        if (!isInit || isLoadOver || !isVisible) {
            return;
        }
        // Set before sending, so an error reported through httpError does not cause a retry.
        isLoadOver = true;
        initData();
    }

    private void initData() {
        CourseTreeBean courseTreeBean = new CourseTreeBean();
        // The first argument is 1 here and 2 in AdvancedEssentialFragment; the bean is handed to
        // mPresenter.getCourseTree.
        courseTreeBean.setParam(new CourseTreeBean.CourseTreeInfo(1, 1));
        mPresenter.getCourseTree(courseTreeBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the onPageEnd call in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("基础大全Fragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("基础大全Fragment");
    }

    @Override
    public void httpCallback(VideoCourseResponse response) {
        // Only a successful reply with at least one row changes anything: e.g. 3 rows arrive and
        // getCount goes from 0 to 3 after notifyDataSetChanged.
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
        ToastUtils.shortShowStr(mContext, msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.basis_of_layout;
    }

    /**
     * Each row view holds one of these in its tag, so recycled rows reuse their TextViews.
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
            // Row ids are positions, not course ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The first use of a row inflates kcml_item and tags it; later uses read the holder
            // back from the tag.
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
            // A name of "Pivot" with 12 leaf nodes becomes "Pivot（12集）"; for a null entry the
            // recycled row keeps its earlier text.
            if (bean != null) {
                holder.tv_name.setText(String.format("%s（%d集）", bean.getName(), bean.getLeafNodeCount()));
                holder.tv_con.setText(bean.getDetail());
            }

            return convertView;
        }

    }

}
