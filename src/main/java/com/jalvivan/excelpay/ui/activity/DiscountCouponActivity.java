/*
 * Shows a coupon list screen. initViewAndData sets up the title bar and attaches MyAdapter to the
 * ListView that ButterKnife binds. MyAdapter reports a fixed count of eight rows, inflates each
 * from discount_coupon_item, and reuses recycled row views by keeping a ViewHolder in each view's
 * tag.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.ui.activity.contract.DiscountCouponContract;
import com.jalvivan.excelpay.ui.activity.presenter.DiscountCouponPresenter;
import com.jalvivan.excelpay.utils.TitleBarUtils;

import butterknife.BindView;

/**
 * 优惠券界面
 */
public class DiscountCouponActivity extends BaseMvpActivity<DiscountCouponPresenter> implements DiscountCouponContract.View {

    @BindView(R.id.listView)
    public ListView listView;
    private Context mContext;
    private MyAdapter myAdapter;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("优惠券");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.discount_coupon_activity;
    }


    @Override
    public void httpCallback(String tab) {

    }

    @Override
    public void httpError(String msg) {

    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 8;
        }

        /**
         * Both the item and its id are just the position, because no data list backs the rows.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is inflated only when the ListView passes in no recycled one. A recycled
            // view is returned unchanged, with its holder read back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // With a null parent, the layout parameters on the row's root in the XML are not
                // resolved against the ListView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.discount_coupon_item, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            return convertView;
        }
    }

    class ViewHolder {

    }
}
