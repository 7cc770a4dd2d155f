/*
 * Shows the live classes in a two-column pull-to-refresh grid and opens a class after the
 * presenter checks it. onCreate binds views, sets up the status bar and the grid, then starts the
 * presenter, and every onResume triggers a refresh. RefreshLoadMoreManage ties together the
 * refresh layout, the error handling, the adapter and the presenter, and three lazy getters each
 * share a single instance. A tapped class is refused while a floating live window is on screen or
 * when its taskStatus is 5. Otherwise the presenter verifies it, and turnNext routes by the
 * returned taskStatus.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveClass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.MyLiveClassListAdapter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.floatwindow.DoFloatStuUtils;
import com.taltalio.zjyd_android_student.floatwindow.FloatWindow;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;

/**
 * @description 我的直播Activity
 */

public class MyLiveClassActivity extends BaseActivity<IMyLiveClassContract.IPresenter> implements IMyLiveClassContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    private RefreshLoadMoreManage<LiveClassInfo> refreshLoadMoreManage;
    private MyLiveClassListAdapter myLiveClassListAdapter;

    public static void start(Activity activity) {
        StartUtil.start(activity, MyLiveClassActivity.class);
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }

    @Override
    protected IMyLiveClassContract.IPresenter createPresenter() {
        return new MyLiveClassPresenter();
    }

    /**
     * @description 获取布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_white;
    }

    /**
     * @description 初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // Runs after onInit, so the bound views and the adapter exist before the presenter starts.
        getPresenter().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after returning from a live class, and also
        // right after onCreate, since onResume follows it.
        getRefreshView().autoRefresh();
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
        //初始化ButterKnife
        ButterKnife.bind(this);
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        //初始化列表
        setupLiveClassList();
    }

    /**
     * @description 初始化直播课列表
     */
    private void setupLiveClassList() {
        // Two columns; the decoration below takes the same span count of 2, so the two values must
        // change together.
        ivList.setLayoutManager(new GridLayoutManager(this, 2));
        // The dp_15 dimension is passed in three spacing positions and truncated to whole pixels
        // by the int cast.
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(2,
                (int) (getResources().getDimension(R.dimen.dp_15)),
                (int) (getResources().getDimension(R.dimen.dp_15)),
                (int) (getResources().getDimension(R.dimen.dp_15)),
                true, true, true);
        ivList.addItemDecoration(gridSpacingItemDecorationCus);
        ivList.setAdapter(getMyLiveClassListAdapter());
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Created on first use, with ivContentRoot as the container whose content the error layout
        // handles.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {

                @Override
                public void onFail(View contentView, int resultStatus, ErrorHandlingInfo errorHandlingInfo) {
                    TextView vMsg = contentView.findViewById(R.id.iv_msg);
                    ImageView ivImg = contentView.findViewById(R.id.iv_img);
                    // Only status 1 sets the empty-list image and text; any other status leaves
                    // the error layout as it is.
                    if (resultStatus == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        vMsg.setText("暂无直播课");
                    }
                    // For any status, tapping the image retries by starting a refresh.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    @Override
    public RefreshLoadMoreManage<LiveClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Built from the error manager, the adapter and the presenter, each fetched through
            // its own getter, so the three exist before it does.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getMyLiveClassListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private MyLiveClassListAdapter getMyLiveClassListAdapter() {
        if (myLiveClassListAdapter == null) {
            myLiveClassListAdapter = new MyLiveClassListAdapter(R.layout.item_my_live_class_list, new ArrayList<>());
            myLiveClassListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // && binds tighter than ||, so the test is (default window present and off its
                    // parking x) or ("shuping" window present and off its parking x). A window
                    // counts as closed when x equals four screen widths; for example, on a
                    // 1080-pixel-wide screen that is x 4320. Any other x means a live window is
                    // showing, so the tap is refused.
                    if (FloatWindow.get() != null && FloatWindow.get().getX() != ScreenUtils.getScreenWidth() * 4.0F || FloatWindow.get("shuping") != null && FloatWindow.get("shuping").getX() != ScreenUtils.getScreenWidth() * 4.0F) {
                        ToastManage.show("请结束当前直播后在进行操作");
                        return;
                    }

                    // A null item ends the click with no change.
                    LiveClassInfo info = getMyLiveClassListAdapter().getItem(position);
                    if (info == null) {
                        return;
                    }

                    // taskStatus 5 on the list item is rejected locally before any request;
                    // turnNext shows a different message when the check returns 5.
                    if (info.taskStatus == 5) {
                        ToastManage.show("该直播已过期");
                        return;
                    }
                    getPresenter().verificationLive(info);
                }
            });
        }
        return myLiveClassListAdapter;
    }

    @Override
    public void turnNext(LiveClassInfo info, VerificationLiveBean verificationLiveBean) {
        // For every status, the initiator, and whether taskStatus is 4, are stored in
        // DoFloatStuUtils before routing.
        DoFloatStuUtils.getInstance().setWHTag(verificationLiveBean.initiator);
        if (verificationLiveBean.taskStatus == 4){
            DoFloatStuUtils.getInstance().setLivingStatus(true);
        }else {
            DoFloatStuUtils.getInstance().setLivingStatus(false);
        }
        // Statuses 1 to 4 open LiveStuActivity, 5 and 6 only show a message, and any other value
        // does nothing.
        if (verificationLiveBean.taskStatus == 1 || verificationLiveBean.taskStatus == 2 || verificationLiveBean.taskStatus == 3 || verificationLiveBean.taskStatus == 4) {
            LiveStuActivity.start(this, info);
        } else if (verificationLiveBean.taskStatus == 5) {
            ToastManage.show("该直播已过直播计划时间");
        } else if (verificationLiveBean.taskStatus == 6) {
            ToastManage.show("该直播已结束,换一个吧");
        }
    }
}
