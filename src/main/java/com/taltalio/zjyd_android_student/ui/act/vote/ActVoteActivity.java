/*
 * Shows one classroom vote activity and lets the student choose options and submit them. It acts
 * as the view for a presenter. onCreate binds the views, hands the ClassActInfo from the launching
 * intent to the presenter, wires the click and error handlers, then asks the presenter to load.
 * The presenter pushes the title, description, options, multiple-choice mode and voted state back
 * through the IView methods. The options adapter holds the current selection, which the submit
 * click turns into a result string for the presenter. The presenter's voted flag both hides the
 * submit button and blocks further selection.
 */
package com.taltalio.zjyd_android_student.ui.act.vote;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.ActVoteOptionsListAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.OptionsBean;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActVoteActivity extends BaseLoadDialogActivity<IActVoteContract.IPresenter> implements IActVoteContract.IView {

    /*****************************************view*****************************************/
    @BindView(R.id.iv_bg)
    View ivBg;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_linear)
    View ivLinear;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    ImageView ivP1;
    @BindView(R.id.iv_vote_title)
    TextView ivVoteTitle;
    @BindView(R.id.iv_options_list)
    RecyclerView ivOptionsList;
    @BindView(R.id.iv_submit_btn)
    TextView ivSubmitBtn;
    @BindView(R.id.iv_vote_desc)
    TextView ivVoteDesc;
    /**
     * Container that the error-handling manager puts its failure layout into when loading fails.
     */
    @BindView(R.id.iv_content_root)
    FrameLayout ivContentRoot;

    /**
     * Made visible only when the presenter reports the activity status that forces the voted
     * state.
     */
    @BindView(R.id.iv_vote_title_right)
    TextView ivVoteTitleRight;
    /*****************************************fields*****************************************/
    private ActVoteOptionsListAdapter optionsListAdapter;
    /**
     * 加载异常框架
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * 点击事件
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Handles clicks for the back and submit buttons, the only two views given this
            // listener.
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_submit_btn:
                    // Submitting with nothing selected does nothing, which matches the disabled
                    // button style set by changeSubmitVoteButtonStyle.
                    if (getOptionsListAdapter().getSelectedList().size() > 0) {
                        StringBuffer result = new StringBuffer();
                        // In multiple-choice mode (rule type "4") the selected option labels are
                        // joined with commas in selection-list order, so options "A" and "C" give
                        // "A,C".
                        if (getOptionsListAdapter().isEnableMultipleChoice()) {
                            for (int i = 0; i < getOptionsListAdapter().getSelectedList().size(); i++) {
                                OptionsBean optionsBean = getOptionsListAdapter().getSelectedList().get(i);
                                if (i != getOptionsListAdapter().getSelectedList().size() - 1) {
                                    result.append(optionsBean.option).append(",");
                                } else {
                                    result.append(optionsBean.option);
                                }
                            }
                        } else {
                            // Single choice with rule type "3" builds the same comma-joined label
                            // string. The rule type comes from the presenter, which fills it only
                            // after the info request succeeds.
                            if (getPresenter().getRuleType().equals("3")) {
                                for (int i = 0; i < getOptionsListAdapter().getSelectedList().size(); i++) {
                                    OptionsBean optionsBean = getOptionsListAdapter().getSelectedList().get(i);
                                    if (i != getOptionsListAdapter().getSelectedList().size() - 1) {
                                        result.append(optionsBean.option).append(",");
                                    } else {
                                        result.append(optionsBean.option);
                                    }
                                }
                            } else {
                                // Any other rule type sends each selected option's num appended
                                // with no separator, so with one selection the result is just that
                                // option's num.
                                for (int i = 0; i < getOptionsListAdapter().getSelectedList().size(); i++) {
                                    OptionsBean optionsBean = getOptionsListAdapter().getSelectedList().get(i);
                                    result.append(optionsBean.num);
                                }
                            }
                        }

                        // The presenter closes the page when the submit succeeds.
                        getPresenter().classActSubmitVoteNR(result.toString());
                    }

                    break;
            }
        }
    };

    /**
     * 开启页面
     *
     * @param context       上下文
     * @param classActInfo  课堂活动信息
     */
    public static void start(Activity context, ClassActInfo classActInfo){
        // Packs the activity info under the "classActInfo" key that onInit reads back, so the info
        // must be serializable to travel in the bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("classActInfo", classActInfo);
        StartUtil.start(context, ActVoteActivity.class, bundle);
    }

    @Override
    public void setPageTitle(String pageTitle) {
        ivTitle.setText(pageTitle);
    }

    @Override
    protected IActVoteContract.IPresenter createPresenter() {
        return new ActVotePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_vote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onInit must run before start: it binds the views and gives the presenter the activity
        // info whose id the first request uses. onListener must also run first, because the
        // request callbacks call loadSuccess or loadFail on the error-handling manager it creates.
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivSubmitBtn.setOnClickListener(onNoDoubleClickListener);

        errorHandlingManage = new ErrorHandlingManage<>(this);
        // On failure the manager hands over its failure view. Tapping that view's image reissues
        // the vote-info request, which calls loadSuccess if it succeeds.
        errorHandlingManage.setContainerView(ivContentRoot, true, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View view, int handlingType, ErrorHandlingInfo object) {
                TextView ivMsg = view.findViewById(R.id.iv_msg);
                ImageView ivImg = view.findViewById(R.id.iv_img);

                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getPresenter().classActVoteInfoNR();
                    }
                });

            }
        });
    }

    private void onInit() {
        ButterKnife.bind(this);
        // ImmersionBar makes the status bar transparent with dark icons and offsets the title root
        // below it via titleBar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        StatusBarUtil.setTitleHeight(ivBg, this, false);
        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        ivLinear.setVisibility(View.GONE);

        getPresenter().setClassActInfo((ClassActInfo) getIntent().getSerializableExtra("classActInfo"));
        setupOptionsList();
    }

    /**
     * 选项列表
     */
    private void setupOptionsList() {
        ivOptionsList.setLayoutManager(new LinearLayoutManager(this));
        ivOptionsList.setAdapter(getOptionsListAdapter());
    }

    /**
     * Creates the adapter lazily, so IView callbacks reach the same instance whenever they arrive.
     * All access goes through this getter rather than the field.
     */
    private ActVoteOptionsListAdapter getOptionsListAdapter() {
        if (optionsListAdapter == null) {
            optionsListAdapter = new ActVoteOptionsListAdapter(R.layout.item_act_vote_options_list, new ArrayList<>());
            optionsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Once voted (loaded as already voted, forced by status, or after submitting),
                    // taps are ignored so the shown selection stays fixed.
                    if (!getPresenter().isVoted()) {
                        // The adapter handles the single or multiple selection itself; the button
                        // style is refreshed after each change.
                        getOptionsListAdapter().setSelected(position);
                        changeSubmitVoteButtonStyle();
                    }
                }
            });
        }

        return optionsListAdapter;
    }

    @Override
    public void setVoteTitle(String voteTitle) {
        // Falls back to the default text when the server value is empty; setVoteDesc does the
        // same.
        ivVoteTitle.setText(EmptyUtils.isEmptyToString(voteTitle, "投票"));
    }

    @Override
    public void setVoteDesc(String voteDesc) {
        ivVoteDesc.setText(EmptyUtils.isEmptyToString(voteDesc, "请根据老师口述的题目或观点，进行投票"));
    }

    @Override
    public void setVoteOptionsData(List<OptionsBean> data) {
        // Replaces the whole list. The presenter has already set each option's isSelected and
        // isVoted from its isSelection flag.
        getOptionsListAdapter().setNewData(data);
    }

    @Override
    public void setMultipleChoice(boolean isMultipleChoice) {
        // The presenter calls this before setVoteOptionsData, so the mode is in place before new
        // data arrives.
        getOptionsListAdapter().setEnableMultipleChoice(isMultipleChoice);
    }

    @Override
    public void changeSubmitVoteButtonVis() {
        // Reads the presenter's flag, so the presenter must store the new value before calling
        // this, as its setVoted does.
        ivSubmitBtn.setVisibility(getPresenter().isVoted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setVoteTitleRightVis(boolean isVoted) {
        ivVoteTitleRight.setVisibility(isVoted ? View.VISIBLE : View.GONE);
    }

    /**
     * 更改提交投票按钮的样式
     */
    private void changeSubmitVoteButtonStyle() {
        // Uses the enabled style when at least one option is selected and the disabled style
        // otherwise.
        if (getOptionsListAdapter().getSelectedList().size() > 0) {
            ButtonStyleManage.setComButtonIsCanClickStyle2(ivSubmitBtn, true);
        } else {
            ButtonStyleManage.setComButtonIsCanClickStyle2(ivSubmitBtn, false);
        }
    }

    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Null until onListener has run.
        return errorHandlingManage;
    }

}
