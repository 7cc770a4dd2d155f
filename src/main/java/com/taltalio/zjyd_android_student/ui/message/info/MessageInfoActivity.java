/*
 * Shows one system message on its own screen. The static start packs a SystemMessageInfo and a
 * notice type into the launch bundle, and the view getters read them back by the same keys. The
 * presenter reads both through the view and answers through setPageTitle and the four message
 * setters, each of which writes to a bound TextView.
 */
package com.taltalio.zjyd_android_student.ui.message.info;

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
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

public class MessageInfoActivity extends BaseActivity<IMessageInfoContract.IPresenter> implements IMessageInfoContract.IView {

    //<editor-fold desc="静态 跳转">
    public static void start(Activity activity,SystemMessageInfo systemMessageInfo,String noticeType) {
        // The keys "messageInfo" and "noticeType" must match the ones read by getIntentMessageInfo
        // and getNoticeType; if one side is renamed alone, those getters return null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("messageInfo",systemMessageInfo);
        bundle.putString("noticeType",noticeType);
        StartUtil.start(activity, MessageInfoActivity.class, bundle);
    }
    //</editor-fold>

    //<editor-fold desc="控件">
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_message_title)
    TextView ivMessageTitle;
    @BindView(R.id.iv_message_create_name)
    TextView ivMessageCreateName;
    @BindView(R.id.iv_message_create_date)
    TextView ivMessageCreateDate;
    @BindView(R.id.iv_message_content)
    TextView ivMessageContent;
    //</editor-fold>

    //<editor-fold desc="set title">
    @Override
    public String getNoticeType() {
        // Read from the intent on every call and never cached; getStringExtra yields null when the
        // extra was not set.
        return getIntent().getStringExtra("noticeType");
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }
    //</editor-fold>

    //<editor-fold desc="绑定 P">
    @Override
    protected IMessageInfoContract.IPresenter createPresenter() {
        return new MessageInfoPresenter();
    }
    //</editor-fold>

    //<editor-fold desc="生命周期">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run first because it binds the view fields. onListener and the presenter's
        // callbacks into the setters both write to those fields.
        onInit();
        onListener();
        getPresenter().start();
    }
    //</editor-fold>

    //<editor-fold desc="init">
    private void onInit() {
        ButterKnife.bind(this);
        // titleBar(ivTitleRoot) makes ImmersionBar offset the title bar below the transparent
        // status bar. Dark font and icons keep the bars readable against the white navigation bar
        // colour.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
    }
    //</editor-fold>

    //<editor-fold desc="listener">
    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Only the back button is registered with this listener, so the id check has just that
            // one case.
            if (v.getId() == R.id.iv_title_back_btn) {
                finish();
            }
        }
    };
    //</editor-fold>

    //<editor-fold desc="set message info">
    @Override
    public SystemMessageInfo getIntentMessageInfo() {
        // Returns null when no "messageInfo" extra was set; the presenter checks for this before
        // reading any field.
        return (SystemMessageInfo) getIntent().getSerializableExtra("messageInfo");
    }

    @Override
    public void setMessageTitle(String messageTitle) {
        // Each of the four setters routes its text through the same EmptyUtils.isEmptyToString
        // call before display, so all fields share one rule for what is shown.
        ivMessageTitle.setText(EmptyUtils.isEmptyToString(messageTitle));
    }

    @Override
    public void setMessageCreateName(String messageCreateName) {
        ivMessageCreateName.setText(EmptyUtils.isEmptyToString(messageCreateName));
    }

    @Override
    public void setMessageCreateDate(String messageCreateDate) {
        ivMessageCreateDate.setText(EmptyUtils.isEmptyToString(messageCreateDate));
    }

    @Override
    public void setMessageContent(String messageContent) {
        ivMessageContent.setText(EmptyUtils.isEmptyToString(messageContent));
    }
    //</editor-fold>

    //<editor-fold desc="getLayoutId">
    @Override
    protected int getLayoutId() {
        // Every id the binding class looks up must exist in this layout, or binding throws when
        // the screen opens.
        return R.layout.activity_message_info;
    }
    //</editor-fold>
}
