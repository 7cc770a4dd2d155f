/*
 * Declares the three roles of the reset-password screen. The view supplies the phone number, code
 * and both password entries and restyles the confirm button. The presenter decides whether confirm
 * is enabled and valid, then sends the request. The model performs the network call with a
 * lifecycle owner and a loading dialog.
 */
package com.taltalio.zjyd_android_student.ui.resetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.requestVo.ResetPasswordRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IResetPasswordContract {

    interface IModel {
        void forgetPassword(LifecycleOwner owner, Dialog loadingDialog, ResetPasswordRq resetPasswordRq,
                            OnNetWorkResponse<Object> onNetWorkResponse);
    }

    interface IPresenter extends IBasePresenter<IView> {
        /**
         * Meant to run on each text change; it recomputes the allow flag and then asks the view to
         * restyle the button.
         */
        void setConfirmButtonLogic();

        boolean isAllowConfirmStatus();

        void setAllowConfirmStatus(boolean allowConfirmStatus);

        /**
         * Stricter than the allow flag, and shows the user a message for whichever rule fails.
         */
        boolean checkIsCanClickConfirmButton();

        void forgetPasswordNR();
    }

    interface IView extends IBaseView, ITitleView, ILoadDialog {
        String getTel();

        String getCode();

        String getPassword();

        String getPasswordAgain();

        void changeConfirmButtonStyle();
    }
}
