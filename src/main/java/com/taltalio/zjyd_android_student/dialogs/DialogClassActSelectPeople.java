/*
 * Shows the student picked in a class activity (选人): the name and avatar from a StudentInfo, with
 * the avatar loaded through ImageManage and the default student header as placeholder and error
 * image. The student can be set before the view exists with setStudentInfo, or changed afterwards
 * with updateStudentInfo, which redraws whichever views are bound. Confirm dismisses the dialog
 * and passes the current StudentInfo to an optional callback.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

/**
 * 选人
 */
public class DialogClassActSelectPeople extends BaseDialog {
    @BindView(R.id.iv_student_avatar)
    RoundedImageView ivStudentAvatar;
    @BindView(R.id.iv_student_name)
    TextView ivStudentName;
    @BindView(R.id.iv_confirm_btn)
    TextView ivConfirmBtn;
    private OnDialogClassActSelectPeopleCallback onDialogClassActSelectPeopleCallback;
    private StudentInfo studentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_class_act_select_people;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // A null StudentInfo shows an empty name instead of failing.
        ivStudentName.setText(EmptyUtils.isEmptyToString(getStudentInfo() == null ? "" : getStudentInfo().studentName));
        // A null StudentInfo gives an empty URL, leaving the default header drawable, configured
        // here as both placeholder and error image.
        ImageManage.getInstance().displayImage(getActivity(), ImageConfigImpl.builder()
                .setUrl(getStudentInfo() != null ? getStudentInfo().studentPortrait : "")
                .setImageView(ivStudentAvatar)
                .setPlaceHolder(R.drawable.ic_default_student_header)
                .setError(R.drawable.ic_default_student_header)
                .build());
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissed first; the callback receives the student stored at click time, which
                // updateStudentInfo may have replaced since the dialog opened.
                dismiss();
                if (getOnDialogClassActSelectPeopleCallback() != null)
                    getOnDialogClassActSelectPeopleCallback().onClickBtn(DialogClassActSelectPeople.this, getStudentInfo());
            }
        });
    }

    @Override
    protected int dialogWidth() {
        return (int) (getScreenWidth() * 0.8);
    }

    @Override
    protected int dialogHeight() {
        // Height also uses the screen width, which makes the dialog square; e.g. 1080 gives 864 by
        // 864.
        return (int) (getScreenWidth() * 0.8);
    }

    /**
     * 点击回调
     */
    public interface OnDialogClassActSelectPeopleCallback {
        void onClickBtn(DialogClassActSelectPeople dialogClassActSelectPeople, StudentInfo studentInfo);
    }

    public OnDialogClassActSelectPeopleCallback getOnDialogClassActSelectPeopleCallback() {
        return onDialogClassActSelectPeopleCallback;
    }

    public DialogClassActSelectPeople setOnDialogClassActSelectPeopleCallback(OnDialogClassActSelectPeopleCallback onDialogClassActSelectPeopleCallback) {
        this.onDialogClassActSelectPeopleCallback = onDialogClassActSelectPeopleCallback;
        return this;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    /**
     * Returns void, unlike the other setters, so it cannot end a builder chain.
     */
    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }


    /**
     * Stores the student first, so a call made before binding still reaches onInitView; each view
     * is checked on its own because both are null before binding and after unbinding.
     */
    public void updateStudentInfo(StudentInfo studentInfo) {
        setStudentInfo(studentInfo);
        if (ivStudentAvatar != null) {
            ImageManage.getInstance().displayImage(getActivity(), ImageConfigImpl.builder()
                    .setUrl(getStudentInfo() == null ? "" : getStudentInfo().studentPortrait)
                    .setImageView(ivStudentAvatar)
                    .setPlaceHolder(R.drawable.ic_default_student_header)
                    .setError(R.drawable.ic_default_student_header)
                    .build());
        }

        if (ivStudentName != null) {
            ivStudentName.setText(EmptyUtils.isEmptyToString(getStudentInfo() != null ? getStudentInfo().studentName : ""));
        }


    }
}
