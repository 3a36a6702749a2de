/*
 * Binds file entries to rows of a list: convert fills each row's type icon, size, time, star state
 * and title, and attaches click handlers that pass the row's position to one shared
 * OnClickListener. The host must call setOnClickListener before any row is tapped, because every
 * handler calls the listener without a null check. The text area and the picture both report a
 * watch click, while the star and the more button each have their own callback.
 */
package com.jalvivan.excelpay.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.utils.Util;

public class WpsItemAdapter extends BaseQuickAdapter<GetWpsListResponse.ListBean, BaseViewHolder> {
    /**
     * Shared by every bound row; replacing it changes the target of handlers already attached.
     */
    public OnClickListener mOnClickListener;
    public WpsItemAdapter() {
        super(R.layout.item_wps);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetWpsListResponse.ListBean item) {
        //改变ItemView的基本操作，对每个Item的展现的值和事件进行绑定
        TextView tv_title =  helper.getView(R.id.tv_title);
        TextView tv_time =  helper.getView(R.id.tv_time);
        TextView tv_size =  helper.getView(R.id.tv_size);
        ImageView iv_file_type =  helper.getView(R.id.iv_file_type);
        ImageView iv_star = helper.getView(R.id.iv_star);
        FrameLayout iv_more = helper.getView(R.id.iv_more);
        LinearLayout ll_text = helper.getView(R.id.ll_text);
        FrameLayout fl_picture = helper.getView(R.id.fl_picture);
        // Only these three type values set an icon; any other clears the one a recycled row had.
        if (item.getFiletype().equals("word")){
            iv_file_type.setImageResource(R.mipmap.ic_word);
        }else if (item.getFiletype().equals("ppt")){
            iv_file_type.setImageResource(R.mipmap.ic_ppt);
        }else if (item.getFiletype().equals("excel")){
            iv_file_type.setImageResource(R.mipmap.ic_excel);
        }else {
            iv_file_type.setImageDrawable(null);
        }
        String strTime = Util.getStrTime(String.valueOf(item.getModify_time()),"yyyy-MM-dd HH:mm");
        // Integer division truncates: a size of 3000 shows as 2M, and any size under 1024 shows as
        // 0M.
        tv_size.setText(item.getSize()/1024+"M");
        tv_time.setText(strTime);
        //收藏状态：1=已收藏
        if ("1".equals(item.getIsfav())) {
            iv_star.setSelected(true);
        } else {
            iv_star.setSelected(false);
        }
        // getLayoutPosition is read at tap time, not at bind time, so the reported index follows
        // rows that moved after binding.
        iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onStarClick(helper.getLayoutPosition());
            }
        });
        ll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onWatchClick(helper.getLayoutPosition());
            }
        });
        fl_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onWatchClick(helper.getLayoutPosition());

            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onMoreClick(helper.getLayoutPosition());
            }
        });

        tv_title.setText(item.getName());

    }

    public void setOnClickListener(OnClickListener listener){
        this.mOnClickListener = listener;
    }
    public interface OnClickListener{
        void onWatchClick(int position);
        void onStarClick(int position);
        void onMoreClick(int position);
    }
}
