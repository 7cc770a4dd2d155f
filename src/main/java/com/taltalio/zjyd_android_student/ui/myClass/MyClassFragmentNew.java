/*
 * Shows the signed-in student's classes as two 2-column grids and opens a class's study page when
 * a class is tapped. Every pull-to-refresh, and every time the fragment starts, the list request
 * runs in MyClassPresenter, which answers through the IView methods here. Those methods either
 * fill the grids or hand a placeholder code to ErrorHandlingManage, which swaps the content root
 * for an error view. Tapping a class writes its ids into the IdsManage singleton before the
 * presenter fetches that classroom's sessions, and the presenter reads the classroom id back from
 * there. The views, the error manager and the adapters must be set up in onInit before any
 * presenter callback arrives.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.ClassListGridAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClassFragmentNew extends BaseLoadDialogFragment<IMyClassContract.IPresenter> implements IMyClassContract.IView {

    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R.id.iv_end_course_list)
    RecyclerView ivEndCourseList;
    @BindView(R.id.iv_end_course_list_root)
    LinearLayout ivEndCourseListRoot;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    /**
     * Both adapters are created lazily by their getters, so the setup methods, the click listener
     * and the data setters all share one instance; the first backs the list filled by
     * setProcessingClassListData and the second the list filled by setEndClassListData.
     */
    private ClassListGridAdapter courseListGridAdapter;
    private ClassListGridAdapter endCourseListGridAdapter;

    /**
     * Created in setupErrorHandling; the four load methods dereference it, so they must not run
     * before onInit.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    protected IMyClassContract.IPresenter createPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit must come before start, because start pushes title settings into this view and
        // every setup step uses the bound view fields.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Runs on every fragment start, not only the first, so the class list is fetched again
        // each time the page becomes visible; autoRefresh fires onRefresh below.
        getRefreshView().autoRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_my_class_new);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout; each setup call after it uses those fields.
        ButterKnife.bind(this, getContentView());
        setupErrorHandling();
        setupRefreshLoadMore();
        setupCourseList();
        setupEndCourseList();
    }

    private void setupRefreshLoadMore() {
        // The null check lets a layout without a refresh header pass through with no tinting.
        MaterialHeader header = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (header != null) {
            header.setColorSchemeResources(R.color.bcOrange);
        }
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The only path that loads the class list; the presenter calls finishRefresh on
                // both success and error, so the header never stays spinning.
                getPresenter().studentClassListNR();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // With these flags, load-more is not offered when the grids do not fill the screen, and
        // the content is not scrolled after a load finishes.
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        ivRefresh.setEnableScrollContentWhenLoaded(false);
    }

    private void setupErrorHandling() {
        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View view, int errorHandlingPlaceholderImage, ErrorHandlingInfo d) {
                TextView msgTv = view.findViewById(R.id.iv_msg);
                ImageView imageView = view.findViewById(R.id.iv_img);
                // Only placeholder code 1, sent by loadEmpty, gets the custom image and the
                // empty-class text; codes 0 and 2 keep whatever the manager shows. The retry tap
                // below is attached for every code.
                if (errorHandlingPlaceholderImage == 1) {
                    imageView.setImageResource(R.drawable.ic_fail_common);
                    msgTv.setText("今日暂无课堂");
                }
                imageView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getRefreshView().autoRefresh();
                    }
                });
            }
        });
    }

    private void setupEndCourseList() {
        // Nested scrolling is off so this grid does not take part in nested scrolling and the
        // outer scrolling container moves it as one block.
        ivEndCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ivEndCourseList.setNestedScrollingEnabled(false);
        // getDimension returns pixels as a float, and the casts truncate them; the course grid
        // uses exactly the same spacing so both grids line up.
        GridSpacingItemDecorationCus gridSpacingItemDecoration = new GridSpacingItemDecorationCus(
                2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_10),
                true,
                true,
                false
        );
        ivEndCourseList.addItemDecoration(gridSpacingItemDecoration);
        ivEndCourseList.setAdapter(getEndCourseListAdapter());
    }

    private void setupCourseList() {
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ivCourseList.setNestedScrollingEnabled(false);
        GridSpacingItemDecorationCus gridSpacingItemDecoration = new GridSpacingItemDecorationCus(
                2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_10),
                true,
                true,
                false
        );
        ivCourseList.addItemDecoration(gridSpacingItemDecoration);
        ivCourseList.setAdapter(getCourseListAdapter());
    }

    private ClassListGridAdapter getCourseListAdapter() {
        if (courseListGridAdapter == null) {
            courseListGridAdapter = new ClassListGridAdapter(R.layout.item_course_list_grid, new ArrayList<ClassInfo>());
            courseListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // BaseQuickAdapter.getItem returns null for a position outside the data, and
                    // the guard skips the tap in that case.
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);
                    if (classInfo == null) {
                        return;
                    }
                    // Clearing first stops ids from an earlier selection from surviving, and the
                    // classroom info must be stored before classLinkListNR, which reads the
                    // classroom id and status from IdsManage.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(classInfo.subjectId, classInfo.subjectName, -1);
                    IdsManage.getInstance().setClassroomInfo(classInfo.id, classInfo.catalogId, classInfo.classStatus);
                    getPresenter().classLinkListNR();
                }
            });
        }
        return courseListGridAdapter;
    }

    private ClassListGridAdapter getEndCourseListAdapter() {
        if (endCourseListGridAdapter == null) {
            endCourseListGridAdapter = new ClassListGridAdapter(R.layout.item_course_list_grid, new ArrayList<ClassInfo>());
            // No click listener is set on this adapter, so tapping an ended class does nothing.
            endCourseListGridAdapter.setEnableTran(true);
        }
        return endCourseListGridAdapter;
    }

    private void onListener() {

    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    break;
                case R.id.iv_title_right_btn:
                    startQRCodePage();
                    break;
            }
        }
    };

    @Override
    public void setPageTitle(String pageTitle) {

    }

    /**
     * 开始扫码页面
     */
    private void startQRCodePage() {
        // Camera plus external storage read and write are all requested in one check.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        // onAcceptedAll is the only callback implemented, so the QR page opens only when every
        // permission is granted; any denial ends here with nothing opened.
        XPermission.getInstance().with(getActivity())
                .setDeniedNumberMax(2)
                .checkPermission(permissions, new IXPermissionCallback() {
                    @Override
                    public void onAcceptedAll() {
                        StartUtil.start(getActivity(), QRCodeActivity.class);
                    }
                });
    }

    @Override
    public SmartRefreshLayout getRefreshView() {
        return ivRefresh;
    }

    @Override
    public void loadSuccess() {
        errorHandlingManage.loadSuccess();
    }

    @Override
    public void loadFail() {
        // loadFail, loadError and loadEmpty differ only in the placeholder code they pass (2, 0
        // and 1), and each sends a fresh, empty ErrorHandlingInfo.
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), 2);
    }

    @Override
    public void loadError() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), 0);
    }

    @Override
    public void loadEmpty() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(), 1);
    }

    @Override
    public void setProcessingClassListData(List<ClassInfo> classInfoList) {
        // setNewData replaces the adapter's whole list; the presenter calls this only for a
        // non-empty result and calls loadSuccess right after.
        getCourseListAdapter().setNewData(classInfoList);
    }

    @Override
    public void setEndClassListData(List<ClassInfo> classInfoList) {
        getEndCourseListAdapter().setNewData(classInfoList);
        // Visibility is read back from the adapter after the replacement, so an empty list hides
        // the whole section root, header included, rather than leaving an empty grid. Example: 0
        // items gives GONE, 3 items gives VISIBLE.
        ivEndCourseListRoot.setVisibility(getEndCourseListAdapter().getData().size() > 0 ? View.VISIBLE : View.GONE);
    }
}
