/*
 * Shows the signed-in user's profile as read-only text. On creation it binds the layout's views
 * and styles the status and navigation bars around the title row. It then sets the title and a
 * back button that closes the screen, and fills the avatar, name, gender and birthday from the
 * user held by UserManage. No presenter or request is involved. Values are read once, when the
 * screen opens, so later changes to that user only appear after it is reopened.
 */
package com.taltalio.zjyd_android_student.ui.personalInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.utils.ParsingUtils;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.iv_header_btn)
    RelativeLayout ivHeaderBtn;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_name_btn)
    RelativeLayout ivNameBtn;
    @BindView(R.id.iv_gender)
    TextView ivGender;
    @BindView(R.id.iv_gender_btn)
    RelativeLayout ivGenderBtn;
    @BindView(R.id.iv_birthday)
    TextView ivBirthday;
    @BindView(R.id.iv_birthday_btn)
    RelativeLayout ivBirthdayBtn;

    /**
     * Returns null because this screen has no presenter, and nothing in this class calls
     * getPresenter.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: onInit binds the view fields, and setupTitle and setupData both
        // dereference them, so calling either one first would hit null fields.
        super.onCreate(savedInstanceState);
        onInit();
        setupTitle();
        setupData();
    }

    private void setupData() {
        // portraitId is used directly as the image URL. The default student header drawable is
        // shown while loading and again if loading fails, so the avatar slot is never left blank.
        ImageManage.getInstance().displayImage(
                this,
                ImageConfigImpl.builder()
                        .setUrl(UserManage.getInstance().getUser().portraitId)
                        .setImageView(ivHeader)
                        .setPlaceHolder(R.drawable.ic_default_student_header)
                        .setError(R.drawable.ic_default_student_header)
                        .build());
        ivName.setText(EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().humanName));
        // sex is stored as a number and turned into display text by ParsingUtils.getGenderByInt
        // rather than shown raw.
        ivGender.setText(ParsingUtils.getGenderByInt(UserManage.getInstance().getUser().sex));
        ivBirthday.setText(EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().birthday));
    }

    private void onInit() {
        ButterKnife.bind(this);


        // Dark status-bar text and dark navigation icons sit over a white navigation bar. titleBar
        // makes ImmersionBar offset ivTitleRoot so the title row sits below the now transparent
        // status bar rather than under it.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
    }

    private void setupTitle() {
        ivTitle.setText("个人信息");
        // The back button calls finish, which closes only this screen and returns to whatever
        // opened it.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
