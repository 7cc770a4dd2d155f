/*
 * Lists notices or announcements, chosen by the notice type in the launch bundle, with
 * pull-to-refresh and an empty-state view. onCreate binds views, styles the title bar, builds the
 * list, then starts the presenter. The adapter, error manager and refresh manager are created
 * lazily and cached; the refresh manager ties the refresh layout, error manager, adapter and
 * presenter together. Tapping an unread row marks it read locally, tells the presenter, flags the
 * message center and posts an unread-count event.
 */
package com.taltalio.zjyd_android_student.ui.message.system;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.SystemMessageListAdapter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.ui.message.center.MessageCenterUnReadMsg;
import com.taltalio.zjyd_android_student.ui.message.center.NotifyUnReadNumEv;
import com.taltalio.zjyd_android_student.ui.message.info.MessageInfoActivity;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageActivity extends BaseActivity<ISystemMessageContract.IPresenter> implements ISystemMessageContract.IView {

    //<editor-fold desc="静态 跳转">
    public static void start(Activity activity, String noticeType) {
        // Only the notice type travels in the bundle. Every branch below keys on it: "0" for
        // notices and "1" for announcements, as the inline comments mark.
        Bundle bundle = new Bundle();
        bundle.putString("noticeType",noticeType);
        StartUtil.start(activity, SystemMessageActivity.class, bundle);
    }
    //</editor-fold>

    //<editor-fold desc="控件">
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    //</editor-fold>

    //<editor-fold desc="变量">
    private SystemMessageListAdapter systemMessageListAdapter;
    /**
     * Both managers are assigned only inside their getters, so code should reach them through
     * getErrorHandlingManage and getRefreshLoadMoreManage, not these fields.
     */
    private RefreshLoadMoreManage<SystemMessageInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    //</editor-fold>

    //<editor-fold desc="set title">
    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }
    //</editor-fold>

    //<editor-fold desc="绑定 P">

    @Override
    protected ISystemMessageContract.IPresenter createPresenter() {
        return new SystemMessagePresenter();
    }
    //</editor-fold>

    //<editor-fold desc="生命周期">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // Starts the presenter only after onInit, so any view callback it triggers finds the views
        // bound and the adapter already created.
        getPresenter().start();
    }
    //</editor-fold>

    //<editor-fold desc="listener">
    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
            }
        }
    };
    //</editor-fold>

    //<editor-fold desc="init">
    private void onInit() {
        // Binding must come first, since ImmersionBar, setupTitle and setupMessageList all use
        // bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        // setupMessageList creates the adapter through its getter. allMessageBeRead and
        // notifyMsgStatus later read it straight from the field and depend on this step having
        // run.
        setupTitle();
        setupMessageList();
    }
    //</editor-fold>

    //<editor-fold desc="setupTitle">
    private void setupTitle() {
        ivTitleRightBtn.setText("全部已读");
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(this, R.color.tcBlack));
        // The icon goes in the left slot at its intrinsic size, so no explicit bounds are needed.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_message_clear);
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Padding is in raw pixels, not dp, so the gap between icon and text is 4 px on every
        // screen density.
        ivTitleRightBtn.setCompoundDrawablePadding(4);
        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The list is not touched here; allMessageBeRead is the view method that flips the
                // rows to read.
                getPresenter().clearReadedMessageNR();
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="setupMessageList">
    private void setupMessageList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        // getDimension returns pixels for the current density as a float, and the casts drop the
        // fraction; for example, 13.5 px becomes 13.
        DividerSpacingItemDecoration dividerSpacingItemDecoration
                = new DividerSpacingItemDecoration(
                (int)getResources().getDimension(R.dimen.dp_5)
                , 1
                ,(int) getResources().getDimension(R.dimen.dp_10)
                ,true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        ivList.setAdapter(getSystemMessageListAdapter());
    }
    //</editor-fold>

    //<editor-fold desc="init list">

    private SystemMessageListAdapter getSystemMessageListAdapter() {
        // Creates a single adapter over an empty list and caches it, so setupMessageList and
        // getRefreshLoadMoreManage share the same instance.
        if (systemMessageListAdapter == null) {
            systemMessageListAdapter = new SystemMessageListAdapter(R.layout.item_system_message_list, new ArrayList<>());
            systemMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem returns null for a position outside the adapter data, and the guard
                    // drops such clicks.
                    SystemMessageInfo systemMessageInfo = getSystemMessageListAdapter().getItem(position);
                    if (systemMessageInfo == null) {
                        return;
                    }
                    // The see-more button always opens the detail screen, and first marks the row
                    // read only if it is unread and hasEllipsis is true. A tap on the row itself
                    // never opens details and marks read only unread rows without hasEllipsis. So
                    // each unread row is marked read through exactly one of the two targets.
                    if (view.getId() == R.id.iv_see_more_btn) {
                        //阅读详情
                        if (systemMessageInfo.hasEllipsis && systemMessageInfo.readStatus.equals("0")){
                            // The row is flipped to read locally right after the presenter call.
                            // Then the message center flag matching the notice type is set, and
                            // NotifyUnReadNumEv is posted on the default EventBus for any
                            // subscriber.
                            getPresenter().editMessageStatus(systemMessageInfo.id,position,systemMessageInfo);
                            notifyMsgStatus(position,systemMessageInfo);
                            if (getNoticeType().equals("0")){// 通知
                                MessageCenterUnReadMsg.getInstance().setSystemMsgChange();
                            }else if (getNoticeType().equals("1")){// 公告
                                MessageCenterUnReadMsg.getInstance().setCourseMsgChange();
                            }
                            NotifyUnReadNumEv notifyUnReadNumEv = new NotifyUnReadNumEv();
                            EventBus.getDefault().post(notifyUnReadNumEv);
                        }
                        // Runs for every see-more tap, read or unread, and forwards the notice
                        // type so the detail page picks its title the same way.
                        MessageInfoActivity.start(SystemMessageActivity.this, systemMessageInfo,getNoticeType());
                    } else if (view.getId() == R.id.root_view) {
                        if (!systemMessageInfo.hasEllipsis && systemMessageInfo.readStatus.equals("0")){
                            getPresenter().editMessageStatus(systemMessageInfo.id,position,systemMessageInfo);
                            notifyMsgStatus(position,systemMessageInfo);
                            if (getNoticeType().equals("0")){// 通知
                                MessageCenterUnReadMsg.getInstance().setSystemMsgChange();
                            }else if (getNoticeType().equals("1")){// 公告
                                MessageCenterUnReadMsg.getInstance().setCourseMsgChange();
                            }
                            NotifyUnReadNumEv notifyUnReadNumEv = new NotifyUnReadNumEv();
                            EventBus.getDefault().post(notifyUnReadNumEv);
                        }
                    }
                }
            });
        }
        return systemMessageListAdapter;
    }
    //</editor-fold>

    //<editor-fold desc="get getNoticeType">
    @Override
    public String getNoticeType() {
        return getIntent().getStringExtra("noticeType");
    }
    //</editor-fold>

    //<editor-fold desc="allMessageBeRead">
    @Override
    public void allMessageBeRead() {
        // Flips every loaded "0" row to "1" in place and redraws once with notifyDataSetChanged.
        // On an empty list the loop does nothing.
        for (int i = 0; i < systemMessageListAdapter.getData().size(); i++) {
            if (systemMessageListAdapter.getData().get(i).readStatus.equals("0")) {
                systemMessageListAdapter.getData().get(i).readStatus = "1";
            }
        }
        systemMessageListAdapter.notifyDataSetChanged();
    }
    //</editor-fold>

    //<editor-fold desc="通告已读">
    public void notifyMsgStatus(int position, SystemMessageInfo systemMessageInfo) {
        // Sets the status on the passed message, which callers take from the adapter. setData then
        // writes it back at position, and BaseQuickAdapter redraws just that row.
        systemMessageInfo.readStatus = "1";
        systemMessageListAdapter.setData(position, systemMessageInfo);
    }
    //</editor-fold>

    //<editor-fold desc="错误处理">
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Built once with ivContentRoot as its container; the callback fills in the placeholder
        // view it is handed.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorHandlingView, int status, ErrorHandlingInfo data) {
                    TextView ivMsg = errorHandlingView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorHandlingView.findViewById(R.id.iv_img);
                    // Status 1 gets the empty image and a text chosen by notice type, with a
                    // generic text for any other type. Other statuses leave the image and text
                    // unchanged here.
                    if (status == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_message);
                        if (getNoticeType().equals("0")){
                            ivMsg.setText("暂无通知内容");
                        }else if (getNoticeType().equals("1")){
                            ivMsg.setText("暂无公告内容");
                        }else {
                            ivMsg.setText("暂无消息内容");
                        }
                    }
                    // For any status, tapping the image calls autoRefresh on the view from
                    // getRefreshView, acting as a retry.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }
    //</editor-fold>

    //<editor-fold desc="getRefreshLoadMoreManage">
    @Override
    public RefreshLoadMoreManage<SystemMessageInfo> getRefreshLoadMoreManage() {
        // Built on first use from the refresh layout, error manager, adapter and presenter; the
        // first call also creates the error manager and adapter if they do not exist yet.
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh
                    , getErrorHandlingManage()
                    , getSystemMessageListAdapter()
                    , getPresenter());
        }
        return refreshLoadMoreManage;
    }
    //</editor-fold>

    //<editor-fold desc="getLayoutId">
    @Override
    protected int getLayoutId() {
        // A shared list layout; it must contain every id the binding class looks up, including the
        // title right button and iv_p1.
        return R.layout.activity_common_list;
    }
    //</editor-fold>
}
