/*
 * Shows a dialog with a title, a text field and cancel and confirm buttons, sized to 72% of the
 * screen width, and reports the user's choice through OnDialogNewDirListener. ButterKnife binds
 * the layout's views in onInitView, which then attaches click handlers guarded against double
 * clicks. Each click reads the listener fresh, so it can be set before or after the dialog is
 * shown. Cancel closes the dialog itself, while confirm leaves it open and hands the trimmed input
 * to the listener, which must dismiss it.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class DialogNewDir extends BaseDialog {
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_msg)
    EditText ivMsg;
    @BindView(R.id.iv_cancel_btn)
    TextView ivCancelBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;

    /**
     * Optional; when null, both buttons still respond but report nothing, and cancel still closes
     * the dialog.
     */
    private OnDialogNewDirListener onDialogNewDirListener;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_dir;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        ivCancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                // Dismissal happens before the callback, so the listener is handed a dialog that
                // is already closing.
                if (getOnDialogNewDirListener() != null) {
                    getOnDialogNewDirListener().onCancel(DialogNewDir.this);
                }
            }
        });

        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnDialogNewDirListener() != null) {
                    // Trimming turns input such as "  notes " into "notes"; blank input arrives as
                    // an empty string, not null.
                    getOnDialogNewDirListener().onConfirm(ivMsg.getText().toString().trim(), DialogNewDir.this);
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // The cast truncates toward zero, so a screen 1080 pixels wide gives 777.6, which becomes
        // 777.
        return (int) (getScreenWidth() * 0.72d);
    }

    public OnDialogNewDirListener getOnDialogNewDirListener() {
        return onDialogNewDirListener;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public DialogNewDir setOnDialogNewDirListener(OnDialogNewDirListener onDialogNewDirListener) {
        this.onDialogNewDirListener = onDialogNewDirListener;
        return this;
    }

    public interface OnDialogNewDirListener {
        void onCancel(DialogNewDir dialog);

        void onConfirm(String content, DialogNewDir dialog);
    }
}
