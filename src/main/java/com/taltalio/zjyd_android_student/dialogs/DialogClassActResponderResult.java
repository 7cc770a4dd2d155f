/*
 * Shows the outcome of a quick-answer round. On success with at least one ClassActResponderPeo, it
 * lists those people in a three-column grid; in every other case it shows a failure panel with the
 * stored message. Callers set success, peoList and failMsg through the chainable setters before
 * the view is built, because onInitView reads them once and nothing refreshes the views
 * afterwards. The confirm button dismisses the dialog and then notifies an optional callback.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.dialogs.adapter.ClassActResponderPeoListAdapter;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢答结果
 */
public class DialogClassActResponderResult extends BaseDialog {
    @BindView(R.id.iv_responder_list)
    RecyclerView ivResponderList;
    @BindView(R.id.iv_responder_fail_desc)
    TextView ivResponderFailDesc;
    @BindView(R.id.iv_responder_fail_root)
    LinearLayout ivResponderFailRoot;
    @BindView(R.id.iv_responder_list_root)
    LinearLayout ivResponderListRoot;
    @BindView(R.id.iv_confirm_btn)
    RelativeLayout ivConfirmBtn;
    private ClassActResponderPeoListAdapter classActResponderPeoList;
    private OnDialogClassActResponderResultCallback onDialogClassActResponderResultCallback;
    /**
     * Starts empty rather than null, so a dialog shown without setPeoList takes the failure branch
     * even when success is true.
     */
    private List<ClassActResponderPeo> peoList = new ArrayList<>();
    /**
     * Defaults to false, which shows the failure panel whatever the list holds.
     */
    private boolean success;
    private String failMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_do_res_sort;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The list is shown only when success is true and the list is non-empty. All other cases
        // show the failure panel, e.g. success true with a null list, or success false with three
        // people.
        if (success) {
            if (getPeoList() == null || getPeoList().size() == 0) {
                ivResponderFailRoot.setVisibility(View.VISIBLE);
                ivResponderList.setVisibility(View.GONE);
            } else {
                ivResponderFailRoot.setVisibility(View.GONE);
                ivResponderList.setVisibility(View.VISIBLE);
            }
        } else {
            ivResponderFailRoot.setVisibility(View.VISIBLE);
            ivResponderList.setVisibility(View.GONE);
        }

        // The message is set in every case, even when the failure panel is hidden.
        ivResponderFailDesc.setText(EmptyUtils.isEmptyToString(failMsg));
        ivResponderList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ivResponderList.addItemDecoration(new GridSpacingItemDecorationCus(3, (int) getResources().getDimension(R.dimen.dp_42), (int) getResources().getDimension(R.dimen.dp_15), false));
        // The adapter gets the same list reference that the visibility check just tested.
        classActResponderPeoList = new ClassActResponderPeoListAdapter(R.layout.item_do_res_sort, getPeoList());
        ivResponderList.setAdapter(classActResponderPeoList);
        classActResponderPeoList.setOnItemClickListener((adapter, view1, position) -> {

        });
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissal happens before the callback, so the handler sees an already closed
                // dialog.
                dismiss();
                if (getOnDialogClassActResponderResultCallback() != null)
                    getOnDialogClassActResponderResultCallback().onClickBtn(DialogClassActResponderResult.this);
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // 80% of the screen width, truncated; e.g. 1080 gives 864.
        return (int) (getScreenWidth() * 0.8);
    }

    /**
     * 点击回调
     */
    public interface OnDialogClassActResponderResultCallback {
        void onClickBtn(DialogClassActResponderResult dialogClassActResponderResult);
    }

    public OnDialogClassActResponderResultCallback getOnDialogClassActResponderResultCallback() {
        return onDialogClassActResponderResultCallback;
    }

    public DialogClassActResponderResult setOnDialogClassActResponderResultCallback(OnDialogClassActResponderResultCallback onDialogClassActResponderResultCallback) {
        this.onDialogClassActResponderResultCallback = onDialogClassActResponderResultCallback;
        return this;
    }

    public List<ClassActResponderPeo> getPeoList() {
        return peoList;
    }

    public DialogClassActResponderResult setPeoList(List<ClassActResponderPeo> peoList) {
        this.peoList = peoList;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public DialogClassActResponderResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public DialogClassActResponderResult setFailMsg(String failMsg) {
        this.failMsg = failMsg;
        return this;
    }
}
