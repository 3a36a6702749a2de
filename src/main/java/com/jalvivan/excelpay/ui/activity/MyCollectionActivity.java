/*
 * Lists the user's starred lessons in a RecyclerView, loading them through the presenter. Each row
 * is drawn from the shared isEdit flag and selectedIds set. The title-bar toggle calls setEdit,
 * which clears the selection and redraws every row. In edit mode a row tap toggles its resId;
 * otherwise it opens the lesson. Deleting sends the selected resIds, and a successful delete
 * leaves edit mode and reloads. Every successful list reply replaces mList and clears the
 * selection.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.DeleteScBean;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.ShareListResponse;
import com.jalvivan.excelpay.ui.activity.contract.MyCollectionContract;
import com.jalvivan.excelpay.ui.activity.presenter.MyCollectionPresenter;
import com.jalvivan.excelpay.utils.LessonOpener;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的收藏: the starred lessons. "编辑" switches to select mode, where the bottom bar deletes the
 * checked lessons; otherwise a row opens the lesson, and a star change there (result 10) reloads.
 */
public class MyCollectionActivity extends BaseMvpActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    /**
     * Passed to LessonOpener; onActivityResult reloads only for this code together with result 10.
     */
    private static final int REQUEST_VIDEO = 10;

    private Context mContext;
    private TitleBarUtils titleBarUtils;
    private TextView tv_empty;
    private TextView tv_delete;
    private MyAdapter myAdapter;
    /**
     * The adapter's backing list. It is refilled in place with clear then addAll, so the adapter
     * keeps the same reference.
     */
    private List<ShareListResponse.ShareListInfo> mList = new ArrayList<>();
    /**
     * resIds of the checked rows, in the order they were checked.
     */
    private Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * Read by onBindViewHolder and by the row click handler. It changes only through setEdit,
     * which also resets the selection and redraws.
     */
    private boolean isEdit;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的收藏");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarUtils.setRightText("编辑");
        titleBarUtils.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(!isEdit);
            }
        });

        tv_empty = findViewById(R.id.tv_empty);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });

        RecyclerView rv_collection = findViewById(R.id.rv_collection);
        rv_collection.setLayoutManager(new LinearLayoutManager(this));
        rv_collection.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // A checked row is redrawn in place, without the cross-fade of a change animation.
        ((SimpleItemAnimator) rv_collection.getItemAnimator()).setSupportsChangeAnimations(false);
        myAdapter = new MyAdapter();
        rv_collection.setAdapter(myAdapter);

        // First load. Later loads come from a successful delete or a result of 10 from the lesson
        // screen.
        loadList();
    }

    private void loadList() {
        NoteListBean noteListBean = new NoteListBean();
        // Sends the same request every time, so each reload replaces the whole list rather than
        // appending to it.
        noteListBean.setParam(new NoteListBean.NoteListInfo(1, 100));
        mPresenter.getScList(noteListBean);
    }

    /**
     * The selection is cleared on every toggle, so entering or leaving edit mode never keeps old
     * checks. notifyDataSetChanged then redraws each row's check icon.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        selectedIds.clear();
        titleBarUtils.setRightText(edit ? "完成" : "编辑");
        tv_delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        myAdapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // With nothing checked, a prompt is shown and no request is sent.
        if (selectedIds.isEmpty()) {
            ToastUtils.shortShowStr(mContext, "请选择要删除的课程");
            return;
        }
        DeleteScBean deleteScBean = new DeleteScBean();
        // Copies the set into a list in the order the rows were checked.
        deleteScBean.setParam(new DeleteScBean.DeleteScInfo(1, new ArrayList<>(selectedIds)));
        mPresenter.deleteSc(deleteScBean);
    }

    private void openLesson(ShareListResponse.ShareListInfo info) {
        // REQUEST_VIDEO is the code that onActivityResult checks before reloading after the lesson
        // screen returns.
        LessonOpener.open(this, info.getResId(), info.getParentId(), info.getResName(), true, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VideoDetailsActivity answers 10 after the star was toggled there.
        if (requestCode == REQUEST_VIDEO && resultCode == 10) {
            loadList();
        }
    }

    /**
     * The star list.
     */
    @Override
    public void httpCallback(ShareListResponse s) {
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // Rows are replaced wholesale, and selectedIds is cleared with them, so no check survives
        // for a lesson that may no longer be listed.
        mList.clear();
        if (s.getList() != null) {
            mList.addAll(s.getList());
        }
        selectedIds.clear();
        myAdapter.notifyDataSetChanged();
        // The empty view shows when the reply has no rows, including when its list is null.
        tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The batch delete.
     */
    @Override
    public void httpCallback(BaseResponse s) {
        // On failure, edit mode and the checks stay as they are, so the user can press delete
        // again.
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // Leaves edit mode first, then reloads so the deleted rows disappear.
        setEdit(false);
        loadList();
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
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ShareListResponse.ShareListInfo info = mList.get(position);
            holder.tv_name.setText(info.getResName());
            holder.tv_time.setText(info.getCreateTime());
            Util.displayRoundedImgView(mContext, holder.img_cover, info.getCoverImgUrl(), R.mipmap.sc_default);
            if (isEdit) {
                holder.img_select.setVisibility(View.VISIBLE);
                // The icon comes from selectedIds membership by resId, so two rows sharing a resId
                // would show and toggle together.
                holder.img_select.setImageResource(selectedIds.contains(info.getResId())
                        ? R.mipmap.vip_select_yes : R.mipmap.vip_select_on);
            } else {
                holder.img_select.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        // remove returns false when the id is absent, so one call unchecks a
                        // checked row and otherwise falls through to add. For example, the first
                        // tap adds the id and the second tap removes it.
                        if (!selectedIds.remove(info.getResId())) {
                            selectedIds.add(info.getResId());
                        }
                        // Uses the holder's current adapter position rather than the bound one, so
                        // the redraw targets where the row is now.
                        notifyItemChanged(holder.getAdapterPosition());
                    } else {
                        openLesson(info);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Looks up the row views once per inflated row; img_select is shown only in edit mode.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_select;
        ImageView img_cover;
        TextView tv_name;
        TextView tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            img_select = itemView.findViewById(R.id.img_select);
            img_cover = itemView.findViewById(R.id.img_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
