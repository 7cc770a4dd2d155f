/*
 * Login screen that binds its views with ButterKnife, sets an immersive status bar, wires the
 * click and text listeners, and then calls the presenter's start(). Typed text flows into two
 * PublishSubjects through EditTextMonitor, and the subjects are combined with combineLatest. Each
 * combined result is checked silently by the presenter and restyles the login button. A click on
 * login checks the same input again, this time with toasts, before handing it to the presenter.
 * The view getters and updateUserName are what the presenter calls back into.
 */
package com.taltalio.zjyd_android_student.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android_student.ui.userAgreement.UserAgreementActivity;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_android_student.utils.EditTextMonitor;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.ClearEditText;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * desc:   登录
 */
public class LoginActivity extends BaseLoadDialogActivity<ILoginContract.IPresenter> implements ILoginContract.IView {

    @BindView(R.id.iv_placeholder)
    View ivPlaceholder;
    @BindView(R.id.iv_username)
    ClearEditText ivUsername;
    @BindView(R.id.iv_password)
    PasswordEditText ivPassword;
    @BindView(R.id.iv_forget_password)
    TextView ivForgetPassword;
    @BindView(R.id.iv_login)
    TextView ivLogin;
    @BindView(R.id.iv_login_agreement)
    ImageView ivLoginAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected ILoginContract.IPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onListener and start(), because ButterKnife.bind fills the view fields
        // that both of them use.
        onInit();
        onListener();
        // Runs after the text listeners are attached, so the remembered user name that start()
        // writes into the field also goes through the user name monitor.
        getPresenter().start();
    }

    private void onInit() {
        //初始化组件Butter View
        ButterKnife.bind(this);
        // 初始化状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivPlaceholder)//设置沉浸式标题栏
                .init();
    }

    private void onListener() {
        // Caps the password input at 20 characters through the helper, so the presenter's length
        // check only ever sees up to 20.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPassword, 20);
        ivForgetPassword.setOnClickListener(onNoDoubleClickListener);
        ivLogin.setOnClickListener(onNoDoubleClickListener);
        ivLoginAgreement.setOnClickListener(onNoDoubleClickListener);
        setupLoginButtonStyleUpdateListener();
    }

    public void setupLoginButtonStyleUpdateListener() {
        // combineLatest emits only after both subjects have emitted at least once, so the button
        // style first changes once each field has reported a change.
        PublishSubject<String> subjectLeft = PublishSubject.create();
        PublishSubject<String> subjectRight = PublishSubject.create();
        //创建监听
        ivUsername.addTextChangedListener(new EditTextMonitor(subjectLeft));
        ivPassword.addTextChangedListener(new EditTextMonitor(subjectRight));
        //两边同时观察
        Observable.combineLatest(subjectLeft, subjectRight, new BiFunction<String, String, Boolean>() {
            @Override
            public Boolean apply(String userName, String passWord) throws Exception {
                // true 设置为可以点击     false 设置为不可以点击
                return getPresenter().checkLogin(false, userName, passWord);
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(LoginActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        // 更新登录按钮的可点击样式
                        ButtonStyleManage.setComButtonIsCanClickStyle(ivLogin, b);
                    }
                });
    }


    @Override
    public String getPassword() {
        return EditTextUtils.getEditTextContent(ivPassword);
    }

    @Override
    public void updateUserName(String userName) {
        ivUsername.setText(EmptyUtils.isEmptyToString(userName));
    }

    @Override
    public String getUserName() {
        return EditTextUtils.getEditTextContent(ivUsername);
    }

    /**
     * One listener serves the forget-password, login and agreement views, and it branches on the
     * clicked view's id.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_forget_password: // 忘记密码
                    ForgetPasswordActivity.start(LoginActivity.this);
                    return;
                case R.id.iv_login: // 登录按钮
                    String userName = getUserName();
                    String pwd = getPassword();
                    // Validated again with toasts on, so a click with bad input names the failing
                    // field; the request is sent only when the check passes.
                    if (getPresenter().checkLogin(true, userName, pwd)) {
                        getPresenter().login(userName, pwd);
                    }
                    return;
                case R.id.iv_login_agreement: // 用户协议
                    StartUtil.start(LoginActivity.this, UserAgreementActivity.class);
                    return;
            }
        }
    };
}
