/*
 * Shows a sign-in prompt for one ClassActInfo and hands each click on the sign button to a
 * callback the caller supplies. The caller sets the info and the callback through the chained
 * setters. The button is bound when the view is built, and each click reads both values through
 * their getters, so values set after showing still take effect. No code here dismisses the dialog;
 * the callback receives the dialog and decides what happens to it.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class DialogClassActSign extends BaseDialog {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_sign_btn)
    ImageView ivSignBtn;
    private ClassActInfo classActInfo;
    private OnDialogClassActSignCallback onDialogClassActSignCallback;

    @Override
    protected void onInitView(View dialogRootView, Bundle savedInstanceState) {
        // Binding must come first, because ivSignBtn is null until ButterKnife fills it.
        ButterKnife.bind(this, dialogRootView);

        ivSignBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no callback set a click does nothing, and the info passed on may be null if
                // setClassActInfo was never called.
                if (getOnDialogClassActSignCallback() != null) {
                    getOnDialogClassActSignCallback().onClickSignBtn(DialogClassActSign.this, getClassActInfo());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_class_act_sign;
    }

    @Override
    protected int dialogWidth() {
        // The width is 72% of screen width, truncated: a 1080 px screen gives 777 px.
        return (int) (getScreenWidth() * 0.72D);
    }

    public OnDialogClassActSignCallback getOnDialogClassActSignCallback() {
        return onDialogClassActSignCallback;
    }

    public DialogClassActSign setOnDialogClassActSignCallback(OnDialogClassActSignCallback onDialogClassActSignCallback) {
        this.onDialogClassActSignCallback = onDialogClassActSignCallback;
        return this;
    }

    public ClassActInfo getClassActInfo() {
        return classActInfo;
    }

    public DialogClassActSign setClassActInfo(ClassActInfo classActInfo) {
        this.classActInfo = classActInfo;
        return this;
    }

    public interface OnDialogClassActSignCallback {

        /**
         * 签到
         */
        void onClickSignBtn(DialogClassActSign dialog, ClassActInfo classActInfo);
    }
}
