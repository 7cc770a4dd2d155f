/*
 * Shows a pull-to-refresh list of courses the student studied recently, and opens a course's
 * detail screen when its row is tapped. onCreate binds the views, styles the title bar and sets up
 * the list, then hands control to the presenter. The presenter sets the title and starts the first
 * refresh. RefreshLoadMoreManage ties the refresh layout, the adapter, the error container and the
 * presenter together, and page results pass through it. The adapter, the error manager and the
 * refresh manager are each built lazily on first use, so each one is created once.
 */
package com.taltalio.zjyd_android_student.ui.recentlyStudied;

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
import com.taltalio.zjyd_android_student.adapters.CourseListAdapter;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerItemDecorationCopy;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.Objects;

public class RecentlyStudiedActivity extends BaseActivity<IRecentlyStudiedContract.IPresenter> implements IRecentlyStudiedContract.IView {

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
     * Built on first call to getCourseListAdapter; the list and the refresh manager share this one
     * instance.
     */
    private CourseListAdapter courseListAdapter;
    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;

    /**
     * Reacts only to the title back button; clicks from any other view id fall through and do
     * nothing.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_title_back_btn) {
                finish();
                return;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently_studied;
    }

    @Override
    protected IRecentlyStudiedContract.IPresenter createPresenter() {
        return new RecentlyStudiedPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: onInit binds the views that onListener and the presenter's start then
        // use. start writes the title and triggers a refresh, so it has to run last.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit() {
        // Has to run before any bound field is read. The binding looks views up in the window's
        // decor view and throws if a required id is missing.
        ButterKnife.bind(this);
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
        // Throws a NullPointerException right here if the divider drawable cannot be loaded,
        // rather than failing later inside the decoration.
        DividerItemDecorationCopy dividerItemDecoration = new DividerItemDecorationCopy(this, 1);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_split_line_gray);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(drawable));
        ivList.addItemDecoration(dividerItemDecoration);

        ivList.setAdapter(getCourseListAdapter());
    }

    /**
     * Lazily creates the adapter with an empty list and its row-click handler. Later calls return
     * the same instance.
     */
    private CourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list, new ArrayList<>());

            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Re-reads the row through the getter, and a null item makes the tap do
                    // nothing.
                    CourseInfo courseInfo = getCourseListAdapter().getItem(position);
                    if (courseInfo == null) {
                        return;
                    }
                    // Clears the shared id holder before storing this course's id, subject and
                    // category, so it holds only the tapped course's values when the detail screen
                    // opens.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(courseInfo.courseId, courseInfo.subjectName, courseInfo.category);

                    CourseInfoActivity.start(RecentlyStudiedActivity.this, courseInfo);
                }
            });
        }
        return courseListAdapter;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Created once, with ivContentRoot as the area where error states are shown.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View v, int type, ErrorHandlingInfo info) {
                    TextView tvMsg = v.findViewById(R.id.iv_msg);
                    ImageView ivIcon = v.findViewById(R.id.iv_img);
                    // Only type 1 sets the icon and message, which are the empty-list state. Any
                    // other type leaves the views as they are but still gets the retry click.
                    switch (type) {
                        case 1:
                            ivIcon.setImageResource(R.drawable.ic_fail_common);
                            tvMsg.setText("最近暂无学习内容");
                            break;
                    }
                    // Tapping the icon retries by starting a new refresh, which reloads from the
                    // first step through the refresh manager.
                    ivIcon.setOnClickListener(new OnNoDoubleClickListener() {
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

    @Override
    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        // Wires the refresh layout, error manager, adapter and presenter together. Its first use
        // also builds the adapter and error manager if they do not exist yet.
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }
}
