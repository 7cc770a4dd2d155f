/*
 * Declares the model, view and presenter roles of the class activity screen as three nested
 * interfaces. Presenter methods start from a ClassActInfo that the view holds. Model methods take
 * a parameter Map or ClassActRq and answer through a typed OnNetWorkResponse callback. The view
 * exposes show and update methods for each kind of result: sign-in, quick answer, random selection
 * and groups. The sign-in and quick-answer submit methods also carry the dialog whose button
 * raised them.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.act;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActResponder;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSign;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * MobActFragment implements IView, and MobActPresenter is created as its IPresenter.
 */
public interface IMobActContract {
    /**
     * Every request returns void and delivers its result only through the OnNetWorkResponse
     * callback, typed per request. The participation check yields Boolean, random selection yields
     * StudentInfo, and sign and vote submission yields Object. Both responder calls yield a list
     * of ClassActResponderPeo, the activity list yields a list of ClassActInfo, and the group
     * request yields ClassActGroupRp. Four requests take a Map of parameters and three take a
     * ClassActRq. Each also receives the caller's LifecycleOwner and a Dialog.
     */
    interface IModel {
        /**
         * 签到和抢答是否参与过请求
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActIsSignOrResponderNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                Map<String, Object> param,
                OnNetWorkResponse<Boolean> callback
        );

        /**
         * 随机选人请求
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActSelectPeopleNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                Map<String, Object> param,
                OnNetWorkResponse<StudentInfo> callback
        );

        /**
         * 签到和抢答提交请求
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActSignAndVoteSubmitNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                ClassActRq param,
                OnNetWorkResponse<Object> callback
        );

        /**
         * 抢答人列表
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActResponderListNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                ClassActRq param,
                OnNetWorkResponse<List<ClassActResponderPeo>> callback
        );

        /**
         * 课堂活动列表请求
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActListNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                Map<String, Object> param,
                OnNetWorkResponse<List<ClassActInfo>> callback
        );

        /**
         * 抢答成功请求
         *
         * @param lifecycleOwner
         * @param dialogManage
         * @param param
         * @param callback
         */
        void classActResponderNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                ClassActRq param,
                OnNetWorkResponse<List<ClassActResponderPeo>> callback
        );

        /**
         * 小组成员
         */
        void classActGroupNR(
                LifecycleOwner lifecycleOwner,
                Dialog dialogManage,
                Map<String, Object> param,
                OnNetWorkResponse<ClassActGroupRp> callback
        );
    }

    /**
     * Besides its own dialog methods, the view must take on list refresh and load-more for
     * ClassActInfo, error display with ErrorHandlingInfo, and a loading dialog through the
     * interfaces it extends. updateActParticipateStatus is the hook for a changed participation
     * flag; MobActFragment answers it with a silent list reload.
     */
    interface IView extends
            IBaseView,
            IRefreshLoadMoreView<ClassActInfo>,
            IErrorHandling<ErrorHandlingInfo>,
            ILoadDialog {

        /**
         * 显示抢答结果提示
         *
         * @param success
         * @param peoList
         * @param msg
         */
        void showClassActResponderResultDialog(boolean success, List<ClassActResponderPeo> peoList, String msg);

        /**
         * 显示小组成员
         */
        void showClassActGroupDialog(ClassActGroupRp rp);

        /**
         * 显示签到提示
         *
         * @param success
         * @param desc
         */
        void showClassActSignResultDialog(boolean success, String desc);

        /**
         * 显示抢答弹框
         */
        void showResponderDialog(ClassActInfo classActInfo);


        /**
         * 显示签到弹框
         */
        void showSignDialog(ClassActInfo classActInfo);

        /**
         * 更新课堂活动状态
         *
         * @param classActInfo
         */
        void updateActParticipateStatus(ClassActInfo classActInfo, boolean isParticipation);

        /**
         * 显示选人结果提示
         *
         * @param desc
         */
        void showClassActSelectPeopleResultDialog(String desc);

        /**
         * 显示选人弹框
         *
         */
        void showClassActSelectPeopleDialog(StudentInfo studentInfo);
    }

    /**
     * The two submit methods take the dialog as well as the activity, and MobActFragment passes
     * the dialog from that dialog's own button callback. Extending IRefreshLoadMorePresenter lets
     * the fragment hand the presenter to RefreshLoadMoreManage. Every call to classActGroupNR in
     * MobActFragment passes true for groupInfoType.
     */
    interface IPresenter extends
            IBasePresenter<IView>,
            IRefreshLoadMorePresenter {
        /**
         * 签到和抢答是否参与过请求
         */
        void classActIsSignOrResponderNR(ClassActInfo classActInfo);

        /**
         * 随机选人请求
         */
        void classActSelectPeopleNR(ClassActInfo classActInfo);

        /**
         * 签到提交请求
         *
         * @param classActInfo
         * @param dialogClassActSign
         */
        void classActSignNR(ClassActInfo classActInfo, DialogClassActSign dialogClassActSign);

        /**
         * 抢答列表请求
         */
        void classActResponderListNR(ClassActInfo classActInfo);

        /**
         * 抢答提交
         *
         * @param classActInfo
         * @param dialogClassActResponder
         */
        void classActResponderNR(ClassActInfo classActInfo, DialogClassActResponder dialogClassActResponder);

        /**
         * 小组成员
         */
        void classActGroupNR(ClassActInfo classActInfo, boolean groupInfoType);
    }
}
