/*
 * Shows the student's classes in two two-column grids, one for in-progress and one for ended
 * classes, driven by MyClassPresenter through the contract's view callbacks. The layout is built
 * lazily; each lazy start triggers an auto refresh whose onRefresh asks the presenter for the
 * class list, and the results come back through the load-state methods and the two list setters.
 * Tapping an in-progress class stores its ids in the IdsManage singleton before asking the
 * presenter for that class's session links. The title's right button opens a QR-code page once
 * camera and storage permissions are granted.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.Manifest;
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
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyClassFragment extends BaseLoadDialogFragment<IMyClassContract.IPresenter> implements IMyClassContract.IView{

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_end_course_list)
    RecyclerView ivEndCourseList;
    @BindView(R.id.iv_end_course_list_root)
    LinearLayout ivEndCourseListRoot;
    @BindView(R.id.iv_course_list)
    RecyclerView ivCourseList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    /**
     * Both adapters are created lazily by their getters, so grid setup and the data setters always
     * share the same instance.
     */
    private ClassListGridAdapter courseListGridAdapter;
    private ClassListGridAdapter endCourseListGridAdapter;

    /**
     * Wraps ivContentRoot to swap in a fail, error or empty view in place of the content, and back
     * again on success.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()){
                // A back-button tap matches this case and does nothing, so the button has no
                // action in this fragment.
                case R.id.iv_title_back_btn:
                    break;
                case R.id.iv_title_right_btn:
                    startQRCodePage();
                    break;
            }
        }
    };

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleBackButtonVis(boolean isVis) {
        // INVISIBLE rather than GONE keeps the hidden button's space in the title bar.
        ivTitleBackBtn.setVisibility(isVis ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPageTitleRightImage(int id) {
        // The id becomes the right-hand compound drawable; 0 on the other sides means no drawable
        // there.
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(0,0,id,0);
    }

    @Override
    protected IMyClassContract.IPresenter createPresenter() {
        return new MyClassPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // onInit must come before onListener because listeners go on the views that onInit binds,
        // and the presenter starts only once the views are ready.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // This runs on every lazy start, not just the first, so the class list reloads whenever
        // the fragment comes back into view.
        getRefreshView().autoRefresh();
    }

    private void onListener(){
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit(){
        setContentView(R.layout.fragment_my_class);
        // Views are bound after setContentView because the binding searches getContentView.
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);

        setupErrorHandling();
        setupRefreshLoadMore();
        setupCourseList();
        setupEndCourseList();
    }

    private void setupRefreshLoadMore(){
        // The cast assumes the configured header is a MaterialHeader and would throw otherwise;
        // the null check covers a layout with no header.
        MaterialHeader header = (MaterialHeader)ivRefresh.getRefreshHeader();
        if (header != null) header.setColorSchemeResources(R.color.bcOrange);
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getPresenter().studentClassListNR();
            }

            // Load-more is a no-op, so only pull-to-refresh fetches data.
            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        ivRefresh.setEnableScrollContentWhenLoaded(false);
    }

    private void setupErrorHandling(){
        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View extraView, int errorHandlingType, ErrorHandlingInfo errorHandlingInfo) {
                TextView tvMsg = extraView.findViewById(R.id.iv_msg);
                ImageView imageView = extraView.findViewById(R.id.iv_img);
                // type 1: empty list
                if (errorHandlingType == 1) {
                    imageView.setImageResource(R.drawable.ic_fail_common);
                    tvMsg.setText("今日暂无课堂");
                }

                // The image acts as a retry button for every failure type by starting another
                // refresh.
                imageView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getRefreshView().autoRefresh();
                    }
                });
            }
        });
    }

    private void setupEndCourseList(){
        ivEndCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        ivEndCourseList.setNestedScrollingEnabled(false);
        GridSpacingItemDecorationCus gridSpacingItemDecoration = new GridSpacingItemDecorationCus(2, (int) getResources().getDimension(R.dimen.dp_15),(int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        ivEndCourseList.addItemDecoration(gridSpacingItemDecoration);
        ivEndCourseList.setAdapter(getEndCourseListAdapter());
    }

    private void setupCourseList(){
        ivCourseList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ivCourseList.setNestedScrollingEnabled(false);
        GridSpacingItemDecorationCus gridSpacingItemDecoration = new GridSpacingItemDecorationCus(2, (int) getResources().getDimension(R.dimen.dp_15),(int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_10), true, true, false);
        ivCourseList.addItemDecoration(gridSpacingItemDecoration);
        ivCourseList.setAdapter(getCourseListAdapter());
    }

    private ClassListGridAdapter getCourseListAdapter(){
        if(courseListGridAdapter == null){
            courseListGridAdapter = new ClassListGridAdapter(R.layout.item_course_list_grid, new ArrayList<ClassInfo>());
            courseListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    /*开始课堂点击事件*/
                    ClassInfo classInfo = getCourseListAdapter().getItem(position);
                    if(classInfo == null) return;
                    // Clearing first ensures no ids from a class opened earlier survive into this
                    // one.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(classInfo.subjectId, classInfo.subjectName, -1);
                    IdsManage.getInstance().setClassroomInfo(classInfo.id, classInfo.catalogId, classInfo.classStatus);

                    // The session-link request is made only after the class and course ids are
                    // stored.
                    getPresenter().classLinkListNR();
                }
            });
        }
        return courseListGridAdapter;
    }

    private ClassListGridAdapter getEndCourseListAdapter(){
        if(endCourseListGridAdapter == null){
            endCourseListGridAdapter = new ClassListGridAdapter(R.layout.item_course_list_grid, new ArrayList<ClassInfo>());
            endCourseListGridAdapter.setEnableTran(true);
        }
        return endCourseListGridAdapter;
    }

    private void startQRCodePage() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        // The QR-code page opens only from onAcceptedAll, so it opens only if every listed
        // permission is granted.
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
        // The failure codes map as loadFail to 2, loadError to 0 and loadEmpty to 1.
        errorHandlingManage.loadFail(new ErrorHandlingInfo(),2);
    }

    @Override
    public void loadError() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(),0);
    }

    @Override
    public void loadEmpty() {
        errorHandlingManage.loadFail(new ErrorHandlingInfo(),1);
    }

    @Override
    public void setProcessingClassListData(List<ClassInfo> classList) {
        // setNewData replaces the whole in-progress list rather than appending to it.
        getCourseListAdapter().setNewData(classList);
    }

    @Override
    public void setEndClassListData(List<ClassInfo> classList) {
        getEndCourseListAdapter().setNewData(classList);
        // Visibility is read from the adapter after replacement, so an ended list with zero
        // entries hides the whole ended section.
        ivEndCourseListRoot.setVisibility(getEndCourseListAdapter().getData().size() > 0 ? View.VISIBLE : View.GONE);
    }
}
