/*
 * Displays a web page whose address and title arrive as intent extras, under a title bar whose
 * back image closes the screen. initView installs a WebViewClient before anything loads. When each
 * page finishes, the client answers by calling the page's getFromAndroid function with the company
 * and app names. The presenter contract callbacks are all empty.
 */
package com.jalvivan.excelpay.ui.activity;

import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivan.excelpay.R;
import com.jalvivan.excelpay.base.BaseMvpActivity;
import com.jalvivan.excelpay.base.BaseResponse;
import com.jalvivan.excelpay.response.ChapterResInformationResponse;
import com.jalvivan.excelpay.response.EnshrineResponse;
import com.jalvivan.excelpay.response.LearningTimeResponse;
import com.jalvivan.excelpay.response.NodeListResponse;
import com.jalvivan.excelpay.response.ResInformationResponse;
import com.jalvivan.excelpay.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.excelpay.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.excelpay.utils.TitleBarUtils;

public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    private String url;
    private WebView urlWebView;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }


    @Override
    protected void initViewAndData() {
        // An extra that is absent gives null for both the url and the title.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText(title);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must come first, so the client is in place before loadUrl navigates.
        initView();
        loadUrl(url);
    }

    private String mIsAtention;

    public void initView() {
        urlWebView = findViewById(R.id.urlView);

        urlWebView.getSettings().setJavaScriptEnabled(true);
        urlWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The two names are joined with a comma into one string argument. For example, a
                // company name X and an app name Y give javascript:getFromAndroid("X,Y").
                String javaScript = "javascript:getFromAndroid(\"" + getString(R.string.company_name) + "," + getString(R.string.app_name) + "\")";
                // A javascript: URL passed to loadUrl runs the script in the current page rather
                // than navigating away from it.
                view.loadUrl(javaScript);
                Log.e("cartoon", "这是啥参数啊：" + javaScript);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked link itself.
                return false;
            }
        });
        // This loads the url text as a utf-8 HTML document with no base URL. The loadUrl in
        // initViewAndData then navigates to it as an address.
        urlWebView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

    }

    private void loadUrl(String url) {
        urlWebView.loadUrl(url);
    }


    /**
     * js调用android的方法返回数据
     */
    public class JsInteration {

        @JavascriptInterface
        public void back(String data) {
            // As in the other screens, the data is split on "#" and only split[0] is kept. For
            // example, "x#y" gives "x".
            String[] split = data.split("#");
            mIsAtention = split[0];
        }
    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    public void httpCallback(LearningTimeResponse result) {

    }

    @Override
    public void httpCallback(EnshrineResponse result) {

    }

    @Override
    public void httpCallback(ChapterResInformationResponse result) {

    }

    @Override
    public void httpCallback(ResInformationResponse result) {

    }

    @Override
    public void httpCallback(NodeListResponse result) {

    }

    @Override
    public void httpCallback(BaseResponse result) {

    }
}
