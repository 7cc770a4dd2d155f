/*
 * Hosts the student's in-class screen: a title bar plus two swipeable tabs, one holding a
 * MobActFragment for teaching activities and one holding a MobResFragment for classroom resources.
 * The current classroom session lives in the IdsManage singleton. start() picks that session by
 * display order before launching, the presenter reads it for the title and its requests, and the
 * right title button cycles through the sessions and reloads both fragments. While the screen is
 * started it listens on EventBus for activity, grouping and people-selection events, and passes
 * them to the activity fragment as silent refreshes or dialogs. Views must be bound before the
 * presenter starts, because the presenter writes to the title views straight away.
 */
package com.taltalio.zjyd_android_student.ui.mobStu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.IndicatorPagerComAdapter;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.IndicatorComBean;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActGroupEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActSelectPeopleEvent;
import com.taltalio.zjyd_android_student.ui.mobStu.fmg.act.MobActFragment;
import com.taltalio.zjyd_android_student.ui.mobStu.fmg.res.MobResFragment;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.ScreenUtil;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 手机学生（课中学习）
 */
public class MobStuActivity extends BaseActivity<IMobStuContract.IPresenter> implements IMobStuContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    private IndicatorViewPager indicatorViewPager;
    private IndicatorPagerComAdapter indicatorPagerAdapter;
    private MobActFragment mobActFragment;
    private MobResFragment mobResourceFragment;

    /**
     * Holds the tab entries in display order: index 0 is the activities tab and index 1 is the
     * resources tab. switchClassLink relies on this order when it renames and selects tabs.
     */
    private List<IndicatorComBean> tabViewPagers;

    /**
     * 点击事件
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_back_btn) {
                finish();
            } else if (id == R.id.iv_title_right_btn) {
                switchClassLink();
            }
        }
    };

    /**
     * Keeps the launching activity open by passing false.
     */
    public static void start(Activity activity,int classroomSessionDisplayOrder) {
        start(activity,classroomSessionDisplayOrder,false);
    }

    /**
     * Scans every session and makes current each one whose displayOrder matches. With duplicates
     * the last match wins, and with no match the previous current session stays. StartUtil.start
     * then receives the finishCurrPage flag.
     */
    public static void start(Activity activity,int classroomSessionDisplayOrder,boolean finishCurrPage) {
        for (ClassroomSessionInfo classroomSession : IdsManage.getInstance().getClassroomSessions()) {
            if (classroomSession.displayOrder == classroomSessionDisplayOrder) {
                IdsManage.getInstance().setCurrentClassroomSession(classroomSession);
            }
        }
        StartUtil.start(activity, MobStuActivity.class,finishCurrPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mob_stu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. onInit binds views and builds the tabs, onListener attaches click
        // handlers, and only then does the presenter start, because its start() sets the title
        // text and right-button icon on the bound views.
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onInit() {
        // Binding must come first, since the ImmersionBar call and the tab setup below use the
        // bound title root, right button, indicator and pager.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        ivTitleRightBtn.setTextColor(ContextCompat.getColor(this,R.color.tcOrange));
        setIndicatorViewPagerInfo();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MobActSelectPeopleEvent mobActSelectPeopleEvent) {
        if (mobActSelectPeopleEvent.qIds != null && mobActSelectPeopleEvent.msg != null &&
                mobActFragment != null) {
            mobActFragment.unawareRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MobActGroupEvent mobActGroupEvent) {
        if (mobActGroupEvent.qIds != null) {
            if (mobActFragment != null) {
                mobActFragment.unawareRefresh();
            }
            if (mobActFragment != null) {
                ClassActInfo classroomActivity = new ClassActInfo();
                classroomActivity.id = mobActGroupEvent.qIds.activityId;
                classroomActivity.activityType = 5;
                mobActFragment.group(classroomActivity,false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MobActEvent mobActEvent) {
        if (mobActEvent.msg != null && mobActEvent.qIds != null) {
            if (mobActFragment != null) {
                mobActFragment.unawareRefresh();
            }
            switch (Integer.parseInt(mobActEvent.msg.activityType)) {
                case 0:
                    if (mobActFragment != null) {
                        ClassActInfo classroomActivity = new ClassActInfo();
                        classroomActivity.id = mobActEvent.qIds.activityId;
                        classroomActivity.activityType = Integer.parseInt(mobActEvent.msg.activityType);
                        mobActFragment.showSignDialog(classroomActivity);
                    }
                    break;
                case 1:
                    if (mobActFragment != null) {
                        ClassActInfo classroomActivity = new ClassActInfo();
                        classroomActivity.id = mobActEvent.qIds.activityId;
                        classroomActivity.activityType = Integer.parseInt(mobActEvent.msg.activityType);
                        mobActFragment.showResponderDialog(classroomActivity);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens here and is undone in onStop, so events posted while the screen is
        // stopped do not reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected IMobStuContract.IPresenter createPresenter() {
        return new MobStuPresenter();
    }

    @Override
    public void setPageTitle(String pageTitle) {
        // The title text goes through EmptyUtils.isEmptyToString before it is shown.
        ivTitle.setText(EmptyUtils.isEmptyToString(pageTitle));
    }

    @Override
    public void setPageTitleRightImage(int pageTitleRightImage) {
        // Puts the drawable to the left of the right button's text; the zeros leave the other
        // three sides empty.
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(pageTitleRightImage, 0, 0, 0);
    }

    @Override
    public void setPageTitleRight(String pageTitleRight) {
        ivTitleRightBtn.setText(pageTitleRight);
    }


    /**
     * 设置IndiactorViewPager信息
     */
    private void setIndicatorViewPagerInfo() {
        mobActFragment = new MobActFragment();
        mobResourceFragment = new MobResFragment();

        tabViewPagers = new ArrayList<>();
        IndicatorComBean ibCurrentActivity;
        if(IdsManage.getInstance().getCurrentClassroomSession().displayOrder == 0){
            ibCurrentActivity = new IndicatorComBean("教学活动", mobActFragment);
        }else{
            ibCurrentActivity = new IndicatorComBean("教学活动", mobActFragment);
        }
        tabViewPagers.add(ibCurrentActivity);
        tabViewPagers.add(new IndicatorComBean("课堂资源", mobResourceFragment));

        ivViewpager.setCanScroll(true);
        // The offscreen limit equals the tab count (2), so neither fragment's page is torn down
        // while the other tab is shown.
        ivViewpager.setOffscreenPageLimit(tabViewPagers.size());

        // 设置滚动条
        final ColorBar colorBar = new ColorBar(this, ContextCompat.getColor(this,
                R.color.tcOrange), (int) ScreenUtil.dp2px(3f));
        colorBar.setWidth((int) getResources().getDimension(R.dimen.dp_13));
        DrawableBar drawableBar = new DrawableBar(this,R.drawable.ic_mob_stu_tab_bar) ;
        // The indicator draws ic_mob_stu_tab_bar under the selected tab.
        ivIndicator.setScrollBar(drawableBar);
        indicatorPagerAdapter = new IndicatorPagerComAdapter(this,getSupportFragmentManager(), tabViewPagers);
        indicatorPagerAdapter.setEnableNumber(false);
        // Tab text switches between tcOrange and tcBlack as the selection moves. The colour is
        // applied to the iv_msg TextView found inside each tab item view.
        ivIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = tabItemView.findViewById(R.id.iv_msg);
                return textView;
            }
        }.setColor(ContextCompat.getColor(this, R.color.tcOrange), ContextCompat.getColor(this, R.color.tcBlack)));
        // Links the indicator to the pager so that tab taps and swipes stay in step, then installs
        // the adapter that holds tabViewPagers.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * 切换环节
     */
    private void switchClassLink(){
        int index = IdsManage.getInstance().getClassroomSessions().indexOf(IdsManage.getInstance().getCurrentClassroomSession());
        if(index != -1){
            if((index+1) < IdsManage.getInstance().getClassroomSessions().size()){
                IdsManage.getInstance().setCurrentClassroomSession(IdsManage.getInstance().getClassroomSessions().get(index+1));
            }else{
                IdsManage.getInstance().setCurrentClassroomSession(IdsManage.getInstance().getClassroomSessions().get(0));
            }
            // After the switch, the presenter rebuilds the title from the new current session, and
            // the indicator adapter is notified so the tab label redraws.
            getPresenter().updatePageTitleByCurrentClassLinkInfo();
            if(IdsManage.getInstance().getCurrentClassroomSession().displayOrder == 0){
                indicatorPagerAdapter.getData().get(0).name = "教学活动";
            }else{
                indicatorPagerAdapter.getData().get(0).name = "教学活动";
            }
            indicatorPagerAdapter.getIndicatorAdapter().notifyDataSetChanged();

            // The tab to show depends on the classroom status. Statuses 0, 1 and 2 select the
            // resources tab, 3 selects the activities tab, and any other status leaves the tab
            // unchanged.
            if(IdsManage.getInstance().getClassroomStatus() == 0
                    || IdsManage.getInstance().getClassroomStatus() == 1){
                indicatorViewPager.setCurrentItem(1,true);
            }else if(IdsManage.getInstance().getClassroomStatus() == 2){
                indicatorViewPager.setCurrentItem(1,true);
            }else if(IdsManage.getInstance().getClassroomStatus() == 3){
                indicatorViewPager.setCurrentItem(0,true);
            }
            // Both fragments reload their data for the newly current session.
            mobActFragment.updateData();
            mobResourceFragment.updateData();
        }
    }
}
