/*
 * Shows the current user's classrooms for today in a two-column grid with pull-to-refresh only,
 * and opens the study screen when an in-progress classroom is tapped. onCreateViewLazy inflates
 * and binds the views, builds the list, turns off load-more and calls autoRefresh. The adapter,
 * error handler and refresh manager are created lazily once and shared; the refresh manager
 * receives this fragment as its presenter, and requestNR returns its type argument unchanged
 * through loadSuccess or loadFail. Unlike the paged list, the whole list comes back in one request
 * keyed by user id, and a tapped classroom's ids reach the next screen through the IdsManage
 * singleton.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.ClassListGridAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayClassFragment extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter {

    /**
     * Filled by ButterKnife.bind in onInit and null before it.
     */
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    //失败处理
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    //刷新加载更多
    private RefreshLoadMoreManage<ClassInfo> refreshLoadMoreManage;
    /**
     * Built on first call of getCourseListAdapter and shared by the grid and the refresh manager.
     */
    private ClassListGridAdapter courseListGridAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
    }

    /**
     * Binding must precede setupCourseList and getRefreshView, since both use bound views, and
     * autoRefresh runs last so the adapter is attached before data arrives.
     */
    private void onInit(){
        setContentView(R.layout.fragment_today_class);
        ButterKnife.bind(this, getContentView());
        setupCourseList();
        // Load-more is switched off because requestNR fetches the full list in one call with no
        // page number.
        getRefreshView().setEnableLoadMore(false);
        getRefreshView().autoRefresh();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter; the requests below are made directly from the fragment.
        return null;
    }

    private void setupCourseList() {
        ivList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ivList.setNestedScrollingEnabled(false);
        // The first argument 2 must equal the grid's span count; each getDimension result is in
        // pixels and truncated to int.
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(2,
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_15),
                (int) getResources().getDimension(R.dimen.dp_10),
                true, true, false);
        ivList.addItemDecoration(gridSpacingItemDecorationCus);
        ivList.setAdapter(getCourseListAdapter());
    }

    private SmartRefreshLayout getRefreshView() {
        // Building the refresh manager here also builds the error handler and adapter it needs.
        return getRefreshLoadMoreManage().getRefreshView();
    }

    private ClassListGridAdapter getCourseListAdapter() {
        if (courseListGridAdapter == null) {
            courseListGridAdapter = new ClassListGridAdapter(R.layout.item_course_list_grid, new ArrayList<>());
            courseListGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null item ends the tap without any action.
                    ClassInfo courseInfo = getCourseListAdapter().getItem(position);
                    if (courseInfo == null) return;
                    // Status 2 enters the classroom, status 3 shows a toast that class is over,
                    // and any other status shows the not-yet-started dialog.
                    if (courseInfo.classStatus == 2) {
                        // Clearing before setting stops ids from an earlier classroom carrying
                        // over.
                        IdsManage.getInstance().clear();
                        IdsManage.getInstance().setCourseInfo(courseInfo.subjectId, courseInfo.subjectName, -1);
                        IdsManage.getInstance().setClassroomInfo(courseInfo.id, courseInfo.catalogId, courseInfo.classStatus);
                        // Must run after setClassroomInfo, because it sends the classroom id
                        // stored there.
                        classLinkListNR();
                    } else if (courseInfo.classStatus == 3) {
                        ToastManage.show("课堂已下课");
                    } else {
                        showCourseNoStartedHint("课堂尚未开始，请耐心等待");
                    }
                }
            });
        }
        return courseListGridAdapter;
    }

    /**
     * Lazily built; ivContentRoot must be bound first, as it hosts the failure view.
     */
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {

                @Override
                public void onFail(View hostView, int status, ErrorHandlingInfo errorHandlingInfo) {
                    // Both ids must exist in hostView or the calls below throw on a null view.
                    TextView msgView = hostView.findViewById(R.id.iv_msg);
                    ImageView imgView = hostView.findViewById(R.id.iv_img);
                    //空数据情况
                    if (status == 1) {
                        //空数据
                        imgView.setImageResource(R.drawable.ic_fail_common);
                        // The empty-data text here says there are no classes today, which is the
                        // only difference from OtherClassFragment's handler.
                        msgView.setText("今日暂无课堂");
                    }
                    // Any failure status gets a retry listener on the image; a tap reruns
                    // autoRefresh, and rapid repeat taps are filtered.
                    imgView.setOnClickListener(new OnNoDoubleClickListener() {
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

    public RefreshLoadMoreManage<ClassInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // ivRefresh must be bound; this fragment is passed in so the manager can call
            // requestNR.
            refreshLoadMoreManage = new RefreshLoadMoreManage<ClassInfo>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }


    @Override
    public void requestNR(final int type) {
        // The body carries only the user id from UserManage, with no page number or size, so the
        // whole list comes back at once.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("userId", UserManage.getInstance().getUserId());
        // A null loading dialog means list loads do not show the blocking dialog that
        // classLinkListNR uses.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classListByUser(objectMap), getActivity(), null,
                new OnNetWorkResponse<List<ClassInfo>>() {
                    @Override
                    public void onSuccess(List<ClassInfo> classInfoList) {
                        // The complete list is handed over together with the unchanged type.
                        getRefreshLoadMoreManage().loadSuccess(classInfoList, type);
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String errorMsg) {
                        getRefreshLoadMoreManage().loadFail(errorType, errorMsg, type);
                    }
                });
    }

    /**
     * Requests the session links for the classroom id held in IdsManage, with the loading dialog
     * shown, then starts the study screen.
     */
    public void classLinkListNR() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("classroomId", IdsManage.getInstance().getClassroomId());
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classLinkList(objectMap), getActivity(), getLoadingDialog(),
                new OnNetWorkResponse<List<ClassroomSessionInfo>>() {
                    @Override
                    public void onSuccess(List<ClassroomSessionInfo> classroomSessionList) {
                        // Stored before the status is read, so the switch acts on IdsManage's
                        // state after this update.
                        IdsManage.getInstance().setClassroomSessions(classroomSessionList);
                        // Status 0 or 1 starts MobStuActivity with 0, 2 with 1, 3 with 2, and any
                        // other value starts nothing; for example a tapped classroom stored as 2
                        // opens with 1.
                        switch (IdsManage.getInstance().getClassroomStatus()) {
                            case 0:
                            case 1:
                                startClassStudyByClassStatus(0);
                                break;
                            case 2:
                                startClassStudyByClassStatus(1);
                                break;
                            case 3:
                                startClassStudyByClassStatus(2);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String errorMsg) {
                        // Only the error message is shown; the ids set before the request are left
                        // in IdsManage.
                        ToastManage.show(errorMsg);
                    }
                });
    }

    private void showCourseNoStartedHint(String msg) {
        // Single-button hint with a "got it" button, added under the fragment tag "课堂提示".
        new DialogHint()
                .setMsg(msg)
                .setEnableOneButton(true)
                .setConfirmTx("我知道了")
                .show(getActivity().getSupportFragmentManager(), "课堂提示");
    }

    /**
     * 按课堂状态进入课堂学习
     */
    private void startClassStudyByClassStatus(int classStatus) {
        MobStuActivity.start(getActivity(), classStatus);
    }
}
