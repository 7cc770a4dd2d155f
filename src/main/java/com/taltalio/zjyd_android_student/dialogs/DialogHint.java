/*
 * Shows a message with an optional title, a confirm button and an optional cancel button; the
 * caller picks their labels, colors and count. All settings go through chained setters and are
 * applied once in onInitView, so they must be set before the view is built. The title hides when
 * empty, and a color of 0 falls back to a color resource. Each button closes the dialog and then
 * calls its listener method with the dialog.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.Objects;

public class DialogHint extends BaseDialog {
    private TextView ivTitle;
    private TextView ivMsg;
    private TextView ivCancelBtn;
    private TextView ivConfirmBtn;
    /**
     * ivP1 is shown and hidden together with the cancel button.
     */
    private View ivP1;
    private String title;
    private String msg;
    private boolean enableOneButton = false;
    private String cancelTx = "取消";
    private String confirmTx = "确定";
    private OnButtonClickListener onButtonClickListener;
    /**
     * 0 marks both color fields as unset, and a 0 value makes the build step use the default color
     * resource instead.
     */
    private int cancelTxColor;
    private int confirmTxColor;

    @Override
    protected void onInitView(View dialogRootView, Bundle savedInstanceState) {
        ivTitle = dialogRootView.findViewById(R.id.iv_title);
        ivMsg = dialogRootView.findViewById(R.id.iv_msg);
        ivCancelBtn = dialogRootView.findViewById(R.id.iv_cancel_btn);
        ivConfirmBtn = dialogRootView.findViewById(R.id.iv_confirm_btn);
        ivP1 = dialogRootView.findViewById(R.id.iv_p1);

        // One-button mode hides cancel and ivP1 and gives confirm its own background drawable.
        // Two-button mode shows all three views but leaves confirm's background as the layout set
        // it.
        if (isEnableOneButton()) {
            ivCancelBtn.setVisibility(View.GONE);
            ivP1.setVisibility(View.GONE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
            // getContext must return a context here, or requireNonNull throws
            // NullPointerException.
            ivConfirmBtn.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.ic_rr_white_10_b));
        } else {
            ivCancelBtn.setVisibility(View.VISIBLE);
            ivP1.setVisibility(View.VISIBLE);
            ivConfirmBtn.setVisibility(View.VISIBLE);
        }

        // An empty title removes the title view from the layout with GONE instead of leaving a
        // blank line.
        if (EmptyUtils.isEmpty(getTitle())){
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
        }
        // Text is set on the title view even when it is hidden, so the view holds the current
        // value either way.
        ivTitle.setText(EmptyUtils.isEmptyToString(getTitle()));
        ivMsg.setText(EmptyUtils.isEmptyToString(getMsg()));

        // This local shadows the field of the same name, and the field is read through
        // getCancelTxColor. For example, setCancelTxColor(0), or never calling it, gives
        // tcGrayLLLL, so the color int 0 (fully transparent) can never be chosen.
        int cancelTxColor;
        if (getCancelTxColor() != 0){
            cancelTxColor = getCancelTxColor();
        } else {
            cancelTxColor = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.tcGrayLLLL);
        }
        ivCancelBtn.setTextColor(cancelTxColor);
        // The default label is passed again here, in case setCancelTx replaced the initial one.
        ivCancelBtn.setText(EmptyUtils.isEmptyToString(getCancelTx(), "取消"));

        int confirmTxColor;
        if (getConfirmTxColor() != 0){
            confirmTxColor = getConfirmTxColor();
        } else {
            confirmTxColor = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.tcOrange);
        }
        ivConfirmBtn.setTextColor(confirmTxColor);
        ivConfirmBtn.setText(EmptyUtils.isEmptyToString(getConfirmTx(), "确定"));

        // In one-button mode the cancel listener is still attached, but the button is GONE and
        // cannot be tapped.
        ivCancelBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onCancel(DialogHint.this);
                }
            }
        });

        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirm dismisses before calling onConfirm; with no listener set, a tap only
                // closes the dialog.
                dismiss();
                if (getOnButtonClickListener() != null) {
                    getOnButtonClickListener().onConfirm(DialogHint.this);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected int dialogWidth() {
        // The width is 72% of screen width, truncated: a 720 px screen gives 518 px (from 518.4).
        return (int) (getScreenWidth() * 0.72D);
    }

    /**
     * 是否启用单按钮显示模式
     *
     * @param enableOneButton true=单按钮;false=双按钮;默认双按钮;
     */
    public DialogHint setEnableOneButton(boolean enableOneButton) {
        this.enableOneButton = enableOneButton;
        return this;
    }

    /**
     * This is read once in onInitView, so changing it after the view is built does not change the
     * buttons.
     */
    public boolean isEnableOneButton() {
        return enableOneButton;
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public DialogHint setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public String getCancelTx() {
        return cancelTx;
    }

    public DialogHint setCancelTx(String cancelTx) {
        this.cancelTx = cancelTx;
        return this;
    }

    public String getConfirmTx() {
        return confirmTx;
    }

    public DialogHint setConfirmTx(String confirmTx) {
        this.confirmTx = confirmTx;
        return this;
    }

    public int getCancelTxColor() {
        return cancelTxColor;
    }

    public DialogHint setCancelTxColor(int cancelTxColor) {
        this.cancelTxColor = cancelTxColor;
        return this;
    }

    public int getConfirmTxColor() {
        return confirmTxColor;
    }

    public DialogHint setConfirmTxColor(int confirmTxColor) {
        this.confirmTxColor = confirmTxColor;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public DialogHint setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DialogHint setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnButtonClickListener {
        /**
         * 点击了取消
         */
        void onCancel(DialogHint dialog);

        /**
         * 点击了确定
         */
        void onConfirm(DialogHint dialog);
    }
}
