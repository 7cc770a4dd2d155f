/*
 * Screen where a student types a six-digit course code and joins the class it names. onCreate
 * binds the views, wires the listeners and then asks the presenter to start, which sets the title
 * back through setPageTitle. The code input reports both complete and incomplete entries into
 * mCode. The join button checks that value, prefixes "K" and hands it to the presenter, which
 * sends the request and closes this screen on success.
 */
package com.taltalio.zjyd_android_student.ui.courseCode;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.longer.verifyedittext.IPhoneCode;
import com.longer.verifyedittext.PhoneCode;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

public class CourseCodeActivity extends BaseLoadDialogActivity<ICourseCodeContract.IPresenter> implements ICourseCodeContract.IView {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_input_course_code)
    PhoneCode ivInputCourseCode;
    @BindView(R.id.iv_join_course_btn)
    TextView ivJoinCourseBtn;
    /**
     * Last value reported by the code input, complete or not; it stays null until the user first
     * types, so the join handler must check for null.
     */
    private String mCode;

    /**
     * Shared no-double-click handler; it only reacts to the back button's id, so attaching it to
     * any other view does nothing.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_title_back_btn) {
                finish();
            }
        }
    };

    @Override
    public void setPageTitle(String title) {
        // Called from the presenter's start(); ivTitle is only bound inside onInit, so this must
        // not run before onInit.
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    protected ICourseCodeContract.IPresenter createPresenter() {
        return new CourseCodePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must come first because it binds the fields that onListener and start() (through
        // setPageTitle) use; swapping these calls would reach null views.
        onInit();
        onListener();
        getPresenter().start();
        ivInputCourseCode.setNumber(true);
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivInputCourseCode.setOnVCodeCompleteListener(new IPhoneCode.OnVCodeInputListener() {
            @Override
            public void vCodeComplete(String msg) {
                mCode = msg;
                Log.d("CourseCodeActivity", "课程码 vCodeComplete: "+msg);
            }

            @Override
            public void vCodeIncomplete(String msg) {
                // Incomplete input also overwrites mCode, so deleting a digit after completing the
                // code drops it below six characters and the join button rejects it again.
                mCode = msg;
                Log.d("CourseCodeActivity", "课程码 vCodeIncomplete: "+msg);
            }
        });
        // 加入班级
        ivJoinCourseBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Example: typing "123" leaves length 3 and shows the prompt for a 6-digit code;
                // "123456" passes and is sent as "K123456".
                if(mCode == null || mCode.length() != 6){
                    ToastManage.show("请输入6位课程码");
                    return;
                }
                // 加入班级
                String code = "K" + mCode;
                // The presenter sends the prefixed code, and on success it finishes this activity.
                getPresenter().joinClassByCodeNR(code);
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar();
        immersionBar.titleBar(ivTitleRoot).init();
        ivInputCourseCode.setStrokeSize(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_code;
    }

}
