/*
 * Shows one classroom discussion activity: a title bar, a discussion prompt with optional images
 * inside a collapsible area, and a text box where the student writes and submits an answer.
 * onCreate binds the views and gives the presenter the ClassActInfo from the launching Intent.
 * Only after that does it wire the listeners and call the presenter's start, so the presenter
 * already holds the activity info when it starts. The overridden IView methods let the presenter
 * fill in the title, prompt, images, saved answer, submitted state, submit style and empty state.
 * Clicks, typing and retry taps call back into the presenter. The collapsible area's height is
 * first measured from two reference text views, then measured again once the prompt text and
 * images have been laid out.
 */
package com.taltalio.zjyd_android_student.ui.act.discussion;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.ActDiscussionImgListAdapter;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.utils.ButtonStyleManage;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_android_student.views.UMExpandLayout;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.SoftKeyInputHidWidget;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 课堂活动 - 讨论
 * </pre>
 */
public class ActDiscussionActivity extends BaseLoadDialogActivity<IActDiscussionContract.IPresenter> implements IActDiscussionContract.IView {


    @BindView(R.id.iv_bg)
    View ivBg;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    ImageView ivP1;
    @BindView(R.id.iv_discussion_title)
    TextView ivDiscussionTitle;
    @BindView(R.id.iv_p2)
    ImageView ivP2;
    @BindView(R.id.iv_discussion_content)
    EditText ivDiscussionContent;
    @BindView(R.id.iv_submit_btn)
    TextView ivSubmitBtn;
    @BindView(R.id.iv_discussion_content_num)
    TextView ivDiscussionContentNum;
    @BindView(R.id.iv_linear)
    View ivLinear;
    /**
     * Reference view whose measured height becomes the collapsed start height of ivExpandLayout
     * (ivTestH).
     */
    @BindView(R.id.iv_test)
    TextView ivTest;
    @BindView(R.id.iv_expand_layout)
    UMExpandLayout ivExpandLayout;
    @BindView(R.id.iv_discussion_title_img_list)
    RecyclerView ivDiscussionTitleImgList;
    @BindView(R.id.iv_view_all)
    TextView ivViewAll;
    /**
     * Reference view whose measured height is the threshold for showing the view-all button
     * (ivTest2H).
     */
    @BindView(R.id.iv_test2)
    TextView ivTest2;
    @BindView(R.id.iv_discussion_desc)
    TextView ivDiscussionDesc;
    @BindView(R.id.iv_content_root)
    FrameLayout ivContentRoot;
    @BindView(R.id.iv_expand_root)
    LinearLayout ivExpandRoot;
    @BindView(R.id.iv_no_discussion_content)
    RelativeLayout ivNoDiscussionContent;
    @BindView(R.id.iv_discussion_title_right)
    TextView ivDiscussionTitleRight;
    /**
     * Created lazily by getImgListAdapter, so setupImgList and setDiscussionTitleImgListData work
     * on the same instance.
     */
    private ActDiscussionImgListAdapter imgListAdapter;

