/*
 * Shows one level of the notes tree as a swipeable list of folders and notes, with pull-to-refresh
 * and load-more. The level, folder id and course id arrive as arguments. For each request the
 * presenter reads the folder id and sort key, and the refresh manager fills the adapter. Tapping a
 * folder asks the host activity, which must implement OnNotesListCallback, to open a nested list.
 * Tapping a note opens the note editor, and the delete button asks for confirmation before
 * deleting through the presenter. An empty list, including one emptied by deletion, shows the fail
 * view with its empty-state message.
 */
package com.taltalio.zjyd_android_student.ui.notes.fra;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.NotesListAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.views.SwipeItemLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 笔记列表
 * 两种笔记类型是不同的UI和逻辑，需要加以区分
 */
public class NotesListFragment extends BaseLoadDialogFragment<INotesListFraContract.IPresenter>
        implements INotesListFraContract.IView {
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private OnNotesListCallback onNotesListCallback;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<NotesInfo> refreshLoadMoreManage;
    private NotesListAdapter notesListAdapter;
    // 最后一级目录的id
    private String dirId ;
    // 文件等级默认为１级目录
    private int dirLevel = 1 ;
    // 排序类型，以时间作为排序依据
    private String sortType = SORT_TYPE_UT;
    /**
     * These are the possible sort keys; the chosen one is sent as orderDescfield in each list
     * request, and update time is the default.
     */
    public static final String SORT_TYPE_CT = "create_time";
    public static final String SORT_TYPE_UT = "update_time";
    public static final String SORT_TYPE_NN = "note_name";
    // 是否需要更新列表
    private boolean isNeedRefresh = false;
    // 课程id
    private String courseId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("NotesListFragment","onAttach Context");
        onAttachToContext(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("NotesListFragment","onAttach activity");
        // The Activity variant forwards only below API level 23, leaving later levels to the
        // Context variant.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        Log.d("NotesListFragment","onAttachToContext");
        // The host must implement OnNotesListCallback, otherwise this cast throws
        // ClassCastException during attach.
        onNotesListCallback = (OnNotesListCallback)context ;
    }


    /**
     * Without a folder, the list uses folder id "0" and an empty course id.
     */
    public NotesListFragment(int dirLevel){
        this(dirLevel,"0","");
    }

    /**
     * The fragment manager rebuilds a page with this constructor after its activity is recreated;
     * the level, folder and course come back from the arguments in onCreate.
     */
    public NotesListFragment() {
    }

    /**
     * Values are kept both in fields and in the arguments bundle, because onCreate reloads them
     * from the arguments, which survive recreation.
     */
    public NotesListFragment(int dirLevel , String dirId,String courseId) {
       this.dirLevel = dirLevel;
       this.dirId = dirId;
       this.courseId = courseId;
       Bundle args = new Bundle();
       args.putInt("dirLevel", dirLevel);
       args.putString("dirId", dirId);
       args.putString("courseId", courseId);
       setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so every page created directly goes through the
        // three-argument constructor.
        dirLevel = getArguments().getInt("dirLevel");
        dirId = getArguments().getString("dirId");
        courseId = getArguments().getString("courseId");
    }

    private void setupNotesList() {
        // The swipe item touch listener coordinates swiping of SwipeItemLayout rows;
        // requireNonNull fails fast if the divider drawable is missing.
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        ivList.addItemDecoration(dividerItemDecoration);
        ivList.setAdapter(getNotesListAdapter());
    }

    /**
     * The adapter is created once and reused, so the refresh manager and the click handling share
     * the same adapter and data list.
     */
    private NotesListAdapter getNotesListAdapter(){
        if(notesListAdapter == null){
            notesListAdapter = new NotesListAdapter(new ArrayList<>());
            notesListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter,
                                             View view,
                                             int position) {
                    // getItem returns null for an out-of-range position, and that click is
                    // ignored.
                    NotesInfo notesInfo = getNotesListAdapter().getItem(position);
                    if(notesInfo == null) return;
                    // 打开笔记夹或笔记
                    if(view.getId() == R.id.iv_child){
                        // noteType 0 is a folder and 1 is a note; a folder without an id can be
                        // neither opened nor deleted, so the click is dropped.
                        if(notesInfo.noteType == 0 && EmptyUtils.isEmpty(notesInfo.id)) return;
                        if(notesInfo.noteType == 0){
                            // 笔记夹
                            if(onNotesListCallback != null){
                                onNotesListCallback.startNewNotesList(notesInfo.id , notesInfo.courseId);
                            }
                        }else if(notesInfo.noteType == 1){
                            // 笔记
                            CourseInfo courseInfo = new CourseInfo();
                            courseInfo.courseId = notesInfo.courseId;
                            // The editor gets the current folder id and a CourseInfo that carries
                            // only the note's course id.
                            AddNotesActivity.start(getActivity(),notesInfo,getDirId(),courseInfo);
                        }
                    }
                    // 删除笔记或笔记夹
                    if(view.getId() == R.id.iv_notes_del_btn){
                        if(notesInfo.noteType == 0 && EmptyUtils.isEmpty(notesInfo.id)) return;
                        // Both types go through the same confirmation, passing the folder or note
                        // id and the row position.
                        if(notesInfo.noteType == 0){
                            showRemoveHint(notesInfo.id , position);
                        }else if(notesInfo.noteType == 1){
                            showRemoveHint(notesInfo.id , position);
                        }
                    }
                }
            });
        }
        return notesListAdapter;
    }

    @Override
    public RefreshLoadMoreManage<NotesInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            // Ties the refresh layout, error view, adapter and presenter together; it must be
            // called after view binding, since it reads ivRefresh.
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getNotesListAdapter(), getPresenter());
        }
        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View failView, int errorHandlingType, ErrorHandlingInfo errorHandlingInfo) {
                    TextView ivMsg = failView.findViewById(R.id.iv_msg);
                    ImageView ivImg = failView.findViewById(R.id.iv_img);
                    // errorHandlingType 1 is the empty case, which gets its own text and image;
                    // other types keep the fail view's defaults.
                    if (errorHandlingType == 1) {
                        ivMsg.setText("空空如也\n点击右下角添加笔记");
                        ivImg.setImageResource(R.drawable.ic_fail_notes);
                    }
                    // Tapping the image retries by triggering a refresh, for every fail type.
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
    protected INotesListFraContract.IPresenter createPresenter() {
        return new NotesListFraPresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: the layout is inflated and bound before start triggers the first
        // auto-refresh, which needs ivRefresh.
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        getPresenter().start();
    }



    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A refresh requested through setNeedRefresh runs at the next lazy start, and the flag is
        // then cleared so it runs only once.
        if(isNeedRefresh){
            isNeedRefresh = false ;
            getRefreshView().autoRefresh();
        }
    }

    private void onInit() {
        setContentView(R.layout.fragment_notes_list);
        ButterKnife.bind(this, getContentView());
        setupNotesList();
    }

    /**
     * 更新列表
     */
    public void setNeedRefresh(){
        this.isNeedRefresh = true ;
    }

    @Override
    public String getDirId() {
        return dirId ;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public String getSortType() {
        return sortType;
    }

    @Override
    public void setSortType(String sortType) {
        // The sort key is stored before refreshing, so the reloaded list is requested with it.
        this.sortType = sortType;
        refreshPage();
    }

    @Override
    public void remove(int position) {
        getNotesListAdapter().remove(position);
        // When the last row is deleted, the fail view is shown with type 1, the same empty case
        // that the error callback handles.
        if(getNotesListAdapter().getData().size() == 0){
            errorHandlingManage.loadFail(null,1);
        }
    }

    public void refreshPage(){
        getRefreshView().autoRefresh();
    }

    /**
     * 删除确认提示
     */
    private void showRemoveHint(String noteOrTermId , int position) {
        // Confirming deletes through the presenter; cancel does nothing, so the list stays as it
        // is.
        new DialogHint()
                .setMsg("文件删除后无法恢复,确定删除吗?")
                .setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                    @Override
                    public void onConfirm(DialogHint dialogHint) {
                        getPresenter().removeMyNotesNR(noteOrTermId,position);
                    }

                    @Override
                    public void onCancel(DialogHint dialogHint) {

                    }
                })
                .show(getActivity().getSupportFragmentManager(), "删除对话框");
    }


    /**
     * The host activity implements this to open the list of a folder, given the folder's id and
     * course id.
     */
    public interface OnNotesListCallback{
        void startNewNotesList(String dirId,String courseId);
    }
}
