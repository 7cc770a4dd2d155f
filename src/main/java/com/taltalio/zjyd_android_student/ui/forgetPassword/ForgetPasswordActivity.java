/*
 * Forget-password screen where the user types a phone number and a six-digit code, asks for a code
 * to be sent, and moves on once both pass validation. onCreate binds the views, attaches
 * listeners, then calls the presenter's start, which sets the title and builds the countdown
 * timer. Every edit calls the presenter's setNextButtonLogic, which calls back into
 * changeNextButtonStyle. Clicks are routed through presenter checks before any request is sent,
 * and onDestroy cancels the countdown.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseLoadDialogActivity<IForgetPasswordContract.IPresenter> implements IForgetPasswordContract.IView {

    @BindView(R.id.iv_title_back_btn) ImageView ivTitleBack;
    @BindView(R.id.iv_title) TextView ivTitle;
    @BindView(R.id.iv_title_root) RelativeLayout ivTitleRoot;

    @BindView(R.id.iv_description) TextView ivDescription;
    @BindView(R.id.iv_phone) ClearEditText ivPhone;
    @BindView(R.id.iv_code) ClearEditText ivCode;
    @BindView(R.id.iv_get_code) TextView ivGetCode;
    @BindView(R.id.iv_next) TextView ivNext;


    /**
     * Launches this screen from the given activity through StartUtil, with no extras.
     */
    public static void start(Activity activity) {
        StartUtil.start(activity, ForgetPasswordActivity.class);
    }

    @Override
    protected IForgetPasswordContract.IPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: onInit binds the views before onListener attaches listeners to them,
        // and the presenter's start runs last because it writes the title into ivTitle.
        onInit();

        onListener();

        getPresenter().start();
    }


    private void onInit() {

        ButterKnife.bind(this);

        // titleBar(ivTitleRoot) lets the title row sit below the transparent status bar, while
        // dark fonts and icons keep the bars readable on white.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

    }


    private void onListener() {

        // The second argument is the length cap: 11 for the phone field and 6 for the code field,
        // which matches the presenter's six-character code check.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPhone, 11);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivCode, 6);

        ivTitleBack.setOnClickListener(onNoDoubleClickListener);


        ivGetCode.setOnClickListener(onNoDoubleClickListener);
        ivNext.setOnClickListener(onNoDoubleClickListener);



        ivPhone.addTextChangedListener(onEditTextWatcherListener);
        ivCode.addTextChangedListener(onEditTextWatcherListener);

    }


    /**
     * One listener serves the back, get-code and next views, and each is told apart by its view
     * id.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_get_code:
                    // The get-code path acts only when no countdown is running.
                    // checkComplianceForGetCode shows a toast for an empty or malformed number,
                    // and only when it passes does startGetCodeCountdown run, which also sends the
                    // request.
                    if (!getPresenter().isCounting()) {
                        if (getPresenter().checkComplianceForGetCode())
                            getPresenter().startGetCodeCountdown();
                    }
                    break;
                case R.id.iv_next:
                    // allowNextStatus is true only when both fields are non-empty.
                    // checkIsCanClickNextButton then checks the phone format and the six-character
                    // code before verifyCodeNR submits them.
                    if (getPresenter().isAllowNextStatus()) {
                        if (getPresenter().checkIsCanClickNextButton()) {
                            getPresenter().verifyCodeNR();
                        }
                    }
                    break;
            }
        }
    };

    private TextWatcher onEditTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in either field recomputes allowNextStatus and restyles the next button.
            getPresenter().setNextButtonLogic();
        }
    };


    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public boolean isReset() {
        // Returning false makes the presenter's start pick the forget-password title.
        return false;
    }

    @Override
    public String getPhone() {
        return EditTextUtils.getEditTextContent(ivPhone);
    }

    @Override
    public String getCode() {
        return EditTextUtils.getEditTextContent(ivCode);
    }

    @Override
    public void changeNextButtonStyle() {
        // This reads the presenter's flag instead of taking a parameter, so it must run after
        // setAllowNextStatus, which is the order setNextButtonLogic uses.
        ButtonStyleManage.setComButtonIsCanClickStyle(ivNext, getPresenter().isAllowNextStatus());
    }

    @Override
    public void setGetCodeButtonText(String text) {
        ivGetCode.setText(text);
    }

    @Override
    public void setGetCodeButtonClickStyle(boolean clickStatus) {
        ButtonStyleManage.setGetCodeButtonIsCanClickStyle(ivGetCode, clickStatus);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its tick and finish callbacks no longer update this screen's
        // views after it is destroyed.
        getPresenter().cancelGetCodeCountdown();
        super.onDestroy();
    }



    @Override
    protected int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.activity_forget_password;
    }



}
