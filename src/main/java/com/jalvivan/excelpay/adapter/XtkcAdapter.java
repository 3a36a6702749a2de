/*
 * Feeds an AdapterView with resource entries: setData swaps in a new list and asks the view to
 * refresh, getCount reports its size, and getView binds each entry's resource to a recycled row
 * through a cached ViewHolder. Each row shows a rounded cover image with a default placeholder,
 * the name, optional tags, and star and view counts.
 */
package com.jalvivan.excelpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.response.ResListResponse;
import com.jalvivan.excelpay.utils.Util;

import java.util.List;

public class XtkcAdapter extends BaseAdapter {
    private Context mContext;

    private List<ResListResponse.ResListResponseInfo> mList;

    public XtkcAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up after the next
     * refresh.
     */
    public void setData(List<ResListResponse.ResListResponseInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, counts as empty, so the view builds no rows.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.size() > 0 ? mList.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up once per row; reused rows take the holder from the tag
        // and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.xtkc_layout_item, null);
            holder.img_tp = convertView.findViewById(R.id.img_tp);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_xx_sum = convertView.findViewById(R.id.tv_xx_sum);
            holder.tv_kclx = convertView.findViewById(R.id.tv_kclx);
            holder.tv_sc_sum = convertView.findViewById(R.id.tv_sc_sum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResListResponse.ResListResponseInfo item = mList.get(position);
        // Entries that are null or have no resource are returned without binding any field.
        if (item == null) {
            return convertView;
        }
        ResListResponse.ResListBySub resource = item.getResource();
        if (resource == null) {
            return convertView;
        }
        Util.displayRoundedImgView(mContext, holder.img_tp, resource.getCoverImgUrl(), R.mipmap.sc_default);
        holder.tv_title.setText(resource.getResName());
        // Tags are hidden when null or empty; visibility is set in both branches because a
        // recycled row may carry the other state.
        if (!TextUtils.isEmpty(resource.getTags())) {
            holder.tv_kclx.setVisibility(View.VISIBLE);
            holder.tv_kclx.setText(resource.getTags());
        } else {
            holder.tv_kclx.setVisibility(View.GONE);
        }
        holder.tv_sc_sum.setText(String.format("%d", resource.getStarTimes()));
        holder.tv_xx_sum.setText(String.format("%d", resource.getViewTimes()));
        return convertView;
    }

    static class ViewHolder{
        ImageView img_tp;
        TextView tv_title;
        TextView tv_xx_sum;
        TextView tv_kclx;
        TextView tv_sc_sum;
    }
}
