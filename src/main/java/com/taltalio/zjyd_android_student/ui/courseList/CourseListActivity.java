/*
 * Shows a paged, pull-to-refresh list of the user's courses as the view half of an MVP pair with
 * CourseListPresenter. onCreate binds views, styles the system bars around the title row and sets
 * up the list; then the presenter sets the title and starts a refresh. RefreshLoadMoreManage ties
 * together the refresh layout, the error handler, the adapter and the presenter, so all of them
 * must exist before it is first built. Tapping a course resets IdsManage to that course's id,
 * subject and category before CourseInfoActivity opens, and the course introduction screen reads
 * the id from there.
 */
package com.taltalio.zjyd_android_student.ui.courseList;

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
import com.taltalio.zjyd_android_student.adapters.CourseListAdapter;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity<ICourseListContract.IPresenter> implements ICourseListContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected ICourseListContract.IPresenter createPresenter() {
        return new CourseListPresenter();
    }

    /**
     * Views are bound and configured and the back button is wired before the presenter starts,
     * because start sets the title text and triggers a refresh that need the bound views.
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
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        // Binding comes first because the ImmersionBar setup below passes ivTitleRoot to titleBar,
        // and that field is null until bound.
        ButterKnife.bind(this);
        // Makes the status bar transparent with dark icons and the navigation bar white; titleBar
        // lets the library offset the title row so it is not drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        setupCourseList();
    }

    private void setupCourseList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        // Both spacing dimensions are converted to pixels and cast to int, so any fractional pixel
        // value is truncated.
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_5),
                1, (int) getResources().getDimension(R.dimen.dp_10), true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapter courseListAdapter;

    /**
     * Created once, so setupCourseList and getRefreshLoadMoreManage share the same adapter, and
     * its click listener is set only at creation.
     */
    private CourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list2, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A position with no item gives null, and the tap is then ignored.
                    CourseInfo data = getCourseListAdapter().getItem(position);
                    if (data == null) {
                        return;
                    }
                    // Clearing first keeps ids from a previously opened course from staying in the
                    // shared IdsManage beside the new ones.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(data.courseId, data.subjectName,
                            data.category);
                    CourseInfoActivity.start(CourseListActivity.this, data);
                }
            });
        }
        return courseListAdapter;
    }

    /**
     * Follows the same pattern as the course introduction screen: it must first run after binding,
     * code 1 shows "no learning content", and a tap on the icon calls autoRefresh on the refresh
     * view for every code.
     */
    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View failView, int failCode, ErrorHandlingInfo data) {
                    TextView message = failView.findViewById(R.id.iv_msg);
                    ImageView icon = failView.findViewById(R.id.iv_img);
                    switch (failCode) {
                        case 1://当没有数据时
                            icon.setImageResource(R.drawable.ic_fail_common);
                            message.setText("暂无学习内容");
                            break;
                    }

                    icon.setOnClickListener(new OnNoDoubleClickListener() {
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

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * Building the manager also builds the error handler and adapter if they do not exist yet, and
     * it needs ivRefresh bound and the presenter already created.
     */
    @Override
    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    /**
     * Shared list layout; it must contain all six bound ids, or the binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_white;
    }
}
