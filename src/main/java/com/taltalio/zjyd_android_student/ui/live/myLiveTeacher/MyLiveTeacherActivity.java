/*
 * Shows a single-page list of teachers and opens a teacher's replay list when a row is tapped.
 * onCreate binds the views, styles the status bar, wires the back button and then starts the
 * presenter. The adapter, the error-handling manager and the refresh manager are each created
 * lazily, once, and shared. The refresh manager is built from the refresh layout, the error
 * manager, the adapter and the presenter, so asking for it first also creates the other two. Load
 * more is switched off, so every load replaces the whole list.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveTeacher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.MyLiveTeacherListAdapter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_android_student.ui.live.liveReplay.LiveReplayActivity;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;

public class MyLiveTeacherActivity extends BaseActivity<IMyLiveTeacherContract.IPresenter> implements IMyLiveTeacherContract.IView {

    public static void start(Activity activity) {
        StartUtil.start(activity, MyLiveTeacherActivity.class);
    }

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

    private MyLiveTeacherListAdapter myLiveTeacherListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<TeacherInfo> refreshLoadMoreManage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_white;
    }


    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected IMyLiveTeacherContract.IPresenter createPresenter() {
        return new MyLiveTeacherPresenter();
    }

    /**
     * The order matters: onInit must bind the views before onListener sets the back-button
     * listener and before start() uses the title and the refresh view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Must run first, because every @BindView field stays null until it does.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)//底部导航栏暗色话
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()//透明状态栏
                .titleBar(ivTitleRoot)//设置标题栏
                .init();

        setupLiveTeacherList();
    }

    /**
     * 设置直播老师列表
     */
    private void setupLiveTeacherList() {
        // With load more disabled, the list reloads only through refresh.
        getRefreshView().setEnableLoadMore(false);
        ivList.setLayoutManager(new LinearLayoutManager(this));
        ivList.setAdapter(getMyLiveTeacherListAdapter());
    }


    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Built once on the first call and attached to ivContentRoot, so it needs the views to be
        // bound already.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int state, ErrorHandlingInfo errorHandlingInfo) {

                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);

                    // Only state 1 sets a custom image and message. For any other state, the error
                    // layout keeps whatever it already shows.
                    switch (state) {
                        case 1: {
                            ivImg.setImageResource(R.drawable.ic_fail_common);
                            ivMsg.setText("还没有观看历史，快去看老师直播吧");
                            break;
                        }
                    }

                    // Tapping the image starts a refresh, which lets the user retry from the error
                    // view.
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
    public RefreshLoadMoreManage<TeacherInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Creating this also forces the error manager and the adapter into existence, and
            // passing the presenter lets the manager request data.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getMyLiveTeacherListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }


    private MyLiveTeacherListAdapter getMyLiveTeacherListAdapter() {
        if (myLiveTeacherListAdapter == null) {
            // Starts with an empty list.
            myLiveTeacherListAdapter = new MyLiveTeacherListAdapter(R.layout.item_my_live_teacher_list, new ArrayList<>());
            myLiveTeacherListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TeacherInfo item = getMyLiveTeacherListAdapter().getItem(position);
                    // A tap that yields no item is ignored.
                    if (item == null) {
                        return;
                    }

                    // Only the teacher's id is passed to the replay screen.
                    LiveReplayActivity.start(MyLiveTeacherActivity.this, item.teacherId);

                }
            });

        }

        return myLiveTeacherListAdapter;
    }

}
