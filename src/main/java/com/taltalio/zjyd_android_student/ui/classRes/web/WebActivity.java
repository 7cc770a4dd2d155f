/*
 * Shows a web page in a YQWebView under a title bar, taking a WebInfo from the launching Intent.
 * start puts the WebInfo into a Bundle. onCreate binds the views, passes that WebInfo to a
 * WebPresenter and then calls the presenter's start, which calls back setPageTitle and loadUrl.
 * The hardware back key steps back through the page history before it leaves the screen.
 */
package com.taltalio.zjyd_android_student.ui.classRes.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class WebActivity extends BaseActivity<IWebContract.IPresenter> implements IWebContract.IView {
    @BindView(R.id.iv_title_back_btn) ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title) TextView ivTitle;
    @BindView(R.id.iv_p1) View ivP1;
    @BindView(R.id.iv_title_root) RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_web) YQWebView ivWeb;

    /**
     * The "webInfo" key must match the key read in onInit, or the presenter receives null.
     */
    public static void start(Activity activity, WebInfo webInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("webInfo", webInfo);
        StartUtil.start(activity, WebActivity.class, bundle);
    }

    @Override
    protected IWebContract.IPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run before getPresenter().start(), because start reads the WebInfo stored
        // there and writes into the views bound there.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        getPresenter().setWebInfo((WebInfo) getIntent().getSerializableExtra("webInfo"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yq_web;
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //在手机的安卓手机的方式调到H5的返回上一个页面
        if (keyCode == KeyEvent.KEYCODE_BACK && ivWeb != null && ivWeb.canGoBack()) {
            ivWeb.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy. The null check skips it when the field
        // was never bound.
        if (ivWeb != null) ivWeb.destroy();
        super.onDestroy();
    }

    @Override
    public void loadUrl(String url) {
        if (ivWeb != null) ivWeb.loadUrl(url);
    }
}
