/*
 * Lets a signed-in user change their password. The three password fields share one text watcher
 * that turns the allowConfirmStatus flag on only while all three are non-empty. A confirm click
 * needs that flag plus a stricter validation pass, then sends MD5 digests of the old and new
 * passwords through the app's Api helper. Views are bound by ResetPasswordNewActivity_ViewBinding
 * when ButterKnife.bind runs in onInit, so listeners can only be attached after that. On success a
 * toast is shown and StartUtil opens LoginActivity; on error the server message is toasted.
 */
package com.taltalio.zjyd_android_student.ui.resetPasswordNew;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.EncryptUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_android_student.utils.PwdCheckUtil;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.editText.ClearEditTextCopy;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordNewActivity extends BaseLoadDialogActivity {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_old_password)
    ClearEditTextCopy ivOldPassword;
    @BindView(R.id.iv_password)
    ClearEditTextCopy ivPassword;
    @BindView(R.id.iv_password_again)
    ClearEditTextCopy ivPasswordAgain;
    @BindView(R.id.iv_confirm)
    TextView ivConfirm;

    /**
     * Opens this screen from the given activity with no extras; StartUtil performs the launch.
     */
    public static void start(Activity context){
        StartUtil.start(context, ResetPasswordNewActivity.class);
    }

    /**
     * Null because this screen makes its network call itself in resetPasswordNR instead of going
     * through a presenter.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit binds the views, so it must run before onListener, which attaches listeners to
        // those bound fields and would otherwise hit null views.
        onInit();
        onListener();


    }

    private void onInit() {
        ButterKnife.bind(this);
        // Makes the status bar transparent with dark icons and hands ivTitleRoot to ImmersionBar
        // as the title bar so it is laid out below the status bar.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        ivTitle.setText("修改密码");
    }

    private void onListener() {
        // Applies the EditTextUtils space and length rule with a maximum of 20 characters to each
        // of the three fields.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivOldPassword,20);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPassword,20);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPasswordAgain,20);
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivConfirm.setOnClickListener(onNoDoubleClickListener);
        // One watcher serves all three fields because the enable rule looks at all of them
        // together after any single edit.
        ivOldPassword.addTextChangedListener(onEditTextWatcherListener);
        ivPassword.addTextChangedListener(onEditTextWatcherListener);
        ivPasswordAgain.addTextChangedListener(onEditTextWatcherListener);
    }

    /**
     * Debounced click handler shared by the back and confirm buttons, dispatched on the clicked
     * view's id.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_title_back_btn: {
                    finish();
                    break;
                }
                case R.id.iv_confirm: {
                    String oldPassword = getOldPassword();
                    String password = getPassword();
                    String passwordAgain = getPasswordAgain();
                    // Both gates are needed: the flag only says every field is non-empty, while
                    // checkIsCanClickConfirmButton adds the length, match and character checks and
                    // toasts the first failure. Because of short-circuiting, no validation toast
                    // appears while any field is still empty.
                    if (isAllowConfirmStatus() && checkIsCanClickConfirmButton(oldPassword, password, passwordAgain)) {
                        resetPasswordNR(oldPassword, password, passwordAgain);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Only afterTextChanged does work; it reruns the enable rule after every edit in any of the
     * three fields.
     */
    private TextWatcher onEditTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            setConfirmButtonLogic();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_new;
    }

    /**
     * Starts false so confirm does nothing until the user has filled all three fields; rewritten
     * on every text change.
     */
    private boolean allowConfirmStatus = false;

    /**
     * Recomputes the flag from the current field contents and then restyles the button. For
     * example, clearing only the repeat field sets the flag to false and the button is restyled as
     * not clickable.
     */
    public void setConfirmButtonLogic() {
        if (!EmptyUtils.isEmpty(getOldPassword()) && !EmptyUtils.isEmpty(getPassword()) && !EmptyUtils.isEmpty(getPasswordAgain())) {
            setAllowConfirmStatus(true);
        } else {
            setAllowConfirmStatus(false);
        }
        changeConfirmButtonStyle();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: old password
     * present, new password present, new password at least 8 characters, repeat equal to new, then
     * PwdCheckUtil.isLetterDigit. For example, "abc12345" with the repeat "abc12346" passes the
     * length step at 8 characters but fails the match step, so the letter-digit check never runs.
     */
    public boolean checkIsCanClickConfirmButton(String oldPassword, String password, String passwordAgain) {
        if (EmptyUtils.isEmpty(oldPassword)) {
            ToastManage.show("请输入旧密码");
            return false;
        }
        if (EmptyUtils.isEmpty(password)) {
            ToastManage.show("请输入新密码");
            return false;
        }
        if (password.length() < 8) {
            ToastManage.show("请输入8位密码");
            return false;
        }
        if (!password.equals(passwordAgain)) {
            ToastManage.show("俩次密码输入不一样，请重新输入");
            return false;
        }
        if(!PwdCheckUtil.isLetterDigit(password)){
            ToastManage.show("密码需为8-20位数字、字母");
            return false;
        }
        return true;
    }

    /**
     * Passes the current flag to ButtonStyleManage so ivConfirm's look follows the enable rule.
     */
    private void changeConfirmButtonStyle() {
        ButtonStyleManage.setComButtonIsCanClickStyle(ivConfirm, isAllowConfirmStatus());
    }

    public String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    public String getPasswordAgain() {
        return EditTextUtils.getEditTextContent(ivPasswordAgain);
    }

    public String getOldPassword() {
        return EditTextUtils.getEditTextContent(ivOldPassword);
    }

    public boolean isAllowConfirmStatus() {
        return allowConfirmStatus;
    }

    public void setAllowConfirmStatus(boolean allowConfirmStatus) {
        this.allowConfirmStatus = allowConfirmStatus;
    }

    /**
     * Both passwords are sent as lowercased hex MD5 digests, under the keys password and
     * passwordNew.
     */
    public void resetPasswordNR(String oldPassword,String password,String passwordAgain){
        Map<String,Object> map = new HashMap<>();
        map.put("password", EncryptUtils.encryptMD5ToString(oldPassword).toLowerCase());
        map.put("passwordNew", EncryptUtils.encryptMD5ToString(password).toLowerCase());
        // This activity is passed as the lifecycle owner, along with the loading dialog, to the
        // overload below.
        resetPasswordNR(this, getLoadingDialog(), map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object object) {
                ToastManage.show("修改密码成功");
                StartUtil.start(ResetPasswordNewActivity.this, LoginActivity.class, true);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    /**
     * Builds the resetPassword call on the API object that ApiManage returns for 18100.
     * Api.requestWithResponse runs it together with the lifecycle owner, dialog and callback.
     */
    public void resetPasswordNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<Object> callBack) {
        Api.requestWithResponse(ApiManage.getXzgApi(18100).resetPassword(map), lifecycleOwner, loadingDialog, callBack);
    }
}
