/*
 * Shows one course's details: a header with cover, name, teacher and study count, two tabs
 * (introduction and catalogue) in a pager, and a bottom bar that offers joining or, once joined,
 * either a go-to-catalogue button or the learning progress. The CourseInfo passed to start()
 * arrives through the intent, is stored in courseInfo and drives the header through
 * setCourseInfoData. Joining, refreshing the study count and loading progress are network calls
 * whose callbacks update courseInfo and the bottom views. The bottom bar's state depends on both
 * courseInfo.ifJoin and the current pager page, so the join check and the page-change listener
 * both lead to updateBottomVisForPage.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.AddCourseRq;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_android_student.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_android_student.views.ShadowProgressView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseInfoActivity extends BaseLoadDialogActivity {

    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_linear)
    View ivLinear;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content_bg)
    View ivContentBg;
    @BindView(R.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R.id.iv_teacher_header)
    RoundedImageView ivTeacherHeader;
    @BindView(R.id.iv_teacher_name_and_school)
    TextView ivTeacherNameAndSchool;
    @BindView(R.id.iv_course_time)
    TextView ivCourseTime;
    @BindView(R.id.iv_l1)
    View ivL1;
    @BindView(R.id.iv_course_studied_people)
    TextView ivCourseStudiedPeople;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_indicator_linear)
    View ivIndicatorLinear;
    @BindView(R.id.iv_bottom_btn_linear)
    View ivBottomBtnLinear;
    @BindView(R.id.iv_bottom_btn_bg)
    View ivBottomBtnBg;
    @BindView(R.id.iv_bottom_btn_txt)
    TextView ivBottomBtnTxt;
    @BindView(R.id.iv_bottom_btn_group)
    Group ivBottomBtnGroup;
    @BindView(R.id.iv_bottom_btn_go_study)
    TextView ivBottomBtnGoStudy;
    @BindView(R.id.iv_learning_progress)
    ShadowProgressView ivLearningProgress;
    @BindView(R.id.iv_learning_progress_txt)
    TextView ivLearningProgressTxt;
    @BindView(R.id.iv_bottom_learning_progress)
    LinearLayout ivBottomLearningProgress;
    @BindView(R.id.iv_bottom_btn_go_study_group)
    Group ivBottomBtnGoStudyGroup;
    @BindView(R.id.iv_bottom_btn_learning_progress_group)
    Group ivBottomBtnLearningProgressGroup;

    /**
     * Links the tab indicator to the pager. It is created in setupPage, and the go-study click
     * handler and updateBottomVisForPage read it, so both rely on onInit having run first.
     */
    private IndicatorViewPager indicatorViewPager;

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    /**
     * Shared course state, null until setCourseInfoData stores a value. Network callbacks change
     * its ifJoin and attendSubjectTimes fields in place, and the bottom-bar methods dereference it
     * without a null check.
     */
    private CourseInfo courseInfo;

    /**
     * The course is sent under the key "courseInfo", the same key onCreate reads back, so
     * CourseInfo must be serializable.
     */
    public static void start(Activity activity, CourseInfo courseInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseInfo", courseInfo);
        StartUtil.start(activity, CourseInfoActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // This screen uses no presenter; all requests are made directly from the activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before onInit and onListener, because both use the bound view
        // fields.
        ButterKnife.bind(this);

        onInit();
        onListener();
        // Passing false hides the bottom button background on first display; showBottomLogic(true)
        // has to be called to show it.
        setCourseInfoData((CourseInfo) getIntent().getSerializableExtra("courseInfo"), false);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the progress shown is reloaded each time the screen becomes
        // visible again.
        getConfSubjectProgress();
    }

    /**
     * 事件
     */
    private void onListener() {
        ivBottomBtnTxt.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Double taps are filtered, so a quick second tap does not send a second join
                // request.
                requestAddCourse();
            }
        });

        ivBottomBtnGoStudy.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Switches to the catalogue tab (index 1) without animation.
                indicatorViewPager.setCurrentItem(1,false);
            }
        });
    }

    /**
     * 初始化
     */
    private void onInit() {
        //UI
        ImmersionBar.with(this).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleRoot).init();

        // Pushes the content background down by the status bar height because the status bar is
        // made transparent above it.
        StatusBarUtil.setTopMargin(ivContentBg, this);

        int topMargin = StatusBarUtil.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTitleBg.getLayoutParams();
        // The header image is one pixel wider than the screen and taller by the status bar height,
        // so it also fills the area behind the transparent status bar.
        layoutParams.width = ScreenUtils.getScreenWidth() + 1;
        layoutParams.height = layoutParams.height + topMargin;
        ivTitleBg.setLayoutParams(layoutParams);

        ivTitleBackBtn.setBackgroundResource(R.drawable.ic_circle_gray2);
        setupTitle();
        setupPage();
    }

    /**
     * 初始化头部
     */
    private void setupTitle() {
        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ivLinear.setVisibility(View.GONE);

        //事件
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化VP
     */
    private void setupPage() {
        DrawableBar slideBar = new DrawableBar(this, R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(slideBar);
        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setColor(ContextCompat.getColor(this, R.color.tcOrange), ContextCompat.getColor(this, R.color.tcBlack)));

        // With only two pages, a limit of 2 keeps both fragments alive when switching tabs.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(true);
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(new TabAdapter(this, getSupportFragmentManager()));
        // Each page change re-evaluates whether the go-study button or the progress bar is shown.
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> updateBottomVisForPage());
    }

    /**
     * 设置课程信息内容数据
     *
     * @param courseInfo 课程信息
     * @param showBottom 是否显示底部按钮
     */
    public void setCourseInfoData(CourseInfo courseInfo, boolean showBottom) {
        setCourseInfo(courseInfo);
        if (getCourseInfo() == null) {
            // A null course leaves the header views as they were and skips the bottom-bar update
            // as well.
            return;
        }

        // The cover image falls back to the default background both while loading and on error.
        ImageManage.getInstance().displayImage(this, ImageConfigImpl.builder().setUrl(getCourseInfo().fileId).setImageView(ivTitleBg).setPlaceHolder(R.drawable.ic_course_info_bg).setError(R.drawable.ic_course_info_bg).build());

        //课程名称
        TextView tagCourseInfoTxt = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_course_info, null);
        tagCourseInfoTxt.setText(EmptyUtils.isEmptyToString(getCourseInfo().labelName));

        SpannableString subjectNameText;
        if (EmptyUtils.isEmpty(getCourseInfo().labelName)) {
            subjectNameText = new SpannableString(EmptyUtils.isEmptyToString(getCourseInfo().subjectName));
        } else {
            // Four leading spaces are reserved: the first is replaced by an image of the inflated
            // label view and the other three separate that tag from the course name. With no
            // label, the name is shown alone.
            subjectNameText = new SpannableString("    " + EmptyUtils.isEmptyToString(getCourseInfo().subjectName));
            subjectNameText.setSpan(new ImageSpan(this, ImageUtils.view2Bitmap(tagCourseInfoTxt)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ivCourseName.setText(subjectNameText);

        ImageManage.getInstance().displayImage(this, ImageConfigImpl.builder().setUrl(getCourseInfo().portraitId).setImageView(ivTeacherHeader).setPlaceHolder(R.drawable.ic_default_teacher_header).setError(R.drawable.ic_default_teacher_header).build());
        // If either part is empty the two are joined with no separator, so only the non-empty one
        // shows, e.g. name "N" with an empty school gives "N". With both present the result is
        // "N·S".
        if (EmptyUtils.isEmpty(getCourseInfo().humanName) || EmptyUtils.isEmpty(getCourseInfo().unitName)) {
            ivTeacherNameAndSchool.setText(EmptyUtils.isEmptyToString(getCourseInfo().humanName) + EmptyUtils.isEmptyToString(getCourseInfo().unitName));
        } else {
            ivTeacherNameAndSchool.setText(getCourseInfo().humanName + "·" + getCourseInfo().unitName);
        }

        ivCourseTime.setText(getCourseInfo().period + "学时");
        ivCourseStudiedPeople.setText(parseStudiedPeople(getCourseInfo().attendSubjectTimes));

        //更新按钮UI
        showBottomLogic(showBottom);
    }

    /**
     * 底部展示逻辑
     *
     * @param showBottom 是否显示底部按钮
     */
    public void showBottomLogic(boolean showBottom) {
        if (showBottom) {
            //显示底部按钮
            ivBottomBtnBg.setVisibility(View.VISIBLE);

            //是否已加入
            checkIsVisJoinCourse();
        } else {
            //隐藏底部按钮
            ivBottomBtnBg.setVisibility(View.GONE);
        }
    }

    /**
     * 解析已有多少人学习了该课程的人数
     */
    private SpannableString parseStudiedPeople(int num) {
        // Counts above 999999 are capped at the text "999999+".
        String courseNum;
        if (num <= 999999) {
            courseNum = num + "";
        } else {
            courseNum = "999999+";
        }

        String finalStr = "你将和" + courseNum + "人一起学习";

        SpannableString str = new SpannableString(finalStr);
        if (num > 999999) {
            // In "你将和999999+人一起学习" the "+" sits at index 9 (three leading characters plus six
            // digits), so the span covers exactly that character.
            str.setSpan(new SuperscriptSpan(), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return str;
    }

    /**
     * 加入课程
     */
    private void requestAddCourse() {
        AddCourseRq addCourseRq = new AddCourseRq();
        // The course id comes from IdsManage, not from courseInfo. The request enrols only the
        // current user.
        addCourseRq.courseId = IdsManage.getInstance().getCourseId();

        List<String> RqV = new ArrayList<>();
        RqV.add(UserManage.getInstance().getUserId());
        addCourseRq.studentList = RqV;

        Api.requestWithResponse(ApiManage.getXzgApi(18500).addCourse(HttpRequestUtil.body(addCourseRq)), CourseInfoActivity.this, getLoadingDialog(), new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastManage.show("加入成功");

                // Marks the course as joined locally so checkIsVisJoinCourse hides the join button
                // without reloading the course.
                getCourseInfo().ifJoin = 1;

                //UI更新
                checkIsVisJoinCourse();

                //重新获取课程学习人数
                updateJoinCoursePeople();
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }

    /**
     * 重新获取课程学习人数
     */
    private void updateJoinCoursePeople() {
        Api.requestWithResponse(ApiManage.getXzgApi(18200).getCourseInfoByCourseId(IdsManage.getInstance().getCourseId()), CourseInfoActivity.this, getLoadingDialog(), new OnNetWorkResponse<CourseInfo>() {
            @Override
            public void onSuccess(CourseInfo courseInfo) {
                getCourseInfo().attendSubjectTimes = courseInfo.attendSubjectTimes;
                // Replaces the sentence built by parseStudiedPeople with the plain count followed
                // by "人已学". Errors are ignored, so the earlier text stays.
                ivCourseStudiedPeople.setText(getCourseInfo().attendSubjectTimes + "人已学");
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 获取学习进度
     */
    private void getConfSubjectProgress() {
        Map<String, Object> request = new HashMap<>();
        request.put("subjectId", IdsManage.getInstance().getCourseId());
        // No loading dialog is passed, so progress loads quietly on every resume. A failure shows
        // 0%.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getConfSubjectProgress(request), CourseInfoActivity.this, null, new OnNetWorkResponse<Double>() {
            @Override
            public void onSuccess(Double progress) {
                setLearningProgress(progress);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                setLearningProgress(0);
            }
        });
    }

    /**
     * 是否可见加入课程
     */
    private void checkIsVisJoinCourse() {
        // ifJoin 0 means not joined: only the join button group is shown. Any other value hides it
        // and lets the current page decide.
        if (getCourseInfo().ifJoin == 0) {
            //可见加入课程
            ivBottomBtnGroup.setVisibility(View.VISIBLE);

            ivBottomBtnGoStudyGroup.setVisibility(View.GONE);
            ivBottomBtnLearningProgressGroup.setVisibility(View.GONE);
        } else {
            //可见去学习
            ivBottomBtnGroup.setVisibility(View.GONE);

            //根据当前页面更新底部UI
            updateBottomVisForPage();
        }
    }

    /**
     * 根据当前VP显示的Fragment，更新底部UI
     */
    private void updateBottomVisForPage() {
        // Page changes must not bring up the study or progress groups before the user has joined.
        if (getCourseInfo().ifJoin == 0) {
            return;
        }

        // Only pages 0 and 1 are handled; page 0 offers the go-study button, page 1 shows
        // progress.
        if (indicatorViewPager.getCurrentItem() == 0) {
            //可见去学习
            ivBottomBtnGoStudyGroup.setVisibility(View.VISIBLE);

            ivBottomBtnLearningProgressGroup.setVisibility(View.GONE);
        } else if (indicatorViewPager.getCurrentItem() == 1) {
            //可见学习进度
            ivBottomBtnGoStudyGroup.setVisibility(View.GONE);

            ivBottomBtnLearningProgressGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置学习进度内容
     */
    private void setLearningProgress(double normalizeData) {
        ivLearningProgress.setCurProgress(normalizeData);

        //数字
        String str = ((int) (normalizeData * 100)) + "%";
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(14));
        // indexOf("%") is the digit count, so for "45%" the 14sp size applies to "%" (2..3) and
        // the bold style to "45" (0..2).
        spannableString.setSpan(absoluteSizeSpan, str.indexOf("%"), str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.txt_18_bold), 0, str.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ivLearningProgressTxt.setText(spannableString);
    }


    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * This array sets both the tab count and the tab labels; getFragmentForPage must return a
         * fragment for every index in it.
         */
        private String[] versions = {"课程介绍", "课程目录"};
        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused and only its text is reset. The layout's root must be
            // a TextView for the cast below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }
            TextView textView = (TextView) convertView;

            textView.setText(versions[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            switch (i) {
                //课程介绍
                case 0:
                    return new CourseIntroductionFragment();
                //课程目录
                case 1:
                    return new CourseDirFragment();
            }

            return null;
        }

        /**
         * 设置上下左右外边距
         *
         * @param view    设置指定的 View
         * @param left    left margin
         * @param top     top margin
         * @param right   right margin
         * @param bottom  bottom margin
         */
        private void setMargins(View view, int left, int top, int right, int bottom) {
            // Margins are changed only when the view's layout params support them; otherwise
            // nothing happens.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                p.setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }
    }
}
