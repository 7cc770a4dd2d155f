/*
 * Variant of the forget-password screen for the stored user. The phone number comes from
 * UserManage instead of being typed in, it is shown masked, and only the code is entered. The
 * screen shares ForgetPasswordPresenter with the typed-phone screen: isReset returning true
 * selects the other title, and getPhone returns the stored number, so the presenter's checks and
 * requests use that number.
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
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

/**
 * 忘记密码
 */
public class ForgetPasswordResetActivity extends BaseLoadDialogActivity<IForgetPasswordContract.IPresenter> implements IForgetPasswordContract.IView {

    @BindView(R.id.iv_title_back_btn) ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title) TextView ivTitle;
    @BindView(R.id.iv_title_root) RelativeLayout ivTitleRoot;

    @BindView(R.id.iv_description) TextView ivDescription;
    @BindView(R.id.iv_phone) TextView ivPhone;
    @BindView(R.id.iv_code) ClearEditText ivCode;
    @BindView(R.id.iv_get_code) TextView ivGetCode;
    @BindView(R.id.iv_next) TextView ivNext;
    @BindView(R.id.iv_p1) View ivP1;

    /**
     * Full stored number, read once in onCreate. getPhone returns this value, not the masked text
     * that is displayed.
     */
    private String phone;

    public static void start(Activity activity) {
        StartUtil.start(activity, ForgetPasswordResetActivity.class);
    }

    @Override
    protected IForgetPasswordContract.IPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onInit();

        onListener();

        // The number is read after the views are bound and the listeners attached, and before the
        // presenter's start runs.
        phone = UserManage.getInstance().getUser().telNum;
        // 中间四位以星号遮挡
        if(!EmptyUtils.isEmpty(phone))
            ivPhone.setText(phone.substring(0,3)+"****"+phone.substring(7));

        getPresenter().start();
    }


    private void onInit() {

        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

    }


    private void onListener() {

        // Only the code field gets a length cap, because the phone is shown in a plain TextView.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivCode, 6);

        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);



        ivGetCode.setOnClickListener(onNoDoubleClickListener);
        ivNext.setOnClickListener(onNoDoubleClickListener);



        // onListener runs before the masked number is set, so that setText also fires this watcher
        // and causes one setNextButtonLogic pass.
        ivPhone.addTextChangedListener(onEditTextWatcherListener);
        ivCode.addTextChangedListener(onEditTextWatcherListener);


    }


    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;

                case R.id.iv_get_code:
                    if (!getPresenter().isCounting()) {
                        // Same get-code path as the typed-phone screen, but the presenter
                        // validates the stored number returned by getPhone.
                        if (getPresenter().checkComplianceForGetCode())
                            getPresenter().startGetCodeCountdown();
                    }
                    break;
                case R.id.iv_next:
                    // Because the stored phone is usually non-empty, this flag mostly depends on
                    // whether a code has been typed.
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
            getPresenter().setNextButtonLogic();
        }
    };


    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public boolean isReset() {
        // Returning true makes the presenter's start pick the reset title.
        return true;
    }

    @Override
    public String getPhone() {
        // Returns the unmasked number, so the presenter's format check and requests see all the
        // digits.
        return phone;
    }

    @Override
    public String getCode() {
        return EditTextUtils.getEditTextContent(ivCode);
    }

    @Override
    public void changeNextButtonStyle() {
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
        // Stops the countdown before the screen is torn down, so its callbacks stop updating these
        // views.
        getPresenter().cancelGetCodeCountdown();
        super.onDestroy();
    }





    @Override
    protected int getLayoutId() {
        // Uses a separate layout, which also holds the iv_p1 view bound above.
        return R.layout.activity_forget_password_reset;
    }


}
