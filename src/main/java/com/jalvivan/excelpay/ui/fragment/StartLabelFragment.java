/*
 * Shows the user's starred files as a paged, pull-to-refresh list and runs file actions through
 * the injected OpenWPSPresenter. Row taps, long presses and the bottom sheets build request beans
 * and call the presenter. The replies come back through the OpenWPSContract.View callbacks, which
 * change the adapter's list in place or reload page 1. A list request and its reply share
 * mCurAction and mCurPage: the request reads them to pick a page and the reply resets them, so the
 * state assumes one list request at a time.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.adapter.WpsItemAdapter;
import com.jalvivan.excelpay.base.BaseMvpFragment;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.CollectWpsBean;
import com.jalvivan.excelpay.bean.GetWPSListBean;
import com.jalvivan.excelpay.bean.GetWatchWPSListBean;
import com.jalvivan.excelpay.bean.RenameWpsBean;
import com.jalvivan.excelpay.constant.ConstIntent;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.LoginActivity;
import com.jalvivan.excelpay.ui.activity.WPSLookActivity;
import com.jalvivan.excelpay.ui.activity.WPSNewActivity;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.DimenUtil;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StartLabelFragment extends BaseMvpFragment<OpenWPSPresenter> implements OpenWPSContract.View {

    /**
     * These are private and never reassigned, so they act as the two fixed values of mCurAction.
     */
    private static int ACTION_REFRESH = 0;
    private static int ACTION_LOADMORE = 1;
    private MySharedPreferences mySharedPreferences;

    Unbinder unbinder;
    @BindView(R.id.rv_list_wps)
    RecyclerView rv;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;


    /**
     * Set by a star tap or a rename from the more-sheet. Read later by httpCollectCallback and
     * showSaveDialog, so it must point at the row being acted on when the reply arrives.
     */
    private int mIindex;//item的位置
    /**
     * httpCollectCallback reads this again from the row itself, so the value stored on a star tap
     * does not decide between starring and unstarring.
     */
    private String mStar;//是否收藏

    private WpsItemAdapter mVideoAdapter;

    /**
     * The highest page already merged into the list. A load-more asks for mCurPage + 1, and only a
     * reply that arrives moves it forward.
     */
    private int mCurPage = 1;
    private int mCurAction = ACTION_REFRESH;
    private String mUserId;

    private String wpsUrl;

    @Override
    protected void initInject() {
        // Injection must run before any request, since every server call below goes through
        // mPresenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        initAdapter();
        // requestDownloadWpsUrl reads the user id through this field, so it has to be set before a
        // refresh or load-more can start.
        mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        mUserId = (String) mySharedPreferences.getValue("userId", "");
        // With no stored id, nothing is requested when the fragment starts, so no not-logged-in
        // toast appears and the list stays empty.
        if (!TextUtils.isEmpty(mUserId)) {
            requestDownloadWpsUrl();
        }
    }

    /**
     * This one request both stars and unstars a file. The reply decides which, by reading the
     * row's current flag.
     */
    private void requestWpsCollect(String userId, String id) {
        CollectWpsBean collectWpsBean = new CollectWpsBean();
        CollectWpsBean.ParamBean collectwpsParamBean = new CollectWpsBean.ParamBean();
        collectwpsParamBean.setId(id);
        collectwpsParamBean.setUser_id(userId);
        collectWpsBean.setParam(collectwpsParamBean);
        mPresenter.requestWpsCollect(collectWpsBean);
    }


    /**
     * Asks for a viewing URL for one file. The type is always sent as excel and the paging is
     * fixed at page 1 of 10, whatever the file is. httpCallback_Watch opens the viewer with the
     * reply.
     */
    private void requestWatchWpsUrl(String id, String name) {
        GetWatchWPSListBean watchWPSListBean = new GetWatchWPSListBean();
        GetWatchWPSListBean.ParamBean paramBean = new GetWatchWPSListBean.ParamBean();
        paramBean.setFiletype("excel");
        paramBean.setUser_id(mUserId);

        paramBean.setId(id);
        paramBean.setName(name);

        watchWPSListBean.setParam(paramBean);
        watchWPSListBean.setPageNum(1);
        watchWPSListBean.setPageSize(10);
        mPresenter.getWatchWpsListUrl(watchWPSListBean);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so scroll events are not passed on to a nested-scrolling
        // parent.
        rv.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);


        mVideoAdapter = new WpsItemAdapter();

        WpsItemAdapter.OnClickListener onClickListener = new WpsItemAdapter.OnClickListener() {
            @Override
            public void onStarClick(int position) {
                // position indexes getData() directly. After httpCallback's filter, that list
                // holds only starred rows.
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                // Saved before the request is sent so that httpCollectCallback can find the same
                // row when the reply arrives.
                mIindex = position;
                mStar = listBean.getIsfav();
                String id = listBean.getId();
                requestWpsCollect(mUserId, id);
            }

            @Override
            public void onMoreClick(int position) {
                showMoreDialog(position);
            }

            @Override
            public void onWatchClick(int position) {
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                requestWatchWpsUrl(listBean.getId(), listBean.getName());
            }
        };
        mVideoAdapter.setOnClickListener(onClickListener);


        mVideoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // The long-press menu reads the row again when an option is chosen, using the
                // position captured at the press. Option 0 only shows the download URL in a toast.
                // Option 1 asks the server to delete the file, and the list reloads in
                // httpCallback_Delete.
                new AlertDialog.Builder(getActivity())
                        .setTitle("请选择")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(new String[]{"下载", "删除", "item3", "item4"}, 0,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);

                                        switch (which) {
                                            case 0:
                                                ToastUtils.longShowStr(getActivity(), "下载接口调用完成" + listBean.getDownload_url());
                                                break;
                                            case 1:
                                                mPresenter.deleteWatchWpsListUrl(mUserId, listBean.getId());
                                                break;
                                            default:
                                                break;
                                        }
                                        // Any choice also closes the menu, so a single tap both
                                        // picks and dismisses.
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消", null).show();
                // Consumed, so releasing the finger does not also tap the row.
                return true;
            }
        });

        rv.setAdapter(mVideoAdapter);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 1 before requesting, so httpCallback takes the refresh
                // branch and replaces all rows.
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                requestDownloadWpsUrl();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurPage is left as it is. The request asks for mCurPage + 1, and httpCallback
                // moves the page forward only when the reply comes.
                mCurAction = ACTION_LOADMORE;
                requestDownloadWpsUrl();
            }
        });
    }

    /**
     * Requests a page of ten of the user's files (the next one for a load-more, else page 1), and
     * the reply arrives in httpCallback(GetWpsListResponse). Without a user id it shows a
     * not-logged-in toast instead.
     * The id is read again each time, so a login done since the page was made takes effect.
     */
    public void requestDownloadWpsUrl() {
        mUserId = (String) mySharedPreferences.getValue("userId", "");

        if (!TextUtils.isEmpty(mUserId)) {
            GetWPSListBean wpsListBean = new GetWPSListBean();

            GetWPSListBean.ParamBean paramBean = new GetWPSListBean.ParamBean();
            paramBean.setUser_id(mUserId);
            wpsListBean.setParam(paramBean);
            // Example: after a refresh mCurPage is 1, so a load-more asks for page 2. When that
            // reply lands mCurPage becomes 2, and the next load-more asks for page 3.
            wpsListBean.setPageNum(mCurAction == ACTION_LOADMORE ? mCurPage + 1 : 1);
            wpsListBean.setPageSize(10);
            mPresenter.getDownloadWpsListUrl(wpsListBean);
        } else {
            ToastUtils.shortShowStr(getActivity(), "尚未登录，请先完成登录！");

        }


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_recently;
    }


    //只显示已收藏的文件
    @Override
    public void httpCallback(GetWpsListResponse wpsListResponse) {


        List<GetWpsListResponse.ListBean> list = wpsListResponse.getList();
        List<GetWpsListResponse.ListBean> mListData = new ArrayList<>();

        // The server list holds starred and unstarred files. For example, flags "1", "0", "1" give
        // two rows. A refused request (an expired token) has no list and gives none.
        if (list != null) {
            for (GetWpsListResponse.ListBean listBean : list) {
                // Putting the literal first means a null flag counts as not starred instead of
                // throwing.
                if ("1".equals(listBean.getIsfav())) {
                    mListData.add(listBean);
                }
            }
        }
        // A load-more appends its filtered page; any other answer replaces all rows with page 1.
        if (mCurAction == ACTION_LOADMORE) {
            // Reset here so that a later delete or rename reload asks for page 1, not the next
            // page.
            mCurAction = ACTION_REFRESH;
            mCurPage++;
            // The rows are added straight into the adapter's own list, so a full
            // notifyDataSetChanged is needed to redraw them.
            mVideoAdapter.getData().addAll(mListData);
            mVideoAdapter.notifyDataSetChanged();
            mSmartRefresh.finishLoadMore();
        } else {
            mCurPage = 1;
            // setNewData swaps in the filtered page, dropping every row loaded from earlier pages.
            mVideoAdapter.setNewData(mListData);
            mSmartRefresh.finishRefresh();
        }

    }

    //打开预览页面
    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse wpsListResponse) {


        Intent intent = new Intent(getActivity(), WPSLookActivity.class);
        // The viewing URL from the reply goes to WPSLookActivity under the extra key "url".
        intent.putExtra("url", wpsListResponse.getResult().getWpsUrl());
        startActivity(intent);


    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse deleteWpsResponse) {
        //删除成功，重新刷新列表
        requestDownloadWpsUrl();
    }

    /**
     * This view ignores replies to new-document, plain and upload requests. The empty bodies only
     * satisfy OpenWPSContract.View.
     */
    @Override
    public void httpCallback(NewWpsUrlResponse resultResponse) {

    }


    @Override
    public void httpCallback(BaseResponse baseResponse) {

    }

    @Override
    public void httpUploadCallback(UploadImgResponse uploadImgResponse) {


    }

    @Override
    public void httpCollectCallback(CollectWpsResponse collectWpsResponse) {
        List<GetWpsListResponse.ListBean> mListData;
        mListData = mVideoAdapter.getData();
        // The row is read at mIindex when the reply arrives. Its flag is then flipped locally
        // instead of reloading the list from the server.
        GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(mIindex);
        mStar = listBean.getIsfav();
        // Example: a row with flag "1" is set to "0" and removed, because only starred rows are
        // shown. A row with "0" becomes "1" and stays in place.
        if (mStar.equals("1")) {
            listBean.setIsfav("0");
            mListData.remove(listBean);
            ToastUtils.longShowStr(getActivity(), "取消收藏成功");

        } else {
            listBean.setIsfav("1");
            ToastUtils.longShowStr(getActivity(), "添加收藏成功");

        }

        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpError(String error) {
        // A failure resets the action so the next reload asks for page 1. Both spinners stop
        // because it is not known which request failed. mCurPage is unchanged, so a later
        // load-more asks for the same page again.
        mCurAction = ACTION_REFRESH;
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void httpRenameCallback(RenameWpsResponse renameWpsResponse) {
        // When a rename fails, no toast is shown and the list is not reloaded.
        if (renameWpsResponse.isSuccess()) {
            ToastUtils.shortShowStr(getContext(), "重命名成功！");
            requestDownloadWpsUrl();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds onto the view the base class inflated. The Unbinder is kept so onDestroyView can
        // release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding clears rv and mSmartRefresh, so the destroyed view is not held; these fields
        // stay unusable until onCreateView binds again.
        unbinder.unbind();
    }

    /**
     * Only the add icon is wired here. A logged-in user gets the new-document sheet, and anyone
     * else is sent to LoginActivity.
     */
    @OnClick({R.id.iv_news_wps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news_wps:


                if (CommUtils.isLogin(getActivity())) {
                    showNewsDialog();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                }

                break;
            default:
        }
    }


    /**
     * Renames the row at mIindex, so the caller must set mIindex first, as the rename entry in
     * showMoreDialog does.
     */
    public void showSaveDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save, null);
        builder.setView(layout);
        builder.setCancelable(false);
        final Button bt_cancle = layout.findViewById(R.id.bt_cancle);
        final Button bt_sure = layout.findViewById(R.id.bt_sure);
        final EditText et_filename = layout.findViewById(R.id.et_filename);
        // The row is captured when the dialog opens, so the request uses this row's id even if
        // mIindex changes before the OK button is pressed.
        final GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(mIindex);

        et_filename.setText(listBean.getName());


        final Dialog dialog = builder.show();

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = et_filename.getText().toString();
                // Only a zero-length name is refused. In that case a toast is shown and the dialog
                // stays open for another try.
                if (filename.isEmpty()) {
                    ToastUtils.shortShowStr(getActivity(), "文件名不能为空！");
                } else {
                    RenameWpsBean renameWpsBean = new RenameWpsBean();
                    RenameWpsBean.ParamBean wpsParamBean = new RenameWpsBean.ParamBean();
                    wpsParamBean.setId(listBean.getId());
                    wpsParamBean.setUser_id(mUserId);
                    wpsParamBean.setName(filename);

                    renameWpsBean.setParam(wpsParamBean);
                    // The dialog closes as soon as the request is sent. httpRenameCallback later
                    // reports success and reloads the list.
                    mPresenter.renameWps(renameWpsBean);
                    dialog.dismiss();


                }
            }
        });
        bt_cancle.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /***
     * 底部弹窗，点击更多时显示
     * @param position
     */
    private void showMoreDialog(final int position) {
        View inflate_pop = View.inflate(getActivity(), R.layout.dialog_select_wps, null);

        FrameLayout fl_delete = inflate_pop.findViewById(R.id.fl_delete);
        FrameLayout fl_rename = inflate_pop.findViewById(R.id.fl_rename);
        LinearLayout ll_new = inflate_pop.findViewById(R.id.ll_new);
        TextView tv_title = inflate_pop.findViewById(R.id.tv_title);
        TextView tv_time = inflate_pop.findViewById(R.id.tv_time);
        ImageView iv_star = inflate_pop.findViewById(R.id.iv_star);
        FrameLayout fl_share = inflate_pop.findViewById(R.id.fl_share);

        final GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
        tv_time.setText("本设备 更新于" + Util.getStrTime(String.valueOf(listBean.getModify_time()), "yyyy-MM-dd HH:mm"));
        tv_title.setText(listBean.getName());
        //判断收藏
        String mIsfav = listBean.getIsfav();

        // The star icon's selected state follows the flag. Only "1" counts as starred, so null or
        // any other value shows it unselected.
        if ("1".equals(mIsfav)) {
            iv_star.setSelected(true);
        } else {
            iv_star.setSelected(false);
        }


        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

        builder.setView(inflate_pop);

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();

        Window window = dialog.getWindow();
        // The attributes are changed after show() and then pushed back with setAttributes, which
        // applies them to the dialog's window.
        WindowManager.LayoutParams params = window.getAttributes();

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //设置动画
        window.setWindowAnimations(R.style.popupAnimation);
        //设置位置，在底部
        params.gravity = Gravity.BOTTOM;

        // The sheet spans the full display width at the bottom of the screen, and its height is
        // left at the dialog's default.
        params.width = d.getWidth();

        dialog.getWindow().setAttributes(params);


        fl_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sets the row for showSaveDialog, which reads mIindex instead of taking a
                // parameter.
                mIindex = position;
                showSaveDialog();
            }
        });
        fl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares the file's download URL as plain text with any app that handles
                // ACTION_SEND.
                sendIntent.putExtra(Intent.EXTRA_TEXT, listBean.getDownload_url());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                dialog.dismiss();
            }
        });
        fl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The server's reply arrives in httpCallback_Delete, which reloads the list.
                mPresenter.deleteWatchWpsListUrl(mUserId, listBean.getId());

            }
        });


        ll_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This entry starts a new word document through goToNewWpsActivity; it does not
                // act on the selected row.
                goToNewWpsActivity(dialog, "word");
            }
        });


    }


    /***
     * 底部弹窗，当点击加号的时候
     */
    private void showNewsDialog() {
        // Offers three document types. Each entry opens WPSNewActivity with that type and the user
        // id, then closes this sheet.
        View inflate_pop = View.inflate(getActivity(), R.layout.dialog_new_wps, null);

        FrameLayout fl_word = inflate_pop.findViewById(R.id.fl_word);
        // The excel entry is found under the fl_delete id in dialog_new_wps.
        FrameLayout fl_excel = inflate_pop.findViewById(R.id.fl_delete);
        FrameLayout fl_ppt = inflate_pop.findViewById(R.id.fl_ppt);

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

        builder.setView(inflate_pop);

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        //设置动画
        window.setWindowAnimations(R.style.popupAnimation);
        //设置位置，在底部
        params.gravity = Gravity.BOTTOM;
        // Unlike the more sheet, this one has a fixed height of 100 dp, converted to pixels for
        // the window.
        params.height = DimenUtil.dp2px(100);
        params.width = d.getWidth();
        dialog.getWindow().setAttributes(params);



        fl_ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "ppt");
            }
        });
        fl_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "word");
            }
        });
        fl_excel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "excel");
            }
        });


    }

    /**
     * Every caller passes "word", "ppt" or "excel" as the type. The dialog is closed only after
     * startActivity, so it goes away as the new screen opens.
     */
    private void goToNewWpsActivity(android.app.AlertDialog dialog, String type) {
        Intent intent = new Intent(getActivity(), WPSNewActivity.class);
        intent.putExtra(ConstIntent.type, type);
        intent.putExtra(ConstIntent.user_id, mUserId);
        startActivity(intent);
        dialog.dismiss();
    }
}
