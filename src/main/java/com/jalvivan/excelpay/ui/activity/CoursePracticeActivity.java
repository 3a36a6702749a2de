/*
 * Shows the course-practice screen, whose one button downloads a practice-material zip to the root
 * of external storage. A tap first requires login and then passes through the storage permission
 * check. Once access is granted, initPermisson uses the membership values re-read in onResume to
 * choose between the purchase dialog and the download. PRDownloader runs the download while a
 * horizontal ProgressDialog shows its percentage, and downloadId lets the dialog, onBackPressed
 * and onDestroy each cancel it.
 */
package com.jalvivan.excelpay.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.ui.activity.contract.CoursePracticeContract;
import com.jalvivan.excelpay.ui.activity.presenter.CoursePracticePresenter;
import com.jalvivan.excelpay.utils.CommUtils;
import com.jalvivan.excelpay.utils.ExcelUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.TitleBarUtils;
import com.jalvivan.excelpay.utils.ToastUtils;
import com.jalvivan.excelpay.utils.Util;

import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 讲述：课程练习界面
 */
@RuntimePermissions
public class CoursePracticeActivity extends BaseMvpActivity<CoursePracticePresenter> implements CoursePracticeContract.View {

    /**
     * Stays false until a logged-in tap, so the permission check run from initViewAndData only
     * asks for access and never starts a download by itself.
     */
    private boolean isFrist = false;
    /**
     * level, isOpenMember, dueTime and isGmKc are reloaded from the "Shared" preferences in every
     * onResume, and initPermisson reads only these copies.
     */
    private String level;
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Compared with ExcelUtils.getAvailableStorage(); the download starts only when the available
     * value is strictly larger.
     */
    private long fileSize = 8041813;
    /**
     * Replaced by each showDialog call. The download callbacks, onBackPressed and onDestroy read
     * it, each after checking it for null.
     */
    private ProgressDialog progressDialog;
    /**
     * The id of the latest download, kept so back and onDestroy can cancel it.
     */
    private int downloadId;
    private String isOpenMember;
    private String dueTime;
    private boolean isGmKc;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setMiddleTitleText("课程练习");
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs while isFrist is still false. If access is already granted, initPermisson returns
        // at once; otherwise the system permission prompt appears as the screen opens.
        CoursePracticeActivityPermissionsDispatcher.initPermissonWithPermissionCheck(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.course_practice_activity;
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void initPermisson() {
        // Decision order: a member ("1") with a level sees the purchase dialog when
        // Util.timeCompare(dueTime) returns zero or less, and downloads otherwise. A member
        // without a level downloads only when isGmKc is true. Any other isOpenMember value,
        // including the empty default, downloads directly.
        if (isFrist) {
            if ("1".equals(isOpenMember)){
                if (!TextUtils.isEmpty(level)) {
                    if (Util.timeCompare(dueTime) <= 0) {
                        showVipDialog();
                    } else {
                        // Each download path needs mounted external storage and enough free space.
                        // showDialog runs before pptDownload so that progressDialog exists when
                        // the progress callbacks arrive.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && ExcelUtils.getAvailableStorage() > fileSize) {
                            showDialog();
                            pptDownload();
                        } else {
                            ToastUtils.shortShowStr(mContext, "内存不足，无法下载");
                        }
                    }
                } else {
                    if (isGmKc) {
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && ExcelUtils.getAvailableStorage() > fileSize) {
                            showDialog();
                            pptDownload();
                        } else {
                            ToastUtils.shortShowStr(mContext, "内存不足，无法下载");
                        }
                    } else {
                        showVipDialog();
                    }
                }
            }else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && ExcelUtils.getAvailableStorage() > fileSize) {
                    showDialog();
                    pptDownload();
                } else {
                    ToastUtils.shortShowStr(mContext, "内存不足，无法下载");
                }
            }

        }
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext, "权限未授予，部分功能无法使用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets a grant made in the system prompt reach initPermisson;
        // without it, a first tap would end at the prompt.
        CoursePracticeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void httpCallback(String tab) {

    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read here rather than once at creation, so values stored while this screen was
        // hidden, for example after going to VipActivity, apply to the next tap.
        level = (String) mySharedPreferences.getValue("level", "");
        isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        dueTime = (String) mySharedPreferences.getValue("dueTime", "");
        // The cast expects a Boolean stored under "isGmKc"; false is used when nothing is stored.
        isGmKc = (boolean) mySharedPreferences.getValue("isGmKc", false);
    }

    @OnClick({R.id.tv_ljxz})
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_ljxz:
                // A logged-out tap opens NotLoginActivity and leaves isFrist unchanged.
                if (!CommUtils.isLogin(mContext)) {
                    startActivity(new Intent(mContext, NotLoginActivity.class));
                } else {
                    // Set before the check so that initPermisson takes the download path, whether
                    // it runs at once or after the prompt.
                    isFrist = true;
                    CoursePracticeActivityPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                }
                break;
            default:
                break;
        }
    }


    private void pptDownload() {
        // Writes the zip under the external storage root with a fixed file name. The id returned
        // here is the one later cancel calls use.
        downloadId = PRDownloader.download("http://downloads.example/练习合集文件_1602829785909.zip", Environment.getExternalStorageDirectory().getPath(), "课程配套练习题资料.zip")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        ToastUtils.shortShowStr(mContext, "开始下载，请稍后。。。");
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
                        ToastUtils.shortShowStr(mContext, "取消下载");
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        if (progressDialog != null) {
                            // Multiplying by 1.0 makes the division floating point. For example,
                            // 2,000,000 of 8,000,000 bytes gives 0.25 × 100 = 25, where long
                            // division would show 0 until the download finished.
                            progressDialog.setProgress((int) (1.0 * progress.currentBytes / progress.totalBytes * 100));
                        }
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Completion and error both close the dialog; the toast then says where
                        // the file went or that the download failed.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.shortShowStr(mContext, "课程配套练习题资料已下载到手机存储根目录！");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.shortShowStr(mContext, "下载失败, 请重新下载！");
                    }
                });
    }

    /**
     * Builds the membership-purchase dialog from mb_vip_gm_dialog2. The img_ljgm image closes it
     * and opens VipActivity, and tv_qx only closes it.
     */
    private void showVipDialog(){
        View inflate = View.inflate(mContext, R.layout.mb_vip_gm_dialog2, null);
        ImageView imageView =  inflate.findViewById(R.id.img_ljgm);
        TextView textView = inflate.findViewById(R.id.tv_qx);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//消除四角和四边的黑线
        dialog.show();
        // 这里设置显示dialog的大小
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a screen 1080 pixels wide this gives (int)(1080 × 0.95) = 1026.
        lp.width = (int) (d.getWidth() * 0.95); //宽度为屏幕宽度0.95
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext,VipActivity.class);
                startActivity(intent);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates a new horizontal progress dialog and sizes it the same way as the purchase dialog.
     */
    private void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("下载提示");
        progressDialog.setMessage("当前下载进度:");
        // Touches outside the dialog are ignored, so back is the only way to stop the download
        // from the screen.
        progressDialog.setCanceledOnTouchOutside(false);
        // Back goes to the showing dialog, not to onBackPressed: it cancels the download and
        // leaves the screen, as onBackPressed does.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PRDownloader.cancel(downloadId);
                finish();
            }
        });
        progressDialog.show();
        // A maximum of 100 matches the percentage values sent from onProgress.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        Window window = progressDialog.getWindow();
        // 这里设置显示dialog的大小
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.95); //宽度为屏幕宽度0.95
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        // dismiss() does not call the dialog's OnCancelListener, so the download is cancelled here
        // explicitly before super.onBackPressed leaves the screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            PRDownloader.cancel(downloadId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A download still running when the screen goes is cancelled with its dialog.
        PRDownloader.cancel(downloadId);
        // Dismissing here stops the dialog window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
