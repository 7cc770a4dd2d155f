/*
 * Defines the three roles of the course-code screen. The view combines the base view with title
 * and loading-dialog abilities. The presenter adds the join call, which takes the already prefixed
 * code, and the model performs the request given a lifecycle owner, dialog, parameter map and
 * callback.
 */
package com.taltalio.zjyd_android_student.ui.courseCode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface ICourseCodeContract {
    interface IView extends IBaseView, ITitleView, ILoadDialog{

    }

    interface IPresenter extends IBasePresenter<ICourseCodeContract.IView>{
        void joinClassByCodeNR(String code);
    }

    interface IModel {
        void joinClassByCodeNR(LifecycleOwner owner, Dialog dialog,
                Map<String, Object> map,
                OnNetWorkResponse<JoinClassByCodeRp> onNetWorkResponse);
    }
}
