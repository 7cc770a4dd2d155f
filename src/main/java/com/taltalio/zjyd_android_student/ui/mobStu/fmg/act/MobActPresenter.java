/*
 * Drives the class-activity screen. It turns view actions into model requests, fills those
 * requests from the current classroom ids and user, and sends each result back to view dialogs or
 * toasts. Tapping an activity goes through classActIsSignOrResponderNR, whose answer decides
 * whether the sign or responder dialog opens. classActSignNR and classActResponderNR receive that
 * open dialog and dismiss it once the server replies. requestNR and the three ClassActRq builders
 * read getCurrentClassroomSession().id, so a session must be set before they run.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.act;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActResponder;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSign;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobActPresenter extends BasePresenter<IMobActContract.IView> implements IMobActContract.IPresenter {
    private IMobActContract.IModel model;

    @Override
    protected void onInitModel() {
        // Every request method goes through model, so it stays null until this runs.
        model = new MobActModel();
    }

    @Override
    public void start() {

    }

    /**
     * showStatus is not read here and is passed back unchanged to loadSuccess or loadFail. The
     * model gets a null dialog, so the list load shows no loading dialog.
     */
    @Override
    public void requestNR(int showStatus) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("classroomId", IdsManage.getInstance().getClassroomId());
        parms.put("stepId", IdsManage.getInstance().getCurrentClassroomSession().id);
        model.classActListNR(getOwnActivity(), null, parms, new OnNetWorkResponse<List<ClassActInfo>>() {
            @Override
            public void onSuccess(List<ClassActInfo> data) {
                getView().loadSuccess(data, showStatus);
            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                getView().loadFail(type, msg, showStatus);
            }
        });
    }

    @Override
    public void classActSignNR(final ClassActInfo classInfo, final DialogClassActSign dialogClassActSign) {
        // Builds the body from the activity and the current ids. Unlike the responder requests, it
        // sets no subjectId.
        ClassActRq classActRq = new ClassActRq();
        classActRq.activityId = classInfo.id;
        classActRq.activityType = classInfo.activityType;
        classActRq.catalogId = IdsManage.getInstance().getClassroomCatalogId();
        classActRq.classroomId = IdsManage.getInstance().getClassroomId();
        classActRq.courseId = IdsManage.getInstance().getCourseId();
        classActRq.stepId = IdsManage.getInstance().getCurrentClassroomSession().id;
        classActRq.studentId = UserManage.getInstance().getUserId();
        classActRq.activityResult = "";
        model.classActSignAndVoteSubmitNR(getOwnActivity(), getView().getLoadingDialog(), classActRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Only type 0 activities get a reaction. For any other type the dialog stays open
                // and nothing is shown, on success or on error.
                if (classInfo.activityType == 0) {
                    dialogClassActSign.dismiss();
                    getView().showClassActSignResultDialog(true, "签到成功");
                    // Only the success path marks the activity as joined in the view.
                    getView().updateActParticipateStatus(classInfo, true);
                }

            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                if (classInfo.activityType == 0) {
                    dialogClassActSign.dismiss();
                    getView().showClassActSignResultDialog(false, msg);
                }
            }
        });
    }

    @Override
    public void classActResponderNR(final ClassActInfo classInfo, final DialogClassActResponder dialogClassActResponder) {
        ClassActRq classActRq = new ClassActRq();
        classActRq.activityId = classInfo.id;
        classActRq.activityType = classInfo.activityType;
        classActRq.catalogId = IdsManage.getInstance().getClassroomCatalogId();
        classActRq.classroomId = IdsManage.getInstance().getClassroomId();
        classActRq.courseId = IdsManage.getInstance().getCourseId();
        classActRq.stepId = IdsManage.getInstance().getCurrentClassroomSession().id;
        classActRq.studentId = UserManage.getInstance().getUserId();
        // subjectId gets the course id, the same value as courseId.
        classActRq.subjectId = IdsManage.getInstance().getCourseId();
        classActRq.activityResult = "";

        model.classActResponderNR(getOwnActivity(), getView().getLoadingDialog(), classActRq, new OnNetWorkResponse<List<ClassActResponderPeo>>() {
            @Override
            public void onSuccess(List<ClassActResponderPeo> data) {
                // The dialog is dismissed before the result dialog appears, on both success and
                // error.
                dialogClassActResponder.dismiss();
                getView().showClassActResponderResultDialog(true, data, "");
                getView().updateActParticipateStatus(classInfo, true);
            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                dialogClassActResponder.dismiss();
                // For error types other than -1 and -2, the server message is replaced by a fixed
                // failure text. For those two types, msg is shown as given.
                if(type != -1 && type != -2){
                    getView().showClassActResponderResultDialog(false, new ArrayList<ClassActResponderPeo>(),"抢答失败");
                }else{
                    getView().showClassActResponderResultDialog(false, new ArrayList<ClassActResponderPeo>(),msg);
                }
            }
        });
    }

    /**
     * Sends only activityId. On failure, no dialog opens and the server message is shown as a
     * toast.
     */
    @Override
    public void classActSelectPeopleNR(final ClassActInfo info) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("activityId", info.id);
        model.classActSelectPeopleNR(getOwnActivity(), getView().getLoadingDialog(), parms, new OnNetWorkResponse<StudentInfo>() {
            @Override
            public void onSuccess(StudentInfo data) {
                getView().showClassActSelectPeopleDialog(data);
            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void classActGroupNR(ClassActInfo info, boolean isShowDialog) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("activityId", info.id);
        parms.put("classroomId", IdsManage.getInstance().getClassroomId());
        // The loading dialog appears only when isShowDialog is true. Otherwise null is passed and
        // the request runs without one.
        model.classActGroupNR(getOwnActivity(), isShowDialog ? getView().getLoadingDialog() : null, parms, new OnNetWorkResponse<ClassActGroupRp>() {
            @Override
            public void onSuccess(ClassActGroupRp data) {
                getView().showClassActGroupDialog(data);
            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    /**
     * Sends activityId and studentId and branches on the server's Boolean answer.
     */
    @Override
    public void classActIsSignOrResponderNR(final ClassActInfo classActInfo) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("activityId", classActInfo.id );
        parms.put("studentId", UserManage.getInstance().getUserId());
        model.classActIsSignOrResponderNR(getOwnActivity(), getView().getLoadingDialog(), parms, new OnNetWorkResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // When true, type 0 opens the sign dialog and type 1 opens the responder dialog.
                // Other types do nothing in either branch.
                if(data){
                    if(classActInfo.activityType == 0){
                        getView().showSignDialog(classActInfo);
                    }else if(classActInfo.activityType == 1){
                        getView().showResponderDialog(classActInfo);
                    }
                }else{
                    if(classActInfo.activityType == 0){
                        // A sign-in answered false goes straight to the success result without
                        // submitting again.
                        getView().showClassActSignResultDialog(true, "签到成功");
                    }else if(classActInfo.activityType == 1){
                        // A responder activity answered false fetches and shows the current
                        // responder list instead of opening the dialog.
                        classActResponderListNR(classActInfo);
                    }
                }
            }

            // Failures here are shown to the user as a toast with the error message.
            @Override
            public void onError(Throwable error, int type, String msg) {
                ToastManage.show(msg);
            }
        });
    }


    @Override
    public void classActResponderListNR(ClassActInfo info) {
        // Filled the same way as in classActResponderNR, including subjectId set to the course id.
        ClassActRq classActRq = new ClassActRq();
        classActRq.activityId = info.id;
        classActRq.activityType = info.activityType;
        classActRq.catalogId = IdsManage.getInstance().getClassroomCatalogId();
        classActRq.classroomId = IdsManage.getInstance().getClassroomId();
        classActRq.courseId = IdsManage.getInstance().getCourseId();
        classActRq.stepId = IdsManage.getInstance().getCurrentClassroomSession().id;
        classActRq.studentId = UserManage.getInstance().getUserId();
        classActRq.subjectId = IdsManage.getInstance().getCourseId();
        classActRq.activityResult = "";
        model.classActResponderListNR(getOwnActivity(), getView().getLoadingDialog(), classActRq, new OnNetWorkResponse<List<ClassActResponderPeo>>() {
            @Override
            public void onSuccess(List<ClassActResponderPeo> data) {
                // Null and empty results both show the no-responder text. Null is replaced by a
                // new empty list, so the view never receives null.
                if(data == null){
                    getView().showClassActResponderResultDialog(true, new ArrayList<ClassActResponderPeo>(),"无人抢答");
                }else if(data.size() == 0){
                    getView().showClassActResponderResultDialog(true, data,"无人抢答");
                }else{
                    getView().showClassActResponderResultDialog(true, data,"");
                }
            }

            @Override
            public void onError(Throwable error, int type, String msg) {
                // Errors pass an empty list and the server message unchanged, without the type
                // check that classActResponderNR applies.
                getView().showClassActResponderResultDialog(false, new ArrayList<ClassActResponderPeo>(),msg);
            }
        });
    }
}
