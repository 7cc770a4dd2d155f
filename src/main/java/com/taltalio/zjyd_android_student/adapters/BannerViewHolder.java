/*
 * Binds one banner page: it loads the banner's fileId image into iv_img and forwards taps on that
 * image, with the page position, to a listener that can be set at any time.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.BannerInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.zhpan.bannerview.holder.ViewHolder;

public class BannerViewHolder implements ViewHolder<BannerInfo> {
    private Context mContext;
    private OnSubViewClickListener mOnSubViewClickListener;

    public BannerViewHolder(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public void onBind(View itemView, BannerInfo data, int position, int size) {
        ImageView ivImg = itemView.findViewById(R.id.iv_img);
        ImageManage.getInstance().displayImage4t3(mContext, data.fileId, ivImg);

        // A new click listener is attached on every bind, so a reused view reports the position of
        // its latest bind.
        ivImg.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The field is read when the click happens, not at bind time, so a listener set
                // after binding still receives clicks, and a null listener simply drops them.
                if (null != mOnSubViewClickListener) {
                    mOnSubViewClickListener.onViewClick(ivImg, position);
                }
            }
        });
    }


    public void setOnSubViewClickListener(OnSubViewClickListener mOnSubViewClickListener) {
        this.mOnSubViewClickListener = mOnSubViewClickListener;
    }

    public interface OnSubViewClickListener {
        void onViewClick(View v, int pos);
    }
}
