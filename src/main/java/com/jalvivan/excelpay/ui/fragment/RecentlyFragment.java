/*
 * Shows the signed-in user's document list in a RecyclerView, ten rows per page, fetched through
 * the injected presenter, and handles each row's actions. A pull-to-refresh asks for page 1 and a
 * load-more asks for mCurPage + 1. mCurAction records which request is pending, so the list
 * callback knows whether to replace or append, and httpError resets it. Row taps start the
 * presenter's watch, collect, rename and delete requests; their callbacks open a viewer, flip the
 * favourite flag of the row at mIindex, or reload the list. Sharing first downloads the item to
 * the storage root behind a storage-permission check, then offers it through a send chooser.
 */
package com.jalvivan.excelpay.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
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
import com.jalvivan.excelpay.utils.FileOpenUtil;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates RecentlyFragmentPermissionsDispatcher from this annotation. Its
 * initPermissonWithPermissionCheck runs initPermisson when the storage permissions are already
 * held, and otherwise requests them; the answer comes back through onRequestPermissionsResult.
 */
@RuntimePermissions
public class RecentlyFragment extends BaseMvpFragment<OpenWPSPresenter> implements OpenWPSContract.View {

    /**
     * Backs the list; getData() is the live row list that positions from the click callbacks and
     * mIindex index into.
     */
    private WpsItemAdapter mVideoAdapter;
    private static int ACTION_REFRESH = 0;
    private static int ACTION_LOADMORE = 1;
    /**
     * Which list request is outstanding. Only onLoadMore sets it to ACTION_LOADMORE; the list
     * callback and httpError put it back to ACTION_REFRESH, so any other reload asks for page 1.
     */
    private int mCurAction = ACTION_REFRESH;
    /**
     * Last page appended to the list. A refresh reply sets it to 1 and each non-null load-more
     * reply adds one, so after two such replies it is 3 and the next load-more asks for page 4.
     */
    private int mCurPage = 1;
    Unbinder unbinder;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MySharedPreferences mySharedPreferences;
    /**
     * Read from the "userId" key of the "Shared" preferences; an empty value is treated as not
     * logged in.
     */
    private String mUserId;
    /**
     * Destination of the share download, set by the more-sheet's share entry; while it is null,
     * initPermisson does nothing.
     */
    private File mLocalFile;
    /**
     * Handed from the share click to pptDownload through these fields, because the download starts
     * later from the permission dispatcher and takes no arguments.
     */
    private String downloadUrl;
    private String name;
    private int downloadId;
    /**
     * Created by showDialog before each download; the progress, completion and error listeners
     * check it for null before using it.
     */
    public ProgressDialog progressDialog;
    /**
     * Adapter position of the row last starred or chosen for rename; httpCollectCallback and
     * showSaveDialog read the row from it.
     */
    private int mIindex;
    private String mStar;


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_recently;
    }


    @Override
    protected void initViewAndData() {
        // Preferences file "Shared" holds the login's user id.
        mySharedPreferences = new MySharedPreferences(getActivity(), "Shared");
        mUserId = (String) mySharedPreferences.getValue("userId", "");
        initAdapter();
        // The list is requested only when a user id is stored; otherwise a not-logged-in toast is
        // shown.
        if (!TextUtils.isEmpty(mUserId)) {
            requestDownloadWpsUrl();
        } else {
            ToastUtils.shortShowStr(getActivity(), "尚未登录，请先完成登录！");
        }
    }

    @Override
    public void onResume() {
        // Re-read on every resume so a login or logout made elsewhere takes effect; the request
        // then uses whatever mCurAction currently holds.
        mUserId = (String) mySharedPreferences.getValue("userId", "");
        if (!TextUtils.isEmpty(mUserId)) {
            requestDownloadWpsUrl();
        } else {
            ToastUtils.shortShowStr(getActivity(), "尚未登录，请先完成登录！");
        }
        super.onResume();
    }

    /**
     * Asks for a viewing URL for one row, always with filetype "excel", page 1 and size 10;
     * httpCallback_Watch receives the answer and opens the viewer.
     */
    private void requestWatchWpsUrl(String id, String name) {
        String user_id = mUserId;
        if (!TextUtils.isEmpty(user_id)) {
            GetWatchWPSListBean watch = new GetWatchWPSListBean();
            GetWatchWPSListBean.ParamBean watchParam = new GetWatchWPSListBean.ParamBean();
            watchParam.setFiletype("excel");
            watchParam.setUser_id(user_id);
            watchParam.setId(id);
            watchParam.setName(name);
            watch.setParam(watchParam);
            watch.setPageNum(1);
            watch.setPageSize(10);
            mPresenter.getWatchWpsListUrl(watch);
        } else {
            ToastUtils.shortShowStr(getActivity(), "尚未登录，请先完成登录！");
        }

    }

    private void initAdapter() {
        // This subclass always reports that it can scroll vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rv.setLayoutManager(linearLayoutManager);
        rv.setNestedScrollingEnabled(false);//禁止滚动
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mVideoAdapter = new WpsItemAdapter();
        // Each callback receives an adapter position and looks the row up in getData().
        mVideoAdapter.setOnClickListener(new WpsItemAdapter.OnClickListener() {
            @Override
            public void onMoreClick(int position) {
                showMoreDialog(position);
            }

            @Override
            public void onWatchClick(int position) {
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                requestWatchWpsUrl(listBean.getId(), listBean.getName());
            }

            @Override
            public void onStarClick(int position) {
                GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
                // Position and current flag are saved before the request, because the collect
                // callback answers without naming the row.
                mIindex = position;
                mStar = listBean.getIsfav();
                String id = listBean.getId();
                requestWpsCollect(mUserId, id);
            }
        });
        rv.setAdapter(mVideoAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the page and the action first so the request asks for page 1 and the
                // reply replaces the list.
                mCurPage = 1;
                mCurAction = ACTION_REFRESH;
                requestDownloadWpsUrl();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mCurPage is left unchanged here; the request asks for mCurPage + 1, and the page
                // counter only advances once a reply arrives with a list.
                mCurAction = ACTION_LOADMORE;
                requestDownloadWpsUrl();
            }
        });
    }

    /**
     * Rename dialog prefilled with the current name. An empty name shows a toast and keeps the
     * dialog open; otherwise it sends id, user id and the new text, then closes, and
     * httpRenameCallback reloads the list on success.
     */
    public void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_save, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        Button btCancel = inflate.findViewById(R.id.bt_cancle);
        Button btSure = inflate.findViewById(R.id.bt_sure);
        EditText tvFileName = inflate.findViewById(R.id.et_filename);
        // Uses the row at mIindex, which onStarClick and the more-sheet's rename entry set.
        GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(mIindex);
        tvFileName.setText(listBean.getName());
        Dialog dialog = builder.show();

        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = tvFileName.getText().toString();
                if (text.isEmpty()) {
                    ToastUtils.shortShowStr(getActivity(), "文件名不能为空！");
                } else {
                    RenameWpsBean renameWpsBean = new RenameWpsBean();
                    RenameWpsBean.ParamBean saveParam = new RenameWpsBean.ParamBean();
                    saveParam.setId(listBean.getId());
                    saveParam.setUser_id(mUserId);
                    saveParam.setName(text);
                    renameWpsBean.setParam(saveParam);
                    mPresenter.renameWps(renameWpsBean);
                    dialog.dismiss();
                }
            }
        });
        btCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Sends only the row id and user id; the callback flips the local flag rather than reading a
     * new one from the reply.
     */
    private void requestWpsCollect(String user_id, String id) {
        CollectWpsBean collectWpsBean = new CollectWpsBean();
        CollectWpsBean.ParamBean collectParam = new CollectWpsBean.ParamBean();
        collectParam.setId(id);
        collectParam.setUser_id(user_id);
        collectWpsBean.setParam(collectParam);
        mPresenter.requestWpsCollect(collectWpsBean);
    }

    /**
     * Builds the list request for mUserId; the answer arrives in httpCallback(GetWpsListResponse),
     * which reads mCurAction again to place the rows.
     */
    public void requestDownloadWpsUrl() {
        GetWPSListBean wps = new GetWPSListBean();
        GetWPSListBean.ParamBean collectParam = new GetWPSListBean.ParamBean();
        collectParam.setUser_id(mUserId);
        wps.setParam(collectParam);
        // Pages of 10 items: the next one for a load-more, else page 1.
        wps.setPageNum(mCurAction == ACTION_LOADMORE ? mCurPage + 1 : 1);
        wps.setPageSize(10);
        mPresenter.getDownloadWpsListUrl(wps);
    }

    @Override
    public void httpUploadCallback(UploadImgResponse response) {

    }

    @Override
    public void httpCallback(BaseResponse response) {
    }

    /**
     * Example: with mCurPage at 1, a load-more asks for page 2; a non-null list is appended and
     * mCurPage becomes 2, while a null list leaves it at 1 so the next load-more asks for page 2
     * again.
     */
    @Override
    public void httpCallback(GetWpsListResponse response) {
        List<GetWpsListResponse.ListBean> list = response.getList();
        // A load-more appends its page; any other answer replaces the whole list with page 1.
        if (mCurAction == ACTION_LOADMORE) {
            // Reset before anything else so that the next reload, for example from onResume or a
            // delete, asks for page 1.
            mCurAction = ACTION_REFRESH;
            if (list != null) {
                mCurPage++;
                mVideoAdapter.getData().addAll(list);
                mVideoAdapter.notifyDataSetChanged();
            }
            mSmartRefresh.finishLoadMore();
        } else {
            // A refresh reply passes the list to setNewData as it is, even when null.
            mCurPage = 1;
            mVideoAdapter.setNewData(list);
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse response) {
        // Opens WPSLookActivity with the URL from the reply's result under the "url" extra.
        Intent intent = new Intent(getActivity(), WPSLookActivity.class);
        intent.putExtra("url", response.getResult().getWpsUrl());
        startActivity(intent);
    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse response) {
        // Reloads after a delete; mCurAction is normally ACTION_REFRESH here, so page 1 is
        // fetched.
        requestDownloadWpsUrl();
    }

    @Override
    public void httpCallback(NewWpsUrlResponse response) {
    }

    @Override
    public void httpCollectCallback(CollectWpsResponse response) {
        // Flips the flag of the row saved in mIindex: "1" becomes "0", and any other value becomes
        // "1". The reply itself is not inspected.
        GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(mIindex);
        mStar = listBean.getIsfav();
        if (mStar.equals("1")) {
            listBean.setIsfav("0");
            ToastUtils.longShowStr(getActivity(), "取消收藏成功");
        } else {
            listBean.setIsfav("1");
            ToastUtils.longShowStr(getActivity(), "添加收藏成功");
        }
        mVideoAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpRenameCallback(RenameWpsResponse response) {
        // Only a successful reply shows the toast and reloads the list; a failure changes nothing.
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(getContext(), "重命名成功！");
            requestDownloadWpsUrl();
        }
    }

    @Override
    public void httpError(String error) {
        // Resets the action and ends both refresh and load-more animations, so the layout does not
        // stay in a loading state after a failed request.
        mCurAction = ACTION_REFRESH;
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_news_wps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_news_wps:
                // Logged-in users get the new-document type chooser; anyone else is sent to
                // LoginActivity.
                if (CommUtils.isLogin(getActivity())) {
                    showNewsDialog();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Bottom sheet for one row. It shows the name, the modified time formatted as "yyyy-MM-dd
     * HH:mm" and the star selected when isfav is "1", and offers rename, share, delete and new.
     */
    private void showMoreDialog(int position) {
        View inflate = View.inflate(getActivity(), R.layout.dialog_select_wps, null);
        FrameLayout fl_delete = inflate.findViewById(R.id.fl_delete);
        FrameLayout flRename = inflate.findViewById(R.id.fl_rename);
        FrameLayout flShare = inflate.findViewById(R.id.fl_share);
        LinearLayout llNew = inflate.findViewById(R.id.ll_new);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvTime = inflate.findViewById(R.id.tv_time);
        ImageView ivStar = inflate.findViewById(R.id.iv_star);
        final GetWpsListResponse.ListBean listBean = mVideoAdapter.getData().get(position);
        tvTime.setText("本设备 更新于" + Util.getStrTime(String.valueOf(listBean.getModify_time()), "yyyy-MM-dd HH:mm"));
        tvTitle.setText(listBean.getName());
        if ("1".equals(listBean.getIsfav())) {
            ivStar.setSelected(true);
        } else {
            ivStar.setSelected(false);
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(inflate); // 自定义dialog
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

        // Clears the window background so that only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setWindowAnimations(R.style.popupAnimation);

        // Anchors the sheet to the bottom edge, spanning the full display width.
        p.gravity = Gravity.BOTTOM;
        p.width = d.getWidth(); // 宽度为屏幕100%k
        dialog.getWindow().setAttributes(p); // 设置生效
        flRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Set before showSaveDialog, because that method reads its row from mIindex.
                mIindex = position;
                showSaveDialog();
            }
        });
        flShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUrl = listBean.getDownload_url();
                name = listBean.getName();
                // The storage root under the item name, where pptDownload saves the file.
                mLocalFile = new File(Environment.getExternalStorageDirectory().getPath(), name);
                // Goes on to the permission check and then initPermisson, which opens mLocalFile
                // if it already exists and downloads it otherwise.
                downLoadnow(downloadUrl);
                dialog.dismiss();
            }
        });
        fl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback reloads the list.
                mPresenter.deleteWatchWpsListUrl(mUserId, listBean.getId());
                dialog.dismiss();
            }
        });
        llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry always opens the editor with the "word" type.
                goToNewWpsActivity(dialog, "word");
            }
        });
    }

    /**
     * An empty URL ends with a toast. Any other URL goes through the generated permission check,
     * so initPermisson runs only with storage access.
     */
    private void downLoadnow(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.shortShowStr(getActivity(), "没有搜索到该资源！");
            return;
        }else {
            RecentlyFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
        }
    }

    /**
     * Downloads downloadUrl into the external storage root under name, keeping the returned id in
     * downloadId. Progress goes to progressDialog as a percentage, and completion or error
     * dismisses it.
     */
    private void pptDownload() {
        downloadId = PRDownloader.download(downloadUrl, Environment.getExternalStorageDirectory().getPath(), name)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        ToastUtils.shortShowStr(getActivity(), "开始下载，请稍后。。。");

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.shortShowStr(getActivity(), "取消下载");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        if (progressDialog != null) {

                            // Percentage of bytes received, truncated to int; for example, 512 of
                            // 2048 bytes gives 25.
                            progressDialog.setProgress((int) (progress.currentBytes * 1.0 / progress.totalBytes * 100));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Shares the downloaded root/name file, which is mLocalFile.
                        File file = new File(Environment.getExternalStorageDirectory().getPath(), name);

                        // After dismissing the progress dialog, the file is opened if it exists.
                        // The send intent for the same path is then built and its chooser shown in
                        // both branches.
                        if (progressDialog != null) progressDialog.dismiss();
                        if (mLocalFile.exists()) {
                            ToastUtils.longShowStr(getActivity(), "立即打开");
                            FileOpenUtil.openFileByPath(getActivity(), mLocalFile.getPath());
                        } else {
                            ToastUtils.longShowStr(getActivity(), "立即下载");
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(getActivity(), file));
                        intent.setAction(Intent.ACTION_SEND);
                        // Read and write grants travel with the content URI to the app chosen for
                        // sharing.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setType("*/*");
                        startActivity(Intent.createChooser(intent, "分享到："));
                        ToastUtils.shortShowStr(getActivity(), name + "已下载到手机存储根目录！");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // A failed download dismisses the progress dialog and asks the user to try
                        // again; nothing is opened or shared.
                        if (progressDialog != null) progressDialog.dismiss();
                        ToastUtils.shortShowStr(getActivity(), "下载失败, 请重新下载！");
                    }
                });
    }

    @SuppressWarnings("all")
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(getActivity(), "权限未授予，部分功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which runs initPermisson on a grant or
        // onPermissionDenied on a refusal.
        RecentlyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * On Android N and later it returns a content URI from FileProvider under the authority
     * "com.jalvivan.excelpay.fileprovider", which must match a provider declared for the app;
     * older versions get a file URI. A null context or file throws NullPointerException.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.jalvivan.excelpay.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Horizontal progress dialog on a 0–100 scale, centred at 95 percent of the display width; the
     * progress listener in pptDownload updates it.
     */
    private void showDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载提示"); //设置标题
        progressDialog.setMessage("当前下载进度:");//设置内容
        progressDialog.setCanceledOnTouchOutside(false);//对话框以外的区域是否可以取消
        progressDialog.show();
        progressDialog.setMax(100); //设置对话框的最大值
        progressDialog.setProgress(0);//设置对话框的当前值
        Window dialogWindow = progressDialog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Example: on a display 1080 px wide, the dialog is 1026 px wide.
        p.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕95%
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p); // 设置生效
    }

    /**
     * Runs only once the storage permissions are held. A file already at mLocalFile is opened
     * without downloading; otherwise the download starts. A null mLocalFile does nothing.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void initPermisson() {
        if (mLocalFile != null) {
            if (mLocalFile.exists()) {
                FileOpenUtil.openFileByPath(getActivity(), mLocalFile.getPath());
            } else {
                // The dialog is created first so that the progress listener finds progressDialog
                // non-null.
                showDialog();
                pptDownload();
            }
        }
    }

    /**
     * Bottom sheet for a new document: the ppt, word and excel entries open the editor with "ppt",
     * "word" and "excel". The excel entry's view id is fl_delete.
     */
    private void showNewsDialog() {
        View inflate = View.inflate(getActivity(), R.layout.dialog_new_wps, null);
        FrameLayout newWord = inflate.findViewById(R.id.fl_word);
        FrameLayout newExcel = inflate.findViewById(R.id.fl_delete);
        FrameLayout newPPT = inflate.findViewById(R.id.fl_ppt);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(inflate); // 自定义dialog
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

        window.setBackgroundDrawableResource(android.R.color.white);

        window.setWindowAnimations(R.style.popupAnimation);

        p.gravity = Gravity.BOTTOM;
        p.width = d.getWidth(); // 宽度为屏幕100%k
        // Fixed height of 100 dp, converted to pixels for the window parameters.
        p.height = DimenUtil.dp2px(100);
        dialog.getWindow().setAttributes(p); // 设置生效
        newPPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "ppt");
            }
        });
        newWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "word");
            }
        });
        newExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNewWpsActivity(dialog, "excel");
            }
        });
    }

    /**
     * Starts WPSNewActivity with the user id and document type under the ConstIntent keys, then
     * dismisses the sheet that launched it.
     */
    private void goToNewWpsActivity(android.app.AlertDialog dialog, String type) {
        Intent intent = new Intent(getActivity(), WPSNewActivity.class);
        intent.putExtra(ConstIntent.user_id, mUserId);
        intent.putExtra(ConstIntent.type, type);
        startActivity(intent);
        dialog.dismiss();
    }
}
