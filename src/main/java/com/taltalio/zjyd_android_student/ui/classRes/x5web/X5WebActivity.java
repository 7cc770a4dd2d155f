/*
 * Shows one web page in an X5WebView, driven by the WebInfo passed in the launching intent.
 * Creation binds the views, hands the WebInfo to the presenter and wires the back button, and only
 * then starts the presenter, which sets the title and loads the URL through this view. The back
 * key walks the page history before leaving. Destruction tears down the web view and closes the
 * study session that CourseCatalogActivity opens before launching this screen.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import android.app.Activity;
import android.graphics.PixelFormat;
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
import com.taltalio.zjyd_base.beans.UpdateStudyProgressEvent;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StudyManage;

import org.greenrobot.eventbus.EventBus;

public class X5WebActivity extends BaseActivity<IX5WebContract.IPresenter> implements IX5WebContract.IView {

    @BindView(R.id.iv_web_view)
    X5WebView ivWebView;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;

    public static void start(Activity activity, WebInfo webInfo) {
        Bundle bundle = new Bundle();
        // The key "webInfo" must match the one onInit reads back; the WebInfo travels as a
        // Serializable extra.
        bundle.putSerializable("webInfo", webInfo);
        StartUtil.start(activity, X5WebActivity.class, bundle);
    }

    @Override
    protected IX5WebContract.IPresenter createPresenter() {
        return new X5WebPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run before start(), because it binds the views and stores the WebInfo that
        // start() reads; a launch without the extra leaves the presenter dereferencing null.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    private void onInit() {
        // ButterKnife.bind fills the @BindView fields through X5WebActivity_ViewBinding, so every
        // later view access depends on this call.
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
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
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is nothing to go back to does
        // the default handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (ivWebView != null && ivWebView.canGoBack()) {
                ivWebView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (ivWebView != null) {
            // The web view is destroyed before the activity's own teardown, and the study session
            // is closed after it.
            ivWebView.destroy();
        }
        super.onDestroy();
        stopStudy();
    }

    @Override
    public void loadUrl(String url) {
        if (ivWebView != null) ivWebView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    /**
     * Ends the session that CourseCatalogActivity.startStudy opened: sets progress with both
     * arguments 1, stops it, and posts an UpdateStudyProgressEvent on the default EventBus.
     */
    private void stopStudy() {
        StudyManage.getInstance().setProgress(1L, 1L);
        StudyManage.getInstance().stopStudy();
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
    }
}
