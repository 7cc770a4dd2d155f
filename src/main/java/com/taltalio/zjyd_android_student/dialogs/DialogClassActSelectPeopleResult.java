/*
 * Shows the result of drawing a student (抽人) as a description text, with a confirm button that
 * dismisses the dialog and then notifies an optional callback. The description and success flag
 * are set through chainable setters before the view is built, and onInitView reads the description
 * once.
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

/**
 * 抽人结果
 */
public class DialogClassActSelectPeopleResult extends BaseDialog {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_result_desc)
    TextView ivResultDesc;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;
    private OnDialogClassActSignResultCallback onDialogClassActSignResultCallback;
    private boolean success = false;
    /**
     * Empty by default, so a dialog shown without setDesc displays blank text.
     */
    private String desc = "";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_people_result;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Read only here, so calling setDesc after the view exists doesn't change the shown text.
        ivResultDesc.setText(getDesc());
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closed before the callback runs, so the handler gets an already dismissed
                // dialog.
                dismiss();
                if (getOnDialogClassActSignResultCallback() != null)
                    getOnDialogClassActSignResultCallback().onClickConfirmBtn(DialogClassActSelectPeopleResult.this);
            }
        });
    }

    @Override
    protected int dialogWidth() {
        return (int) (getScreenWidth() * 0.8);
    }

    @Override
    protected int dialogHeight() {
        // Square, because the height is also 80% of the screen width; e.g. 1080 gives 864 by 864.
        return (int) (getScreenWidth() * 0.8);
    }

    /**
     * 点击回调
     */
    public interface OnDialogClassActSignResultCallback {
        void onClickConfirmBtn(DialogClassActSelectPeopleResult dialogClassActSelectPeopleResult);
    }

    public boolean isSuccess() {
        return success;
    }

    public DialogClassActSelectPeopleResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public DialogClassActSelectPeopleResult setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public OnDialogClassActSignResultCallback getOnDialogClassActSignResultCallback() {
        return onDialogClassActSignResultCallback;
    }

    public DialogClassActSelectPeopleResult setOnDialogClassActSignResultCallback(OnDialogClassActSignResultCallback onDialogClassActSignResultCallback) {
        this.onDialogClassActSignResultCallback = onDialogClassActSignResultCallback;
        return this;
    }
}
