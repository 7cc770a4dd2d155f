/*
 * Hosts a stack of NotesListFragment pages inside one container, adding a new page for each opened
 * tag and popping pages on back. Most actions first find the newest list page through
 * getLastNotesListFragment, including sorting, adding notes, creating folders and refreshing. The
 * title menu popup lets the user create a folder through the presenter or change the top page's
 * sort order. A NotesListRefreshEvent from the event bus marks the top page for refresh. onCreate
 * binds views before wiring listeners, and the presenter's start adds the first page.
 */
package com.taltalio.zjyd_android_student.ui.notes.act;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.NotesListRefreshEvent;
import com.taltalio.zjyd_android_student.dialogs.DialogNewDir;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.taltalio.zjyd_android_student.ui.notes.fra.NotesListFragment;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 笔记列表
 */
public class NotesListActivity extends BaseLoadDialogActivity<INotesListActContract.IPresenter> implements INotesListActContract.IView, NotesListFragment.OnNotesListCallback {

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
    @BindView(R.id.iv_container)
    FrameLayout ivContainer;
    @BindView(R.id.iv_add_notes_btn)
    ImageView ivAddNotesBtn;
    /**
     * Created once in initPop; showOrHidePop and hidePop assume it is non-null.
     */
    private PopupWindow notesPop;
    private TextView ivNewDir, ivSortUpdateTime, ivSortName, ivSortCreateTime;
    /**
     * Stays null until the first page is added, and getLastNotesListFragment returns null while it
     * is unset.
     */
    private FragmentManager fragmentManager;

    List<NotesListFragment> notesListFragmentList = new ArrayList<>();

