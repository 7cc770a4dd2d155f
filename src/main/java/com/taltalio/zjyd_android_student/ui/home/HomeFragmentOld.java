/*
 * Shows a home page made of a pull-to-refresh scroll area, a looping banner carousel, a course
 * list and a title bar that fades in as the content scrolls past the banner. The view is built
 * lazily: onCreateViewLazy inflates and binds the layout, wires listeners, and only then starts
 * the presenter. The presenter feeds data back through the IHomeContract.IView methods, which
 * switch between the list and a placeholder. Pull-to-refresh resets the page to 1 and load-more
 * advances it, each then calling requestNR. Choosing a course or confirming a class reminder
 * writes ids into the shared IdsManage singleton before navigating, so later screens read their
 * context from there.
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.BannerViewHolder;
import com.taltalio.zjyd_android_student.adapters.CourseListAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.AppUpdateInfo;
import com.taltalio.zjyd_android_student.beans.BannerInfo;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.beans.eventbus.MainSwitchPageEvent;
import com.taltalio.zjyd_android_student.dialogs.DialogClassReminder;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:首页界面
 * <p>
 */
public class HomeFragmentOld extends BaseLoadDialogFragment<IHomeContract.IPresenter> implements IHomeContract.IView {
    /**
     * Measured once after the banner's first layout; it stays 0 until then, which getAlphaFloat
     * has to cope with.
     */
    private int bannerHeight; //轮播图高度
    private CourseListAdapter courseListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_scroll)
    NestedScrollView ivScroll;
    @BindView(R.id.iv_banner)
    BannerViewPager<BannerInfo, BannerViewHolder> ivBanner;
    @BindView(R.id.iv_courses_list)
    RecyclerView ivCoursesList;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_msg)
    TextView ivMsg;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_course_list_zw_root)
    LinearLayout ivCourseListZwRoot;
    @BindView(R.id.iv_foot)
    ClassicsFooter ivFoot;
    /**
     * Shared click handler that reacts only to the placeholder image, turning a tap into a
     * refresh.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_img) getRefreshView().autoRefresh();
        }
    };

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected IHomeContract.IPresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        // Started last so that anything the presenter calls back on finds the views already bound
        // and the listeners set.
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Guarded because ivBanner stays null until onInit has bound the layout; the loop runs
        // only while the fragment is started.
        if (ivBanner != null) ivBanner.startLoop();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (ivBanner != null) ivBanner.stopLoop();
    }

    /********************************************************方法区*************************************************************/

    /**
     * 初始化
     */
    private void onInit() {
        // The content view must be set first, because ButterKnife.bind looks the views up inside
        // getContentView().
        setContentView(R.layout.fragment_home_old);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        // On failure, the error container's own iv_img gets a refresh click; this is a different
        // view from the list placeholder's ivImg.
        errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View failView, int status, ErrorHandlingInfo data) {
                //点击失败图片重新刷新
                ((ImageView) failView.findViewById(R.id.iv_img)).setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getRefreshView().autoRefresh();
                    }
                });
            }
        });
        // The height is only known after a layout pass, and the listener removes itself so
        // bannerHeight is captured once.
        ivBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = ivBanner.getHeight();
            }
        });
        // Starts fully transparent, since getAlphaFloat returns 0 for a scroll of 0.
        ivTitleRoot.setAlpha(getAlphaFloat(0));
        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //设置顶部alpha
                if (ivTitleRoot != null) ivTitleRoot.setAlpha(getAlphaFloat(scrollY));
            }
        });
        setupRefreshLoadMore();
        setupBanner();
        setupCoursesList();
    }

    /**
     * 设置监听事件
     */
    private void onListener() {
        ivImg.setOnClickListener(onNoDoubleClickListener);
    }

    /**
     * 设置下拉刷新&加载更多
     */
    private void setupRefreshLoadMore() {
        MaterialHeader materialHeader = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (materialHeader != null) materialHeader.setColorSchemeResources(R.color.bcOrange);
        //下拉刷新 && 加载更多
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more bumps the page before requesting, while refresh below resets it to 1;
                // the integer passed to requestNR is what tells the two requests apart.
                getPresenter().setPage(getPresenter().getPage() + 1);
                getPresenter().requestNR(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().setPage(1);
                getPresenter().requestNR(0);
            }
        });
        // Load-more is not offered when the list is too short to fill the screen.
        ivRefresh.setEnableLoadMoreWhenContentNotFull(false);
        ivRefresh.setEnableScrollContentWhenLoaded(false);
        ivFoot.setAccentColor(ContextCompat.getColor(getActivity(), R.color.tcCCGray));
    }

    /**
     * 设置课程列表
     */
    private void setupCoursesList() {
        ivCoursesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_5),
                DividerItemDecoration.VERTICAL,
                (int) getResources().getDimension(R.dimen.dp_10),
                true
        );
        ivCoursesList.addItemDecoration(dividerSpacingItemDecoration);
        // Nested scrolling is off so the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        ivCoursesList.setNestedScrollingEnabled(false);
        ivCoursesList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapter getCourseListAdapter() {
        // Created once and reused, so the click listener and the data setters all work on the same
        // adapter and list.
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list2, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseInfo courseInfo = getCourseListAdapter().getItem(position);
                    // A position with no item is ignored rather than navigating without a course.
                    if (null == courseInfo) {
                        return;
                    }
                    // Cleared first so that ids left over from an earlier course or classroom do
                    // not carry into the new selection.
                    IdsManage.getInstance().clear();
                    // 增加课程信息
                    IdsManage.getInstance().setCourseInfo(courseInfo.courseId, courseInfo.subjectName, courseInfo.category);

                    CourseCatalogActivity.start(getActivity());
                }
            });
        }
        return courseListAdapter;
    }

    /**
     * 设置轮播图
     */
    private void setupBanner() {
        // Auto-play and looping are set here, but the actual start and stop of the loop follow the
        // fragment's start and stop callbacks. Objects.requireNonNull throws if the fragment has
        // no activity at this point.
        ivBanner.setAutoPlay(true)
                .setCanLoop(true)
                .setPageTransformerStyle(0)
                .setScrollDuration(1300)
                .setIndicatorMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.dp_20))
                .setIndicatorSliderGap((int) getResources().getDimension(R.dimen.dp_5))
                .setIndicatorSliderColor(
                        ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.colorWhite),
                        ContextCompat.getColor(getActivity(), R.color.colorBlack)
                )
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius((int) getResources().getDimension(R.dimen.dp_3))
                .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder holder = new BannerViewHolder(getActivity());
                        // Taps on a banner page's sub-views are accepted but have no effect.
                        holder.setOnSubViewClickListener((view, position) -> {
                        });
                        return holder;
                    }
                });
    }

    /**
     * 获取alpha
     */
    private float getAlphaFloat(int scrollY) {
        // Returns 0 at the top, a linear fraction while scrollY is below the banner height, and 1
        // beyond it. Example: with a height of 300, scrollY 150 gives 150 * (1/300) = 0.5. While
        // bannerHeight is still 0, any nonzero scroll fails the `scrollY < alpha` test and gives
        // 1, and the zero case is caught before the division.
        int alpha = bannerHeight;
        if (scrollY == 0) {
            return 0f;
        } else if (scrollY < alpha) {
            return (float) ((double) scrollY * (1.0 / (double) alpha));
        }
        return 1f;
    }

    /********************************************************对外方法区*************************************************************/

    @Override
    public SmartRefreshLayout getRefreshView() {
        return ivRefresh;
    }

    @Override
    public void setStudentCourseListData(List<CourseInfo> data) {
        // A null list is the network-failure case. An empty list is the no-content case, and both
        // hide the list, show the placeholder and disable load-more. Only a non-empty list shows
        // the list and re-enables load-more.
        if (data == null) {
            //网络异常处理
            ivCoursesList.setVisibility(View.GONE);
            ivCourseListZwRoot.setVisibility(View.VISIBLE);
            ivMsg.setText("网络异常\n网络不给力，请检查网络");
            ivImg.setImageResource(R.drawable.ic_fail_net);
            ivRefresh.setEnableLoadMore(false);
        } else {
            //判断是否是零条状态
            if (data.size() == 0) {
                ivCoursesList.setVisibility(View.GONE);
                ivCourseListZwRoot.setVisibility(View.VISIBLE);
                ivMsg.setText("暂无最近学习内容");
                ivImg.setImageResource(R.drawable.ic_fail_common);
                ivRefresh.setEnableLoadMore(false);
            } else {
                ivRefresh.setEnableLoadMore(true);
                ivCoursesList.setVisibility(View.VISIBLE);
                ivCourseListZwRoot.setVisibility(View.GONE);
                // Replaces the adapter's whole list, while addStudentCourseListData appends
                // instead.
                getCourseListAdapter().setNewData(data);
            }
        }
    }

    @Override
    public void setStudentCourseListDataError() {

    }

    @Override
    public void addStudentCourseListData(List<CourseInfo> data) {
        // Appends without the null and empty handling that setStudentCourseListData does.
        getCourseListAdapter().addData(data);
    }

    @Override
    public void setBannerListData(List<BannerInfo> data) {
        //判断array的数据个数
        if (data.size() == 0) data.add(new BannerInfo());
        ivBanner.create(data);
    }

    @Override
    public void setLiveStreamingData(List<LiveClassInfo> data) {

    }


    @Override
    public void showClassReminderDialog(List<ClassInfo> data) {
        String msg = "";
        // More than one class gives a count message and exactly one names the course; an empty
        // list leaves the message empty.
        if (data.size() > 1) msg = "当前有" + data.size() + "节课正在上课，请点击进入今日课堂";
        else if (data.size() == 1) msg = data.get(0).courseName + "·上课了，请立即进入";
        new DialogClassReminder()
                .setMsg(msg)
                .setOnDialogClassReminderCallback(new DialogClassReminder.OnDialogClassReminderCallback() {
                    @Override
                    public void onClickConfirmBtn(DialogClassReminder dialog) {
                        // With several classes the confirm button posts an event to switch the
                        // main page; with one it stores the course and classroom ids, passing -1
                        // as the category, and then asks the presenter for the class links. With
                        // none it does nothing.
                        if (data.size() > 1) {
                            //跳转至p2
                            EventBus.getDefault().post(new MainSwitchPageEvent(1));
                        } else if (data.size() == 1) {
                            IdsManage.getInstance().clear();
                            IdsManage.getInstance().setCourseInfo(data.get(0).subjectId, data.get(0).subjectName, -1);
                            IdsManage.getInstance().setClassroomInfo(data.get(0).courseId, data.get(0).catalogId, data.get(0).classStatus);
                            getPresenter().classLinkListNR();
                        }
                    }
                })
                .show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "上课提醒");
    }


    @Override
    public void showUpdateDialog(AppUpdateInfo appUpdateInfo) {

    }

    @Override
    public void startLiveAnim() {

    }

    @Override
    public void stopLiveAnim() {

    }

    @Override
    public void loadFail() {
        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
        // Shows the failure view through the error container, whose callback wires a refresh onto
        // that view's image.
        errorHandlingManage.loadFail(errorHandlingInfo, 2);
    }

    @Override
    public void loadSuccess() {
        errorHandlingManage.loadSuccess();
    }

    @Override
    public void loadError() {

    }



    @Override
    public void startClassStudyByClassStatus(int classStatus) {
        // Opens MobStuActivity with the class status it was given.
        MobStuActivity.start(getActivity(), classStatus);
    }

    @Override
    public void turnNext(LiveClassInfo data, VerificationLiveBean verificationLiveBean) {
    }
}
