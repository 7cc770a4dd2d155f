/*
 * Shows a course's catalog as an expandable tree in a RecyclerView with pull-to-refresh and error
 * placeholders, and opens the chosen resource. RefreshLoadMoreManage is built from the refresh
 * layout, the error handler, the list adapter and the presenter; when the error handler reports
 * success every node is expanded. Tapping a leaf stores its ids in IdsManage and then either opens
 * the resource here or calls the presenter's classLinkListNR, depending on the course category.
 * Expanding or collapsing a node schedules a scroll of the horizontal container to its right edge.
 */
package com.taltalio.zjyd_android_student.ui.courseCatalog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.CourseCatalogListAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogClassroomModel;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.resPreview.ResPreviewFailActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StudyManage;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogActivity extends BaseLoadDialogActivity<ICourseCatalogContract.IPresenter> implements ICourseCatalogContract.IView {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_course_name)
    TextView ivCourseName;
    @BindView(R.id.iv_course_catalog_list)
    RecyclerView ivCourseCatalogList;
    @BindView(R.id.hor_scroll)
    HorizontalScrollView horScroll;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    private RefreshLoadMoreManage<LvItem> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private CourseCatalogListAdapter courseCatalogListAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so the delayed runnable may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The null check skips the scroll if the field is unset by the time the delayed run
            // fires.
            if (horScroll != null) {
                //使横向滚动条移动到最右侧
                horScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }
    };

    public static void start(Activity activity) {
        StartUtil.start(activity, CourseCatalogActivity.class);
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }

    @Override
    protected ICourseCatalogContract.IPresenter createPresenter() {
        return new CourseCatalogPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // start() runs last, so the bound views and the list adapter already exist when the
        // presenter first uses the view.
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        //禁用加载更多
        getRefreshView().setEnableLoadMore(false);
        setupCourseCatalogList();
    }

    private void setupCourseCatalogList() {
        // A vertical LinearLayoutManager shows one tree node per row; child rows are inserted in
        // place when a node expands.
        ivCourseCatalogList.setLayoutManager(new LinearLayoutManager(this));
        ivCourseCatalogList.setAdapter(getCourseCatalogListAdapter());
    }

    /**
     * Returns the single catalog adapter, creating it on first call with an empty list and the
     * click handling. The list, the click listener and RefreshLoadMoreManage all share this one
     * instance.
     */
    private CourseCatalogListAdapter getCourseCatalogListAdapter() {
        if (courseCatalogListAdapter == null) {
            courseCatalogListAdapter = new CourseCatalogListAdapter(new ArrayList<>());
            courseCatalogListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //目录id传值
                    LvItem lvItem = (LvItem) getCourseCatalogListAdapter().getItem(position);
                    // getItem returns null for an out-of-range position, and such taps are
                    // ignored.
                    if (lvItem == null) return;
                    // Both branches first store id, catalogId and classStatus in IdsManage; with
                    // course category 1 the resource opens here, otherwise the presenter's
                    // classLinkListNR takes over.
                    if (lvItem.isJump) {
                        if (IdsManage.getInstance().getCourseCategory() == 1) {
                            IdsManage.getInstance().setClassroomInfo(lvItem.id, lvItem.catalogId, lvItem.classStatus);
                            classResJump(lvItem);
                        } else {
                            IdsManage.getInstance().setClassroomInfo(lvItem.id, lvItem.catalogId, lvItem.classStatus);
                            getPresenter().classLinkListNR();
                        }
                    } else {
                        // A non-leaf tap toggles the node. For a level-2 node that is the only
                        // child (currentSize 1) or the last of several, xxL2Vis follows the new
                        // state: true when expanding, false when collapsing. Other level-2 nodes
                        // keep their flag.
                        if (lvItem.isExpanded()) {
                            if (lvItem.getLevel() == 2 && lvItem.currentSize == 1) {
                                lvItem.xxL2Vis = false;
                            } else if (lvItem.getLevel() == 2 && lvItem.currentSize > 1 && lvItem.isLastItem) {
                                lvItem.xxL2Vis = false;
                            }
                            getCourseCatalogListAdapter().collapse(position, false);
                        } else {
                            if (lvItem.getLevel() == 2 && lvItem.currentSize == 1) {
                                lvItem.xxL2Vis = true;
                            } else if (lvItem.getLevel() == 2 && lvItem.currentSize > 1 && lvItem.isLastItem) {
                                lvItem.xxL2Vis = true;
                            }
                            getCourseCatalogListAdapter().expand(position, false);
                        }
                        //列表被展开或收缩需要触发列表的滚动
                        handler.postDelayed(runnable, 100);
                    }
                }
            });
        }
        return courseCatalogListAdapter;
    }

    /**
     * Opens one resource according to mediaType. Cases 4 and 5 play video, 1 and 8 open officeUrl
     * plus fileId in X5WebActivity, 3 shows one image, and 9 opens content as the URL. Cases 2, 6,
     * 7 and 99 go to ResPreviewFailActivity, and any other value does nothing. An item without
     * resInfo is ignored.
     */
    private void classResJump(LvItem lvItem) {
        if (lvItem.resInfo == null) return;
        ClassResInfo classResInfo = lvItem.resInfo;
        switch (classResInfo.mediaType) {
            case 4:
            case 5://视频
                // An empty fileSuffix skips playback and hands over to showHint, which picks a
                // classroom study screen by status.
                if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                    showHint();
                } else {
                    startStudy(classResInfo.id, classResInfo.mediaType);
                    // The video URL is videoUrl with fileId appended directly, with no separator
                    // added.
                    PubVideoPlayer.start(this, classResInfo.videoUrl + classResInfo.fileId, classResInfo.title);
                }
                break;
            case 6:
                ResPreviewFailActivity.start(this, classResInfo.title);
                break;
            case 1://文档
            case 8://其他文档
                if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                    showHint();
                } else {
                    // The session is opened before launching; X5WebActivity closes it when it is
                    // destroyed.
                    startStudy(classResInfo.id, classResInfo.mediaType);
                    WebInfo webInfo = new WebInfo();
                    webInfo.title = classResInfo.title;
                    webInfo.url = classResInfo.officeUrl + classResInfo.fileId;
                    X5WebActivity.start(this, webInfo);
                }
                break;
            case 7:
                ResPreviewFailActivity.start(this, classResInfo.title);
                break;
            case 2:
                ResPreviewFailActivity.start(this, classResInfo.title);
                break;
            case 3: //图片
                if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                    showHint();
                } else {
                    startStudy(classResInfo.id, classResInfo.mediaType);
                    List<String> images = new ArrayList<>();
                    // The image URL is a fixed media endpoint followed by fileId, shown as a
                    // one-page pager starting at index 0.
                    images.add("https://media.example/api/media/api/v1/media/getMedia/" + classResInfo.fileId);
                    ImagePagerActivity.startImageLocalPagerActivity(this, images, 0, null);
                }
                break;
            case 99://不支持预览
                ResPreviewFailActivity.start(this, classResInfo.title);
                break;
            case 9://嵌入
                // Embedded content needs no fileSuffix check; its content field is used directly
                // as the page URL.
                startStudy(classResInfo.id, classResInfo.mediaType);
                WebInfo webInfo = new WebInfo();
                webInfo.title = classResInfo.title;
                webInfo.url = classResInfo.content;
                X5WebActivity.start(this, webInfo);
                break;
        }
    }

    /**
     * Records the resource id and mediaType in StudyManage, with 2 as the third value, then starts
     * the session.
     */
    private void startStudy(String id, int mediaType) {
        StudyManage.getInstance().setInfo(id, mediaType, 2);
        StudyManage.getInstance().startStudy();
    }

    @Override
    public void showHint() {
        // Categories 2 and 4 map classroom status straight to MobStuActivity's classStatus: 0 or 1
        // gives 0, 2 gives 1, and 3 gives 2. Categories 1 and 3 map 0, 1 and 2 the same way, but
        // status 3 lets the user choose through DialogClassroomModel. Any other status or category
        // does nothing.
        if (IdsManage.getInstance().getCourseCategory() == 2 || IdsManage.getInstance().getCourseCategory() == 4) {
            int classroomStatus = IdsManage.getInstance().getClassroomStatus();
            switch (classroomStatus) {
                case 0:
                case 1:
                    startClassStudyByClassStatus(0);
                    break;
                case 2:
                    startClassStudyByClassStatus(1);
                    break;
                case 3:
                    startClassStudyByClassStatus(2);
                    break;
            }
        } else if (IdsManage.getInstance().getCourseCategory() == 1 || IdsManage.getInstance().getCourseCategory() == 3) {
            int classroomStatus = IdsManage.getInstance().getClassroomStatus();
            switch (classroomStatus) {
                case 0:
                case 1:
                    startClassStudyByClassStatus(0);
                    break;
                case 2:
                    startClassStudyByClassStatus(1);
                    break;
                case 3:
                    // The dialog shows the course name from ivCourseName, and its three buttons
                    // pick classStatus 0, 1 and 2 in turn.
                    new DialogClassroomModel()
                            .setCourseTitle(ivCourseName.getText().toString())
                            .setOnClickDialogClassroomModelCallback(new DialogClassroomModel.OnClickDialogClassroomModelCallback() {
                                @Override
                                public void onClickKq() {
                                    startClassStudyByClassStatus(0);
                                }

                                @Override
                                public void onClickKz() {
                                    startClassStudyByClassStatus(1);
                                }

                                @Override
                                public void onClickKh() {
                                    startClassStudyByClassStatus(2);
                                }
                            }).show(getSupportFragmentManager(), "课堂模型");
                    break;
            }
        }
    }

    private void startClassStudyByClassStatus(int classStatus) {
        MobStuActivity.start(this, classStatus);
    }

    @Override
    public RefreshLoadMoreManage<LvItem> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Built on first use from ivRefresh, the error handler, the shared adapter and the
            // presenter, so ButterKnife.bind must already have run.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getCourseCatalogListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            // Error and empty placeholders are shown inside ivContentRoot in place of the catalog.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onSuccess() {
                    //展开所有目录
                    getCourseCatalogListAdapter().expandAll();
                }

                @Override
                public void onFail(View errorView, int status, ErrorHandlingInfo errObj) {
                    TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                    ImageView ivImg = errorView.findViewById(R.id.iv_img);
                    // Only status 1 swaps in the empty-content image and text; other statuses keep
                    // the error view's default content. For every status, tapping the image starts
                    // a refresh.
                    if (status == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无学习内容");
                    }

                    ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getRefreshView().autoRefresh();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }

    @Override
    public void setCourseTitle(String title) {
        ivCourseName.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_catalog;
    }
}
