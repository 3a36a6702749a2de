/*
 * Shows either the watch history or the shared lessons, chosen once from the "type" extra in
 * initViewAndData. That choice sets the title, the empty text, and which presenter call loads the
 * list. Both lists arrive in the same httpCallback, which replaces mList and toggles the empty
 * view. A row tap opens the lesson without expecting a result, so the list loads only once per
 * screen.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.constant.ConstIntent;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.ui.activity.contract.MyShareContract;
import com.jalvivan.excelpay.ui.activity.presenter.MySharePresenter;
import com.jalvivan.excelpay.utils.LessonOpener;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看历史 / 我的分享: one screen for both lists. The intent extra "type" picks the list:
 * "history" shows the watch history, anything else ("share") the shared lessons.
 */
public class MyShareActivity extends BaseMvpActivity<MySharePresenter> implements MyShareContract.View {

    /**
     * Only an exact match of this string selects history; a missing extra or any other value means
     * the share list.
     */
    private static final String TYPE_HISTORY = "history";

    private Context mContext;
    private TextView tv_empty;
    private MyAdapter myAdapter;
    private List<ShareListResponse.ShareListInfo> mList = new ArrayList<>();
    private boolean isHistory;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // equals is called on the constant, so a null extra gives false instead of throwing.
        isHistory = TYPE_HISTORY.equals(getIntent().getStringExtra(ConstIntent.type));
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(isHistory ? "观看历史" : "我的分享");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_empty = findViewById(R.id.tv_empty);
        tv_empty.setText(isHistory ? R.string.account_empty_history : R.string.account_empty_share);

        RecyclerView rv_share = findViewById(R.id.rv_share);
        rv_share.setLayoutManager(new LinearLayoutManager(this));
        rv_share.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myAdapter = new MyAdapter();
        rv_share.setAdapter(myAdapter);

        // Both lists use the same request object; only the presenter method differs.
        NoteListBean noteListBean = new NoteListBean();
        noteListBean.setParam(new NoteListBean.NoteListInfo(1, 100));
        if (isHistory) {
            mPresenter.getGklsList(noteListBean);
        } else {
            mPresenter.getShareList(noteListBean);
        }
    }

    @Override
    public void httpCallback(ShareListResponse s) {
        // On failure the toast is shown and the rows already displayed stay.
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // Rows are replaced wholesale; a null list leaves the screen empty and shows the empty
        // text.
        mList.clear();
        if (s.getList() != null) {
            mList.addAll(s.getList());
        }
        myAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpError(String s) {
        ToastUtils.shortShowStr(mContext, s);
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_account_lesson, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ShareListResponse.ShareListInfo info = mList.get(position);
            holder.tv_name.setText(info.getResName());
            holder.tv_time.setText(info.getCreateTime());
            Util.displayRoundedImgView(mContext, holder.img_cover, info.getCoverImgUrl(), R.mipmap.sc_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes false and -1 where MyCollectionActivity passes true and its request
                    // code. This screen has no onActivityResult, so nothing here reloads after the
                    // lesson.
                    LessonOpener.open(MyShareActivity.this, info.getResId(), info.getParentId(), info.getResName(), false, -1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Has no selection icon, unlike the MyCollectionActivity holder, though both inflate
     * item_account_lesson.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            img_cover = itemView.findViewById(R.id.img_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
