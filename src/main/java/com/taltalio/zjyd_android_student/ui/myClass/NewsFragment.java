/*
 * Shows a vertical, divider-separated news list inside a SmartRefreshLayout, with no presenter.
 * RefreshLoadMoreManage ties together the refresh layout, the error manager, the adapter and this
 * fragment as the page source, and it reaches this fragment through requestNR. requestNR builds
 * one page of 20 items and passes it to loadSuccess together with the page number. The two
 * managers and the adapter are created lazily, but the managers need the bound views, so they must
 * not be requested before onInit.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.os.Bundle;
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
import com.taltalio.zjyd_android_student.adapters.NewsListAdapter;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.NewsInfo;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;
import com.taltalio.zjyd_android_student.utils.rv.OnNoDoubleRvItemClickListener;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewsFragment extends BaseFragment implements IRefreshLoadMoreView<NewsInfo>, IErrorHandling<ErrorHandlingInfo>, IRefreshLoadMorePresenter {

    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;
    @BindView(R.id.iv_refresh)
    SmartRefreshLayout ivRefresh;

    private NewsListAdapter newsListAdapter;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private RefreshLoadMoreManage<NewsInfo> refreshLoadMoreManage;

    @Override
    protected IBasePresenter createPresenter() {
        // With no presenter, all data comes from requestNR.
        return null;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
        // Refresh starts as soon as the view is created, after onInit has bound the views, instead
        // of on every fragment start.
        getRefreshView().autoRefresh();
    }

    private void onInit() {
        setContentView(R.layout.fragment_news_list);
        ButterKnife.bind(this, getContentView());
        // Binding must come first, because setNewsList uses ivList.
        setNewsList();
    }

    private void setNewsList() {
        ivList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull turns a missing divider drawable into an immediate NullPointerException,
        // because setDrawable takes a non-null drawable.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.ic_split_line_gray)));
        ivList.addItemDecoration(dividerItemDecoration);
        ivList.setAdapter(getNewsListAdapter());
    }

    private NewsListAdapter getNewsListAdapter() {
        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(R.layout.item_news_list, new ArrayList<NewsInfo>());
            newsListAdapter.setOnItemClickListener(new OnNoDoubleRvItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        return newsListAdapter;
    }

    private void onListener() {

    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Built on first use and then reused, so the refresh manager and any other caller share
        // one error view on ivContentRoot.
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(getActivity());
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View view, int errorHandlingPlaceholderImage, ErrorHandlingInfo d) {
                    TextView msgTv = view.findViewById(R.id.iv_msg);
                    ImageView imageView = view.findViewById(R.id.iv_img);
                    // Only placeholder code 1 gets the custom image and the empty-news text, while
                    // the retry tap is attached for every code.
                    if (errorHandlingPlaceholderImage == 1) {
                        imageView.setImageResource(R.drawable.ic_fail_common);
                        msgTv.setText("暂无资讯");
                    }
                    imageView.setOnClickListener(new OnNoDoubleClickListener() {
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
    public RefreshLoadMoreManage<NewsInfo> getRefreshLoadMoreManage() {
        // The constructor pulls in the error manager and the adapter through their own lazy
        // getters, so their creation order does not matter; ivRefresh must already be bound or
        // null is passed.
        if (refreshLoadMoreManage == null) {
            refreshLoadMoreManage = new RefreshLoadMoreManage<>(ivRefresh, getErrorHandlingManage(), getNewsListAdapter(), this);
        }
        return refreshLoadMoreManage;
    }

    @Override
    public void requestNR(int page) {
        // The result does not depend on page: any page number yields 20 new, empty NewsInfo
        // objects, passed to loadSuccess with that same page.
        List<NewsInfo> newsInfoList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            newsInfoList.add(new NewsInfo());
        }
        loadSuccess(newsInfoList, page);
    }
}
