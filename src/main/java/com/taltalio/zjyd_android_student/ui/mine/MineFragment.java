/*
 * Builds the "mine" profile tab. It shows the student's avatar, name, school and personal fields,
 * a horizontal list of recently studied courses, and a message badge on the bell icon, plus rows
 * that open other screens. onCreateViewLazy inflates and binds the layout, wires the click
 * listeners and calls the presenter's start. Each onFragmentStartLazy asks the presenter to reload
 * user info and recent courses. The presenter answers through the IView setters, which write into
 * the ButterKnife-bound views, so the setters depend on onInit having bound the layout first. All
 * row clicks go through one listener that switches on the view id.
 */
package com.taltalio.zjyd_android_student.ui.mine;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.badgeview.BadgeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.RecentlyStudiedListAdapter;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.courseList.CourseListActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveTeacher.MyLiveTeacherActivity;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.myClass.MyClassActivity;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.personalInfo.PersonalInfoActivity;
import com.taltalio.zjyd_android_student.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_android_student.ui.recentlyStudied.RecentlyStudiedActivity;
import com.taltalio.zjyd_android_student.ui.resetPasswordNew.ResetPasswordNewActivity;
import com.taltalio.zjyd_android_student.ui.resetPhone.ResetPhoneActivity;
import com.taltalio.zjyd_android_student.utils.BadgeViewManage;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<IMineContract.IPresenter> implements IMineContract.IView {
    /**
     * These views are injected by ButterKnife.bind in onInit and stay null until that call.
     */
    @BindView(R.id.iv_mine_gx)
    TextView ivMineGx;
    @BindView(R.id.iv_mine_study_list)
    RecyclerView ivMineStudyList;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.iv_name)
    TextView ivName;
    @BindView(R.id.iv_mine_xm)
    TextView ivMineXm;
    @BindView(R.id.iv_mine_xb)
    TextView ivMineXb;
    @BindView(R.id.iv_mine_sr)
    TextView ivMineSr;
    @BindView(R.id.iv_mine_sj)
    TextView ivMineSj;
    @BindView(R.id.iv_mine_mm)
    TextView ivMineMm;
    @BindView(R.id.iv_mine_study_btn)
    RelativeLayout ivMineStudyBtn;
    @BindView(R.id.iv_mine_notes_btn)
    RelativeLayout ivMineNotesBtn;
    @BindView(R.id.iv_mine_course_btn)
    RelativeLayout ivMineCourseBtn;
    @BindView(R.id.iv_mine_class_btn)
    RelativeLayout ivMineClassBtn;
    @BindView(R.id.iv_mine_xm_btn)
    RelativeLayout ivMineXmBtn;
    @BindView(R.id.iv_mine_xb_btn)
    RelativeLayout ivMineXbBtn;
    @BindView(R.id.iv_mine_sr_btn)
    RelativeLayout ivMineSrBtn;
    @BindView(R.id.iv_mine_sj_btn)
    RelativeLayout ivMineSjBtn;
    @BindView(R.id.iv_mine_mm_btn)
    RelativeLayout ivMineMmBtn;
    @BindView(R.id.iv_mine_sign_out_btn)
    RelativeLayout ivMineSignOutBtn;
    @BindView(R.id.iv_mine_gx_btn)
    RelativeLayout ivMineGxBtn;
    @BindView(R.id.iv_bells_btn)
    View ivBellsBtn;
    @BindView(R.id.iv_mine_teacher_live_replay_btn)
    RelativeLayout ivMineTeacherLiveReplayBtn;
    @BindView(R.id.iv_mine_study_root)
    LinearLayout ivMineStudyRoot;
    @BindView(R.id.iv_bells)
    ImageView ivBells;

    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_arrow)
    TextView ivTitleArrow;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    /**
     * Created on the first call to getRecentlyStudiedListAdapter and reused after that, so the
     * list and the click handler share one instance.
     */
    private RecentlyStudiedListAdapter recentlyStudiedListAdapter;
    /**
     * Bound to the bell image in onInit, after which setMessageNum changes its count, size and
     * colours.
     */
    private BadgeView messageDotView;
    @BindView(R.id.iv_user_school_root)
    RelativeLayout ivUserSchoolRoot;
    @BindView(R.id.iv_user_school)
    TextView ivUserSchool;
    @BindView(R.id.iv_user_root)
    ConstraintLayout ivUserRoot;

    /**
     * A single listener shared by every clickable row, which picks the action by view id. An id
     * with no matching case does nothing.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_mine_study_btn:
                    //最近学习
                    StartUtil.start(getActivity(), RecentlyStudiedActivity.class);
                    break;
                case R.id.iv_mine_notes_btn:
                    //我的笔记
                    StartUtil.start(getActivity(), NotesListActivity.class);
                    break;
                case R.id.iv_mine_course_btn:
                    //课程列表
                    StartUtil.start(getActivity(), CourseListActivity.class);
                    break;
                case R.id.iv_mine_class_btn:
                    //我的班级
                    StartUtil.start(getActivity(), MyClassActivity.class);
                    break;
                case R.id.iv_mine_xm_btn:
                    break;
                case R.id.iv_mine_xb_btn:
                    break;
                case R.id.iv_mine_sr_btn:
                    break;
                case R.id.iv_mine_sj_btn:
                    //手机号修改
                    ResetPhoneActivity.start(getActivity(), UserManage.getInstance().getUser().telNum);
                    break;
                case R.id.iv_mine_mm_btn:
                    //修改密码
                    ResetPasswordNewActivity.start(getActivity());
                    break;
                case R.id.iv_mine_gx_btn:
                    //更新
                    ((MainActivity) getActivity()).appUpdateNR();
                    break;
                case R.id.iv_mine_sign_out_btn:
                    //退出登录
                    showSignOutHint();
                    break;
                case R.id.iv_bells_btn:
                    // The bell button leads to the QR code page, and only after the permission
                    // check in startQRCodePage.
                    startQRCodePage();
                    break;
                case R.id.iv_mine_teacher_live_replay_btn:
                    //我的老师(直播回放)
                    MyLiveTeacherActivity.start(getActivity());
                    break;
                case R.id.iv_user_root:
                    //个人信息
                    StartUtil.start(getActivity(), PersonalInfoActivity.class);
                    break;
            }
        }
    };

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected IMineContract.IPresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The order matters: onInit binds the views that onListener and the presenter's start go
        // on to use.
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Runs on every lazy start, so profile data and recent courses are requested again each
        // time.
        getPresenter().userInfoNR();
        getPresenter().recentlyStudiedNR();

    }

    private void onListener() {
        ivMineStudyBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineNotesBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineCourseBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineClassBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineXmBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineXbBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineSrBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineSjBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineMmBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineGxBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineSignOutBtn.setOnClickListener(onNoDoubleClickListener);
        ivBellsBtn.setOnClickListener(onNoDoubleClickListener);
        ivMineTeacherLiveReplayBtn.setOnClickListener(onNoDoubleClickListener);
        ivUserRoot.setOnClickListener(onNoDoubleClickListener);
    }

    private void onInit() {
        setContentView(R.layout.fragment_mine);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);
        // The badge is attached to ivBells here, which must happen before setMessageNum is called.
        messageDotView = BadgeViewManage.getTran(getActivity());
        messageDotView.bind(ivBells);
        setupRecentlyStudiedList();
        ivBells.setVisibility(View.VISIBLE);
        ivBellsBtn.setVisibility(View.VISIBLE);
        // The live-replay teacher row is shown only when UserManage.isVisLive() returns true, and
        // is removed from the layout otherwise.
        if (UserManage.getInstance().isVisLive()) {
            ivMineTeacherLiveReplayBtn.setVisibility(View.VISIBLE);
        } else {
            ivMineTeacherLiveReplayBtn.setVisibility(View.GONE);
        }
    }

    private void setupRecentlyStudiedList() {
        // The list scrolls horizontally and is not reversed, and nested scrolling is turned off
        // for it.
        ivMineStudyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        DividerSpacingItemDecoration itemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_15), 0, (int) getResources().getDimension(R.dimen.dp_15), true);
        ivMineStudyList.addItemDecoration(itemDecoration);
        ivMineStudyList.setNestedScrollingEnabled(false);
        ivMineStudyList.setAdapter(getRecentlyStudiedListAdapter());
    }

    private RecentlyStudiedListAdapter getRecentlyStudiedListAdapter() {
        if (recentlyStudiedListAdapter == null) {
            recentlyStudiedListAdapter = new RecentlyStudiedListAdapter(R.layout.item_recently_studied_list, new ArrayList<>());
            recentlyStudiedListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks the course up again in the adapter by position. A null item ends the
                    // click without navigating.
                    CourseInfo courseInfo = getRecentlyStudiedListAdapter().getItem(position);
                    if (courseInfo == null) {
                        return;
                    }

                    // Clears the shared IdsManage state before storing this course's id, subject
                    // name and category, so nothing set for another course remains. Only then is
                    // CourseInfoActivity started.
                    IdsManage.getInstance().clear();
                    IdsManage.getInstance().setCourseInfo(courseInfo.courseId, courseInfo.subjectName, courseInfo.category);

                    CourseInfoActivity.start(getActivity(), courseInfo);
                }
            });
        }
        return recentlyStudiedListAdapter;
    }

    private void startQRCodePage() {
        // Asks for storage write, storage read and camera together. Only onAcceptedAll is
        // overridden, so the QR page opens only when all three are granted.
        String[] p = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        XPermission.getInstance().with(getActivity()).setDeniedNumberMax(2).checkPermission(p, new IXPermissionCallback() {
            @Override
            public void onAcceptedAll() {
                StartUtil.start(getActivity(), QRCodeActivity.class);
            }

        });
    }

    private void showSignOutHint() {

        // Asks whether to log out of the current account. The dialog is shown through the
        // activity's fragment manager under the tag 退出登录提示.
        new DialogHint().setMsg("是否退出当前登录").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialog) {
                // Confirming only starts LoginActivity through StartUtil.start with true, and
                // cancelling does nothing.
                StartUtil.start(getActivity(), LoginActivity.class, true);
            }

            @Override
            public void onCancel(DialogHint dialog) {

            }
        }).show(getActivity().getSupportFragmentManager(), "退出登录提示");

    }

    @Override
    public void setUserRecentlyStudiedData(List<CourseInfo> data) {
        // An empty list hides the whole recent-study section but still hands the empty list to the
        // adapter. data must not be null, because size() is called on it.
        if (data.size() == 0) {
            ivMineStudyRoot.setVisibility(View.GONE);
        } else {
            ivMineStudyRoot.setVisibility(View.VISIBLE);
        }
        getRecentlyStudiedListAdapter().setNewData(data);
    }

    @Override
    public void setUserAvatar(String userAvatar) {
        // Uses the default student avatar both as the placeholder while loading and when loading
        // fails.
        ImageManage.getInstance().
                displayImage(getActivity(),
                        ImageConfigImpl.builder()
                                .setUrl(userAvatar)
                                .setImageView(ivAvatar)
                                .setPlaceHolder(R.drawable.ic_default_student_header)
                                .setError(R.drawable.ic_default_student_header)
                                .build());
    }

    @Override
    public void setUserName(String userName) {
        ivName.setText(EmptyUtils.isEmptyToString(userName));
    }

    @Override
    public void setUserSchool(String school) {
        // An empty school hides the whole school row instead of showing blank text.
        if (EmptyUtils.isEmpty(school)) {
            ivUserSchoolRoot.setVisibility(View.GONE);
        } else {
            ivUserSchoolRoot.setVisibility(View.VISIBLE);
            ivUserSchool.setText(school);
        }
    }

    @Override
    public void setUserActualName(String userActualName) {
        ivMineXm.setText(EmptyUtils.isEmptyToString(userActualName));
    }

    @Override
    public void setUserGender(String gender) {
        ivMineXb.setText(EmptyUtils.isEmptyToString(gender));
    }

    @Override
    public void setUserBirthday(String userBirthday) {
        ivMineSr.setText(EmptyUtils.isEmptyToString(userBirthday));
    }

    @Override
    public void setUserBindPhoneNumber(String userBindPhoneNumber) {
        // Masks the middle of the number by keeping characters 0 to 2 and 7 to 10, so
        // "12345678901" becomes "123****8901". A non-empty value must have at least 11 characters
        // for these substrings, and empty input shows an empty string.
        userBindPhoneNumber = EmptyUtils.isEmpty(userBindPhoneNumber) ? "" : userBindPhoneNumber.substring(0, 3) + "****" +
                userBindPhoneNumber.substring(7, 11);
        ivMineSj.setText(userBindPhoneNumber);
    }

    @Override
    public void setVersionName(String versionName) {
        // The text shown is 版本号 (version number) followed directly by the given name, with nothing
        // in between.
        ivMineGx.setText("版本号" + versionName);
    }

    @Override
    public void setMessageNum(int num) {

        // A count of 0 makes the text and background transparent, which hides the badge while
        // leaving it attached.
        if (num == 0) {
            messageDotView.setTextColor(Color.TRANSPARENT);
            messageDotView.setBadgeBackground(Color.TRANSPARENT);
        } else {
            // Any non-zero value below 100 shows the number itself in a 14-size badge with text
            // size 10. From 100 upward the badge becomes 15 with text size 8 and shows the fixed
            // text "99+", so 250 displays as 99+.
            if (num < 100) {
                messageDotView.setWidth(14);
                messageDotView.setHeight(14);
                messageDotView.setTextSize(10);
                messageDotView.setBadgeCount(num);
            } else {
                messageDotView.setWidth(15);
                messageDotView.setHeight(15);
                messageDotView.setTextSize(8);
                messageDotView.setBadgeCount("99+");
            }
            // White text on red is set in both non-zero branches, which undoes the transparency
            // left by an earlier count of 0.
            messageDotView.setTextColor(Color.WHITE);
            messageDotView.setBadgeBackground(Color.RED);
        }
    }
}
