/*
 * Shows a screen with a title bar and an embedded web view that loads one fixed protocol page.
 * onCreate first binds the views, then styles the status and navigation bars, sets the title text
 * and back action, and finally loads HTML. The binding has to come first because each later step
 * uses the bound fields. The base class gets its layout from getLayoutId, and no presenter is
 * created.
 */
package com.taltalio.zjyd_android_student.ui.userAgreement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.ui.classRes.web.YQWebView;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class UserAgreementActivity extends BaseActivity {

    /**
     * The page address, loaded once in onCreate; changing it changes what the web view shows.
     */
    private static final String HTML = "http://app.example/protocol/index.html";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used because the screen has no data logic of its own.
        return null;
    }

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_web)
    YQWebView ivWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run before onTitle and loadUrl because it fills the @BindView fields they
        // use; reordering would reach null views.
        onInit();
        onTitle();
        ivWeb.loadUrl(HTML);
    }


    private void onTitle() {
        ivTitle.setText("使用协议及隐私政策");
        // The back button only closes this activity; there is no other navigation.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // Dark status bar text and dark navigation icons on a white navigation bar, with titleBar
        // keeping the title root clear of the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
    }
}
