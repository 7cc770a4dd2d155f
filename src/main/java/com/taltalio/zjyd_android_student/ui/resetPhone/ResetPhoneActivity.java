/*
 * Screen for changing the user's phone number that takes the old number as an intent extra and
 * hands rules and network work to ResetPhonePresenter through IResetPhoneContract. Get-code and
 * next clicks are gated by presenter checks. A reactive pipeline reruns presenter.checkNext on
 * phone or code edits and restyles the next button, and the presenter drives the get-code button
 * and the description through the view methods. onDestroy cancels the countdown before base
 * teardown, and the reactive subscription ends at ON_DESTROY.
 */
package com.taltalio.zjyd_android_student.ui.resetPhone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_android_student.utils.EditTextMonitor;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class ResetPhoneActivity extends BaseLoadDialogActivity<IResetPhoneContract.IPresenter> implements IResetPhoneContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBack;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_description)
    TextView ivDescription;
    @BindView(R.id.iv_phone)
    ClearEditText ivPhone;
    @BindView(R.id.iv_code)
    ClearEditText ivCode;
    @BindView(R.id.iv_get_code)
    TextView ivGetCode;
    @BindView(R.id.iv_next)
    TextView ivNext;

    /**
     * Stores the current number under the key oldPhone, which getOldPhone reads back from the
     * intent.
     */
    public static void start(Activity activity,String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("oldPhone",phone);
        StartUtil.start(activity, ResetPhoneActivity.class, bundle);
    }

    @Override
    protected IResetPhoneContract.IPresenter createPresenter() {
        return new ResetPhonePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // The presenter starts only after views are bound and listeners set, so any view calls it
        // makes during start reach live fields.
        getPresenter().start();
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
    }

    private void onListener() {
        // Limits the phone field to 11 characters and the code field to 6 through the
        // EditTextUtils helper.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivPhone, 11);
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivCode, 6);
        ivTitleBack.setOnClickListener(onNoDoubleClickListener);
        ivGetCode.setOnClickListener(onNoDoubleClickListener);
        ivNext.setOnClickListener(onNoDoubleClickListener);
        setupNextButtonStyleUpdateListener();
    }

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.iv_title_back_btn: {
                    finish();
                    break;
                }
                case R.id.iv_get_code: {
                    // A tap while the countdown is running is ignored; otherwise the presenter's
                    // get-code check must pass before the countdown starts.
                    if (!getPresenter().isCounting() && getPresenter().checkComplianceForGetCode()) {
                        getPresenter().startGetCodeCountdown();
                    }
                    break;
                }
                case R.id.iv_next: {
                    // The click runs the presenter's own next check, separate from the live
                    // checkNext result used only for styling.
                    if (getPresenter().checkComplianceForNext()) {
                        getPresenter().updateUser(getPhone(), getCode());
                    }
                    break;
                }
            }
        }
    };

    /**
     * combineLatest emits only after both subjects have emitted at least once, so the next button
     * keeps its layout style until both fields have produced a value. After that, each value
     * pushed by either EditTextMonitor reruns checkNext with the latest pair. For example, typing
     * only a phone emits nothing; the first code value then produces checkNext(phone, code).
     */
    public void setupNextButtonStyleUpdateListener() {
        PublishSubject<String> phoneObservable = PublishSubject.create();
        PublishSubject<String> codeObservable = PublishSubject.create();
        ivPhone.addTextChangedListener(new EditTextMonitor(phoneObservable));
        ivCode.addTextChangedListener(new EditTextMonitor(codeObservable));
        Observable.combineLatest(
                phoneObservable,
                codeObservable,
                new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String phone, String code) throws Exception {
                        return getPresenter().checkNext(phone, code);
                    }
                }
        ).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean validator) throws Exception {
                        ButtonStyleManage.setComButtonIsCanClickStyle(ivNext, validator);
                    }
                });
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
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
    public void setGetCodeButtonText(String text) {
        ivGetCode.setText(text);
    }

    @Override
    public void setGetCodeButtonClickStyle(boolean isCanClickStyle) {
        ButtonStyleManage.setGetCodeButtonIsCanClickStyle(ivGetCode, isCanClickStyle);
    }

    @Override
    public void setDesc(String desc) {
        ivDescription.setText(desc);
    }

    @Override
    protected void onDestroy() {
        getPresenter().cancelGetCodeCountdown();
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    /**
     * Returns null when the screen was launched without the oldPhone extra, for example not
     * through start.
     */
    @Override
    public String getOldPhone() {
        return getIntent().getStringExtra("oldPhone");
    }
}
