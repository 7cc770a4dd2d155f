/*
 * Drives the class page: start sets the title bar, studentClassListNR loads the student's classes,
 * and classLinkListNR loads the chosen classroom's sessions and opens the study page. Results go
 * back only through the IView methods, so the fragment chooses how the data or the error is shown.
 * classLinkListNR relies on IdsManage already holding the tapped class's ids, which the fragment
 * stores right before calling it. The model is created in onInitModel, which must run before
 * either request.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyClassPresenter extends BasePresenter<IMyClassContract.IView> implements IMyClassContract.IPresenter {

    private IMyClassContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new MyClassModel();
    }

    @Override
    public void start() {
        // Hides the back button and shows the scan icon; the view must already be bound when start
        // is called.
        getView().setPageTitle("我的课堂");
        getView().setPageTitleBackButtonVis(false);
        getView().setPageTitleRightImage(R.drawable.ic_scan);
    }

    @Override
    public void studentClassListNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManage.getInstance().getUserId());
        // No loading dialog is passed because the refresh header already shows progress for this
        // request.
        model.studentClassListNR(getOwnActivity(), null, map, new OnNetWorkResponse<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> classInfoList) {
                // finishRefresh runs before any branch so the header stops on both the empty and
                // the filled path.
                getView().getRefreshView().finishRefresh();
                // An empty list shows the empty placeholder and leaves the grid holding whatever
                // it showed before.
                if (classInfoList.size() == 0) {
                    getView().loadEmpty();
                    return;
                }
                getView().setProcessingClassListData(classInfoList);
                getView().loadSuccess();
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                getView().getRefreshView().finishRefresh();
                // Codes -1004, -1002, -1001 and -1000 show placeholder 0 through loadError; every
                // other code, -1003 included, shows placeholder 2 through loadFail.
                switch (errCode) {
                    case -1004:
                    case -1002:
                    case -1001:
                    case -1000:
                        getView().loadError();
                        break;
                    default:
                        getView().loadFail();
                        break;
                }
            }
        });
    }

    @Override
    public void classLinkListNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("classroomId", IdsManage.getInstance().getClassroomId());
        // This request passes the view's loading dialog, because it starts from a tap with no
        // refresh header showing.
        model.classLinkListNR(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<List<ClassroomSessionInfo>>() {
            @Override
            public void onSuccess(List<ClassroomSessionInfo> classroomSessionInfoList) {
                IdsManage.getInstance().setClassroomSessions(classroomSessionInfoList);
                // Maps the stored class status to a page status: 0 or 1 opens page status 0, 2
                // opens 1, and 3 opens 2. Any other value stores the sessions but opens nothing.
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
                }
            }

            @Override
            public void onError(Throwable e, int errCode, String errMsg) {
                // Errors only show the message as a toast; nothing is stored and no page opens.
                ToastManage.show(errMsg);
            }
        });
    }

    /**
     * 以指定的页面状态打开课堂学习页面
     */
    private void startClassStudyByClassStatus(int pageStatus) {
        MobStuActivity.start(getOwnActivity(), pageStatus);
    }
}
