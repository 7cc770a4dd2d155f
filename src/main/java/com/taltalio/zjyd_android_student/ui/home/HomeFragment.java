/*
 * Home screen of the student app: a banner, a scrolling marquee of classes being broadcast live,
 * and a paged list of recommended courses, with pull-to-refresh and load-more. The lazy lifecycle
 * drives it: onCreateViewLazy inflates and binds the views, wires the widgets and only then calls
 * presenter.start(), because the presenter answers through the IView methods that write to those
 * views. Each lazy start runs the banner loop and the marquee, asks for the class reminder and the
 * unread count, and on later starts reloads the live list; each lazy stop halts both animations.
 * The title bar's background fades in as the page scrolls over the banner.
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.BannerViewHolder;
import com.taltalio.zjyd_android_student.adapters.CourseListAdapter;
import com.taltalio.zjyd_android_student.adapters.HomeLiveAdapter;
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
import com.taltalio.zjyd_android_student.floatwindow.DoFloatStuUtils;
import com.taltalio.zjyd_android_student.floatwindow.FloatWindow;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_android_student.views.jq.JQRelativeLayout;
import com.taltalio.zjyd_android_student.views.marquee.MarqueeSwitcher;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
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
 * Banner, the classes being broadcast live (a rolling marquee) and the recommended courses.
 * The title's right button "直播" opens the live class list.
 */
public class HomeFragment extends BaseLoadDialogFragment<IHomeContract.IPresenter> implements IHomeContract.IView {
    /**
     * Stays 0 until the banner's first layout; while it is 0, getAlphaFloat returns 1 for any
     * positive scroll, because scrollY < 0 is false.
     */
    private int bannerHeight; //轮播图高度
    /**
     * Created on first use by getCourseListAdapter, so its click listener is attached once.
     */
    private CourseListAdapter courseListAdapter;
    private HomeLiveAdapter homeLiveAdapter;
    /**
     * Created in onInit; loadFail, loadSuccess and loadError all use it, so they must not run
     * before onInit.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * The first start follows start(), whose refresh already asks for the live list.
     */
    private boolean isFirstStart = true;
    /**
     * Between the lazy start and stop; the marquee rolls only then.
     */
    private boolean isStarted = false;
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
    @BindView(R.id.iv_title_right_btn)
    TextView ivTitleRightBtn;
    @BindView(R.id.iv_marquee)
    MarqueeSwitcher ivMarquee;
    @BindView(R.id.iv_cover_yy)
    ConstraintLayout ivCoverYy;
    @BindView(R.id.iv_live_root)
    JQRelativeLayout ivLiveRoot;
    @BindView(R.id.iv_courses_list_root)
    LinearLayout ivCoursesListRoot;
    /**
     * Shared by the placeholder image and the title's right button; the double-click guard keeps a
     * fast second tap from sending a second request.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // autoRefresh plays the header animation and then calls onRefresh, which resets the
            // page to 1 and reloads.
            if (v.getId() == R.id.iv_img) getRefreshView().autoRefresh();
            // 直播：先取直播 SDK AppId，成功后进入我的直播课
            else if (v.getId() == R.id.iv_title_right_btn) getPresenter().getSdkAppId();
        }
    };

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    public void setPageTitleRight(String name) {
        ivTitleRightBtn.setText(name);
    }

    @Override
    public void setPageTitleRightImage(int imageDrawableResId) {
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(imageDrawableResId, 0, 0, 0);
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
        // Must come after onInit and onListener, since the presenter's replies go straight to the
        // bound views.
        getPresenter().start();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        isStarted = true;
        // The views are null until onInit has bound them, so these checks skip the animations on a
        // start that comes before binding.
        if (ivBanner != null) ivBanner.startLoop();
        if (ivMarquee != null) startLiveAnim();
        if (getPresenter() == null) return;
        // 上课提醒 (at most once per start of the presenter) and the messages tab red point.
        getPresenter().classing();
        getPresenter().updateUnReadMsg();
        // Skipping only the first start avoids asking twice for the live list; every later start
        // reloads it, so classes that began or ended while the page was hidden show up correctly.
        if (isFirstStart) {
            isFirstStart = false;
        } else {
            getPresenter().getLiveStreamingList();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        // Cleared before stopping, so a live-list reply that arrives after this point leaves the
        // marquee still.
        isStarted = false;
        if (ivBanner != null) ivBanner.stopLoop();
        if (ivMarquee != null) stopLiveAnim();
    }

    /********************************************************方法区*************************************************************/

