/*
 * Drives a screen that binds a phone number when the view reports no old phone, or resets it when
 * one exists. start sets the title and description for that case and builds a 60-second countdown
 * timer. startGetCodeCountdown, cancelGetCodeCountdown and the timer callbacks all use that timer,
 * so start must run first. The counting flag is set by the timer ticks and read by
 * checkComplianceForGetCode, so a second code request is refused while a countdown is running.
 * updateUser sends the phone and code to the forget-password model and closes the activity on
 * success.
 */
package com.taltalio.zjyd_android_student.ui.resetPhone;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.ui.forgetPassword.ForgetPasswordModel;
import com.taltalio.zjyd_android_student.ui.forgetPassword.IForgetPasswordContract;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.CountDownTimerUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.HashMap;
import java.util.Map;

public class ResetPhonePresenter extends BasePresenter<IResetPhoneContract.IView> implements
        IResetPhoneContract.IPresenter{

    /**
     * Created in start through setupVerificationCodeCountDownTimer and null until then.
     */
    private CountDownTimerUtils verificationCodeCountDownTimer;
    /**
     * Set true on every tick and false in resetGetCodeButton.
     */
    private boolean counting = false;
    /**
     * Countdown length in seconds; it is multiplied by 1000 because setTime takes milliseconds.
     */
    private int codeCountdownTime = 60;

    /**
     * Created in onInitModel; it handles both sending the code and editing the phone number.
     */
    private IForgetPasswordContract.IModel model;

    @Override
    public void start() {
        String phone = getView().getOldPhone();
        if (EmptyUtils.isEmpty(phone)){
            getView().setPageTitle("绑定手机号");
            getView().setDesc("绑定手机号");
        }else{
            getView().setPageTitle("重置手机号");
            getView().setDesc("重置手机号");
        }

        setupVerificationCodeCountDownTimer();
    }

    @Override
    protected void onInitModel() {
        model= new ForgetPasswordModel();
    }


    private void setupVerificationCodeCountDownTimer() {
        verificationCodeCountDownTimer = new CountDownTimerUtils();
        verificationCodeCountDownTimer.setTime(codeCountdownTime * 1000);
        verificationCodeCountDownTimer.setCountDownListener(new CountDownTimerUtils.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                setCounting(true);
                // Integer division truncates before 1 is subtracted, so 59,800 ms gives 58 and
                // shows "58s", 9,500 ms gives 8 and shows "08s", and anything under 1,000 ms gives
                // -1, which the branch below shows as "00s".
                int leftTime = (int) (millisUntilFinished / 1000 - 1);
                if (leftTime < 0) {
                    getView().setGetCodeButtonText("00s");
                } else {
                    getView().setGetCodeButtonText((leftTime < 10 ? "0" : "") + leftTime + "s");
                }
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        });
    }

    private void resetGetCodeButton() {
        setCounting(false);
        getView().setGetCodeButtonText("获取验证码");
        getView().setGetCodeButtonClickStyle(true);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCodeNR(){
        Map<String,Object> map=new HashMap<>();
        map.put("phoneNum",getView().getPhone());
        // Passes null where updateUser passes the view's loading dialog. The request result is
        // only toasted and does not affect the countdown, which has already started.
        model.sendVerifyCodeNeedToken(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastManage.show("验证码已发送");
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public boolean checkNext(String phone, String code) {
        if (EmptyUtils.isEmpty(phone)){
            return false;
        }
        if (EmptyUtils.isEmpty(code)){
            return false;
        }
        return true;
    }

    @Override
    public void updateUser(String phone, String code) {
        Map<String,Object> map=new HashMap<>();
        map.put("phoneNum",phone);
        map.put("verifyCode",code);

        // On success the activity finishes and the screen closes. On error the message is toasted
        // and the screen stays open for another try.
        model.editPhoneNum(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    @Override
    public void startGetCodeCountdown() {
        // The timer starts and the button is disabled before the request is sent, so the button
        // stays locked even if the request fails.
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
    public boolean checkComplianceForGetCode() {
        if (isCounting()) {
            return false;
        }

        // The blank check runs before the regex, so an empty or whitespace-only entry gets its own
        // prompt instead of the format error.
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
    public boolean checkComplianceForNext() {
        if (!RegexUtils.isMobileExact(getView().getPhone())) {
            ToastManage.show("请输入正确的手机号");
            return false;
        }
        // The code must be exactly six characters. Only its length is checked here, not its
        // content.
        if (getView().getCode().length() != 6) {
            ToastManage.show("验证码有误,请重新输入");
            return false;
        }
        return true;
    }

}
