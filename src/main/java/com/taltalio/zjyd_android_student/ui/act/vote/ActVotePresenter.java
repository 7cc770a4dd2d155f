/*
 * Holds the vote page's state and calls the model for it. start sets the title and requests the
 * vote info. The success callback marks each option from its isSelection flag, stores the rule
 * type and decides the voted state, then pushes mode, texts and options to the view in that order.
 * Submitting builds a request from the activity info, the classroom ids held by IdsManage and the
 * current user, and closes the page on success. The view reads the voted flag to hide the submit
 * button and block selection.
 */
package com.taltalio.zjyd_android_student.ui.act.vote;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassStudyInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.OptionsBean;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActVoteRp;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class ActVotePresenter extends BasePresenter<IActVoteContract.IView> implements IActVoteContract.IPresenter {

    /**
     * model（M）
     */
    private IActVoteContract.IModel model;
    /**
     * 课堂活动信息
     */
    private ClassActInfo classActInfo;
    /**
     * 投票规则类型，4-多选
     */
    private String ruleType;


    @Override
    protected void onInitModel() {
        model = new ActVoteModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("投票详情");
        classActVoteInfoNR();
    }

    @Override
    public void classActVoteInfoNR() {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", getClassActInfo().id);
        params.put("studentId", UserManage.getInstance().getUserId());

        model.getClassActVoteInfoNR(getOwnActivity(), getView().getLoadingDialog(), params, new OnNetWorkResponse<ClassActVoteRp>() {
            @Override
            public void onSuccess(ClassActVoteRp response) {
                getView().getErrorHandlingManage().loadSuccess();

                // Counts the options the server marks with isSelection 1. For example, two of four
                // marked gives voteTotal 2, and any count of one or more makes the page read as
                // voted.
                int voteTotal = 0;
                for (OptionsBean optionsBean : response.votingList) {
                    if (optionsBean.isSelection == 1) {
                        voteTotal = voteTotal + 1;
                        optionsBean.isSelected = true;
                        optionsBean.isVoted = true;
                    } else {
                        optionsBean.isSelected = false;
                        optionsBean.isVoted = false;
                    }
                }

                ruleType = response.ruleType;

                // Activity status 2 makes the page voted regardless of the student's choices and
                // shows the right-hand title label. Otherwise the label is hidden and the voted
                // state follows voteTotal.
                if (getClassActInfo().activityStatus == 2) {
                    setVoted(true);
                    getView().setVoteTitleRightVis(true);
                } else {
                    getView().setVoteTitleRightVis(false);
                    setVoted(voteTotal >= 1);
                }

                // Only rule type "4" turns on multiple choice.
                if (response.ruleType.equals("4")) {
                    getView().setMultipleChoice(true);
                } else {
                    getView().setMultipleChoice(false);
                }

                getView().setVoteTitle(response.activityName);
                getView().setVoteDesc(response.activityDesc);
                getView().setVoteOptionsData(response.votingList);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                // These four codes call loadFail with handling type 0 and all others with 2; both
                // pass the code and message in an ErrorHandlingInfo.
                switch (errorCode) {
                    case -1000:
                    case -1001:
                    case -1002:
                    case -1004:
                        getView().getErrorHandlingManage().loadFail(new ErrorHandlingInfo(errorCode, msg), 0);
                        break;
                    default:
                        getView().getErrorHandlingManage().loadFail(new ErrorHandlingInfo(errorCode, msg), 2);
                        break;
                }
            }
        });
    }

    @Override
    public void classActSubmitVoteNR(String activityResult) {
        ClassActRq body = new ClassActRq();
        body.activityId = getClassActInfo().id;
        body.activityType = getClassActInfo().activityType;
        body.catalogId = IdsManage.getInstance().getClassroomCatalogId();
        body.classroomId = IdsManage.getInstance().getClassroomId();
        body.courseId = IdsManage.getInstance().getCourseId();
        // Reads the id of IdsManage's current classroom session, so one must be set.
        body.stepId = IdsManage.getInstance().getCurrentClassroomSession().id;
        body.studentId = UserManage.getInstance().getUserId();
        body.activityResult = activityResult;

        model.classActSignAndVoteSubmitNR(getOwnActivity(), getView().getLoadingDialog(), body, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastManage.show("提交成功");
                setVoted(true);
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                // On failure only the message is shown and the page stays open, so the student can
                // submit again.
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public String getRuleType() {
        return ruleType;
    }

    private boolean isVoted = false;

    @Override
    public void setVoted(boolean isVoted) {
        this.isVoted = isVoted;
        getView().changeSubmitVoteButtonVis();
    }

    @Override
    public boolean isVoted() {
        return isVoted;
    }

    @Override
    public ClassActInfo getClassActInfo() {
        return classActInfo;
    }

    @Override
    public void setClassActInfo(ClassActInfo classActInfo) {
        this.classActInfo = classActInfo;
    }

    /*************************************************无用*************************************************/
    /**
     * 当前课堂学习信息
     */
    private ClassStudyInfo classStudyInfo;

}
