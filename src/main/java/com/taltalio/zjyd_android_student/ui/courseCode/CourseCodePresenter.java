/*
 * Presenter for the course-code screen, holding the model it creates in onInitModel. start() only
 * sets the page title. joinClassByCodeNR puts the code into a map under the key "code" and passes
 * the owning activity and the view's loading dialog to the model. On success it posts a
 * QRCodeEvent on the default EventBus, shows a toast and finishes the activity; on error it shows
 * the errorInfo text.
 */
package com.taltalio.zjyd_android_student.ui.courseCode;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.eventbus.QRCodeEvent;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseCodePresenter extends BasePresenter<ICourseCodeContract.IView> implements ICourseCodeContract.IPresenter{
    /**
     * Set in onInitModel; joinClassByCodeNR dereferences it, so it relies on that having run.
     */
    private ICourseCodeContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new CourseCodeModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("课程码");
    }

    @Override
    public void joinClassByCodeNR(String code) {
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        model.joinClassByCodeNR(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<JoinClassByCodeRp>() {
            @Override
            public void onSuccess(JoinClassByCodeRp reponse) {
                // The event is posted before finish() so that subscribers on the default bus hear
                // of the join while this screen is still open.
                EventBus.getDefault().post(new QRCodeEvent());
                ToastManage.show("加入此课程");
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String errorInfo) {
                ToastManage.show( errorInfo);
            }
        });
    }

    /**
     * 进入课堂模式
     * @param classStatus 课堂模式
     */
    private void startClassStudyByClassStatus(int classStatus){
        EventBus.getDefault().post(new QRCodeEvent());
        MobStuActivity.start(getOwnActivity(),classStatus,true);
    }
}
