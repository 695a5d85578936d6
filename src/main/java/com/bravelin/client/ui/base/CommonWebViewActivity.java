/*
 * Shows a web page in a WebView, either from a "url" extra or from the URL of an announcement
 * fetched by the "annoId" extra. initView configures the WebView and the clients that log page
 * events and drive the progress bar, and initData chooses the source and the title. Server replies
 * arrive through mHandler: code 1 carries the announcement detail that is then loaded, and code 2
 * carries the reply to the read report. Back navigation moves through the page history before it
 * closes the screen.
 */
package com.bravelin.client.ui.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.model.anno.AnnoDetailParamter;
import com.bravelin.client.model.anno.AnnoDetailResult;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.source.AnnoDetailSource;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.notice.model.AddNoticeReadParamter;
import com.bravelin.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 该类作用：加载网页
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseNotLoginActivity {

    /**
     * Assigned in initView, so any use of it must come after super.onCreate has run.
     */
    private WebView wv_detail;
    private ProgressBar myProgressBar;

    private ImageButton btn_right;

    /**
     * The last URL loaded, with a random query value appended to it.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_webview);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Runs after super.onCreate, at which point wv_detail has been found.
            wv_detail.restoreState(savedInstanceState);
        }

    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        btn_right = (ImageButton) findViewById(R.id.btn_right);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        // WebSettings
        wv_detail.getSettings().setJavaScriptEnabled(true);
        // Pages are loaded without the cache; the random query value added to every URL also makes
        // each address unique.
        wv_detail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_detail.getSettings().setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, HTTP resources are never loaded into an HTTPS page.
            wv_detail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

        WebViewClient client = new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.i("h5URL start:" + url);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.i("h5URL finished:" + url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.i("h5URL:" + url);
                // Returning false lets the WebView load each link itself instead of handing it to
                // another app.
                return false;
            }
        };
        wv_detail.setWebViewClient(client);
        WebChromeClient chrome = new WebChromeClient() {

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtil.d("webview load page " + newProgress);
                // The bar is hidden at 100% and shown again on the next load, when progress drops
                // below 100.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);

                } else {
                    if (View.GONE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }

                    myProgressBar.setProgress(newProgress);

                }
                super.onProgressChanged(view, newProgress);
            }
        };

        wv_detail.setWebChromeClient(chrome);

    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("title");

        // A non-empty annoId takes priority: the URL comes from the server reply (message code 1)
        // and the "url" extra is not read.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("annoId"))) {
            AnnoDetailParamter mParamter = new AnnoDetailParamter();
            mParamter.setId(getIntent().getStringExtra("annoId"));
            BraveLinApplication.Instance().dispatch(new AnnoDetailSource(1, mHandler, mParamter));
        } else {
            url = getIntent().getStringExtra("url");
            // Appends a random number so each load is unique: "page" becomes "page?0.42…", and
            // "page?a=1" becomes "page?a=1&0.42…".
            if (!url.contains("?")) {
                url = url + "?" + Math.random();
            } else {
                url += "&" + Math.random();
            }
            loadUrl(url);
        }
        // Only the announcement-detail title also reports the announcement as read.
        if ("公告详情".equals(title)) {
            addNoticeRead();
        }

        btn_right.setVisibility(View.GONE);
        setTitle(title);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The codes match those passed to the sources: 1 from initData's detail request and 2
            // from addNoticeRead.
            switch (msg.what) {
                case 1:
                    initDetailResult((AnnoDetailResult) msg.obj);
                    break;
                case 2:
                    initBaseResult((BaseResultModel) msg.obj);
                    break;
            }

        }
    };

    private void loadUrl(String url) {
        // Null or empty URLs are skipped without loading anything.
        if (url != null && !url.equalsIgnoreCase("")) {
            wv_detail.loadUrl(url);
        }
    }

    /**
     * 关闭按钮
     * 
     * @param v
     */
    public void onWebCloseClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onBackPressed() {
        webViewGoBack();
    }

    private void webViewGoBack() {
        if (wv_detail.canGoBack()) {
            wv_detail.goBack();
        } else {
            finish();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; otherwise the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_detail.canGoBack()) {
            webViewGoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackClick(View v) {
        webViewGoBack();
    }

    private void initDetailResult(AnnoDetailResult detailResult) {
        // Nothing loads if the reply has no result or no announcement URL, so the page stays
        // blank.
        if (detailResult.getResult() != null && detailResult.getResult().getAnnoUrl() != null) {
            url = detailResult.getResult().getAnnoUrl();
            if (!url.contains("?")) {
                url = url + "?" + Math.random();
            } else {
                url += "&" + Math.random();
            }
            loadUrl(url);
        }

    }

    public void addNoticeRead() {
        AddNoticeReadParamter paramter = new AddNoticeReadParamter();
        paramter.setId(getIntent().getStringExtra("annoId"));
        paramter.setType("read");
        // The reply arrives on mHandler as code 2, whose handler does nothing with it.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(2, mHandler, paramter, BaseResultModel.class));

    }

    private void initBaseResult(BaseResultModel ressource) {

    }
}