    @Override
    protected INotesListActContract.IPresenter createPresenter() {
        return new NotesListActPresenter();
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(EmptyUtils.isEmptyToString(title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        // Views must be bound before onListener attaches click handlers and before start sets the
        // title text.
        onInit();
        onListener();
        getPresenter().start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notes_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(NotesListRefreshEvent event) {
        if (getLastNotesListFragment() != null) {
            getLastNotesListFragment().setNeedRefresh();
        }
    }

    /**
     * Scans the fragment list from the last entry down to index 1, returning the first
     * NotesListFragment it meets. With fragments [X, L1, L2] the first check is index 2 and
     * returns L2. With fewer than two fragments, or no match, it returns null, and callers must
     * handle that.
     */
    private NotesListFragment getLastNotesListFragment() {
        NotesListFragment notesListFragment = null;
        if (fragmentManager != null) {
            Log.d("NotesListActivity", fragmentManager.getBackStackEntryCount() + "");
            Log.d("NotesListActivity", fragmentManager.getFragments() + "");
            if (fragmentManager.getFragments().size() >= 2) {
                for (int i = 1; i < fragmentManager.getFragments().size(); i++) {
                    if (fragmentManager.getFragments().get(fragmentManager.getFragments().size() - i) instanceof NotesListFragment) {
                        notesListFragment = (NotesListFragment) fragmentManager.getFragments().get(fragmentManager.getFragments().size() - i);
                        break;
                    }
                }
            }
        }
        return notesListFragment;
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });
        ivTitleRightBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showOrHidePop();
            }
        });
        ivAddNotesBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The new note takes its course id and directory from the top list page; with no
                // page the tap does nothing.
                if (getLastNotesListFragment() != null) {
                    CourseInfo courseInfo = new CourseInfo();
                    courseInfo.courseId = getLastNotesListFragment().getCourseId();
                    AddNotesActivity.start(NotesListActivity.this, null, getLastNotesListFragment().getDirId(), courseInfo);
                }
            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // titleBar pads the title root below the transparent status bar; dark icons keep them
        // visible on the white bars.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.colorWhite).transparentStatusBar().titleBar(ivTitleRoot).init();
        ivTitleRightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_title_menu, 0);
        initPop();
    }

    @Override
    public void setupDefFragment() {
        // Assigned lazily so that whichever of this method or startNewNotesList runs first sets
        // the manager.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The default page is built with argument 1, while pages opened by startNewNotesList use
        // 2.
        NotesListFragment notesListFragment = new NotesListFragment(1);
        // add, not replace, keeps earlier pages alive underneath, so popping the back stack shows
        // them again.
        transaction.add(R.id.iv_container, notesListFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public String getCurrPageDirId() {
        if (getLastNotesListFragment() != null) {
            return getLastNotesListFragment().getDirId();
        } else {
            return "";
        }
    }

    @Override
    public void refreshCurrPage() {
        if (getLastNotesListFragment() != null) {
            getLastNotesListFragment().refreshPage();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Counts NotesListFragment instances. With exactly one, back closes the screen instead of
     * leaving an empty container. With, say, three, it pops the newest and shows the second.
     */
    private void back() {
        Log.d("NotesListActivity", fragmentManager.getBackStackEntryCount() + "");
        Log.d("NotesListActivity", fragmentManager.getFragments() + "");
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            int fraCount = 0;
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                if (fragmentManager.getFragments().get(i) instanceof NotesListFragment) {
                    fraCount++;
                }
            }
            if (fraCount == 1) {
                finish();
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void startNewNotesList(String tagId, String pageTitle) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NotesListFragment notesListFragment = new NotesListFragment(2, tagId, pageTitle);
        transaction.add(R.id.iv_container, notesListFragment, tagId);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        // Inflated without a parent, so the popup's own WRAP_CONTENT size decides the layout.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_notes_condition, null);
        setPopListener(popView);
        if (notesPop == null) {
            notesPop = new PopupWindow(this);
            notesPop.setContentView(popView);
            notesPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            notesPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            notesPop.setFocusable(true);
        }
        notesPop.setBackgroundDrawable(new BitmapDrawable());
        // Restores full window opacity and clears behind-dimming whenever the popup closes,
        // however it was closed.
        notesPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Looks up the menu items in the inflated popup view and assigns them to the fields that
     * showOrHidePop updates, so this must run before the popup is first shown.
     */
    private void setPopListener(View popView) {
        ivNewDir = popView.findViewById(R.id.iv_new_dir);
        ivSortUpdateTime = popView.findViewById(R.id.iv_sort_update_time);
        ivSortName = popView.findViewById(R.id.iv_sort_name);
        ivSortCreateTime = popView.findViewById(R.id.iv_sort_create_time);
        ivNewDir.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup closes before the dialog opens so the two never overlap.
                hidePop();
                new DialogNewDir().setOnDialogNewDirListener(new DialogNewDir.OnDialogNewDirListener() {
                    @Override
                    public void onConfirm(String name, DialogNewDir dialogNewDir) {
                        // An empty name keeps the dialog open with a toast, so the user can retry.
                        if (EmptyUtils.isEmpty(name)) {
                            ToastManage.show("文件夹名称不能为空");
                            return;
                        }
                        if (!EmptyUtils.isEmpty(name)) {
                            dialogNewDir.dismiss();
                            // The presenter creates the entry under the top page's directory and
                            // refreshes that page on success.
                            getPresenter().pushNotesNR(name);
                        }
                    }

                    @Override
                    public void onCancel(DialogNewDir dialogNewDir) {

                    }
                }).show(getSupportFragmentManager(), "新建文件夹弹框");
            }
        });
        ivSortUpdateTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a list page the sort choice is ignored and the popup stays open.
                if (getLastNotesListFragment() != null) {
                    getLastNotesListFragment().setSortType("update_time");
                    hidePop();
                }
            }
        });
        ivSortName.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getLastNotesListFragment() != null) {
                    getLastNotesListFragment().setSortType("note_name");
                    hidePop();
                }
            }
        });
        ivSortCreateTime.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getLastNotesListFragment() != null) {
                    getLastNotesListFragment().setSortType("create_time");
                    hidePop();
                }
            }
        });
    }

    /**
     * 显示或隐藏pop
     */
    private void showOrHidePop() {
        // Before toggling, the menu shows a selected icon on the item that matches the top page's
        // current sort type. Any other value leaves the icons as they were.
        if (getLastNotesListFragment() != null) {
            switch (getLastNotesListFragment().getSortType()) {
                case "create_time": {
                    ivSortUpdateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                    ivSortCreateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_sel, 0, 0, 0);
                    ivSortName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                }
                break;
                case "note_name": {
                    ivSortUpdateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                    ivSortCreateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                    ivSortName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_sel, 0, 0, 0);
                }
                break;
                case "update_time": {
                    ivSortUpdateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_sel, 0, 0, 0);
                    ivSortCreateTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                    ivSortName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pop_unsel, 0, 0, 0);
                }
                break;
                default: {
                }
            }
        }
        if (notesPop.isShowing()) {
            notesPop.dismiss();
        } else {
            // Anchored under the title menu button and shifted 220 pixels left.
            notesPop.showAsDropDown(ivTitleRightBtn, -220, 0);
        }
    }

    /**
     * Dismissing only when showing avoids triggering the dismiss listener for a hidden popup.
     */
    private void hidePop() {
        if (notesPop.isShowing()) {
            notesPop.dismiss();
        }
    }

}
