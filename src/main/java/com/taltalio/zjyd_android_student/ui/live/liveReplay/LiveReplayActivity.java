/*
 * Shows a two-column grid of one teacher's live-replay sessions, with pull-to-refresh, paging and
 * an error/empty placeholder, and opens the video screen for a tapped session. onCreate binds
 * views, styles the system bars, builds the grid and hooks up the back button, then calls the
 * presenter's start, which sets the title and triggers a refresh. The refresh/load-more manager,
 * the error manager and the adapter are each created lazily on first use and then reused, so the
 * manager works on the same adapter the grid shows. The teacher id arrives in the launch Intent
 * under "teacherId".
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplay;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.LiveReplayListAdapter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.ui.live.liveReplayVideo.LiveReplayVideoActivity;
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
 * 类描述：教师直播回放
 * <p>
 */
public class LiveReplayActivity extends BaseActivity<ILiveReplayContract.IPresenter> implements ILiveReplayContract.IView {

    /**
     * Filled by the generated binding class during ButterKnife.bind; they are package-visible
     * rather than private so that class can assign them.
     */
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

    /**
     * These three are created lazily by their getters below and stay null until first access, so
     * read them through the getters rather than directly.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<LiveReplayInfo> refreshLoadMoreManage;

    private LiveReplayListAdapter liveReplayListAdapter;


    /**
     * Stores the teacher id under "teacherId", the same key getTeacherId reads. A null id is
     * stored as is and later sent unchanged in each page request.
     */
    public static void start(Activity activity, String teacherId) {
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        StartUtil.start(activity, LiveReplayActivity.class, bundle);
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected int getLayoutId() {
        // Every id bound on this screen must exist in this shared layout, or binding throws at
        // startup.
        return R.layout.activity_common_list_white;
    }

    @Override
    protected ILiveReplayContract.IPresenter createPresenter() {
        return new LiveReplayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound inside onInit, so it must come before onListener, which uses the back
        // button, and before the presenter start, which refreshes the list.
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
        // Fields marked BindView stay null until this call resolves them against the window's
        // views.
        ButterKnife.bind(this);
        // Sets a transparent status bar with dark icons, and uses titleBar so the title root is
        // laid out below the status bar rather than under it.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        setupLiveReplayList();
    }

    private void setupLiveReplayList() {
        // The decoration's first argument, 2, mirrors this span count. Its three spacing values
        // are the 15dp dimension truncated to whole pixels.
        ivList.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpacingItemDecorationCus spacingItemDecoration = new GridSpacingItemDecorationCus(2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                true,
                true,
                true);
        ivList.addItemDecoration(spacingItemDecoration);
        // This is the same lazily created adapter that is later passed to the refresh manager, so
        // loaded pages appear in this grid.
        ivList.setAdapter(getLiveReplayListAdapter());
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Built once on the first call and given ivContentRoot as its container, so views must
        // already be bound.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int status, ErrorHandlingInfo info) {
                    TextView infoTv = view.findViewById(R.id.iv_msg);
                    ImageView ivFail = view.findViewById(R.id.iv_img);
                    // status 1: no data
                    if (status == 1) {
                        ivFail.setImageResource(R.drawable.ic_fail_common);
                        infoTv.setText("还没有观看历史，快去看老师直播吧");
                    }
                    // Every failure status gets this retry: tapping the image runs an automatic
                    // refresh.
                    ivFail.setOnClickListener(new OnNoDoubleClickListener() {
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

    @Override
    public RefreshLoadMoreManage<LiveReplayInfo> getRefreshLoadMoreManage() {
        // Built once. Calling it also forces the error manager and the adapter into existence,
        // because it passes in their getters' results together with the presenter.
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh,
                    getErrorHandlingManage(),
                    getLiveReplayListAdapter(),
                    getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private LiveReplayListAdapter getLiveReplayListAdapter() {
        // Created with an empty list, so the grid and the refresh manager share one instance,
        // whichever asks for it first.
        if (liveReplayListAdapter == null) {
            liveReplayListAdapter = new LiveReplayListAdapter(R.layout.item_live_replay_list, new ArrayList<>());
            liveReplayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The checks run in this order. A null item or null video list is ignored
                    // silently. A transcoding status of 0 shows the transcoding toast even if the
                    // list is empty. Only an empty list with a non-zero status shows the no-video
                    // toast.
                    LiveReplayInfo liveReplayInfo = getLiveReplayListAdapter().getItem(position);
                    if (liveReplayInfo == null) {
                        return;
                    }
                    if (liveReplayInfo.liveVideoListVo == null) {
                        return;
                    }
                    if (liveReplayInfo.transcodingStatus == 0) {
                        ToastManage.show("视频正在转码中...");
                        return;
                    }
                    if (liveReplayInfo.liveVideoListVo.size() == 0) {
                        ToastManage.show("暂无视频");
                        return;
                    }
                    // Passes the whole replay record, whose video entries the presenter has
                    // already given titles and covers.
                    LiveReplayVideoActivity.start(LiveReplayActivity.this, liveReplayInfo);
                }
            });
        }
        return liveReplayListAdapter;
    }

    @Override
    public String getTeacherId() {
        // Read fresh from the launch Intent on each call; it is null if the screen was started
        // without the extra.
        return getIntent().getStringExtra("teacherId");
    }
}
