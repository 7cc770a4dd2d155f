/*
 * Offers three choices in a dialog anchored to the bottom of the screen, under a course title, and
 * reports the choice through one of three callback methods. The caller sets the title and the
 * callback before the view is built. The title is read once in onInitView, while the callback is
 * read again at each click. Every button dismisses the dialog first and then calls its own method,
 * so the callback runs with the dialog already closed.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class DialogClassroomModel extends BaseDialog {
    @BindView(R.id.iv_course_title)
    TextView ivCourseTitle;
    @BindView(R.id.iv_classroom_model_kq_btn)
    TextView ivClassroomModelKqBtn;
    @BindView(R.id.iv_classroom_model_kz_btn)
    TextView ivClassroomModelKzBtn;
    @BindView(R.id.iv_classroom_model_kh_btn)
    TextView ivClassroomModelKhBtn;
    private String courseTitle;
    private OnClickDialogClassroomModelCallback onClickDialogClassroomModelCallback;

    @Override
    protected void onInitView(View dialogRootView, Bundle savedInstanceState) {
        // ButterKnife fills the four TextView fields here, and the listeners below depend on that.
        ButterKnife.bind(this, dialogRootView);

        // The title is null if setCourseTitle was never called; it goes through
        // EmptyUtils.isEmptyToString first.
        ivCourseTitle.setText(EmptyUtils.isEmptyToString(getCourseTitle()));
        ivClassroomModelKqBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing before the callback means the dialog still closes when no callback is
                // set; the Kz and Kh buttons below follow the same order.
                dismiss();
                if (getOnClickDialogClassroomModelCallback() != null) {
                    getOnClickDialogClassroomModelCallback().onClickKq();
                }
            }
        });
        ivClassroomModelKzBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnClickDialogClassroomModelCallback() != null) {
                    getOnClickDialogClassroomModelCallback().onClickKz();
                }
            }
        });
        ivClassroomModelKhBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (getOnClickDialogClassroomModelCallback() != null) {
                    getOnClickDialogClassroomModelCallback().onClickKh();
                }
            }
        });
    }

    /**
     * Gravity.BOTTOM places the dialog against the bottom edge, and the bottom animation style
     * below goes with that placement.
     */
    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyle_BottomAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_classroom_model;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public DialogClassroomModel setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
        return this;
    }

    public OnClickDialogClassroomModelCallback getOnClickDialogClassroomModelCallback() {
        return onClickDialogClassroomModelCallback;
    }

    public DialogClassroomModel setOnClickDialogClassroomModelCallback(OnClickDialogClassroomModelCallback onClickDialogClassroomModelCallback) {
        this.onClickDialogClassroomModelCallback = onClickDialogClassroomModelCallback;
        return this;
    }

    /**
     * Each click calls exactly one of these methods, matched to its button: the Kq button calls
     * onClickKq, the Kz button calls onClickKz and the Kh button calls onClickKh.
     */
    public interface OnClickDialogClassroomModelCallback {

        /**
         * 课前
         */
        void onClickKq();

        /**
         * 课中
         */
        void onClickKz();

        /**
         * 课后
         */
        void onClickKh();
    }
}
