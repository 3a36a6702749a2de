/*
 * Shows the user's notes in a RecyclerView that reads the activity's own mList, refreshed from the
 * server on every onResume through NoteListPresenter. The presenter answers through two
 * httpCallback overloads picked by response type. A NoteListResponse refills mList in place and
 * toggles the empty text. A BaseResponse, which follows a delete, triggers another loadList, so
 * the screen always shows what the server returned last rather than a locally edited copy. Network
 * failures only show a toast.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.NoteListBean;
import com.jalvivan.excelpay.response.NoteListResponse;
import com.jalvivan.excelpay.ui.activity.contract.NoteListContract;
import com.jalvivan.excelpay.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记: a tap opens the note in NoteToEditActivity, a long press deletes it. The list is
 * loaded in onResume, so an edit shows on return.
 */
public class NoteListActivity extends BaseMvpActivity<NoteListPresenter> implements NoteListContract.View {

    /**
     * Set in initViewAndData and used later for toasts, the delete dialog, row inflation and the
     * edit intent.
     */
    private Context mContext;
    private TextView tv_empty;
    private MyAdapter myAdapter;
    /**
     * The single list the adapter reads; httpCallback clears and refills this same instance, so
     * the adapter never needs a new reference.
     */
    private List<NoteListResponse.NoteListInfo> mList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_note_list;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("我的笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown only after a successful load that left mList empty, including when the server sent
        // a null list.
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView rv_note = findViewById(R.id.rv_note);
        rv_note.setLayoutManager(new LinearLayoutManager(this));
        rv_note.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        myAdapter = new MyAdapter();
        rv_note.setAdapter(myAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadList();
    }

    /**
     * Each call sends a fresh request built with the fixed arguments 1 and 100. It is called from
     * onResume and after a successful delete, so a returning edit and a removal both show up
     * without local bookkeeping.
     */
    private void loadList() {
        NoteListBean noteListBean = new NoteListBean();
        noteListBean.setParam(new NoteListBean.NoteListInfo(1, 100));
        mPresenter.noteList(noteListBean);
    }

    /**
     * Only the positive button sends a request: it calls deleteNote with this row's note id, and
     * the answer arrives in httpCallback(BaseResponse). The negative button has a null listener,
     * so it just closes the dialog.
     */
    private void showDeleteDialog(final NoteListResponse.NoteListInfo info) {
        new AlertDialog.Builder(mContext)
                .setMessage("确定删除这条笔记吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteNote(info.getId());
                    }
                })
                .show();
    }

    /**
     * The note list.
     */
    @Override
    public void httpCallback(NoteListResponse s) {
        // On failure the server message is toasted and mList, the adapter and the empty text keep
        // their previous state.
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // Clearing before addAll keeps repeated loads from duplicating rows; a null list leaves
        // mList empty, so the empty text appears.
        mList.clear();
        if (s.getList() != null) {
            mList.addAll(s.getList());
        }
        // The whole content may have changed, so the adapter is told to rebind every row.
        myAdapter.notifyDataSetChanged();
        tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The delete.
     */
    @Override
    public void httpCallback(BaseResponse s) {
        if (!s.isSuccess()) {
            ToastUtils.shortShowStr(mContext, s.getMsg());
            return;
        }
        // The deleted row is not removed locally; the reload replaces the list with the server's
        // current one.
        loadList();
    }

    @Override
    public void httpError(String s) {
        // Network errors only toast, so the list keeps whatever it last showed.
        ToastUtils.shortShowStr(mContext, s);
    }

    /**
     * Inner, not static, so it reads the activity's mList and mContext directly; its item count
     * follows mList.size().
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_note, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The item is final so both listeners capture this row's note. They are set again on
            // every bind, which keeps a recycled holder from acting on an earlier row.
            final NoteListResponse.NoteListInfo info = mList.get(position);
            holder.tv_note_name.setText(info.getResName());
            holder.tv_note_content.setText(info.getContent());
            holder.tv_note_time.setText(info.getCreateTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NoteToEditActivity.class);
                    // NoteToEditActivity reads these two extras: resNodeId for the lookup and
                    // resName for its title. The note id is not passed; the edit screen asks the
                    // server for it.
                    intent.putExtra("resNodeId", info.getResNodeId());
                    intent.putExtra("resName", info.getResName());
                    startActivity(intent);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(info);
                    // Returning true consumes the long press, so the ordinary click that opens the
                    // editor does not also fire.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * Static holder that looks up the three TextViews once per inflated row, so binding only sets
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_note_name;
        TextView tv_note_content;
        TextView tv_note_time;

        ViewHolder(View itemView) {
            super(itemView);
            tv_note_name = itemView.findViewById(R.id.tv_note_name);
            tv_note_content = itemView.findViewById(R.id.tv_note_content);
            tv_note_time = itemView.findViewById(R.id.tv_note_time);
        }
    }
}
