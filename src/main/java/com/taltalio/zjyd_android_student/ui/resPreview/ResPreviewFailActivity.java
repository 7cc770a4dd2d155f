/*
 * Shows a plain page whose title text comes from the screen that opened it. start puts the title
 * into the intent extras under the key "startTitle", and getStartTitle reads it back when onInit
 * fills the title view. The back button closes the page, and no presenter is created.
 */
package com.taltalio.zjyd_android_student.ui.resPreview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class ResPreviewFailActivity extends BaseActivity {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;

    /**
     * Static launcher, so callers never handle the extra key directly; the key written here must
     * match the one getStartTitle reads.
     */
    public static void start(Activity from, String startTitle) {
        Bundle extras = new Bundle();
        extras.putString("startTitle", startTitle);
        StartUtil.start(from, ResPreviewFailActivity.class, extras);
    }

    public String getStartTitle() {
        return getIntent().getStringExtra("startTitle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onInit();

    }

    private void onInit() {
        // Binding has to run first, because both the ImmersionBar setup and setText below use the
        // bound title views.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        // The title extra goes through EmptyUtils with an empty fallback, which covers a page
        // opened without start.
        ivTitle.setText(EmptyUtils.isEmptyToString(getStartTitle(), ""));

        // Clicks go through OnNoDoubleClickListener, and its onNoDoubleClick hook is what finishes
        // the page.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ResPreviewFailActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_res_preview_fail;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // The page loads no data, so BaseActivity gets null instead of a presenter.
        return null;
    }
}
