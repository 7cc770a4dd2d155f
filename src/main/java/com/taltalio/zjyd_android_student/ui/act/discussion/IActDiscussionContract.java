/*
 * Declares the three roles of the discussion screen. The view exposes setters for title,
 * description, images, visibility and submit state, plus a getter for the typed text. The
 * presenter holds the activity info and the submit flag and runs the load and submit requests,
 * which the model carries out.
 */
package com.taltalio.zjyd_android_student.ui.act.discussion;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActDiscussionRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IActDiscussionContract {

    interface IView extends IBaseView, ITitleView, ILoadDialog, IErrorHandling<ErrorHandlingInfo> {
        void setDiscussionTitle(String title);
        void setDiscussionDesc(String desc);
        void setDiscussionTitleImgListData(List<String> data);
        void setNoDiscussionContentVis(boolean isVis);
        void setDiscussionTitleRightVis(boolean isVis);
        void changeSubmitButtonStyle();
        void setStudentDiscussionContent(String content);
        /**
         * The presenter reads this both to build the submit request and to decide whether
         * submitting is allowed.
         */
        String getDiscussionContent();
        void updatePageBySubmitStatus(boolean isSubmit);
    }

    interface IPresenter extends IBasePresenter<IView> {
        void classActDiscussionInfoNR();
        void classActSubmitDiscussionNR();
        void setSubmitButtonLogic();
        boolean isCanSubmit();
        void setCanSubmit(boolean canSubmit);
        ClassActInfo getClassActInfo();
        void setClassActInfo(ClassActInfo classActInfo);
    }

    interface IModel {
        /**
         * Both model calls take the caller's lifecycle owner and loading dialog. They report only
         * through the callback and return nothing.
         */
        void getClassActDiscussionInfoNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String,Object> params, final OnNetWorkResponse<ClassActDiscussionRp> onResponse);
        void classActSubmitDiscussionNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String,Object> params, final OnNetWorkResponse<Object> onResponse);
    }
}