    /**
     * 收起时的高度
     */
    private int ivTestH;
    /**
     * 显示“查看全部”的高度阈值
     */
    private int ivTest2H;
    /**
     * Assigned in onListener. Until then getErrorHandlingManage returns null.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    /**
     * 最大的字数 默认为 300
     */
    private int maxContentLength = 300;


    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_discussion;
    }

    @Override
    protected IActDiscussionContract.IPresenter createPresenter() {
        return new ActDiscussionPresenter();
    }


    /**
     * The extra key "classActInfo" must match the key read in onInit, or the presenter receives
     * null.
     */
    public static void start(Activity activity, ClassActInfo classActInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("classActInfo", classActInfo);
        StartUtil.start(activity, ActDiscussionActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit must run first, because it binds the views that onListener uses and hands the
        // presenter its ClassActInfo before start() is called.
        onInit();
        onListener();
        getPresenter().start();
    }

    /**
     * 添加监听
     */
    private void onListener() {


        // The input limit uses the same maxContentLength as the counter text built in
        // onTextChanged.
        EditTextUtils.setEditTextInputSpaceAndMaxLength(ivDiscussionContent, maxContentLength);
        // All three buttons share one listener that branches on the clicked view's id.
        ivTitleBackBtn.setOnClickListener(onNoDoubleClickListener);
        ivSubmitBtn.setOnClickListener(onNoDoubleClickListener);
        ivViewAll.setOnClickListener(onNoDoubleClickListener);
        ivDiscussionContent.addTextChangedListener(onEditTextWatcherListener);
        errorHandlingManage = new ErrorHandlingManage<>(this);

        // The error view replaces ivContentRoot when a request fails.
        errorHandlingManage.setContainerView(ivContentRoot, true, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
            @Override
            public void onFail(View errorView, int status, ErrorHandlingInfo response) {
                TextView ivMsg = errorView.findViewById(R.id.iv_msg);
                ImageView ivImg = errorView.findViewById(R.id.iv_img);
                // Tapping the error image reloads the discussion info through the presenter, which
                // gives the student a retry.
                ivImg.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        getPresenter().classActDiscussionInfoNR();
                    }
                });
            }

        });


        // Whenever the keyboard changes height, the check below may collapse the prompt area to
        // leave room for typing.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Collapses only while the keyboard is showing and the layout's isExpand() is
                // false; otherwise the area is left as it is.
                if (KeyboardUtils.isSoftInputVisible(ActDiscussionActivity.this) && !ivExpandLayout.isExpand()) {
                    setDiscussionTitleExpand(false);
                }
            }
        });
    }

    /**
     * 添加点击事件
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back_btn:
                    finish();
                    break;
                case R.id.iv_submit_btn:
                    // The presenter decides whether the answer may be sent, so tapping a
                    // disabled-looking button does nothing.
                    if (getPresenter().isCanSubmit()) {
                        getPresenter().classActSubmitDiscussionNR();
                    }
                    break;
                case R.id.iv_view_all:
                    // The layout's current isExpand() value picks the branch: true calls expand()
                    // and labels the button 收起, false calls collapse() and labels it 查看全部.
                    setDiscussionTitleExpand(ivExpandLayout.isExpand());
                    break;
            }

        }
    };

    /**
     * 监听输入框输入
     */
    private TextWatcher onEditTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the typed length over the maximum; for example, 12 characters give "12/300".
            ivDiscussionContentNum.setText(EmptyUtils.isEmptyToString(s.toString(), false).length() + "/" + maxContentLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including a programmatic setText, so the presenter can
            // re-check whether submitting is allowed.
            getPresenter().setSubmitButtonLogic();
        }
    };


    private void onInit() {
        // Must run before any bound field is touched; every @BindView field is null until then.
        ButterKnife.bind(this);

        // Dark status and navigation icons on a transparent status bar. titleBar(ivTitleRoot)
        // keeps the title row below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        SoftKeyInputHidWidget.assistActivity(this);
        StatusBarUtil.setTitleHeight(ivBg, this, false);
        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransparent));
        ivLinear.setVisibility(View.GONE);

        // Reads back the object stored by start() under the same key.
        ClassActInfo classActInfo = (ClassActInfo) getIntent().getSerializableExtra("classActInfo");
        getPresenter().setClassActInfo(classActInfo);

        // Both heights are measured once here, before any content is loaded, and are reused by the
        // expand callbacks below.
        ivTestH = SizeUtils.getMeasuredHeight(ivTest);
        ivTest2H = SizeUtils.getMeasuredHeight(ivTest2);

        setupImgList();
        // Kept hidden until onReAfter makes it visible, so the area does not show at a stale size
        // before its content is measured.
        ivExpandLayout.setVisibility(View.INVISIBLE);
        // The collapsed height is the measured height of ivTest, and the layout starts in the
        // expanded state.
        ivExpandLayout.setStartHeight(ivTestH);
        ivExpandLayout.setExpand(true);
        ivExpandLayout.setOnUMExpandCallback(new UMExpandLayout.OnUMExpandCallback() {
            @Override
            public void onInitAfter(int height) {
                // The view-all button appears only when the content is at least ivTest2H tall;
                // shorter content needs no toggle.
                if (height >= ivTest2H) {
                    ivViewAll.setVisibility(View.VISIBLE);
                } else {
                    ivViewAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReAfter(int originalHeight, int reHeight) {
                // For tall content, updateViewStartHeight is also called after the button is
                // shown.
                if (reHeight >= ivTest2H) {
                    ivViewAll.setVisibility(View.VISIBLE);
                    ivExpandLayout.updateViewStartHeight();
                } else {
                    ivViewAll.setVisibility(View.GONE);
                }
                // Runs in both branches, so the area becomes visible after every re-measure.
                ivExpandLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置讨论图片列表
     */
    private void setupImgList() {
        // Four-column grid with dp_8 spacing both across and down, matching the 4 passed to the
        // decoration.
        ivDiscussionTitleImgList.setLayoutManager(new GridLayoutManager(this, 4));
        int spacing_space = (int) (getResources().getDimension(R.dimen.dp_8));
        GridSpacingItemDecorationCus gridSpacingItemDecorationCus = new GridSpacingItemDecorationCus(4, spacing_space, spacing_space, 0
                , false, false, false);
        ivDiscussionTitleImgList.addItemDecoration(gridSpacingItemDecorationCus);
        ivDiscussionTitleImgList.setAdapter(getImgListAdapter());
    }


    /**
     * 获取讨论图片列表的adapter
     *
     * @return ActDiscussionImgListAdapter
     */
    private ActDiscussionImgListAdapter getImgListAdapter() {
        // Starts with an empty list; setNewData later replaces it.
        if (imgListAdapter == null) {
            imgListAdapter = new ActDiscussionImgListAdapter(R.layout.item_act_discussion_img_list, new ArrayList<>());
        }
        return imgListAdapter;
    }


    /**
     * 设置讨论标题内容收展效果
     *
     * @param isExpand
     */
    private void setDiscussionTitleExpand(boolean isExpand) {
        // true expands and shows an up arrow; false collapses and shows a down arrow. The label
        // always tells what the next tap will do.
        if (isExpand) {
            ivExpandLayout.expand();
            ivViewAll.setText("收起");
            ivViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top, 0);
        } else {
            ivExpandLayout.collapse();
            ivViewAll.setText("查看全部");
            ivViewAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_bottom, 0);

        }
    }

    @Override
    public String getDiscussionContent() {
        return EditTextUtils.getEditTextContent(ivDiscussionContent);
    }


    @Override
    public void changeSubmitButtonStyle() {
        ButtonStyleManage.setComButtonIsCanClickStyle2(ivSubmitBtn, getPresenter().isCanSubmit());
    }


    @Override
    public void updatePageBySubmitStatus(boolean isSubmit) {
        if (isSubmit) {
            // Once submitted, the box can no longer take focus and the counter and submit button
            // are hidden, so the answer is read-only.
            ivDiscussionContent.setFocusable(false);
            ivDiscussionContent.setFocusableInTouchMode(false);
            ivDiscussionContentNum.setVisibility(View.GONE);
            ivSubmitBtn.setVisibility(View.GONE);
        } else {
            // Focusability is restored before requestFocus, because a view that cannot take focus
            // ignores that request.
            ivDiscussionContent.setFocusableInTouchMode(true);
            ivDiscussionContent.setFocusable(true);
            ivDiscussionContent.requestFocus();
            ivDiscussionContentNum.setVisibility(View.VISIBLE);
            ivSubmitBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setDiscussionTitle(String discussionTitle) {
        // Falls back to 讨论 when the title is empty.
        ivDiscussionTitle.setText(EmptyUtils.isEmptyToString(discussionTitle, "讨论"));
    }

    @Override
    public void setDiscussionDesc(String discussionDesc) {
        ivDiscussionDesc.setText(EmptyUtils.isEmptyToString(discussionDesc, "请根据老师口述的题目或观点，进行讨论"));
    }

    @Override
    public void setStudentDiscussionContent(String studentPracticeAnswers) {
        // setText fires onEditTextWatcherListener, so the counter and submit logic update for a
        // loaded answer too.
        ivDiscussionContent.setText(EmptyUtils.isEmptyToString(studentPracticeAnswers));
    }


    @Override
    public void setDiscussionTitleImgListData(List<String> discussionImgData) {
        // Hides the grid when the list is empty, so an empty grid takes no height in the
        // measurement below.
        getImgListAdapter().setNewData(discussionImgData);
        if (getImgListAdapter().getData().size() > 0) {
            ivDiscussionTitleImgList.setVisibility(View.VISIBLE);
        } else {
            ivDiscussionTitleImgList.setVisibility(View.GONE);
        }
        // Measured right away, while the text height is read later. A hidden (GONE) grid is
        // counted as 0 here.
        int imgListHeight = SizeUtils.getMeasuredHeight(ivDiscussionTitleImgList);

        Log.d("高度", "图片: " + imgListHeight);

        // A TextView's getLayout() is null until the view is laid out, so the text height is read
        // in a posted Runnable.
        ivDiscussionDesc.post(new Runnable() {
            @Override
            public void run() {
                // Height of the laid-out description text.
                int titleH = ivDiscussionDesc.getLayout().getHeight();
                ivExpandLayout.setVisibility(View.GONE);
                Log.d("高度: ", "文字" + titleH);
                // The text and image heights are added; for example, 80 px of text plus a 120 px
                // grid gives 200.
                if (imgListHeight == 0) {
                    ivExpandLayout.reSetViewDimensions(titleH);
                } else {
                    ivExpandLayout.reSetViewDimensions(imgListHeight + titleH);
                }
            }
        });


    }

    @Override
    public void setNoDiscussionContentVis(boolean isAllowVis) {
        // Shows the placeholder when true and removes it from layout when false.
        ivNoDiscussionContent.setVisibility(isAllowVis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDiscussionTitleRightVis(boolean isAllowVis) {
        ivDiscussionTitleRight.setVisibility(isAllowVis ? View.VISIBLE : View.GONE);
    }


    @Override
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        // Null if called before onListener has run.
        return errorHandlingManage;

    }
}
