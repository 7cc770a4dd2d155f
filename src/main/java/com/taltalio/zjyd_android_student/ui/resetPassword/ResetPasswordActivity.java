/*
 * Hosts the reset-password form: two password fields and a confirm button, with the phone number
 * and verification code passed in as intent extras by start. Each edit in either field goes to the
 * presenter, which recomputes whether confirm is allowed and calls back changeConfirmButtonStyle.
 * A tap on confirm acts only when that flag is set and the presenter's full check passes; the
 * presenter then sends the request. The activity keeps no form state of its own and reads the
 * views and extras on demand through the IView getters.
 */
package com.taltalio.zjyd_android_student.ui.resetPassword;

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
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

public class ResetPasswordActivity extends BaseLoadDialogActivity<IResetPasswordContract.IPresenter>
        implements IResetPasswordContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_description)
    TextView ivDescription;
    @BindView(R.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R.id.iv_password_again)
    PasswordEditText ivPasswordAgain;
    @BindView(R.id.iv_confirm)
    TextView ivConfirm;

    /**
     * The keys "tel" and "code" written here are the ones getTel and getCode read back.
     */
    public static void start(Activity activity, String tel, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("code", code);
        StartUtil.start(activity, ResetPasswordActivity.class, true, bundle);
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }

    @Override
    protected IResetPasswordContract.IPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound in onInit before onListener attaches listeners to them, and both
        // must happen before the presenter's start sets the page title.
        onInit();
        onListener();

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
        // Both fields get a limit of 20, matching the upper end of the 8-20 rule the presenter
        // reports. The lower bound of 8 is checked only in the presenter.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPassword, 20);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPasswordAgain, 20);

        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        ivConfirm.setOnClickListener(onNoDoubleClickListener);

        ivPassword.addTextChangedListener(onEditTextWatcherListener);
        ivPasswordAgain.addTextChangedListener(onEditTextWatcherListener);
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // One shared listener serves both clickable views, so it dispatches by view id.
            int clickId = v.getId();
            if (R.id.iv_title_back_btn == clickId) {
                finish();
            } else if (R.id.iv_confirm == clickId) {
                // Both conditions are needed. The flag only says each field has at least 8
                // characters, while checkIsCanClickConfirmButton also compares the entries and
                // checks the allowed characters, showing a toast when a check fails.
                // Short-circuiting means no toast appears while the flag is false.
                if (getPresenter().isAllowConfirmStatus()
                        && getPresenter().checkIsCanClickConfirmButton()) {
                    getPresenter().forgetPasswordNR();
                }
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
            // Runs after every edit in either field, so the button style follows the latest text.
            // Example: typing the 8th character in the second field when the first already has 8
            // flips the flag to true.
            getPresenter().setConfirmButtonLogic();
        }
    };

    @Override
    public String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    @Override
    public String getPasswordAgain() {
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    @Override
    public void changeConfirmButtonStyle() {
        // Reads the flag the presenter just set, so this is meaningful only after
        // setConfirmButtonLogic has run.
        ButtonStyleManage.setComButtonIsCanClickStyleG(ivConfirm, getPresenter().isAllowConfirmStatus());
    }

    @Override
    public String getTel() {
        // Returns null if the activity was opened without start, and that value would go into the
        // request as is.
        return getIntent().getStringExtra("tel");
    }

    @Override
    public String getCode() {
        return getIntent().getStringExtra("code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }



}
