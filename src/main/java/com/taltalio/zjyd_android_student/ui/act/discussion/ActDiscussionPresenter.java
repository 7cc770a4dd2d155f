/*
 * Drives the discussion detail screen. start sets the title and loads the discussion through the
 * model, then the load callback fills the view and decides which content, placeholder and submit
 * state to show. Submitting sends the view's current text with the activity id and closes the
 * owning activity on success. Both requests read the ClassActInfo stored by setClassActInfo, and
 * the load callback also reads its status fields, so it must be set before start.
 * setSubmitButtonLogic recomputes a can-submit flag from the view's text, and isCanSubmit exposes
 * it.
 */
package com.taltalio.zjyd_android_student.ui.act.discussion;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActDiscussionRp;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActDiscussionPresenter extends BasePresenter<IActDiscussionContract.IView> implements IActDiscussionContract.IPresenter {

    private IActDiscussionContract.IModel model;
    /**
     * Reads false until setSubmitButtonLogic finds non-empty text in the view.
     */
    private boolean isCanSubmit = false;
    private ClassActInfo classActInfo;

    @Override
    protected void onInitModel() {
        this.model = new ActDiscussionModel();
    }

    /**
     * 入口方法
     */
    @Override
    public void start() {
        getView().setPageTitle("讨论详情");
        classActDiscussionInfoNR();
    }

    /**
     * 获取讨论信息
     */
    @Override
    public void classActDiscussionInfoNR() {
        Map<String,Object> params = new HashMap<>();
        // getClassActInfo() must be non-null here. A null info throws NullPointerException before
        // any request is made.
        params.put("activityId", getClassActInfo().id);
        model.getClassActDiscussionInfoNR(getOwnActivity(), getView().getLoadingDialog(), params, new OnNetWorkResponse<ClassActDiscussionRp>() {
            @Override
            public void onSuccess(ClassActDiscussionRp result) {
                getView().getErrorHandlingManage().loadSuccess();

                getView().setDiscussionTitle(result.activityName);
                getView().setDiscussionDesc(result.activityDesc);
                // A missing image list is replaced with an empty one, so the view always receives
                // a non-null list.
                if(result.fileIds!=null){
                    getView().setDiscussionTitleImgListData(result.fileIds);
                }else{
                    getView().setDiscussionTitleImgListData(new ArrayList<>());
                }

                // When activityStatus is 2 the page is always marked submitted, and
                // isParticipation 0 shows the no-content placeholder instead of the result text.
                // For example, status 2 with participation 0 gives a visible placeholder, a
                // visible title-right element and updatePageBySubmitStatus(true).
                if(getClassActInfo().activityStatus==2) {
                    if(getClassActInfo().isParticipation==0){
                        getView().setNoDiscussionContentVis(true);
                    }else{
                        getView().setNoDiscussionContentVis(false);
                        getView().setStudentDiscussionContent(result.activityResult);
                    }
                    getView().setDiscussionTitleRightVis(true);
                    getView().updatePageBySubmitStatus(true);
                }else{
                    getView().setDiscussionTitleRightVis(false);
                    getView().setNoDiscussionContentVis(false);
                    getView().setStudentDiscussionContent(result.activityResult);
                    // For any other status, the submitted state follows the result text. A
                    // non-empty activityResult passes true, and an empty one passes false.
                    getView().updatePageBySubmitStatus(!EmptyUtils.isEmpty(result.activityResult,false));
                }
            }
            @Override
            public void onError(Throwable t, int code, String msg) {
                // The four listed codes pass 0 as the second loadFail argument, and every other
                // code passes 2.
                switch (code){
                    case -1000:
                    case -1001:
                    case -1002:
                    case -1004:
                        getView().getErrorHandlingManage().loadFail(new ErrorHandlingInfo(code,msg), 0);
                        break;
                    default:
                        getView().getErrorHandlingManage().loadFail(new ErrorHandlingInfo(code,msg), 2);
                        break;
                }
            }
        });
    }

    /**
     * 提交讨论内容
     */
    @Override
    public void classActSubmitDiscussionNR() {
        Map<String,Object> params = new HashMap<>();
        params.put("activityId", getClassActInfo().id);
        params.put("activityResult", getView().getDiscussionContent());
        model.classActSubmitDiscussionNR(getOwnActivity(), getView().getLoadingDialog(), params, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastManage.show("提交成功");
                // The view is updated before finish() ends the activity. A failed submit only
                // shows the returned message and leaves the page open.
                getView().updatePageBySubmitStatus(true);
                getOwnActivity().finish();
            }
            @Override
            public void onError(Throwable t, int code, String msg) {
                ToastManage.show(msg);
            }
        });
    }

    @Override
    public void setSubmitButtonLogic() {
        if(EmptyUtils.isEmpty(getView().getDiscussionContent())){
            setCanSubmit(false);
        }else{
            setCanSubmit(true);
        }
        // The flag is set before changeSubmitButtonStyle, so any read of isCanSubmit during that
        // call returns the new value.
        getView().changeSubmitButtonStyle();
    }

    @Override
    public boolean isCanSubmit() {
        return isCanSubmit;
    }

    @Override
    public void setCanSubmit(boolean canSubmit) {
        isCanSubmit = canSubmit;
    }

    @Override
    public ClassActInfo getClassActInfo() {
        return classActInfo;
    }

    @Override
    public void setClassActInfo(ClassActInfo classActInfo) {
        this.classActInfo = classActInfo;
    }
}
