/*
 * Serves as a hub screen with three buttons. One creates a new document in WPSNewActivity, one
 * opens the list in WPSListActivity, and one picks a local file to upload. The upload path goes
 * through the system picker. onActivityResult turns the returned URI into a file path and passes
 * an existing file to the presenter. httpUploadCallback then offers to open the uploaded file's
 * download URL in WPSLookActivity. Clicks reach onViewClicked through the ButterKnife binding made
 * in onCreate.
 */
package com.jalvivan.excelpay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.bean.NewWPSUrlBean;
import com.jalvivan.excelpay.constant.ConstIntent;
import com.jalvivan.excelpay.response.CollectWpsResponse;
import com.jalvivan.excelpay.response.DeleteWpsResponse;
import com.jalvivan.excelpay.response.GetWatchWpsListResponse;
import com.jalvivan.excelpay.response.GetWpsListResponse;
import com.jalvivan.excelpay.response.NewWpsUrlResponse;
import com.jalvivan.excelpay.response.RenameWpsResponse;
import com.jalvivan.excelpay.response.UploadImgResponse;
import com.jalvivan.excelpay.ui.activity.contract.OpenWPSContract;
import com.jalvivan.excelpay.ui.activity.presenter.OpenWPSPresenter;
import com.jalvivan.excelpay.utils.FileUtils;
import com.jalvivan.excelpay.utils.MySharedPreferences;
import com.jalvivan.excelpay.utils.ToastUtils;

import java.io.File;

public class WpsActivity extends BaseMvpActivity<OpenWPSPresenter> implements OpenWPSContract.View {


    private WebView webView;
    /**
     * Holds the filesystem path of the most recently picked file.
     */
    private String mFilePath;
    private String mIsAtention;
    /**
     * This request code links the picker launched in onViewClicked to its handling in
     * onActivityResult.
     */
    private static final int INFILE_CODE = 100;
    private String wpsUrl;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_table;
    }


    @Override
    protected void initViewAndData() {
        initView();
    }

    private void requestWpsUrl() {
        NewWPSUrlBean newWPSUrlBean = new NewWPSUrlBean();
        NewWPSUrlBean.ParamBean paramBean = new NewWPSUrlBean.ParamBean();
        paramBean.setFiletype("excel");
        paramBean.setUser_id("1");
        newWPSUrlBean.setParam(paramBean);
        newWPSUrlBean.setPageNum(1);
        newWPSUrlBean.setPageSize(10);
        mPresenter.newWpsUrl(newWPSUrlBean);
    }

    public void initView() {
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }


    @Override
    public void httpError(String msg) {

    }

    @Override
    public void httpCallback(NewWpsUrlResponse result) {
        wpsUrl = result.getResult().getWpsUrl();
        loadUrl(wpsUrl);
    }

    @Override
    public void httpUploadCallback(final UploadImgResponse result) {
        // result is final so that the button listener can read it when the user presses the
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择").setIcon(android.R.drawable.ic_dialog_info).
                setPositiveButton("打开在线文件", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download URL is passed under the "url" extra. It is read only when
                        // the positive button is pressed.
                        Intent intent = new Intent(WpsActivity.this, WPSLookActivity.class);
                        intent.putExtra("url", result.getResult().getDownload_url());
                        startActivity(intent);
                    }
                });

        // Cancel only closes the dialog; nothing is opened.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void httpCallback(GetWpsListResponse result) {

    }

    @Override
    public void httpCollectCallback(CollectWpsResponse result) {

    }

    @Override
    public void httpRenameCallback(RenameWpsResponse result) {

    }

    @Override
    public void httpCallback_Delete(DeleteWpsResponse result) {

    }

    @Override
    public void httpCallback_Watch(GetWatchWpsListResponse result) {

    }

    @Override
    public void httpCallback(BaseResponse result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate. The binding looks up three buttons in the window's
        // decor view and throws if any of them is missing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_new, R.id.bt_download_wsp_list, R.id.bt_uploadload_wsp_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_new:
                // The user id comes from the "Shared" preferences under the key "userId", and
                // defaults to "" when nothing is stored. These extras are the ones
                // WPSNewActivity.requestWpsUrl reads.
                Intent newFileIntent = new Intent(this, WPSNewActivity.class).putExtra(ConstIntent.type, ConstIntent.excel)
                        .putExtra(ConstIntent.user_id, (String) new MySharedPreferences(this, "Shared").getValue("userId", ""));
                startActivity(newFileIntent);
                break;
            case R.id.bt_uploadload_wsp_list:
                Intent fileIntent = new Intent();
                fileIntent.setAction(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(fileIntent, INFILE_CODE);
                break;
            case R.id.bt_download_wsp_list:
                Intent listIntent = new Intent(this, WPSListActivity.class);
                startActivity(listIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The null check runs before resultCode is examined. A pick that returns no data shows the
        // toast and keeps this screen open. A non-OK result that does carry data reaches the
        // default branch and finishes the activity.
        if (data == null) {
            ToastUtils.longShowStr(this, "数据为空");
            return;
        }
        switch (resultCode) {
            case RESULT_OK:

                // Only INFILE_CODE is handled here; a RESULT_OK for any other request code does
                // nothing.
                switch (requestCode) {
                    case INFILE_CODE:
                        //获得用户选择文件的URI
                        Uri uri = data.getData();
                        // FileUtils converts the content URI returned by the picker into a
                        // filesystem path.
                        mFilePath = FileUtils.getPathFromUri(this, uri);
                        File file = new File(mFilePath);
                        // Only a file that exists at that path is uploaded.
                        Log.e("路径为：", "路径为：" + mFilePath);
                        if (file.exists()) {
                            Log.e("1", "存在");
                            // The file object itself is handed to the presenter. An
                            // UploadImgResponse delivered later is shown by httpUploadCallback.
                            mPresenter.editUserHead(file);
                        } else {
                            Log.e("1", "不存在");
                        }
                        break;
                }

                break;
            default:
                finish();
        }
    }
}
