/*
 * Shows a web page in a WebView under a title bar, with a progress bar that follows loading and a
 * back key that walks the page history before closing. start packs the url and title extras.
 * initEvent reads those extras and the optional hide_title flag, sets up the title, requests the
 * page, then runs initData to configure the WebView. initEvent uses the views that initView looks
 * up, so initView has to run first.
 */
package com.caldalia.diarynotes.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseWebViewActivity;

public class CommonWebViewActivity extends BaseWebViewActivity {

    TextView mTitleNameTv;
    ImageView moreIv;
    RelativeLayout moreRl;
    LinearLayout mTitleBgLl;

    ProgressBar mProgressBar;

    WebView mWebView;
    private String mTitleName = "";
    private boolean isHideTitle = false;


    /**
     * Puts only url and title on the intent, so pages opened this way keep the title bar and leave
     * local storage off.
     */
    public static void start(Context context, String url, String title){
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        mTitleNameTv = findViewById(R.id.titleTv);
        moreIv = findViewById(R.id.imgIv);
        moreRl = findViewById(R.id.imgRl);
        mTitleBgLl = findViewById(R.id.titleLl);
        mProgressBar = findViewById(R.id.progress_bar);
        mWebView = findViewById(R.id.web_view);

        // The title bar's back button finishes at once, whereas the hardware back key in onKeyDown
        // first steps back through web history.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {
        // mUrl is a field inherited from BaseWebViewActivity.
        mUrl = getIntent().getStringExtra("url");
        mTitleName = getIntent().getStringExtra("title");
        isHideTitle = getIntent().getBooleanExtra("hide_title", false);
        initTitle();
        // initData runs after this call, so the settings and clients it installs are applied after
        // the load has already been requested.
        mWebView.loadUrl(mUrl);
        initData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_common_web_view;
    }

    private void initTitle() {
        initStatusBar();

        // When hidden, the title bar is removed from layout and neither setBackToFinish nor the
        // title text is applied.
        if (isHideTitle) {
            mTitleBgLl.setVisibility(View.GONE);
        } else {
            setBackToFinish();
            mTitleNameTv.setText(mTitleName);
        }
    }


    /**
     * 是否开启 js本地存储 localStorage,默认关闭
     */
    private void initLocalStorage(){
        // One flag turns on both DOM storage and file access; when the extra is absent or false,
        // both stay at the WebView defaults.
        boolean enableLocalStorage = getIntent().getBooleanExtra("enableLocalStorage", false);
        if (enableLocalStorage){
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAllowFileAccess(true);
        }
    }


    private void initData() {
        initLocalStorage();

        //设置WebView属性，能够执行JaveScript脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);

        // Pages loaded over HTTPS will not load subresources served over plain HTTP.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 允许加载网络图片
        mWebView.getSettings().setBlockNetworkImage(false);

        // Progress runs from 0 to 100 and the bar is hidden only at exactly 100; for example 40
        // shows the bar filled to 40, and the next navigation reporting less than 100 brings it
        // back.
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);//设置进度值
            }
        };

        // Setting any WebViewClient keeps link navigation inside this view instead of handing URLs
        // to another app; only the SSL callback is overridden here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理方式：证书出错时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(mWebChromeClient);

        // 在UA后追加应用标识
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()+"yumengAppAndroid");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops web history while there is any; after following two links, two presses return
        // to the first page and a third falls through to super's default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!mWebView.canGoBack()) {
                    return super.onKeyDown(keyCode, event);
                }
                mWebView.goBack();
                return true;


        }
        // Every other key goes to super for the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