    /**
     * 初始化
     */
    private void onInit() {
        // The layout must be set before ButterKnife binds, because it binds against
        // getContentView().
        setContentView(R.layout.fragment_home);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        // INVISIBLE rather than GONE keeps the back button's space in the title row.
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        // Only users who may watch live classes get the live button.
        ivTitleRightBtn.setVisibility(UserManage.getInstance().isVisLive() ? View.VISIBLE : View.GONE);
        errorHandlingManage = new ErrorHandlingManage<>(getActivity());
        // The failure view is built by ErrorHandlingManage, so its retry image is wired in this
        // callback instead of in onListener.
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
        ivBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so bannerHeight is measured
                // once; later size changes are not picked up.
                ivBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = ivBanner.getHeight();
            }
        });
        // The bar's background starts fully transparent, because the page opens unscrolled. Only
        // the background fades, so the live button stays usable over the banner.
        setTitleAlpha(getAlphaFloat(0));
        // scrollY is the page offset, so the fade tracks how far the banner has scrolled out of
        // view.
        ivScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //设置顶部alpha
                if (ivTitleRoot != null) setTitleAlpha(getAlphaFloat(scrollY));
            }
        });
        setupRefreshLoadMore();
        setupBanner();
        setupLiveMarquee();
        setupCoursesList();
    }

    /**
     * 设置监听事件
     */
    private void onListener() {
        ivImg.setOnClickListener(onNoDoubleClickListener);
        ivTitleRightBtn.setOnClickListener(onNoDoubleClickListener);
    }

    /**
     * 设置下拉刷新&加载更多
     */
    private void setupRefreshLoadMore() {
        // The header comes from the layout; if it is missing, the null check only skips the
        // colour.
        MaterialHeader materialHeader = (MaterialHeader) ivRefresh.getRefreshHeader();
        if (materialHeader != null) materialHeader.setColorSchemeResources(R.color.bcOrange);
        //下拉刷新 && 加载更多
        ivRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the presenter reads the new
                // page; the argument 1 tells it this is a load-more, as opposed to 0 for a
                // refresh.
                getPresenter().setPage(getPresenter().getPage() + 1);
                getPresenter().requestNR(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPresenter().setPage(1);
                getPresenter().requestNR(0);
            }
        });
        // With short content, a swipe up does not trigger load-more.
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
        // Turning nested scrolling off lets the outer NestedScrollView scroll the whole page
        // instead of the list scrolling on its own.
        ivCoursesList.setNestedScrollingEnabled(false);
        ivCoursesList.setAdapter(getCourseListAdapter());
    }

    private CourseListAdapter getCourseListAdapter() {
        if (courseListAdapter == null) {
            courseListAdapter = new CourseListAdapter(R.layout.item_courses_list2, new ArrayList<>());
            courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem can return null for a position that is no longer in the data, and
                    // this guard ignores such taps.
                    CourseInfo courseInfo = getCourseListAdapter().getItem(position);
                    if (null == courseInfo) {
                        return;
                    }
                    // The ids are cleared first, so course or classroom ids left over from an
                    // earlier selection do not reach the catalog screen.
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
     * 设置正在直播滚动条：点击某条直播 → 校验直播 → turnNext
     */
    private void setupLiveMarquee() {
        // The live cover stays hidden until setLiveStreamingData gets a non-empty list.
        ivCoverYy.setVisibility(View.GONE);
        ivMarquee.setAdapter(getHomeLiveAdapter());
        ivMarquee.setOnItemClickListener(new MarqueeSwitcher.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<LiveClassInfo> data = getHomeLiveAdapter().getData();
                // The marquee can report a tap after its data has been replaced, so the position
                // is checked against the current list.
                if (data == null || position < 0 || position >= data.size()) {
                    return;
                }
                // A float window that is not parked off-screen (x = 4 × screen width) means a
                // live class is still running.
                if (FloatWindow.get() != null && FloatWindow.get().getX() != ScreenUtils.getScreenWidth() * 4.0F || FloatWindow.get("shuping") != null && FloatWindow.get("shuping").getX() != ScreenUtils.getScreenWidth() * 4.0F) {
                    ToastManage.show("请结束当前直播后在进行操作");
                    return;
                }
                // If the presenter's check passes, it calls turnNext with the class and the
                // verification result.
                getPresenter().verificationLive(data.get(position));
            }
        });
    }

    private HomeLiveAdapter getHomeLiveAdapter() {
        if (homeLiveAdapter == null) {
            homeLiveAdapter = new HomeLiveAdapter();
            // An empty list is set at once, so getData is non-null before the first live reply.
            homeLiveAdapter.setData(new ArrayList<>());
        }
        return homeLiveAdapter;
    }

    /**
     * 设置轮播图
     */
    private void setupBanner() {
        // Looping and auto-play run only between startLoop and stopLoop, which the lazy start and
        // stop call.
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
                })
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        BannerViewHolder holder = new BannerViewHolder(getActivity());
                        holder.setOnSubViewClickListener((view, position) -> {
                        });
                        return holder;
                    }
                });
    }

    private void setTitleAlpha(float alpha) {
        if (ivTitleRoot.getBackground() != null) {
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other users of the same background; for example, 0.5 becomes 127 once cast to
            // int.
            ivTitleRoot.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }

    /**
     * 获取alpha
     */
    private float getAlphaFloat(int scrollY) {
        // Fades the title bar in over the banner's height.
        int alpha = bannerHeight;
        // Worked example: with bannerHeight 400, a scroll of 100 gives 0.25, a scroll of 399 gives
        // about 0.9975, and any scroll of 400 or more gives 1.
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

    /**
     * null stands for a failed request and an empty list for no content; both show the placeholder
     * and turn load-more off, so an empty page cannot request page 2.
     */
    @Override
    public void setStudentCourseListData(List<CourseInfo> data) {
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
                // setNewData replaces the whole list, which is correct for page 1 after a refresh.
                getCourseListAdapter().setNewData(data);
            }
        }
    }

    /**
     * The course request of a refresh failed: shown as the network-error placeholder.
     */
    @Override
    public void setStudentCourseListDataError() {
        setStudentCourseListData(null);
    }

    @Override
    public void addStudentCourseListData(List<CourseInfo> data) {
        // Appends a page as it arrives; the placeholder and the load-more state are left as they
        // are.
        getCourseListAdapter().addData(data);
    }

    @Override
    public void setBannerListData(List<BannerInfo> data) {
        //判断array的数据个数
        if (data.size() == 0) data.add(new BannerInfo());
        ivBanner.create(data);
    }

    /**
     * 正在直播：the marquee is shown only while at least one class is live.
     */
    @Override
    public void setLiveStreamingData(List<LiveClassInfo> data) {
        // A null list is handled like an empty one, so the marquee hides instead of throwing.
        List<LiveClassInfo> liveList = data == null ? new ArrayList<>() : data;
        getHomeLiveAdapter().setData(liveList);
        // The marquee is told after the adapter has the new list, so it redraws from the current
        // data.
        ivMarquee.notifyDataSetChanged();
        if (liveList.size() == 0) {
            stopLiveAnim();
            ivCoverYy.setVisibility(View.GONE);
        } else {
            ivCoverYy.setVisibility(View.VISIBLE);
            // When the page is hidden, the marquee is not started here; onFragmentStartLazy starts
            // it later.
            if (isStarted) startLiveAnim();
        }
    }


    @Override
    public void showClassReminderDialog(List<ClassInfo> data) {
        // Example: three classes give "当前有3节课正在上课，请点击进入今日课堂"; one class uses its courseName; an
        // empty list shows the dialog with an empty message.
        String msg = "";
        if (data.size() > 1) msg = "当前有" + data.size() + "节课正在上课，请点击进入今日课堂";
        else if (data.size() == 1) msg = data.get(0).courseName + "·上课了，请立即进入";
        new DialogClassReminder()
                .setMsg(msg)
                .setOnDialogClassReminderCallback(new DialogClassReminder.OnDialogClassReminderCallback() {
                    @Override
                    public void onClickConfirmBtn(DialogClassReminder dialog) {
                        // Several classes send the user to main page index 1; a single class
                        // stores its ids and asks the presenter for the class link.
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


    /**
     * A newer version exists: the update dialog and the download live in MainActivity.
     */
    @Override
    public void showUpdateDialog(AppUpdateInfo appUpdateInfo) {
        // The dialog and the download are run only when the host is MainActivity; under any other
        // host this call does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).appUpdateNR();
        }
    }

    @Override
    public void startLiveAnim() {
        ivMarquee.start();
    }

    @Override
    public void stopLiveAnim() {
        ivMarquee.stop();
    }

    @Override
    public void loadFail() {
        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
        // loadFail and loadError differ only in the status code handed to ErrorHandlingManage,
        // which picks the failure view from it.
        errorHandlingManage.loadFail(errorHandlingInfo, 2);
    }

    @Override
    public void loadSuccess() {
        errorHandlingManage.loadSuccess();
    }

    /**
     * Network-level failure of the first load (no connection, timeout...).
     */
    @Override
    public void loadError() {
        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
        errorHandlingManage.loadFail(errorHandlingInfo, 0);
    }


    @Override
    public void startClassStudyByClassStatus(int classStatus) {
        // Reached once the presenter has resolved the class link; the status is passed on to the
        // study screen.
        MobStuActivity.start(getActivity(), classStatus);
    }

    /**
     * The live check passed: open the live room as the live class list does.
     */
    @Override
    public void turnNext(LiveClassInfo data, VerificationLiveBean verificationLiveBean) {
        // This is stored on the DoFloatStuUtils singleton before the room starts, because
        // LiveStuActivity.onCreate calls setWH on the same instance.
        DoFloatStuUtils.getInstance().setWHTag(verificationLiveBean.initiator);
        // Only status 4 marks the room as live; every other status clears it.
        DoFloatStuUtils.getInstance().setLivingStatus(verificationLiveBean.taskStatus == 4);
        // Statuses 1 to 4 open the room, 5 and 6 show a toast, and any other value does nothing.
        if (verificationLiveBean.taskStatus == 1 || verificationLiveBean.taskStatus == 2 || verificationLiveBean.taskStatus == 3 || verificationLiveBean.taskStatus == 4) {
            LiveStuActivity.start(getActivity(), data);
        } else if (verificationLiveBean.taskStatus == 5) {
            ToastManage.show("该直播已过直播计划时间");
        } else if (verificationLiveBean.taskStatus == 6) {
            ToastManage.show("该直播已结束,换一个吧");
        }
    }
}
