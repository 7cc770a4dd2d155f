/*
 * Both constructors apply the same settings, so a view inflated from XML behaves like one built in
 * code. Pages run JavaScript, keep DOM storage, start zoomed out to fit the view's width, and can
 * be pinch-zoomed without on-screen zoom buttons.
 */
package com.taltalio.zjyd_android_student.ui.classRes.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 系统 WebView：开启 JavaScript 和 DOM 存储，页面自适应屏幕，链接在本控件内打开
 */
public class YQWebView extends WebView {

    public YQWebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public YQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // 不设置 WebViewClient 时链接会交给外部浏览器打开
        setWebViewClient(new WebViewClient());
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own viewport width and then
        // scales it down to fit the view.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
