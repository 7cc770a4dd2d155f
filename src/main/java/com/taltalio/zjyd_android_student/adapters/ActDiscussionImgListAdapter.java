/*
 * Binds a list of image strings to rows, loading each string into the row's iv_img view through
 * ImageManage's 4:3 display call.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.image.ImageManage;

import java.util.List;

public class ActDiscussionImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ActDiscussionImgListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The item string is passed unchanged as the image source, so whatever form the list
        // holds, such as an id or a URL, is what ImageManage receives.
        ImageManage.getInstance().displayImage4t3(mContext, item, ivImg);
    }
}
