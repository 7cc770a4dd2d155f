/*
 * Lists the videos of one live replay and highlights the selected one. The select index is shared
 * by convert, which colors that row's title orange and every other row white, and by
 * getSelectInfo, which returns the bean at that index.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class LiveReplayVideoListAdapter extends BaseQuickAdapter<LiveReplayInfo.LiveVideoListVoBean, BaseViewHolder> {
    /**
     * Index of the highlighted video, starting at the first item.
     */
    private int select = 0;

    public LiveReplayVideoListAdapter(int layoutResId, @Nullable List<LiveReplayInfo.LiveVideoListVoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReplayInfo.LiveVideoListVoBean item) {

        Log.d("LiveReplayVideoListAdapter", helper.getAdapterPosition() + "");
        // Compares the holder's adapter position with select, so the highlight follows the row's
        // position and not the bean.
        if (helper.getAdapterPosition() == select)
            helper.setTextColor(R.id.iv_name, ContextCompat.getColor(mContext, R.color.tcOrange));
        else
            helper.setTextColor(R.id.iv_name, ContextCompat.getColor(mContext, R.color.colorWhite));
        helper.setText(R.id.iv_name, EmptyUtils.isEmptyToString(item.title));
        ImageView iv_cover_img = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.coverImg, iv_cover_img);
    }

    /**
     * Rebinds every row so that the old highlight turns white and the new one turns orange.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    /**
     * select must be a valid index into the data, or List.get throws.
     */
    public LiveReplayInfo.LiveVideoListVoBean getSelectInfo() {
        return getData().get(select);
    }
}
