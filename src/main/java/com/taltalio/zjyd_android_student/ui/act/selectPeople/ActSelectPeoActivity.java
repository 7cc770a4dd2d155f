/*
 * Hosts the random-pick screen. onCreate calls the base onCreate first, then binds views and
 * styles the status and navigation bars, attaches the back handler, and finally calls start on the
 * presenter, which sets the page title.
 */
package com.taltalio.zjyd_android_student.ui.act.selectPeople;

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
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class ActSelectPeoActivity extends BaseActivity<IActSelectPeoContract.IPresenter> implements IActSelectPeoContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    protected IActSelectPeoContract.IPresenter createPresenter() {
        return new ActSelectPeoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_select_peo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before onListener and start, because both use fields that
        // ButterKnife.bind fills; otherwise those fields are still null.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        // The back button goes through OnNoDoubleClickListener, and a tap that reaches
        // onNoDoubleClick closes this activity.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // The status bar is made transparent, and titleBar(ivTitleRoot) gives the title root to
        // ImmersionBar so it can be laid out below that bar.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot).init();


    }
}
