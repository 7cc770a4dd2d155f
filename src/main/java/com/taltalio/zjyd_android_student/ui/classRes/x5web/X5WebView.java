/*
 * Sets up the X5 web view from the imported SDK with one settings routine that both constructors
 * call, so XML-inflated and code-built views match. It goes beyond the platform view's setup:
 * scripts may open windows, file access is allowed, and layout uses narrow columns.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * 资源预览用的 X5 WebView：开启 JavaScript、DOM 存储和缩放，页面自适应屏幕，链接在本控件内打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // 不设置 WebViewClient 时链接会交给外部浏览器打开
        setWebViewClient(new WebViewClient());
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);
        // NARROW_COLUMNS tries to keep text columns no wider than the screen.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // With multiple-window support off, a window that a script opens loads in this same view
        // instead of a new one.
        webSetting.setSupportMultipleWindows(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }
}
