/*
 * Shows a list of course goods fetched through the presenter, plus a member panel whose visibility
 * depends on the stored login state and level, and reloads both when the fragment is shown again
 * or the buy screen returns result code 10. initViewAndData wires the adapter and item clicks,
 * then calls initYkView before initData. initData empties mList and asks the presenter for goods
 * of category COURSE, and the presenter answers through httpCallback or httpError. MyAdapter and
 * the click handler read mList directly, and the isZk flag from initYkView decides whether an
 * empty result swaps the list for the empty-state layout.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.bean.GoodsMeListBean;
import com.jalvivan.excelpay.response.GoodsListResponse;
import com.jalvivan.excelpay.ui.activity.CourseCatalogueActivity;
import com.jalvivan.excelpay.ui.activity.VipActivity;
import com.jalvivan.excelpay.ui.fragment.contract.GraphicTutorialsFragmentContract;
import com.jalvivan.excelpay.ui.fragment.presenter.GraphicTutorialsFragmentPresenter;
import com.jalvivan.excelpay.ui.view.NoScrollListView;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GraphicTuFragment extends BaseMvpFragment<GraphicTutorialsFragmentPresenter> implements  GraphicTutorialsFragmentContract.View{
    /**
     * The public view fields are filled by GraphicTuFragment_ViewBinding from the layout and set
     * back to null by its unbind, so they must stay non-private and are null after unbinding.
     */
    public LinearLayout ll_view;
    public View custom_null_layout;

    /**
     * Created in initViewAndData before any load, because initData and httpCallback both call
     * notifyDataSetChanged on it.
     */
    private MyAdapter myAdapter;

    /**
     * Shared store behind MyAdapter, the item click handler and httpCallback. Only initData
     * empties it and only httpCallback adds to it, so ListView positions index straight into it.
     */
    private List<GoodsListResponse.GoodsListResponseInfo> mList = new ArrayList<>();

    public TextView tv_context;
    public TextView tv_dl;
    private Context mContext;

    /**
     * Opened on the "Shared" preferences file in initViewAndData. initYkView and btn_Login_Click
     * read it, so both need initViewAndData to have run first.
     */
    private MySharedPreferences mySharedPreferences;
    public NoScrollListView listView;

    public ScrollView scrollView;
    public TextView tv_text1;
    public LinearLayout ll_zk;
    public TextView tv_yk_sum;
    public TextView tv_hylx;


    @Override
    protected int getLayout() {
        return R.layout.graphic_tu_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // mContext serves as the toast context, the Intent source and the inflater source for
        // adapter rows.
        mContext = getBindingActivity();
        CommUtils.setImmerseLayout(ll_view, getBindingActivity());
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        tv_context.setText("我要成为Excel高手");
        tv_dl.setText("去购买");
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is always below mList.size(), because the ListView has only as many
                // rows as MyAdapter.getCount reports.
                GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
                // Only items with a non-empty refId can open the catalogue, which gets the refId
                // under the key resId along with the title. Null or refId-less items show a toast
                // instead.
                if (info != null && !TextUtils.isEmpty(info.getRefId())){
                    Intent intent = new Intent(mContext, CourseCatalogueActivity.class);
                    intent.putExtra("resId", info.getRefId());
                    intent.putExtra("title", info.getTitle());
                    startActivity(intent);
                }else {
                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }
            }
        });

        // initYkView runs first, so isZk is already set by the time httpCallback checks it on an
        // empty result.
        initYkView();
        initData();
    }

    private void initData() {
        // Clearing and notifying before the request removes stale rows right away. httpCallback
        // only appends, so without this a reload would duplicate the previous items.
        mList.clear();
        myAdapter.notifyDataSetChanged();
        GoodsMeListBean bean = new GoodsMeListBean();
        bean.setParam(new GoodsMeListBean.GoodsMeListInfo("COURSE"));
        mPresenter.goodsMeList(bean);

    }

    /**
     * Click target of tv_dl, set by the binding class. The buy screen opens only when the stored
     * isLogin is true and isOpenMember equals "1". A logged-in non-member and a logged-out user
     * each get a different toast.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()){
            case R.id.tv_dl:
                String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember","");
                boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin",false);
                if (isLogin){
                    if ("1".equals(isOpenMember)){
                        Intent intent = new Intent(mContext, VipActivity.class);
                        intent.putExtra("spxq", true);
                        intent.putExtra(VipActivity.CLASS_TYPE,VipActivity.CLASS_TYPE_BUY);
                        // Started with request code 10. onActivityResult tests the result code,
                        // not this request code.
                        startActivityForResult(intent,10);
                    }else {
                        ToastUtils.shortShowStr(mContext, "暂不支持购买");
                    }
                }else {
                    ToastUtils.shortShowStr(mContext, "请先登录");
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 reloads the panel and list. Any other result, such as a cancelled
        // screen, leaves both as they were.
        if (resultCode == 10){
            initYkView();
            initData();
        }
    }

    @Override
    public void httpCallback(GoodsListResponse response) {
        // An unsuccessful response changes nothing, so the views stay as initYkView and initData
        // left them.
        if (response.isSuccess()){
            List<GoodsListResponse.GoodsListResponseInfo> list = response.getList();
            if (list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    // The category match ignores case and drops every other category. For example,
                    // items with categories COURSE, VIP and course add two rows.
                    if ("COURSE".equalsIgnoreCase(list.get(i).getCategory())){
                        mList.add(list.get(i));
                    }
                }
                custom_null_layout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                myAdapter.notifyDataSetChanged();
            }
            // Reached both when the response list is empty and when none of its items is a course.
            // With isZk true, the member panel stays and the empty layout is not shown.
            if (mList.size() <= 0){
                if (!isZk){
                    listView.setVisibility(View.GONE);
                    custom_null_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void httpError(String erro) {
        // The error text passed in is not shown; the toast always uses the fixed erro string.
        ToastUtils.shortShowStr(mContext,getString(R.string.erro));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is counted once under the same
        // page name.
        MobclickAgent.onPageStart("已购买Fragment"); //统计页面
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again after being hidden, and then repeats
        // the same panel-then-list reload as the first start.
        if (!hidden){
            initYkView();
            initData();
        }
    }
    /**
     * True once initYkView has shown the member panel, false after a logged-out check. A logged-in
     * user with an empty level leaves it at its previous value.
     */
    private boolean isZk = false;
    /**
     * Covers three cases. Logged in with a non-empty level, it shows the member panel and scroll
     * view and hides the empty layout. Logged in with an empty level, it changes nothing. Logged
     * out, it hides the list and shows the empty layout.
     */
    private void initYkView() {
        String level = (String) mySharedPreferences.getValue("level", "");
        String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        if (CommUtils.isLogin(mContext)){
            if (!TextUtils.isEmpty(level)){
                isZk = true;
                ll_zk.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                custom_null_layout.setVisibility(View.GONE);
                long t = Util.timeCompare(dueTime);
                // Negative results are clamped, so -3 shows as "0" while 12 shows as "12".
                if (t < 0)
                    t = 0;
                tv_text1.setText(String.format("%d",t));
            }
        }else {
            isZk = false;
            listView.setVisibility(View.GONE);
            custom_null_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已购买Fragment"); //统计页面
    }

    /**
     * Reads mList directly instead of holding a copy, so every change to mList must be followed by
     * notifyDataSetChanged before the ListView lays out again.
     */
    public class MyAdapter extends BaseAdapter{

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
            // The position doubles as the row id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored as the view's tag, so the findViewById
            // lookups happen only when a row is first inflated.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kcml_item, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_con = convertView.findViewById(R.id.tv_con);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            GoodsListResponse.GoodsListResponseInfo info = mList.get(position);
            if (info != null){
                holder.tv_name.setText(info.getTitle());
                holder.tv_con.setText(info.getDetail());
            }

            return convertView;
        }
    }

    /**
     * Holds the two text views of one kcml_item row, attached to the row through setTag.
     */
    class ViewHolder{
        TextView tv_name;
        TextView tv_con;
    }



}
