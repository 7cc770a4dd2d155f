/*
 * Shows a class resource file in a SuperFileView, using a ClassResInfo from the launching Intent.
 * onCreate passes that ClassResInfo to an OpenWPSPresenter, whose start sets the title and calls
 * show. When the file view asks for a path, the activity builds the file name and the presenter
 * opens it from cache or downloads it, then calls displayFile. Leaving the screen stops the file
 * view, ends the study session and posts a progress event.
 */
package com.taltalio.zjyd_android_student.ui.classRes.wps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.views.SuperFileView;
import com.taltalio.zjyd_base.beans.UpdateStudyProgressEvent;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StudyManage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class OpenWPSActivity extends BaseLoadDialogActivity<IOpenWPSContract.IPresenter> implements IOpenWPSContract.IView{
    @BindView(R.id.iv_title_back_btn) ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title) TextView ivTitle;
    @BindView(R.id.iv_p1) View ivP1;
    @BindView(R.id.iv_title_root) RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_container) SuperFileView ivContainer;

    public static void start(Activity activity, ClassResInfo classResInfo) {
        Bundle bundle = new Bundle();
        // The "classResInfo" key must match the key read in onInit.
        bundle.putSerializable("classResInfo", classResInfo);
        StartUtil.start(activity, OpenWPSActivity.class, bundle);
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    protected IOpenWPSContract.IPresenter createPresenter() {
        return new OpenWPSPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // start runs last because it uses the ClassResInfo and the views that onInit sets up.
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The file view is stopped after super.onDestroy. The null check skips this when the field
        // was never bound.
        if (ivContainer != null) ivContainer.onStopDisplay();
        stopStudy();
    }

    private void stopStudy() {
        // Progress is set and the session stopped before the UpdateStudyProgressEvent is posted,
        // so EventBus subscribers run after both calls.
        StudyManage.getInstance().setProgress(1, 1);
        StudyManage.getInstance().stopStudy();
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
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
        getPresenter().setClassResInfo((ClassResInfo) getIntent().getSerializableExtra("classResInfo"));
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivContainer.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView) {
                // The name is the file id, followed by a dot and the suffix when the suffix is not
                // empty. For example, fileId "42" with suffix "pdf" gives "42.pdf", and an empty
                // suffix gives just "42". The presenter uses this name both as the cache file name
                // and to get the id for a download.
                StringBuilder fileName = new StringBuilder();
                fileName.append(getPresenter().getClassResInfo().fileId);
                if (!EmptyUtils.isEmpty(getPresenter().getClassResInfo().fileSuffix)) {
                    fileName.append(".");
                    fileName.append(getPresenter().getClassResInfo().fileSuffix);
                }
                getPresenter().openFile(fileName.toString());
            }
        });
    }

    @Override
    public void show() {
        ivContainer.show();
    }

    @Override
    public void displayFile(File file) {
        ivContainer.displayFile(file);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_wps;
    }
}
