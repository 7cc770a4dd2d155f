/*
 * Shows a grid of course tags above a paged course list and reloads the list when a tag is picked.
 * Opening the screen calls autoRefresh. The fragment passes itself to RefreshLoadMoreManage as the
 * IRefreshLoadMorePresenter, and requestNR fetches the tag list first and then one page of courses
 * for the current tag. The tag callback always puts a local '全部' entry first, keeps the earlier
 * selected index when it still fits, and stores the chosen tag in currentCourseTagInfo, which
 * requestListNR reads. Course results and failures go back to RefreshLoadMoreManage together with
 * the action value the load started with.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.CourseListAdapterNew2;
import com.taltalio.zjyd_android_student.adapters.CourseTagListAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.CourseTagInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.requestVo.CourseListByTagRq;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//发现
public class FindFragment2 extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter {

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_course_tag_list)
    RecyclerView ivCourseTagList;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_img_copy)
    ImageView ivImgCopy;
    @BindView(R.id.iv_msg_copy)
    TextView ivMsgCopy;
    @BindView(R.id.iv_btn_copy)
    TextView ivBtnCopy;
    @BindView(R.id.iv_fail_root)
    ConstraintLayout ivFailRoot;

    /**
     * Both adapters are created on first use by their getters and stay null until then, so always
     * reach them through the getters.
     */
    private CourseTagListAdapter courseTagListAdapter;
    private CourseListAdapterNew2 courseListAdapter;

    /**
     * The first access also builds the error manager and the course adapter that this manager
     * wraps.
     */
    private RefreshLoadMoreManage<CourseInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        // getRefreshView builds RefreshLoadMoreManage around ivRefresh here, so this call must
        // come after onInit has bound the views.
        getRefreshView().autoRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_find2);
        // Binding must follow setContentView, because the ids are looked up inside the content
        // view.
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);

        setupCourseTagList();
        setupCourseList();
    }

    private void setupCourseList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerSpacingItemDecoration itemDecoration = new DividerSpacingItemDecoration(0, 1, (int) getResources().getDimension(R.dimen.dp_5), true, false, true);
        ivList.addItemDecoration(itemDecoration);
        ivList.setAdapter(getCourseListAdapter());
    }

    private void setupCourseTagList() {
        // Four tags per row; the decoration gets the same span count of 4 so that its spacing
        // matches the columns.
        ivCourseTagList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        GridSpacingItemDecorationCus itemDecoration = new GridSpacingItemDecorationCus(4, (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), (int) getResources().getDimension(R.dimen.dp_15), true, true, true);
        ivCourseTagList.addItemDecoration(itemDecoration);
        ivCourseTagList.setAdapter(getCourseTagListAdapter());
    }

    private CourseTagListAdapter getCourseTagListAdapter() {
        if (courseTagListAdapter == null) {
            // Starts empty; rows only arrive through setCourseTagListData after a tag request
            // finishes, whether it succeeds or fails.
            courseTagListAdapter = new CourseTagListAdapter(R.layout.item_course_tag2, new ArrayList<>());
            courseTagListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseTagInfo data = getCourseTagListAdapter().getItem(position);
                    if (data == null) return;

                    // Storing the tapped index before refreshing lets the tag reload in
                    // requestCourseTagListNR pick the same tag again.
                    getCourseTagListAdapter().setSelectPos(position);

                    // The refresh reloads the tags and sets currentCourseTagInfo again from the
                    // selected index before it requests courses.
                    currentCourseTagInfo = data;
                    getRefreshView().autoRefresh();
                }
            });
        }
        return courseTagListAdapter;
    }

    private CourseListAdapterNew2 getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapterNew2(R.layout.item_courses_list5, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo data = getCourseListAdapter().getItem(position);
                    if (data == null) return;
                    // Runs clear() on the shared IdsManage instance before it stores this course's
                    // subjectId, subjectName and category, and then opens the detail screen with
                    // the tapped item.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(data.subjectId, data.subjectName, data.category);
                    CourseInfoActivity.start(getActivity(), data);
                }
            });
        }
        return courseListAdapter;
    }

    private void onListener() {
        ivImgCopy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                showLoading();
            }
        });
        ivBtnCopy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                showLoading();
            }
        });
    }

    private void setCourseTagListData(List<CourseTagInfo> courseTagInfoList) {
        getCourseTagListAdapter().setNewData(courseTagInfoList);
        // Runs on both the success path and the failure fallback, so the tag grid becomes visible
        // once either one finishes.
        ivCourseTagList.setVisibility(View.VISIBLE);
    }

    private SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }

    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            // The error views are placed in ivContentRoot, the area that holds the tag grid and
            // the list.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(final View view, final int action, final ErrorHandlingInfo errorHandlingInfo) {
                    TextView ivMsg = (TextView) view.findViewById(R.id.iv_msg);
                    ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
                    // Action 1 gets the common failure image and the message '暂无课程'; with other
                    // actions the image and text stay as they are.
                    if (action == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无课程");
                    }

                    // The retry tap is attached for every action and starts a full refresh, which
                    // reloads the tags and then the courses.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(final View view) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    public RefreshLoadMoreManage<CourseInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Passing this fragment as the IRefreshLoadMorePresenter gives the manager access to
            // requestNR.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    @Override
    public void requestNR(int action) {
        // Each call fetches the tag list again; the course request is started from inside the tag
        // callback.
        requestCourseTagListNR(action);
    }

    private void requestCourseTagListNR(final int action) {
        Api.requestWithResponse(
                ApiManage.getXzgApi(18200).getCourseTagListNew(),
                getActivity(),
                null,
                new OnNetWorkResponse<List<CourseTagInfo>>() {
                    @Override
                    public void onSuccess(final List<CourseTagInfo> result) {
                        dismissLoading();
                        // Worked example: the server returns 3 tags, so the list holds 4 entries
                        // with '全部' at index 0.
                        List<CourseTagInfo> courseTagInfoList = new ArrayList<>();
                        CourseTagInfo courseTagInfo = new CourseTagInfo();
                        courseTagInfo.labelId = "";
                        courseTagInfo.labelName = "全部";
                        courseTagInfoList.add(courseTagInfo);
                        if (result != null && result.size() > 0) {
                            courseTagInfoList.addAll(result);
                        }
                        // Continuing the example, a saved index of 4 from an earlier, longer list
                        // meets 4 >= 4 and is reset to 0.
                        if (getCourseTagListAdapter().getSelectPos() >= courseTagInfoList.size()) {
                            getCourseTagListAdapter().setSelectPos(0);
                        }
                        setCourseTagListData(courseTagInfoList);

                        if (courseTagInfoList.size() > 0) {
                            // Selected position is reused across reloads; a shorter new tag list
                            // falls back to the first tag.
                            currentCourseTagInfo = courseTagInfoList.get(getCourseTagListAdapter().getSelectPos());
                            // The original action is passed on, so the course load reports back as
                            // the same kind of load that called requestNR.
                            requestListNR(action);
                        }
                    }

                    @Override
                    public void onError(final Throwable error, final int code, final String msg) {
                        dismissLoading();
                        // When no tags have ever loaded, a one-entry '全部' list is shown so that a
                        // course request can still be made.
                        if (getCourseTagListAdapter().getData().size() == 0) {
                            List<CourseTagInfo> courseTagInfoList = new ArrayList<>();
                            CourseTagInfo courseTagInfo = new CourseTagInfo();
                            courseTagInfo.labelId = "";
                            courseTagInfo.labelName = "全部";
                            courseTagInfoList.add(courseTagInfo);
                            setCourseTagListData(courseTagInfoList);

                            currentCourseTagInfo = courseTagInfoList.get(0);
                            requestListNR(action);
                        } else {
                            // Otherwise the tags already shown are kept, and the tag is read at
                            // the selected index, which was set by a tap or by a successful load
                            // on the same data.
                            currentCourseTagInfo = getCourseTagListAdapter().getData().get(getCourseTagListAdapter().getSelectPos());
                            requestListNR(action);
                        }
                    }
                });
    }

    /**
     * Sets the labelId for the course request; requestListNR reads it without a null check, so
     * every path assigns it before calling that method.
     */
    private CourseTagInfo currentCourseTagInfo;

    private void requestListNR(final int action) {
        CourseListByTagRq courseListByTagRq = new CourseListByTagRq();
        courseListByTagRq.labelId = currentCourseTagInfo.labelId;
        // The page number comes from RefreshLoadMoreManage; the page size is fixed at 10 per
        // request.
        courseListByTagRq.pageNum = getRefreshLoadMoreManage().getPage();
        courseListByTagRq.pageSize = 10;

        Api.requestWithResponse(
                ApiManage.getXzgApi(18200).getCourseListByTag(HttpRequestUtil.body(courseListByTagRq)),
                getActivity(),
                null,
                new OnNetWorkResponse<ListPage<CourseInfo>>() {
                    @Override
                    public void onSuccess(final ListPage<CourseInfo> result) {
                        // The page's data list is handed over together with the action that
                        // started the load.
                        getRefreshLoadMoreManage().loadSuccess(result.data, action);
                    }

                    @Override
                    public void onError(final Throwable error, final int code, final String msg) {
                        // The code, the message and the action are passed on to loadFail.
                        getRefreshLoadMoreManage().loadFail(code, msg, action);
                    }
                });
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
