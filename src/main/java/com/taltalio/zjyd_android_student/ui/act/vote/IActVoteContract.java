/*
 * Declares the three roles of the vote page and the calls between them. The model issues the info
 * and submit requests. The presenter keeps the activity info, rule type and voted state. The view
 * renders what the presenter pushes and, through its extra interfaces, exposes the title, loading
 * dialog and error-handling hooks the presenter uses during requests.
 */
package com.taltalio.zjyd_android_student.ui.act.vote;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.OptionsBean;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActVoteRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IActVoteContract {

    interface IModel {
        void getClassActVoteInfoNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<ClassActVoteRp> response);

        void classActSignAndVoteSubmitNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, ClassActRq body, OnNetWorkResponse<Object> response);

    }

    interface IPresenter extends IBasePresenter<IActVoteContract.IView> {

        /**
         * 投票信息
         * 请求网络
         */
        void classActVoteInfoNR();

        /**
         * activityResult is the string the view builds from the selected options: either
         * comma-joined labels or concatenated nums.
         */
        void classActSubmitVoteNR(String activityResult);

        /**
         * Null until the vote info has loaded.
         */
        String getRuleType();

        /**
         * In ActVotePresenter this also refreshes the view's submit button visibility.
         */
        void setVoted(boolean isVoted);

        boolean isVoted();

        ClassActInfo getClassActInfo();

        void setClassActInfo(ClassActInfo classActInfo);
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog, IErrorHandling<ErrorHandlingInfo> {

        void setVoteTitle(String title);

        void setVoteDesc(String desc);

        /**
         * 显示选项
         *
         * @param data 数据
         */
        void setVoteOptionsData(List<OptionsBean> data);

        void setMultipleChoice(boolean isMultipleChoice);

        /**
         * Takes no argument; the view reads the presenter's voted state itself.
         */
        void changeSubmitVoteButtonVis();

        /**
         * ActVotePresenter passes true only in the status-forced voted case.
         */
        void setVoteTitleRightVis(boolean isVisible);
    }
}
