/*
 * Lists class resources with one highlighted row at selectPos. convert compares each row's adapter
 * position to selectPos and colors the rest by whether learning already exists for them.
 * setDefSelect only stores the index, for use before the first bind. setSelect also redraws, for
 * later changes.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class ClassResListAdapter extends BaseQuickAdapter<ClassResInfo, BaseViewHolder> {
    /**
     * Index of the highlighted row, 0 by default, so the first row starts out highlighted.
     */
    public int selectPos = 0;

    public ClassResListAdapter(List<ClassResInfo> mdata) {
        super(R.layout.item_class_res_list, mdata);
    }

    @Override
    protected void convert(BaseViewHolder carHelper, ClassResInfo item) {
        TextView ivContent = carHelper.getView(R.id.iv_txt);
        ivContent.setText(EmptyUtils.isEmptyToString(item.title));
        // The highlighted row always uses black text and the p_3 icon. Other rows get gray text
        // with p_1 when existLearning is true, else black with p_2.
        if (selectPos == carHelper.getAdapterPosition()) {
            ivContent.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
            ivContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_res_p_3, 0, 0, 0);
        } else {
            if (item.existLearning) {
                ivContent.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                ivContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_res_p_1, 0, 0, 0);
            } else {
                ivContent.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlack));
                ivContent.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_res_p_2, 0, 0, 0);
            }
        }
    }

    /**
     * 设置默认选中
     *
     * @param pos
     */
    public void setDefSelect(int pos) {
        // No redraw is triggered here, so rows that are already bound keep their old highlight.
        this.selectPos = pos;
    }

    public void setSelect(int pos) {
        this.selectPos = pos;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return selectPos;
    }

    /**
     * Returns null for an empty list; otherwise selectPos must be below the list size or get
     * throws.
     */
    public ClassResInfo getSelectData() {
        if (getData().size() > 0) {
            return (ClassResInfo) getData().get(selectPos);
        } else {
            return null;
        }

    }
}
