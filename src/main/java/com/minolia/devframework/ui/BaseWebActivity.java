/*
 * Web page screen set up from intent extras: initView loads the EXTRA_URL address into a WebView
 * with JavaScript enabled that keeps link navigation inside itself, and initData sets the title
 * from EXTRA_TITLE and hides the toolbar when EXTRA_SHOW_TITLE is false.
 */
package com.minolia.devframework.ui;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minolia.devframework.R;

/**
 * 功能：WEB页面基础类
 */
public class BaseWebActivity extends BaseActivity{
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SHOW_TITLE = "extra_show_title";
    private WebView mWebView;
    @Override
    protected void initView() {
         String url=getIntent().getStringExtra(EXTRA_URL);
        mWebView=(WebView)findView(R.id.web_activity_base_web);
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
       String title=getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title is normalised to an empty string before setTitle.
        if(TextUtils.isEmpty(title)){
            title="";
        }
        setTitle(title);
        // Defaults to true, so the toolbar shows unless the caller passes false.
        boolean isShowTitle= getIntent().getBooleanExtra(EXTRA_SHOW_TITLE,true);
        setTitleVisibility(isShowTitle);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_web;
    }

}
