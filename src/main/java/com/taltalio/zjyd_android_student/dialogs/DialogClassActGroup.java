/*
 * Shows one class-activity group in a dialog: a randomly chosen title background, the group name,
 * a head count and a three-column grid of the group's students, closed by a confirm button. The
 * data comes from setClassActGroupRp before the view is built, or from updateData afterwards.
 * onInitView reads the stored ClassActGroupRp once, and updateData rewrites the same views and
 * adapter when they already exist.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_android_student.dialogs.adapter.SetGroupAdapter;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.util.ArrayList;

public class DialogClassActGroup extends BaseDialog {
    @BindView(R.id.iv_group_title)
    TextView ivGroupTitle;
    @BindView(R.id.iv_people_number)
    TextView ivPeopleNumber;
    @BindView(R.id.iv_group_people_list)
    RecyclerView ivGroupPeopleList;
    @BindView(R.id.iv_confirm_btn)
    LinearLayout ivConfirmBtn;
    @BindView(R.id.iv_group_title_bg)
    LinearLayout ivGroupTitleBg;
    private SetGroupAdapter setGroupAdapter;
    /**
     * Set before showing so onInitView can read it; it may stay null, in which case the title and
     * count keep their layout text and the grid starts empty.
     */
    private ClassActGroupRp classActGroupRp;

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Three columns; the spacing decoration also gets 3, plus two dimension resources that
        // getDimension returns as float pixels and the casts truncate.
        ivGroupPeopleList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ivGroupPeopleList.addItemDecoration(new GridSpacingItemDecorationCus(3, (int) getResources().getDimension(R.dimen.dp_40), (int) getResources().getDimension(R.dimen.dp_25), false));

        int bgByRandom = getBgByRandom();
        ivGroupTitleBg.setBackgroundResource(bgByRandom);
        if (getClassActGroupRp() != null) {
            ivGroupTitle.setText(getClassActGroupRp().groupName);
            // Builds the count label around userNumber, e.g. 5 gives "共5人".
            ivPeopleNumber.setText("共" + getClassActGroupRp().userNumber + "人");
            setGroupAdapter = new SetGroupAdapter(R.layout.item_do_res_sort, getClassActGroupRp().studentVos);
        } else {
            setGroupAdapter = new SetGroupAdapter(R.layout.item_do_res_sort, new ArrayList<>());
        }
        ivGroupPeopleList.setAdapter(setGroupAdapter);
        setGroupAdapter.setOnItemClickListener((adapter, view1, position) -> {

        });
        ivConfirmBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private int getBgByRandom() {
        // getRandom(0, 3) yields 0 to 3 inclusive, one value per background, so each is equally
        // likely.
        int random = getRandom(0, 3);
        switch (random) {
            case 0:
                return R.drawable.ic_class_act_group_t1;
            case 1:
                return R.drawable.ic_class_act_group_t2;
            case 2:
                return R.drawable.ic_class_act_group_t3;
            case 3:
                return R.drawable.ic_class_act_group_t4;
        }

        // Java needs a return after a switch with no default; with getRandom(0, 3) this line is
        // not reached.
        return R.drawable.ic_class_act_group_t1;
    }

    /**
     * Math.random() is in [0, 1), so scaling by the span plus one and adding min gives a value
     * below max + 1 that the cast truncates; e.g. 0.6 with min 0 and max 3 gives 0.6 * 4 = 2.4,
     * returned as 2.
     */
    public int getRandom(int min, int max) {
        int range = (int) (Math.random() * (max - min + 1) + min);
        return range;
    }

    public ClassActGroupRp getClassActGroupRp() {
        return classActGroupRp;
    }

    public DialogClassActGroup setClassActGroupRp(ClassActGroupRp classActGroupRp) {
        this.classActGroupRp = classActGroupRp;
        return this;
    }

    @Override
    protected int dialogWidth() {
        // Eighty percent of getScreenWidth(), truncated; e.g. 1080 gives 864.
        return (int) (getScreenWidth() * 0.8);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_group;
    }

    /**
     * Stores the new data first, so a call made before the views are bound still reaches
     * onInitView later; once the views are bound it refreshes the title, count and list in place.
     * The argument must be non-null when the views exist, because its fields are read without a
     * check.
     */
    public void updateData(ClassActGroupRp classActGroupRp) {
        setClassActGroupRp(classActGroupRp);
        if (ivGroupTitle != null && ivPeopleNumber != null && ivGroupPeopleList != null) {
            ivGroupTitle.setText(getClassActGroupRp().groupName);
            ivPeopleNumber.setText("共" + getClassActGroupRp().userNumber + "人");
            // The adapter exists only after onInitView has run, hence its separate check.
            if (setGroupAdapter != null) setGroupAdapter.setNewData(getClassActGroupRp().studentVos);
        }
    }
}
