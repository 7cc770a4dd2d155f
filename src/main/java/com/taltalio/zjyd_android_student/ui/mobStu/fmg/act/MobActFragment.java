/*
 * Shows the student's class activities in a pull-to-refresh RecyclerView. Each tapped activity is
 * routed, by its status and type, to a presenter request, a detail screen, a dialog or a toast.
 * Lazy lifecycle hooks build the views, start the presenter and auto-refresh on start, and the
 * isLoad flag decides whether a given start refreshes. Presenter results return through the IView
 * methods, which show result dialogs or silently reload the list. The sign-in, quick-answer,
 * random-selection, group and homework-hint dialogs are created once and kept in fields for reuse,
 * while result dialogs are built anew on each call.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.act;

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
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.MobActSelectPeopleEvent;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActGroup;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActResponder;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActResponderResult;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSelectPeople;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSelectPeopleResult;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSign;
import com.taltalio.zjyd_android_student.dialogs.DialogClassActSignResult;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.act.discussion.ActDiscussionActivity;
import com.taltalio.zjyd_android_student.ui.act.vote.ActVoteActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.adapter.MobActAdapter;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class MobActFragment extends BaseLoadDialogFragment<IMobActContract.IPresenter> implements IMobActContract.IView {
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    private MobActAdapter mobActAdapter;
    private RefreshLoadMoreManage<ClassActInfo> refreshLoadMoreManage;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * True means the next onFragmentStartLazy should auto-refresh. It starts true so the first
     * start loads the list, each stop sets it back to true, and a start or unawareRefresh clears
     * it.
     */
    private boolean isLoad = true;

    /**
     * onInit must come first because it binds the views that the refresh and error managers are
     * built from; only then is the presenter started.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        getPresenter().start();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    /**
     * Example: the first start refreshes and clears isLoad, a stop sets it again, and the next
     * start refreshes once more. A start reached after unawareRefresh with no stop in between
     * skips the visible refresh.
     */
    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (!isLoad) {
            return;
        }
        isLoad = false;
        getRefreshView().autoRefresh();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        isLoad = true;
    }

    private void onInit() {
        // The layout must be set before ButterKnife.bind, which resolves the @BindView fields from
        // getContentView(). Load more is then turned off, so the list reloads only by refresh.
        setContentView(R.layout.fragment_mob_act);
        ButterKnife.bind(this, getContentView());
        getRefreshView().setEnableLoadMore(false);
        setupActList();
    }

    private void setupActList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivList.setNestedScrollingEnabled(false);
        ivList.setAdapter(getActListAdapter());
    }

    private MobActAdapter getActListAdapter() {
        // Built once with an empty list and the click listener. The RecyclerView,
        // RefreshLoadMoreManage and the listener itself all share this instance.
        if (mobActAdapter == null) {
            mobActAdapter = new MobActAdapter(R.layout.item_mob_act, new ArrayList<>());
            mobActAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClassActInfo classActInfo = getActListAdapter().getItem(position);
                    // BaseQuickAdapter.getItem yields null for a position outside its data, so a
                    // click on such a position is dropped.
                    if (classActInfo == null) {
                        return;
                    }
                    // Status 2 goes to actEndLogic whatever the type. Any other status dispatches
                    // on activityType, for example type 3 opens ActDiscussionActivity and type 5
                    // requests group members with groupInfoType true.
                    switch (classActInfo.activityStatus) {
                        case 2:
                            actEndLogic(classActInfo);
                            break;
                        default:
                            switch (classActInfo.activityType) {
                                case 0:
                                case 1:
                                    // 签到、抢答，先检查是否参与过
                                    getPresenter().classActIsSignOrResponderNR(classActInfo);
                                    break;
                                case 2:
                                    // 随机选人
                                    getPresenter().classActSelectPeopleNR(classActInfo);
                                    break;
                                case 3:
                                    //自由讨论
                                    ActDiscussionActivity.start(getActivity(), classActInfo);
                                    break;
                                case 4:
                                    //投票统计
                                    ActVoteActivity.start(getActivity(), classActInfo);
                                    break;
                                case 5:
                                    group(classActInfo, true);
                                    break;
                                case 6:
                                    // 作业
                                    showWorkHint();
                                    break;
                                // Types 7 and 8, and any unlisted type, do nothing while the
                                // activity is not ended.
                                case 7:
                                case 8:
                                default:
                                    break;
                            }
                            break;
                    }
                }
            });

        }
        return mobActAdapter;
    }

    // 活动结束逻辑
    private void actEndLogic(ClassActInfo classActInfo) {
        // In this branch an isParticipation of 0 means the student never took part. Sign-in
        // results are shown from local data with no request. A participant's quick-answer result
        // is fetched as the responder list, and a participant's random-selection result is
        // requested again. Discussion and vote open their screens regardless of participation.
        switch (classActInfo.activityType) {
            case 0:
                //签到
                if (classActInfo.isParticipation == 0) {
                    //未参与
                    showClassActSignResultDialog(false, "签到失败，活动已结束");
                } else {
                    //参与过
                    showClassActSignResultDialog(true, "签到成功");
                }
                break;
            case 1:
                //抢答
                if (classActInfo.isParticipation == 0) {
                    //未参与
                    showClassActResponderResultDialog(false, new ArrayList<>(), "抢答失败，活动已结束");
                } else {
                    //参与过
                    getPresenter().classActResponderListNR(classActInfo);
                }
                break;
            case 2:
                // 随机选人
                if (classActInfo.isParticipation == 0) {
                    //未参与
                    showClassActSelectPeopleResultDialog("课堂活动已结束");
                } else {
                    //参与过
                    getPresenter().classActSelectPeopleNR(classActInfo);
                }
                break;
            case 3:
                //自由讨论
                ActDiscussionActivity.start(getActivity(), classActInfo);
                break;
            case 4:
                //投票统计
                ActVoteActivity.start(getActivity(), classActInfo);
                break;
            case 5:
                //分组
                if (classActInfo.isParticipation == 0) {
                    //未参与
                    ToastManage.show("该活动已结束");
                } else {
                    //参与过
                    group(classActInfo, true);
                }
                break;
            // Homework has no statement of its own and falls through to the ended toast shared
            // with types 7 and 8.
            case 6:
                // 作业
            case 7:
            case 8:
                ToastManage.show("该活动已结束");
                break;
            default:
                break;
        }
    }

    /**
     * Built lazily from the bound ivRefresh, the error manager, the shared adapter and the
     * presenter, so it must not be requested before onInit has bound the views.
     */
    @Override
    public RefreshLoadMoreManage<ClassActInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(
                    ivRefresh,
                    getErrorHandlingManage(),
                    getActListAdapter(),
                    getPresenter()
            );
        }
        return refreshLoadMoreManage;
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // The error view lives inside ivContentRoot, and this callback adjusts it each time a
        // failure is shown.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int errorCode, ErrorHandlingInfo errorHandlingInfo) {
                    TextView ivMsg = (TextView) view.findViewById(R.id.iv_msg);
                    ImageView ivErrorHandlingImg = (ImageView) view.findViewById(R.id.iv_img);
                    // Only error code 1 swaps in the no-activities text and image; other codes
                    // leave the view's current text and image. For every code, tapping the image
                    // retries by auto-refreshing, and OnNoDoubleClickListener filters repeated
                    // taps.
                    if (errorCode == 1) {
                        ivMsg.setText("暂未发起活动");
                        ivErrorHandlingImg.setImageResource(R.drawable.ic_fail_course_act);
                    }
                    ivErrorHandlingImg.setOnClickListener(new OnNoDoubleClickListener() {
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
    protected IMobActContract.IPresenter createPresenter() {
        return new MobActPresenter();
    }

    /**
     * Public entry for reloading from outside the fragment. Before the views are bound, ivRefresh
     * is null and the call does nothing.
     */
    public void updateData() {
        if (ivRefresh != null) {
            getRefreshLoadMoreManage().getRefreshView().autoRefresh();
        }
    }

    /**
     * Dialogs reused across calls, each created on first need; the show methods below check their
     * state before showing again.
     */
    private DialogHint dialogWorkHint;
    private DialogClassActSelectPeople dialogClassActSelectPeople;
    private DialogClassActGroup dialogClassActGroup;
    private DialogClassActSign dialogClassActSign;
    private DialogClassActResponder dialogClassActResponder;

    /**
     * Result dialogs are created fresh on each call and are not kept in a field.
     */
    @Override
    public void showClassActSelectPeopleResultDialog(String desc) {
        new DialogClassActSelectPeopleResult()
                .setDesc(desc)
                .show(getActivity().getSupportFragmentManager(), "随机选人结束未参与");
    }

    @Override
    public void showClassActSignResultDialog(boolean success, String desc) {
        new DialogClassActSignResult()
                .setSuccess(success)
                .setDesc(desc)
                .setOnDialogClassActSignResultCallback(new DialogClassActSignResult.OnDialogClassActSignResultCallback() {
                    @Override
                    public void onClickConfirmBtn(DialogClassActSignResult dialogClassActSignResult) {
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "课堂活动签到结果");
    }

    @Override
    public void showClassActResponderResultDialog(boolean success, List<ClassActResponderPeo> peoList, String msg) {
        new DialogClassActResponderResult()
                .setFailMsg(msg)
                .setSuccess(success)
                .setPeoList(peoList)
                .setOnDialogClassActResponderResultCallback(new DialogClassActResponderResult.OnDialogClassActResponderResultCallback() {
                    @Override
                    public void onClickBtn(DialogClassActResponderResult dialogClassActResponderResult) {
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "课堂活动抢答");
    }

    /**
     * The button callback is attached only once. The activity is set on every call, so the reused
     * dialog holds the latest ClassActInfo; its button hands that activity and the dialog itself
     * to classActSignNR.
     */
    @Override
    public void showSignDialog(ClassActInfo classActInfo) {
        if (dialogClassActSign == null) {
            dialogClassActSign = new DialogClassActSign()
                    .setOnDialogClassActSignCallback(new DialogClassActSign.OnDialogClassActSignCallback() {
                        @Override
                        public void onClickSignBtn(DialogClassActSign dialogClassActSign, ClassActInfo classActInfo) {
                            getPresenter().classActSignNR(classActInfo, dialogClassActSign);
                        }
                    });
        }
        dialogClassActSign.setClassActInfo(classActInfo);
        // If the dialog is already visible, only its activity is replaced.
        if (!dialogClassActSign.isVisible()) {
            dialogClassActSign.show(getActivity().getSupportFragmentManager(), "签到对话框");
        }
    }

    @Override
    public void showResponderDialog(ClassActInfo classActInfo) {
        // Same reuse pattern as the sign dialog; the button hands the activity and this dialog to
        // classActResponderNR.
        if (dialogClassActResponder == null) {
            dialogClassActResponder = new DialogClassActResponder()
                    .setOnDialogClassActResponderCallback(new DialogClassActResponder.OnDialogClassActResponderCallback() {
                        @Override
                        public void onClickBtn(DialogClassActResponder dialogClassActResponder, ClassActInfo classActInfo) {
                            getPresenter().classActResponderNR(classActInfo, dialogClassActResponder);
                        }
                    });
        }
        dialogClassActResponder.setClassActInfo(classActInfo);
        if (!dialogClassActResponder.isVisible()) {
            dialogClassActResponder.show(getActivity().getSupportFragmentManager(), "抢答对话框");
        }
    }

    /**
     * Participation changes are applied by silently reloading the whole list through
     * unawareRefresh, rather than by editing the single item.
     */
    @Override
    public void updateActParticipateStatus(ClassActInfo classActInfo, boolean isParticipation) {
        unawareRefresh();
    }

    @Override
    public void showClassActSelectPeopleDialog(StudentInfo studentInfo) {
        // Created once. Its button triggers a silent reload only when the chosen student's id
        // equals the logged-in user's id from UserManage.
        if (dialogClassActSelectPeople == null) {
            dialogClassActSelectPeople = new DialogClassActSelectPeople().setOnDialogClassActSelectPeopleCallback(new DialogClassActSelectPeople.OnDialogClassActSelectPeopleCallback() {
                @Override
                public void onClickBtn(DialogClassActSelectPeople dialogClassActSelectPeople, StudentInfo studentInfo) {
                    if (studentInfo.studentId.equals(UserManage.getInstance().getUserId())) {
                        //选中而且该人员为登陆用户
                        unawareRefresh();
                    }
                }
            });
        }
        // DialogFragment.show commits its transaction asynchronously, so pending transactions run
        // first to make isAdded accurate. Otherwise two quick calls could both see the dialog as
        // not added and add it twice.
        getActivity().getSupportFragmentManager().executePendingTransactions();
        // A dialog that is neither added nor visible gets the student and is shown; an open one
        // only updates the displayed student.
        if (!dialogClassActSelectPeople.isAdded() && !dialogClassActSelectPeople.isVisible()) {
            dialogClassActSelectPeople.setStudentInfo(studentInfo);
            dialogClassActSelectPeople.show(getActivity().getSupportFragmentManager(), "随机选人弹框");
        } else {
            dialogClassActSelectPeople.updateStudentInfo(studentInfo);
        }
    }

    @Override
    public void showClassActGroupDialog(ClassActGroupRp classActGroupRp) {
        // Reused: a dialog that is already visible gets its data replaced through updateData
        // instead of being shown again.
        if (dialogClassActGroup == null) {
            dialogClassActGroup = new DialogClassActGroup();
        }
        if (!dialogClassActGroup.isVisible()) {
            dialogClassActGroup.setClassActGroupRp(classActGroupRp);
            dialogClassActGroup.show(getActivity().getSupportFragmentManager(), "分组弹框");
        } else {
            dialogClassActGroup.updateData(classActGroupRp);
        }
    }

    /**
     * 展示作业提示
     */
    public void showWorkHint() {
        // Built once with a single confirm button, and shown only when not already visible.
        if (dialogWorkHint == null) {
            dialogWorkHint = new DialogHint()
                    .setMsg("请到PC端完成作业")
                    .setEnableOneButton(true)
                    .setConfirmTx("我知道了");
        }
        if (!dialogWorkHint.isVisible()) {
            dialogWorkHint.show(getActivity().getSupportFragmentManager(), "作业提示");
        }
    }

    /**
     * 静默刷新
     */
    public void unawareRefresh() {
        // Clearing isLoad keeps the next onFragmentStartLazy from adding a visible refresh on top
        // of this silent one. It reads the refreshLoadMoreManage field directly, so
        // getRefreshLoadMoreManage must have built it first.
        isLoad = false;
        refreshLoadMoreManage.unawareRefresh();
    }

    /**
     * 点击选人
     *
     * @param mobActMsg
     */
    public void selectPeople(MobActSelectPeopleEvent.MobActMsg mobActMsg, ClassActInfo classActInfo) {
        // A null message, or one with an empty stuId or stuName, is ignored; avatarUrl is copied
        // without a check. The resulting StudentInfo goes to showClassActSelectPeopleDialog, which
        // either shows the dialog or updates the open one.
        if (null == mobActMsg
                || EmptyUtils.isEmpty(mobActMsg.stuId)
                || EmptyUtils.isEmpty(mobActMsg.stuName)) {
            return;
        }
        StudentInfo studentInfo = new StudentInfo();
        studentInfo.studentId = mobActMsg.stuId;
        studentInfo.studentName = mobActMsg.stuName;
        studentInfo.studentPortrait = mobActMsg.avatarUrl;
        showClassActSelectPeopleDialog(studentInfo);
    }

    /**
     * 点击分组
     *
     * @param classActInfo
     */
    public void group(ClassActInfo classActInfo, boolean groupInfoType) {
        // Both callers in this class pass true for groupInfoType.
        getPresenter().classActGroupNR(classActInfo, groupInfoType);
    }
}
