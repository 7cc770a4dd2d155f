/*
 * Shows a course's introduction as a list of titled sections, fetched for the course id held in
 * IdsManage, inside the host CourseInfoActivity. When the lazy view is created, the layout is set
 * and bound, the list gets its adapter, and the course-info request is sent. On success the
 * non-empty text fields become rows in a fixed order, and the whole CourseInfo also goes to the
 * host activity. On failure the host is told to show its bottom logic and an error view replaces
 * the content; tapping that view's icon repeats the request. The empty case and both error paths
 * run through one lazily built ErrorHandlingManage.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.CourseIntroductionTypeListAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.CourseIntroductionTypeBean;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroductionFragment extends BaseLoadDialogFragment {
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;


    /**
     * The request goes last so that its callbacks find the views bound and the adapter attached.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        requestCourseInfo();
    }

    private void onInit() {
        // setContentView must run before ButterKnife.bind, which looks the annotated ids up in
        // getContentView(); a missing id makes the binding throw.
        setContentView(R.layout.fragment_course_introduction);
        ButterKnife.bind(this, getContentView());
        setupList();

    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setAdapter(getCourseIntroductionTypeListAdapter());
    }


    private void onListener() {
        getCourseIntroductionTypeListAdapter().setOnItemClickListener((adapter, view, position) -> {

        });
    }

    /**
     * Created on first use by the getter below, so setupList, onListener and setListData all share
     * one adapter instance.
     */
    private CourseIntroductionTypeListAdapter courseIntroductionTypeListAdapter;

    private CourseIntroductionTypeListAdapter getCourseIntroductionTypeListAdapter() {
        if (courseIntroductionTypeListAdapter == null) {
            courseIntroductionTypeListAdapter = new CourseIntroductionTypeListAdapter(R.layout.item_course_introduction_type, new ArrayList<>());

        }
        return courseIntroductionTypeListAdapter;
    }

    /**
     * setNewData swaps the rows shown. An empty list goes to fail code 1 with null data, which the
     * fail callback turns into the "no course introduction" message; any non-empty list clears the
     * error view instead.
     */
    private void setListData(List<CourseIntroductionTypeBean> data) {
        getCourseIntroductionTypeListAdapter().setNewData(data);
        if (data.size() == 0) {
            getErrorHandlingManage().loadFail(null, 1);
        } else {
            getErrorHandlingManage().loadSuccess();
        }
    }


    /**
     * Also used as the retry action from the error view's icon, so it can run again after a
     * failure; each call sends a fresh request with the current course id and the loading dialog.
     */
    private void requestCourseInfo() {
        Api.requestWithResponse(ApiManage.getXzgApi(18200).getCourseInfoByCourseId(IdsManage.getInstance().getCourseId()), this, getLoadingDialog(), new OnNetWorkResponse<CourseInfo>() {
            // Rows are added in the order introduction, teaching goals, key and difficult points,
            // skipping any field EmptyUtils reports empty. For example, a filled introduce, an
            // empty teachingGoal and a filled diffPoint give two rows. With all three empty the
            // list is empty and setListData shows the no-data view, yet the CourseInfo is still
            // passed to the host activity.
            @Override
            public void onSuccess(CourseInfo data) {
                List<CourseIntroductionTypeBean> list = new ArrayList<>();
                if (!EmptyUtils.isEmpty(data.introduce)) {
                    list.add(new CourseIntroductionTypeBean("课程介绍", data.introduce));
                }
                if (!EmptyUtils.isEmpty(data.teachingGoal)) {
                    list.add(new CourseIntroductionTypeBean("教学目标", data.teachingGoal));
                }

                if (!EmptyUtils.isEmpty(data.diffPoint)) {
                    list.add(new CourseIntroductionTypeBean("重难点", data.diffPoint));
                }
                // The cast on the following line requires the fragment to be hosted by
                // CourseInfoActivity; any other host makes it throw a ClassCastException.
                setListData(list);
                ((CourseInfoActivity) getActivity()).setCourseInfoData(data, true);
            }

            // Response codes -1000, -1001, -1002 and -1004 map to fail code 0 and every other code
            // maps to fail code 2. Both carry the code and message in an ErrorHandlingInfo, and
            // neither is the code the fail callback customizes.
            @Override
            public void onError(Throwable throwable, int responseCode, String errorMessage) {
                ((CourseInfoActivity) getActivity()).showBottomLogic(true);
                ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
                errorHandlingInfo.code = responseCode;
                errorHandlingInfo.message = errorMessage;
                switch (responseCode) {
                    case -1004:
                    case -1002:
                    case -1001:
                    case -1000:
                        getErrorHandlingManage().loadFail(errorHandlingInfo, 0);
                        break;
                    default:

                        getErrorHandlingManage().loadFail(errorHandlingInfo, 2);
                        break;
                }
            }
        });

    }

    /**
     * Built once by getErrorHandlingManage and reused, so the container and fail callback are
     * registered a single time.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * Must first be called after ButterKnife.bind, because the manager is attached to
     * ivContentRoot when it is created; a call before binding would register a null container.
     */
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View failView, int failCode, ErrorHandlingInfo data) {
                    TextView message = failView.findViewById(R.id.iv_msg);
                    ImageView icon = failView.findViewById(R.id.iv_img);
                    // Only code 1 changes the icon and text; codes 0 and 2 leave the fail view as
                    // the manager supplied it. The retry listener below is attached for every code
                    // and re-sends the course-info request.
                    switch (failCode) {
                        case 1://当没有数据时
                            icon.setImageResource(R.drawable.ic_fail_common);
                            message.setText("暂无课程介绍");
                            break;
                    }
                    icon.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            requestCourseInfo();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

}
