/*
 * Drives both forget-password screens. It picks the title from isReset, runs a 60-second countdown
 * on the get-code button, keeps allowNextStatus in step with the field contents, validates input
 * with toast messages, and makes two requests through ForgetPasswordModel. The click handlers and
 * the timer callbacks share the counting, allowNextStatus and timer state. start must run before
 * startGetCodeCountdown or cancelGetCodeCountdown, because start is what creates the timer.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_android_student.ui.resetPassword.ResetPasswordActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.CountDownTimerUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordContract.IView>
        implements IForgetPasswordContract.IPresenter {

    private IForgetPasswordContract.IModel model;

    /**
     * 下一步按钮是否可以点击
     */
    private boolean allowNextStatus = false;
    /**
     * 获取验证码倒计时 工具类
     */
    private CountDownTimerUtils verificationCodeCountDownTimer;
    /**
     * 判断正在倒计时
     */
    private boolean counting = false;
    /**
     * 倒计时时间，单位秒
     */
    private int codeCountdownTime = 60;

    @Override
    protected void onInitModel() {
        model = new ForgetPasswordModel();
    }


    @Override
    public void start() {
        if(getView().isReset()){
            getView().setPageTitle("重置密码");
        }else{
            getView().setPageTitle("忘记密码");
        }
        // The timer is created only here, so starting or cancelling the countdown depends on start
        // having run first.
        setupVerificationCodeCountDownTimer();
    }

    private void setupVerificationCodeCountDownTimer() {
        verificationCodeCountDownTimer = new CountDownTimerUtils();
        // 60 seconds times 1000 gives a total duration of 60000 ms.
        verificationCodeCountDownTimer.setTime(codeCountdownTime * 1000);
        verificationCodeCountDownTimer.setCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // counting becomes true only when a tick arrives, not when start is called, and it
                // stays true until onFinish.
                setCounting(true);

                // Converts the remaining time to whole seconds and subtracts one. For example,
                // 59500 ms gives 59 - 1 = 58 and the text "58s", 8200 ms gives 7 and "07s", and
                // 700 ms gives -1, which the branch below shows as "00s".
                int count = (int) ((millisUntilFinished / 1000) - 1);

                if (count < 0) {
                    getView().setGetCodeButtonText("00s");
                    return;
                }

                // Values below 10 get a leading zero so the label always has two digits.
                getView().setGetCodeButtonText(count < 10 ? ("0" + count + "s") : (count + "s"));
            }

            @Override
            public void onFinish() {
                setCounting(false);
                // Restores the original label and the clickable style, so the code can be
                // requested again.
                getView().setGetCodeButtonText("获取验证码");
                getView().setGetCodeButtonClickStyle(true);
            }
        });
    }

    @Override
    public void setNextButtonLogic() {
        // This checks only that both fields are non-empty. The phone format and the code length
        // are checked later, in checkIsCanClickNextButton.
        if (!TextUtils.isEmpty(getView().getPhone()) &&
                !TextUtils.isEmpty(getView().getCode())) {
            setAllowNextStatus(true);
        } else {
            setAllowNextStatus(false);
        }
        getView().changeNextButtonStyle();
    }

    @Override
    public boolean isAllowNextStatus() {
        return allowNextStatus;
    }

    @Override
    public void setAllowNextStatus(boolean allowNextStatus) {
        this.allowNextStatus = allowNextStatus;
    }

    @Override
    public void startGetCodeCountdown() {
        // The countdown starts and the button is disabled before the request is sent. The
        // request's result, success or error, does not stop the countdown.
        verificationCodeCountDownTimer.start();
        getView().setGetCodeButtonClickStyle(false);
        getVerificationCodeNR();
    }

    @Override
    public void cancelGetCodeCountdown() {
        verificationCodeCountDownTimer.cancel();
    }

    @Override
    public boolean isCounting() {
        return counting;
    }

    @Override
    public void setCounting(boolean counting) {
        this.counting = counting;
    }

    @Override
    public boolean checkIsCanClickGetCodeButton() {
        // Runs the same checks as checkComplianceForGetCode, which is the one both activities
        // call.
        if (isCounting()) return false;

        if (StringUtils.isTrimEmpty(getView().getPhone())) {
            ToastManage.show("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }

        return true;
    }

    @Override
    public boolean checkIsCanClickNextButton() {
        // The phone number must match RegexUtils' exact mobile pattern before the code is checked.
        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }

        // The code must be exactly six characters, the same as the input cap set by the
        // activities.
        if (getView().getCode().length() != 6) {
            ToastManage.show("验证码有误,请重新输入");
            return false;
        }

        return true;
    }

    @Override
    public boolean checkComplianceForGetCode() {
        if (isCounting()) return false;

        if (StringUtils.isTrimEmpty(getView().getPhone())) {
            ToastManage.show("请输入手机号");
            return false;
        }

        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }

        return true;
    }

    @Override
    public void verifyCodeNR() {
        // phone and code are captured here, so the success callback passes exactly the submitted
        // values to ResetPasswordActivity.
        final String phone = getView().getPhone();
        final String code = getView().getCode();


        UpdateUserRq userRq = new UpdateUserRq();

        userRq.telNum = phone;
        userRq.verifyCode = code;

        model.verifyCode(getOwnActivity(), getView().getLoadingDialog(), userRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ResetPasswordActivity.start(getOwnActivity(), phone, code);
            }

            @Override
            public void onError(Throwable e, int type, String msg) {
                // Shows the message supplied with the error.
                ToastManage.show(msg);
            }
        });
    }

    private void getVerificationCodeNR() {
        Map<String, Object> map = new HashMap<>();

        map.put("phoneNum", getView().getPhone());


        // Passes null where verifyCodeNR passes the view's loading dialog.
        model.getVerifyCode(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastManage.show("验证码已发送");
            }

            @Override
            public void onError(Throwable e, int type, String msg) {
                ToastManage.show(msg);
            }
        });
    }



}
