/*
 * Shows vote options and tracks which ones the user picked, in either single- or multiple-choice
 * mode. setSelected updates both the adapter's selectedList and each option's isSelected flag,
 * then redraws every row. convert marks a row as picked if either of those says so. The mode
 * should be set through setEnableMultipleChoice before taps arrive, because the two modes keep
 * different bookkeeping in the same list.
 */
package com.taltalio.zjyd_android_student.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.OptionsBean;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ActVoteOptionsListAdapter extends BaseQuickAdapter<OptionsBean, BaseViewHolder> {

    private boolean enableMultipleChoice = false;
    private List<OptionsBean> selectedList = null;
    /**
     * Position of the last option picked in single-choice mode, or -1 before any pick; a deselect
     * does not reset it.
     */
    private int oldPosition = -1;

    public ActVoteOptionsListAdapter(int layoutResId, List<OptionsBean> data) {
        super(layoutResId, data);
        selectedList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsBean item) {
        helper.setText(R.id.iv_options_content, EmptyUtils.isEmptyToString(item.option));
        // Either source counts, so an option that arrives with isSelected already true shows as
        // picked even before it enters selectedList.
        if (selectedList.contains(item) || item.isSelected) {
            helper.setVisible(R.id.iv_selected_img, true);
        } else {
            helper.setVisible(R.id.iv_selected_img, false);
        }
        if (item.isVoted) {
            helper.setVisible(R.id.iv_voted, true);
        } else {
            helper.setVisible(R.id.iv_voted, false);
        }
    }

    /**
     * position must be a valid index into getData(); oldPosition must also still be valid, since
     * List.get throws otherwise. Single-choice trace: tap 2 gives list [2] and oldPosition 2; tap
     * 4 clears item 2's flag and gives list [4] and oldPosition 4; tap 4 again empties the list
     * and clears its flag.
     */
    public void setSelected(int position) {
        OptionsBean tmpItem = getData().get(position);
        OptionsBean oldTmpItem = null;
        if (oldPosition != -1) {
            oldTmpItem = getData().get(oldPosition);
        }
        if (isEnableMultipleChoice()) {
            // Multiple choice toggles only the tapped option and leaves the rest alone; contains
            // and remove rely on OptionsBean's equals.
            if (selectedList.contains(tmpItem)) {
                selectedList.remove(tmpItem);
                tmpItem.isSelected = false;
            } else {
                selectedList.add(tmpItem);
                tmpItem.isSelected = true;
            }
        } else {
            if (selectedList.contains(tmpItem)) {
                selectedList.clear();
                tmpItem.isSelected = false;
            } else {
                // The previous pick's flag must be cleared here, because convert also trusts
                // isSelected and would otherwise keep showing it as picked.
                if (oldTmpItem != null) {
                    oldTmpItem.isSelected = false;
                }
                selectedList.clear();
                selectedList.add(tmpItem);
                tmpItem.isSelected = true;
                oldPosition = position;
            }
        }

        notifyDataSetChanged();

    }

    public boolean isEnableMultipleChoice() {
        return enableMultipleChoice;
    }

    public void setEnableMultipleChoice(boolean enableMultipleChoice) {
        this.enableMultipleChoice = enableMultipleChoice;
    }

    /**
     * Returns the adapter's own list, so callers that change it change what convert shows.
     */
    public List<OptionsBean> getSelectedList() {
        return selectedList;
    }
}
