/*
 * Shows a reminder message with a confirm button and a close button. The message and an optional
 * callback are set through chained setters before the view is built, because the message is copied
 * to the text view once, during onInitView. Views are looked up directly by id, so the view fields
 * stay null until onInitView runs.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class DialogClassReminder extends BaseDialog {
    private TextView ivMsg;
    private Button ivConfirmBtn;
    private ImageView ivCloseBtn;
    private String msg;
    private OnDialogClassReminderCallback onDialogClassReminderCallback;

    @Override
    protected void onInitView(View dialogRootView, Bundle savedInstanceState) {
        ivMsg = dialogRootView.findViewById(R.id.iv_msg);
        ivConfirmBtn = dialogRootView.findViewById(R.id.iv_confirm_btn);
        ivCloseBtn = dialogRootView.findViewById(R.id.iv_close_btn);

        // msg is null if setMsg was never called; it is routed through EmptyUtils.isEmptyToString
        // before display.
        ivMsg.setText(EmptyUtils.isEmptyToString(msg));

        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirm closes the dialog before the callback runs; with no callback set, a
                // click only closes it.
                dismiss();
                if (getOnDialogClassReminderCallback() != null) {
                    getOnDialogClassReminderCallback().onClickConfirmBtn(DialogClassReminder.this);
                }
            }
        });

        // Close dismisses without any callback, so the caller is not told about this path.
        ivCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_class_reminder;
    }

    @Override
    protected int dialogWidth() {
        // The width is 80% of screen width: a 1080 px screen gives 864 px.
        return (int) (getScreenWidth() * 0.8D);
    }

    public OnDialogClassReminderCallback getOnDialogClassReminderCallback() {
        return onDialogClassReminderCallback;
    }

    public DialogClassReminder setOnDialogClassReminderCallback(OnDialogClassReminderCallback onDialogClassReminderCallback) {
        this.onDialogClassReminderCallback = onDialogClassReminderCallback;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public DialogClassReminder setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public interface OnDialogClassReminderCallback {

        /**
         * 确定
         */
        void onClickConfirmBtn(DialogClassReminder dialog);
    }
}
