/*
 * Groups the three interfaces of a view, model and presenter split for a screen that handles a
 * phone number and a verification code. IView exposes the entered phone and code plus setters for
 * button text and style. IModel declares the network requests, and IPresenter is bound to IView
 * through IBasePresenter and holds two flags, the input checks and the countdown control. Every
 * model method returns void and takes a lifecycle owner, a dialog and a request payload, so
 * results come back only through the OnNetWorkResponse callback.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

/**
 * Describe:忘记密码 契约类（规范类）
 * <p>
 */
public interface IForgetPasswordContract {
    /**
     * Also extends ITitleView and ILoadDialog, so an implementing screen must provide the title
     * and loading-dialog behaviour too.
     */
    interface IView extends IBaseView, ITitleView, ILoadDialog {
        String getPhone(); //获取手机号

        String getCode(); //获取验证码

        boolean isReset(); //是否是忘记密码

        void changeNextButtonStyle(); //切换下一步按钮样式

        void setGetCodeButtonText(String title);//设置获取验证码按钮标题

        void setGetCodeButtonClickStyle(boolean isClick);//设置获取验证码按钮点击样式
    }

    interface IModel {
        //获取验证码
        void getVerificationCode(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );

        //验证码验证
        void verifyCode(
                LifecycleOwner lifecycleOwner, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> onNetWorkResponse
        );


        /**
         * Takes the same UpdateUserRq payload as verifyCode, while the requests below take a loose
         * map whose keys this interface does not fix.
         */
        void updateUser(
                LifecycleOwner lifecycleOwner, Dialog dialog, UpdateUserRq updateUserRq, OnNetWorkResponse<Object> onNetWorkResponse
        );

        void getVerifyCode(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );

        void getVerifyCodeToken(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );

        void getVerificationCodeByForget(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );

        void sendVerifyCodeNeedToken(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );

        void editPhoneNum(
                LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse
        );
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * The allow-next and counting flags each have a setter and a getter, so the presenter is
         * where this state is held.
         */
        void setAllowNextStatus(boolean isAllow); //设置允许下一步状态

        boolean isAllowNextStatus(); //是否允许下一步

        void setCounting(boolean counting); //设置计时中状态

        boolean isCounting(); //是否计时中

        boolean checkIsCanClickGetCodeButton(); //检查是否可以点击获取验证码按钮

        boolean checkIsCanClickNextButton(); //检查是否可以点击下一步

        boolean checkComplianceForGetCode(); //检查是否符合获取验证码数据格式

        void setNextButtonLogic(); //设置下一步逻辑

        void verifyCodeNR(); //验证码验证请求

        void startGetCodeCountdown(); //开始获取验证码倒计时

        void cancelGetCodeCountdown(); //取消获取验证码倒计时
    }
}
