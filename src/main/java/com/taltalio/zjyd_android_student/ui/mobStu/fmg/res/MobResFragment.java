/*
 * Shows the current classroom step's resources in a pull-to-refresh list, opens a tapped resource
 * according to its mediaType, and offers a button to add a course note. On lazy creation it
 * inflates and binds the views, sets listeners, then starts the presenter, which asks the refresh
 * view to auto refresh. The adapter, refresh manager and error manager are each built once on
 * first use and shared. The refresh manager links the refresh layout, error manager, adapter and
 * presenter. The error manager swaps the content area for a fail view and toggles the notes
 * button.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.res;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.adapter.MobResAdapter;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.taltalio.zjyd_android_student.ui.resPreview.ResPreviewFailActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StudyManage;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class MobResFragment extends BaseFragment<IMobResContract.IPresenter> implements IMobResContract.IView {
    @BindView(R.id.iv_list)
    RecyclerView ivList;

    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_add_notes_btn)
    ImageView ivAddNotesBtn;

    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private MobResAdapter mobResAdapter;
    private RefreshLoadMoreManage<ClassResInfo> refreshLoadMoreManage;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // onInit must run before setListener, since ButterKnife.bind fills ivAddNotesBtn, and the
        // presenter starts last so the refresh fires only once the list and adapter exist.
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        setListener();
        getPresenter().start();
    }

    private void onInit() {
        setContentView(R.layout.fragment_mob_res);
        ButterKnife.bind(this, getContentView());
        // The presenter asks for the whole list in one request with no paging keys, so only
        // pull-to-refresh is enabled.
        getRefreshView().setEnableLoadMore(false);

        setupResList();
    }

    private void setupResList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setNestedScrollingEnabled(false);
        // This adapter instance is also the one handed to the refresh manager, so loaded data
        // reaches the same list that is on screen.
        ivList.setAdapter(getMobResAdapter());
    }

    private void setListener() {
        getRefreshView().setEnableLoadMore(false);
        ivAddNotesBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The note is tied to the course currently held by IdsManage, with its id and name
                // copied into a fresh CourseInfo.
                CourseInfo courseInfo = new CourseInfo();
                courseInfo.courseId = IdsManage.getInstance().getCourseId();
                courseInfo.subjectName = IdsManage.getInstance().getCourseName();
                AddNotesActivity.start(MobResFragment.this.getActivity(), null, "0", courseInfo, true);
            }
        });
    }

    protected MobResAdapter getMobResAdapter() {
        if (mobResAdapter == null) {
            mobResAdapter = new MobResAdapter(R.layout.item_mob_res, new ArrayList<>());
            mobResAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem gives null for a position outside the adapter's data, and such a tap
                    // does nothing.
                    ClassResInfo classResInfo = getMobResAdapter().getItem(position);
                    if (classResInfo == null) {
                        return;
                    }
                    // File-backed types (3, 4, 5, 1, 8) first check fileSuffix: if it is empty,
                    // the invalid-resource hint appears and neither study tracking nor a viewer
                    // starts. Types 2, 6, 7 and 99 open the preview-failed page without study
                    // tracking, and any other value is ignored. For example, mediaType 5 with
                    // fileSuffix "mp4" calls startStudy(id, 5) and then plays videoUrl + fileId.
                    switch (classResInfo.mediaType) {
                        case 3:
                            if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                                showHint();
                                return;
                            }
                            // Study tracking starts before the viewer opens, so StudyManage
                            // already holds this resource and type when viewing begins.
                            startStudy(classResInfo.id, classResInfo.mediaType);
                            List<String> urlList = new ArrayList<>();
                            // The image address is a fixed media endpoint followed by fileId,
                            // shown as a one-page pager starting at index 0.
                            urlList.add("https://media.example/api/media/api/v1/media/getMedia/" + classResInfo.fileId);
                            ImagePagerActivity.startImageLocalPagerActivity(getActivity(), urlList, 0, null);
                            break;
                        case 9:
                            startStudy(classResInfo.id, classResInfo.mediaType);
                            // Type 9 has no fileSuffix check, and its content field is used
                            // directly as the page URL.
                            WebInfo webInfo = new WebInfo();
                            webInfo.title = classResInfo.title;
                            webInfo.url = classResInfo.content;
                            X5WebActivity.start(getActivity(), webInfo);
                            break;
                        case 4:
                        case 5:
                            if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                                showHint();
                                return;
                            }
                            startStudy(classResInfo.id, classResInfo.mediaType);
                            PubVideoPlayer.start(MobResFragment.this.getActivity(), classResInfo.videoUrl + classResInfo.fileId, classResInfo.title);
                            break;
                        case 2:
                        case 6:
                        case 7:
                        case 99:
                            ResPreviewFailActivity.start(getActivity(), classResInfo.title);
                            break;
                        case 8:
                        case 1:
                            if (EmptyUtils.isEmpty(classResInfo.fileSuffix)) {
                                showHint();
                                return;
                            }
                            startStudy(classResInfo.id, classResInfo.mediaType);
                            WebInfo webInfo2 = new WebInfo();
                            webInfo2.title = classResInfo.title;
                            // Office-type resources load officeUrl with fileId appended in the
                            // in-app web view.
                            webInfo2.url = classResInfo.officeUrl + classResInfo.fileId;
                            X5WebActivity.start(getActivity(), webInfo2);
                            break;
                    }
                }
            });
        }
        return mobResAdapter;
    }

    private void startStudy(String resourceId, int mediaType) {
        // The 4 passed here matches the resourceFrom value the presenter sends when it records
        // progress.
        StudyManage.getInstance().setInfo(resourceId, mediaType, 4);
        StudyManage.getInstance().startStudy();
    }

    private void showHint() {
        // Needs an attached activity, since getActivity() is dereferenced for its fragment
        // manager. The dialog has a single button.
        new DialogHint().setMsg("该资源已失效").setEnableOneButton(true).show(getActivity().getSupportFragmentManager(), "资源失效提示");
    }

    @Override
    public RefreshLoadMoreManage<ClassResInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Needs ivRefresh to be bound already, because the layout reference is captured once
            // and never replaced.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getMobResAdapter(), getPresenter());
        }

        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            // The add-notes button is shown when loading succeeds and hidden when it fails.
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onSuccess() {
                    ivAddNotesBtn.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFail(View view, int requestCode, ErrorHandlingInfo data) {
                    ivAddNotesBtn.setVisibility(View.GONE);
                    TextView ivMsg = view.findViewById(R.id.iv_msg);
                    ImageView ivImg = view.findViewById(R.id.iv_img);
                    // Only requestCode 1 gets the common fail image and the no-resources text.
                    // Other codes keep the fail view's default image and message.
                    if (requestCode == 1) {
                        ivImg.setImageResource(R.drawable.ic_fail_common);
                        ivMsg.setText("暂无课堂资源");
                    }
                    // Tapping the fail image auto-refreshes, which issues the list request again.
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
    protected IMobResContract.IPresenter createPresenter() {
        return new MobResPresenter();
    }

    public void updateData() {
        // Skips the refresh while views are unbound, either before lazy creation or after unbind
        // nulls the fields.
        if (ivRefresh != null) {
            getRefreshLoadMoreManage().getRefreshView().autoRefresh();
        }
    }
}
