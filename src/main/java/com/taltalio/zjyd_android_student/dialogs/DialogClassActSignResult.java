/*
 * Shows the outcome of a sign-in as a success or failure image, a description and a confirm
 * button. The caller sets success, desc and an optional callback before the view is built.
 * onInitView reads success and desc only once, so later changes do not reach the screen. Confirm
 * closes the dialog and then notifies the callback with the dialog.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class DialogClassActSignResult extends BaseDialog {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_result_desc)
    TextView ivResultDesc;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;
    /**
     * These defaults give the failure image with empty text when the setters are never called.
     */
    private boolean success = false;
    private String desc = "";
    private OnDialogClassActSignResultCallback onDialogClassActSignResultCallback;

    @Override
    protected void onInitView(View dialogRootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, dialogRootView);

        if (isSuccess()) {
            ivImg.setImageResource(R.drawable.ic_class_act_sign_result_success);
        } else {
            ivImg.setImageResource(R.drawable.ic_class_act_sign_result_fail);
        }
        ivResultDesc.setText(desc);
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismiss runs before the callback, so the callback gets a dialog that is already
                // dismissed and need not close it.
                dismiss();
                if (getOnDialogClassActSignResultCallback() != null) {
                    getOnDialogClassActSignResultCallback().onClickConfirmBtn(DialogClassActSignResult.this);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in;
    }

    @Override
    protected int dialogWidth() {
        return (int) (getScreenWidth() * 0.8D);
    }

    @Override
    protected int dialogHeight() {
        // The height is also based on screen width, which gives a square box: a 1080 px wide
        // screen gives 864 by 864.
        return (int) (getScreenWidth() * 0.8D);
    }

    public boolean isSuccess() {
        return success;
    }

    public DialogClassActSignResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The value is stored as given, null included, and is passed straight to setText when the view
     * is built.
     */
    public DialogClassActSignResult setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public OnDialogClassActSignResultCallback getOnDialogClassActSignResultCallback() {
        return onDialogClassActSignResultCallback;
    }

    public DialogClassActSignResult setOnDialogClassActSignResultCallback(OnDialogClassActSignResultCallback onDialogClassActSignResultCallback) {
        this.onDialogClassActSignResultCallback = onDialogClassActSignResultCallback;
        return this;
    }

    public interface OnDialogClassActSignResultCallback {

        /**
         * 确定
         */
        void onClickConfirmBtn(DialogClassActSignResult dialog);
    }
}
