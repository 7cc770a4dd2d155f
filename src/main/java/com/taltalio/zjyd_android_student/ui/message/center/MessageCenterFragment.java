package com.taltalio.zjyd_android_student.ui.message.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.MessageCenterListAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogFragment;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.MainMessageRedPointEvent;
import com.taltalio.zjyd_android_student.ui.message.system.SystemMessageActivity;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:消息中心
 * <p>
 * One row per notice type (系统通知 "0", 课程公告 "1") with its unread count; a row opens that
 * type's notice list. The list is loaded in a single request and reloaded each time the tab shows.
 */
public class MessageCenterFragment extends BaseLoadDialogFragment implements IRefreshLoadMorePresenter {

    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    //失败处理
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    //刷新
    private RefreshLoadMoreManage<MessageCenterInfo> refreshLoadMoreManage;
    private MessageCenterListAdapter messageCenterListAdapter;
    /**
     * The first start follows onInit, which already refreshes.
     */
    private boolean isFirstStart = true;

    /**
     * A notice was read on the notice pages: the cached counts are already lowered, so the rows
     * and the red point are redrawn from them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NotifyUnReadNumEv(NotifyUnReadNumEv event) {
        if (messageCenterListAdapter == null) return;
        getMessageCenterListAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new MainMessageRedPointEvent(MessageCenterUnReadMsg.getInstance().hasUnRead()));
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter; the request is made directly from this fragment.
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (isFirstStart) {
            isFirstStart = false;
            return;
        }
        // Quiet reload each time the tab is shown again.
        if (refreshLoadMoreManage != null) getRefreshLoadMoreManage().unawareRefresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void onInit() {
        setContentView(R.layout.fragment_message_center);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity());
        ivTitleBackBtn.setVisibility(View.INVISIBLE);
        ivTitle.setText("消息");
        setupMessageList();
        // The message center is not paged.
        getRefreshView().setEnableLoadMore(false);
        getRefreshView().autoRefresh();
    }

    private void setupMessageList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.dp_5),
                1,
                (int) getResources().getDimension(R.dimen.dp_10),
                true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        ivList.setAdapter(getMessageCenterListAdapter());
    }

    private SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }

    /**
     * Built once and reused, so the click listener is attached only once.
     */
    private MessageCenterListAdapter getMessageCenterListAdapter() {
        if (messageCenterListAdapter == null) {
            messageCenterListAdapter = new MessageCenterListAdapter(R.layout.item_message_center_list, new ArrayList<>());
            messageCenterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MessageCenterInfo messageCenterInfo = getMessageCenterListAdapter().getItem(position);
                    if (messageCenterInfo == null) return;
                    // "0" 系统通知, "1" 课程公告
                    SystemMessageActivity.start(getActivity(), messageCenterInfo.noticeType);
                }
            });
        }
        return messageCenterListAdapter;
    }

    /**
     * Created on first use; the retry click on the error image starts a fresh refresh.
     */
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View hostView, int status, ErrorHandlingInfo errorHandlingInfo) {
                    TextView msgView = hostView.findViewById(R.id.iv_msg);
                    ImageView imgView = hostView.findViewById(R.id.iv_img);
                    //空数据情况
                    if (status == 1) {
                        imgView.setImageResource(R.drawable.ic_fail_message);
                        msgView.setText("暂无消息");
                    }
                    imgView.setOnClickListener(new OnNoDoubleClickListener() {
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

    /**
     * ivRefresh must already be bound when this first runs, since it is passed in here.
     */
    public RefreshLoadMoreManage<MessageCenterInfo> getRefreshLoadMoreManage() {
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<MessageCenterInfo>(ivRefresh, getErrorHandlingManage(), getMessageCenterListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    @Override
    public void requestNR(final int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", UserManage.getInstance().getUserId());
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getMessageCenterList(map), getActivity(), null,
                new OnNetWorkResponse<List<MessageCenterInfo>>() {
                    @Override
                    public void onSuccess(List<MessageCenterInfo> messageCenterInfoList) {
                        MessageCenterUnReadMsg.getInstance().setMessageCenterList(messageCenterInfoList);
                        getRefreshLoadMoreManage().loadSuccess(messageCenterInfoList, type);
                        // The red point is on if any message type has num > 0.
                        EventBus.getDefault().post(new MainMessageRedPointEvent(MessageCenterUnReadMsg.getInstance().hasUnRead()));
                    }

                    @Override
                    public void onError(Throwable e, int errorType, String errorMsg) {
                        getRefreshLoadMoreManage().loadFail(errorType, errorMsg, type);
                    }
                });
    }
}
