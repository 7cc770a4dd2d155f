/*
 * Shows a course catalog as an expandable three-level list and routes taps on it. On lazy view
 * creation it binds the layout, attaches the adapter, registers the click listener, then requests
 * the catalog for the course id held by IdsManage. parsingData turns the first returned entry's
 * children into nested LvItem trees, and setListData expands them and reports an empty or loaded
 * state. Taps branch on course category and join status. They either open ClassResActivity or, for
 * a running classroom, store its ids in IdsManage, fetch its sessions and open MobStuActivity.
 * Failures go through a lazily built ErrorHandlingManage whose retry re-requests.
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
import com.taltalio.zjyd_android_student.adapters.CourseDirListAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseDirRp;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseDirFragment extends BaseLoadDialogFragment {
    @BindView(R.id.iv_list)
    RecyclerView ivList;

    /**
     * Created on first use by getCourseDirListAdapter; every access goes through that getter, so
     * setupList, the listener and setListData share one instance.
     */
    private CourseDirListAdapter courseDirListAdapter;

    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    /**
     * Built lazily in getErrorHandlingManage, which needs ivContentRoot to be bound already.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Binding happens here, before the request, because the request's callbacks reach
        // ivContentRoot through getErrorHandlingManage.
        onInit();
        onListener();
        requestCourseInfo();
    }

    private void requestCourseInfo() {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getCourseDirListNew(IdsManage.getInstance().getCourseId()), this, getLoadingDialog(), new OnNetWorkResponse<List<CourseDirRp>>() {

            @Override
            public void onSuccess(List<CourseDirRp> courseDirInfos) {
                // A null or empty reply is handled like a catalog with no entries, which
                // setListData then reports as the empty state (mode 1).
                if (courseDirInfos == null || courseDirInfos.isEmpty()) {
                    parsingData(null);
                    return;
                }
                // Only the first entry's children are displayed; that entry itself and any later
                // entries are not shown.
                parsingData(courseDirInfos.get(0).children);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                // The code and server message travel with the failure. The onFail callback below
                // only changes the view for mode 1, so for modes 0 and 2 it just attaches the
                // retry tap.
                ErrorHandlingInfo info = new ErrorHandlingInfo();
                info.code = code;
                info.message = msg;
                // network failures use mode 0, everything else mode 2
                switch (code) {
                    case -1004:
                    case -1002:
                    case -1001:
                    case -1000:
                        getErrorHandlingManage().loadFail(info, 0);
                        break;
                    default:
                        getErrorHandlingManage().loadFail(info, 2);
                        break;

                }
            }
        });
    }

    /**
     * Builds one top item per entry, one level-2 item per child and one level-3 item per
     * classroom, nested with addSubItem rather than added flat. Example: entries [X, Y], X with
     * children [A, B], A with two classrooms and B with none. X gets isFirstItem. A gets
     * isFirstZJ, isFirstItem, isShowArrow and two sub items. B gets isLastItem and no arrow. Only
     * X and Y enter data.
     */
    private void parsingData(List<CourseDirRp> courseDirInfos) {
        List<LvItem> data = new ArrayList<>();
        // Null yields an empty list, so setListData still runs and shows the empty state.
        if (courseDirInfos == null) {
            setListData(data);
            return;
        }
        for (int i = 0; i < courseDirInfos.size(); i++) {
            CourseDirRp courseDirInfo = courseDirInfos.get(i);
            LvItem item1 = new LvItem();
            if (i == 0) {
                item1.isFirstItem = true;
            }
            item1.id = courseDirInfo.id;
            item1.name = courseDirInfo.catalogName;
            for (int j = 0; j < courseDirInfo.children.size(); j++) {
                CourseDirRp courseDirChildInfo = courseDirInfo.children.get(j);
                LvItem item2 = new LvItem(2);
                item2.id = courseDirChildInfo.id;
                item2.name = courseDirChildInfo.catalogName;
                item2.ifEmpty = courseDirChildInfo.ifEmpty;
                // isFirstZJ is set on exactly one item, the first child of the first entry;
                // setListData uses it to open that single chapter.
                if (i == 0 && j == 0) {
                    item2.isFirstZJ = true;
                }
                if (j == 0) {
                    item2.isFirstItem = true;
                }
                if (j == courseDirInfo.children.size() - 1) {
                    item2.isLastItem = true;
                }
                if (courseDirChildInfo.appClassroomByCatalogVos != null && courseDirChildInfo.appClassroomByCatalogVos.size() > 0) {
                    item2.isShowArrow = true;
                } else {
                    item2.isShowArrow = false;
                }
                // A child with a null classroom list still becomes an item, but its arrow is off,
                // so in categories 2 to 4 a tap shows a toast instead of expanding.
                if (courseDirChildInfo.appClassroomByCatalogVos != null) {
                    for (int k = 0; k < courseDirChildInfo.appClassroomByCatalogVos.size(); k++) {
                        CourseDirRp courseDirChildInfo3 = courseDirChildInfo.appClassroomByCatalogVos.get(k);
                        LvItem item3 = new LvItem(3);
                        item3.id = courseDirChildInfo3.id;
                        item3.name = courseDirChildInfo3.courseName;
                        item3.catalogId = courseDirChildInfo3.catalogId;
                        item3.classStatus = courseDirChildInfo3.classStatus;
                        item2.addSubItem(item3);
                    }
                }
                item1.addSubItem(item2);
            }
            data.add(item1);
        }
        setListData(data);
    }

    private void onInit() {
        setContentView(R.layout.fragment_course_dir);
        // Must come before setupList, which uses ivList.
        ButterKnife.bind(this, getContentView());
        setupList();
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setAdapter(getCourseDirListAdapter());
    }

    private void onListener() {
        getCourseDirListAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current flat data, which shifts as items expand
                // and collapse, so the item is read at tap time.
                LvItem item = (LvItem) getCourseDirListAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                if (item.getLevel() == 1) {
                } else if (item.getLevel() == 2) {//暂定第二层为章节
                    // Category 1 opens ClassResActivity for the chapter. The third argument is
                    // true only when the host is CourseInfoActivity with course info whose ifJoin
                    // is 1. With course info loaded but ifJoin not 1, the user is told to join
                    // first. Whenever ifEmpty is false, a toast is shown and nothing opens.
                    if (IdsManage.getInstance().getCourseCategory() == 1) {
                        if (getActivity() != null && getActivity() instanceof CourseInfoActivity) {
                            CourseInfoActivity courseInfoActivity = (CourseInfoActivity) getActivity();
                            if (courseInfoActivity.getCourseInfo() != null) {
                                if (courseInfoActivity.getCourseInfo().ifJoin == 1) {
                                    if (!item.ifEmpty) {
                                        ToastManage.show("暂无课堂学习资源");
                                        return;
                                    }
                                    ClassResActivity.start(getActivity(), item, true);
                                } else {
                                    ToastManage.show("请先加入课程");
                                }
                            } else {
                                if (!item.ifEmpty) {
                                    ToastManage.show("暂无课堂学习资源");
                                    return;
                                }
                                ClassResActivity.start(getActivity(), item, false);
                            }
                        } else {
                            if (!item.ifEmpty) {
                                ToastManage.show("暂无课堂学习资源");
                                return;
                            }
                            ClassResActivity.start(getActivity(), item, false);
                        }
                    } else if (IdsManage.getInstance().getCourseCategory() == 2
                            || IdsManage.getInstance().getCourseCategory() == 4
                            || IdsManage.getInstance().getCourseCategory() == 3) {
                        // Categories 2, 3 and 4 treat chapters as folders: a chapter with
                        // classrooms toggles between expanded and collapsed, and one without shows
                        // a toast.
                        if (!item.isShowArrow) {
                            ToastManage.show("暂无课堂");
                            return;
                        }
                        if (item.isExpanded()) {
                            getCourseDirListAdapter().collapse(position, false);
                        } else {
                            getCourseDirListAdapter().expand(position, false);
                        }
                    }
                } else if (item.getLevel() == 3) {//暂定第三层为课堂
                    // Same join rules as the chapter case, but without the ifEmpty check.
                    if (IdsManage.getInstance().getCourseCategory() == 1) {
                        if (getActivity() != null && getActivity() instanceof CourseInfoActivity) {
                            CourseInfoActivity courseInfoActivity = (CourseInfoActivity) getActivity();
                            if (courseInfoActivity.getCourseInfo() != null) {
                                if (courseInfoActivity.getCourseInfo().ifJoin == 1) {
                                    ClassResActivity.start(getActivity(), item, true);
                                } else {
                                    ToastManage.show("请先加入课程");
                                }
                            } else {
                                ClassResActivity.start(getActivity(), item, false);
                            }
                        } else {
                            ClassResActivity.start(getActivity(), item, false);
                        }
                    } else if (IdsManage.getInstance().getCourseCategory() == 2
                            || IdsManage.getInstance().getCourseCategory() == 4
                            || IdsManage.getInstance().getCourseCategory() == 3) {
                        // Only a known ifJoin of 0 blocks entry; a different host activity or
                        // missing course info lets the tap through.
                        if (getActivity() != null && getActivity() instanceof CourseInfoActivity) {
                            CourseInfoActivity courseInfoActivity = (CourseInfoActivity) getActivity();
                            if (courseInfoActivity.getCourseInfo() != null) {
                                if (courseInfoActivity.getCourseInfo().ifJoin == 0) {
                                    ToastManage.show("请加入课程");
                                    return;
                                }
                            }
                        }
                        // Status 2 proceeds to the classroom, 3 shows a toast, and any other
                        // value, including 0 and 1, shows the not-started dialog.
                        if (item.classStatus == 2) {
                            // Must be stored before classLinkListNR, which reads the classroom id
                            // back from IdsManage, and before startMobStu reads the status.
                            IdsManage.getInstance().setClassroomInfo(item.id, item.catalogId, item.classStatus);
                            classLinkListNR();
                        } else if (item.classStatus == 3) {
                            ToastManage.show("课堂已下课");
                        } else {
                            showCourseNoStartedHint("课堂尚未开始，请耐心等待");
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches the classroom's session list by the id stored in IdsManage, saves it there, then
     * opens MobStuActivity. On failure only the server message is toasted and nothing opens.
     */
    private void classLinkListNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("classroomId", IdsManage.getInstance().getClassroomId());
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classLinkList(map), CourseDirFragment.this.getActivity(), getLoadingDialog()
                , new OnNetWorkResponse<List<ClassroomSessionInfo>>() {

                    @Override
                    public void onSuccess(List<ClassroomSessionInfo> sessionInfo) {
                        IdsManage.getInstance().setClassroomSessions(sessionInfo);
                        startMobStu();
                    }

                    @Override
                    public void onError(Throwable throwable, int code, String msg) {
                        ToastManage.show(msg);
                    }
                });
    }

    private void startMobStu() {
        // classroom status 0/1 -> type 0, 2 -> type 1, 3 -> type 2
        switch (IdsManage.getInstance().getClassroomStatus()){
            case 0:
            case 1:
                MobStuActivity.start(CourseDirFragment.this.getActivity(), 0);
                break;
            case 2:
                MobStuActivity.start(CourseDirFragment.this.getActivity(), 1);
                break;
            case 3:
                MobStuActivity.start(getActivity(), 2);
                break;
        }
    }

    private void showCourseNoStartedHint(String msg) {
        // Needs an attached activity, because the dialog is shown through its fragment manager.
        new DialogHint().setMsg(msg).setEnableOneButton(true).setConfirmTx("我知道了").show(getActivity().getSupportFragmentManager(), "课堂提示");
    }

    private CourseDirListAdapter getCourseDirListAdapter() {
        if (courseDirListAdapter == null) {
            // Starts with an empty list; setListData replaces it when data arrives.
            courseDirListAdapter = new CourseDirListAdapter(new ArrayList<>());
        }
        return courseDirListAdapter;
    }

    private void setListData(List<LvItem> data) {
        getCourseDirListAdapter().setNewData(data);
        // Each expand inserts the item's children into the adapter's data, so the size is re-read
        // on every pass. Children of a top item land right after it and, being level 2, are not
        // expanded by this loop.
        for (int i = 0; i < getCourseDirListAdapter().getData().size(); i++) {
            if (((LvItem) getCourseDirListAdapter().getData().get(i)).getLevel() == 1) {
                getCourseDirListAdapter().expand(i, false);
            }
        }
        // Runs after the first loop so the level-2 items already exist in the flat list. Only the
        // first chapter found is opened, which reveals its classrooms.
        for (int i = 0; i < getCourseDirListAdapter().getData().size(); i++) {
            if (((LvItem) getCourseDirListAdapter().getData().get(i)).isFirstZJ) {
                getCourseDirListAdapter().expand(i, false);
                break;
            }
        }
        // Mode 1 drives the empty-catalog image and text set in onFail.
        if (data.size() == 0) {
            getErrorHandlingManage().loadFail(null, 1);
        } else {
            getErrorHandlingManage().loadSuccess();
        }
    }

    /**
     * This fragment uses no presenter.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Created on first use and tied to ivContentRoot, so it must not run before
        // ButterKnife.bind. Later calls return the same instance with the same callback.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {

                @Override
                public void onFail(View view, int mode, ErrorHandlingInfo obj) {
                    TextView tv = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    if (mode == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        tv.setText("暂无课程目录");
                    }
                    // Set for every mode, so tapping the image in any failure state reruns
                    // requestCourseInfo.
                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {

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
