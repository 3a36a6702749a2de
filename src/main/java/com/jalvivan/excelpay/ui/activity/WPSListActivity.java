/*
 * Shows the user's excel files as a paged list with pull-to-refresh and load-more, and a tap opens
 * the file's viewing URL in WPSLookActivity. Requests go out through the injected
 * OpenWPSPresenter, and answers come back through the OpenWPSContract.View callbacks. mCurAction
 * and mCurPage are the shared state that tells the list callback whether to replace or append, and
 * which page to ask for next. A long press offers download, which shows the URL in a toast, or
 * delete, and a finished delete reloads the list.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.adapter.WpsItemAdapter;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.GetWPSListBean;
import com.jalvivan.excelpay.bean.GetWatchWPSListBean;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @category 最近界面
 */
public class WPSListActivity extends BaseMvpActivity<OpenWPSPresenter> implements OpenWPSContract.View {
    /**
     * Values for mCurAction. A load-more sets ACTION_LOADMORE, and each list answer or error sets
     * it back to ACTION_REFRESH.
     */
    private static int ACTION_REFRESH = 0;
    private static int ACTION_LOADMORE = 1;
    RecyclerView rv;
    SmartRefreshLayout mSmartRefresh;
    /**
     * Last page held in the adapter. It only grows when a load-more page comes back non-null.
     */
    private int mCurPage = 1;
    private int mCurAction = ACTION_REFRESH;
    private WpsItemAdapter mVideoAdapter;
    private String wpsUrl;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        initAdapter();
        requestDownloadWpsUrl();
    }

    /**
     * Asks for the viewing URL of one file, named by id and name. The answer arrives in
     * httpCallback_Watch, which opens the viewer. Paging is sent as a fixed page 1 of 10.
     */
    private void requestWatchWpsUrl(String id, String name) {
        GetWatchWPSListBean getWatchWPSListBean = new GetWatchWPSListBean();
        GetWatchWPSListBean.ParamBean paramBean = new GetWatchWPSListBean.ParamBean();
        paramBean.setFiletype("excel");
        paramBean.setUser_id(userId());
        paramBean.setId(id);
        paramBean.setName(name);
        getWatchWPSListBean.setParam(paramBean);
        getWatchWPSListBean.setPageNum(1);
        getWatchWPSListBean.setPageSize(10);
        mPresenter.getWatchWpsListUrl(getWatchWPSListBean);
    }

    /**
     * Requests a page of 10 excel files: the next one for a load-more, else page 1. The result
     * replaces or extends the adapter data in httpCallback(GetWpsListResponse).
     */
    private void requestDownloadWpsUrl() {
        GetWPSListBean getWPSListBean = new GetWPSListBean();
        GetWPSListBean.ParamBean paramBean = new GetWPSListBean.ParamBean();
        paramBean.setFiletype("excel");
        paramBean.setUser_id(userId());
        getWPSListBean.setParam(paramBean);
        // Example: with mCurPage at 2, a load-more asks for page 3 and a refresh asks for page 1.
        getWPSListBean.setPageNum(mCurAction == ACTION_LOADMORE ? mCurPage + 1 : 1);
        getWPSListBean.setPageSize(10);
        mPresenter.getDownloadWpsListUrl(getWPSListBean);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_recently;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void initView() {
    }

    /** The logged-in user's id, which the document requests carry. */
    private String userId() {
        return (String) new MySharedPreferences(this, "Shared").getValue("userId", "");
    }


    private void initAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

        };

        rv.setLayoutManager(llm);
        rv.setNestedScrollingEnabled(false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoAdapter = new WpsItemAdapter();
        mVideoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                new AlertDialog.Builder(WPSListActivity.this)
                        .setTitle("请选择")
                        .setIcon(android.R.drawable.ic_dialog_info)
                         //0表示第一个item选中
                        .setSingleChoiceItems(new String[]{"下载", "删除", "item3", "item4"}, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The row is read from the adapter by the position captured at the
                                // long press.
                                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                                switch (which) {
                                    case 0:
                                        ToastUtils.longShowStr(WPSListActivity.this, "下载接口调用完成" + listBean.getDownload_url());
                                        break;
                                    case 1:
                                        // The result comes back in httpCallback_Delete, which
                                        // reloads the list.
                                        mPresenter.deleteWatchWpsListUrl(userId(), listBean.getId());
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

                // true consumes the long press, so releasing the finger does not also open the file.
                return true;
            }
        });
        // A plain tap on a row and a tap on its watch control both ask for the file's viewing URL.
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(i);
                requestWatchWpsUrl(listBean.getId(), listBean.getName());

            }
        });
        // The row's name and icon take their own taps and hand them to this listener.
        mVideoAdapter.setOnClickListener(new WpsItemAdapter.OnClickListener() {
            @Override
            public void onWatchClick(int position) {
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                requestWatchWpsUrl(listBean.getId(), listBean.getName());
            }

            @Override
            public void onStarClick(int position) {
            }

            @Override
            public void onMoreClick(int position) {
            }
        });
        rv.setAdapter(mVideoAdapter);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets paging so the request asks for page 1.
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                requestDownloadWpsUrl();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mCurPage is left unchanged: the request asks for mCurPage + 1, and the callback
                // advances it only when a page arrives.
                mCurAction = ACTION_LOADMORE;
                requestDownloadWpsUrl();
            }
        });


    }


    @Override
    public void httpCallback(BaseResponse baseResponse) {

    }

    @Override
    public void httpError(String error) {
        // Whichever request failed, both spinners stop and the mode falls back to refresh.
        // mCurPage keeps its value, so the next load-more asks for the same page again.
        ToastUtils.shortShowStr(this, getString(R.string.erro));
        mCurAction = ACTION_REFRESH;
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void httpCallback(NewWpsUrlResponse newWPSUrlResponse) {
        wpsUrl = newWPSUrlResponse.getResult().getWpsUrl();
    }

    @Override
    public void httpCallback(GetWpsListResponse response) {
        List<GetWpsListResponse.ListBean> list = response.getList();
        // A load-more appends its page; any other answer replaces the whole list with page 1.
        if (mCurAction == ACTION_LOADMORE) {
            mCurAction = ACTION_REFRESH;
            // Example: with mCurPage at 1, a load-more requests page 2. When it returns non-null,
            // mCurPage becomes 2 and the next load-more requests page 3. A null list leaves
            // mCurPage alone and only stops the spinner.
            if (list != null) {
                mCurPage++;
                mVideoAdapter.getData().addAll(list);
                mVideoAdapter.notifyDataSetChanged();
            }
            mSmartRefresh.finishLoadMore();
        } else {
            mCurPage = 1;
            // Any answer that is not a load-more, including the reload after a delete, replaces
            // the whole list.
            mVideoAdapter.setNewData(list);
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse response) {
        Intent intent = new Intent(this, WPSLookActivity.class);
        // WPSLookActivity reads this "url" extra in its initView and loads it.
        intent.putExtra("url", response.getResult().getWpsUrl());
        startActivity(intent);
    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse response) {
        // mCurAction is ACTION_REFRESH here unless a load-more is still waiting, so this normally
        // reloads page 1 and replaces the list.
        requestDownloadWpsUrl();
    }

    @Override
    public void httpRenameCallback(RenameWpsResponse response) {

    }

    @Override
    public void httpCollectCallback(CollectWpsResponse response) {

    }

    @Override
    public void httpUploadCallback(UploadImgResponse response) {

    }
}
