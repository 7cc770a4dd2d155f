/*
 * Holds the reset-password logic between the view and ResetPasswordModel. setConfirmButtonLogic
 * keeps allowConfirmStatus in step with the two password lengths, and checkIsCanClickConfirmButton
 * runs the stricter checks when confirm is tapped. forgetPasswordNR builds the request from the
 * view's phone number, code and hashed password and hands it to the model. On success the login
 * screen opens; on error the server's message is shown.
 */
package com.taltalio.zjyd_android_student.ui.resetPassword;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.ResetPasswordRq;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.utils.PwdCheckUtil;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

public class ResetPasswordPresenter extends BasePresenter<IResetPasswordContract.IView>
        implements IResetPasswordContract.IPresenter {

    private IResetPasswordContract.IModel model;
    /**
     * Starts false, so confirm stays disabled until a text change sets it.
     */
    private boolean allowConfirmStatus = false;

    @Override
    protected void onInitModel() {
        this.model = new ResetPasswordModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("重置密码");
    }

    @Override
    public void setConfirmButtonLogic() {
        // Example: first field "abcd1234" with the second empty gives false; both fields at 8 or
        // more characters gives true even when they differ.
        if (TextUtils.isEmpty(getView().getPassword())
                || TextUtils.isEmpty(getView().getPasswordAgain())) {
            setAllowConfirmStatus(false);
        } else {
            if (getView().getPassword().length() < 8
                    || getView().getPasswordAgain().length() < 8) {
                setAllowConfirmStatus(false);
            } else {
                setAllowConfirmStatus(true);
            }
        }
        getView().changeConfirmButtonStyle();
    }

    @Override
    public boolean isAllowConfirmStatus() {
        return allowConfirmStatus;
    }

    @Override
    public void setAllowConfirmStatus(boolean allowConfirmStatus) {
        this.allowConfirmStatus = allowConfirmStatus;
    }

    @Override
    public boolean checkIsCanClickConfirmButton() {
        // Only the first field's length is checked here; once the equality check below passes, the
        // second has the same length.
        if (getView().getPassword().length() < 8) {
            ToastManage.show("请输入8位密码");
            return false;
        }
        if (!getView().getPassword().equals(getView().getPasswordAgain())) {
            ToastManage.show("俩次密码输入不一样，请重新输入");
            return false;
        }
        // Runs last, after the equality check, so a mismatch message takes priority over the
        // character rule.
        if (!PwdCheckUtil.isLetterDigit(getView().getPassword())) {
            ToastManage.show("密码需为8-20位数字、字母");
            return false;
        }
        return true;
    }

    @Override
    public void forgetPasswordNR() {
        ResetPasswordRq resetPasswordRq = new ResetPasswordRq();
        resetPasswordRq.telNum = getView().getTel();
        resetPasswordRq.verifyCode = getView().getCode();
        // The server gets the lowercase hex MD5 digest of the new password, not the plain text.
        resetPasswordRq.passWordNew = EncryptUtils.encryptMD5ToString(getView().getPassword()).toLowerCase();

        model.forgetPassword(getOwnActivity(),
                getView().getLoadingDialog(),
                resetPasswordRq,
                new OnNetWorkResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastManage.show("修改密码成功");
                        // Opens the login screen with the same extra true flag that
                        // ResetPasswordActivity.start passes.
                        StartUtil.start(getOwnActivity(), LoginActivity.class, true);
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        // Only the server's message is shown; the throwable and the code are not
                        // used.
                        ToastManage.show(msg);
                    }
                });
    }
}
