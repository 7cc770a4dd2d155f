/*
 * Shows the dialog that starts a quick-answer round (抢答) and hands its button click, with the
 * ClassActInfo supplied through setClassActInfo, to a callback set by the caller. The dialog does
 * not dismiss itself on click, so closing it is left to the callback.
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

/**
 * 开始抢答  dialog
 */
public class DialogClassActResponder extends BaseDialog {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_sign_btn)
    ImageView ivSignBtn;
    private OnDialogClassActResponderCallback onDialogClassActResponderCallback;
    private ClassActInfo classActInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_do_res;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        ivSignBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a callback the click does nothing; the info passed is whatever
                // setClassActInfo stored, possibly null.
                if (getOnDialogClassActResponderCallback() != null)
                    getOnDialogClassActResponderCallback().onClickBtn(DialogClassActResponder.this, getClassActInfo());
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // 72% of getScreenWidth(), truncated; e.g. 1080 gives 777.
        return (int) (getScreenWidth() * 0.72);
    }

    /**
     * 点击回调
     */
    public interface OnDialogClassActResponderCallback {
        /**
         * Receives the still-open dialog, so the handler can dismiss it or keep it showing.
         */
        void onClickBtn(DialogClassActResponder dialogClassActResponder, ClassActInfo classActInfo);
    }

    public OnDialogClassActResponderCallback getOnDialogClassActResponderCallback() {
        return onDialogClassActResponderCallback;
    }

    public DialogClassActResponder setOnDialogClassActResponderCallback(OnDialogClassActResponderCallback onDialogClassActResponderCallback) {
        this.onDialogClassActResponderCallback = onDialogClassActResponderCallback;
        return this;
    }

    public ClassActInfo getClassActInfo() {
        return classActInfo;
    }

    public DialogClassActResponder setClassActInfo(ClassActInfo classActInfo) {
        this.classActInfo = classActInfo;
        return this;
    }
}
