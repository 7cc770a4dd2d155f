/*
 * Fills each row of the class activity list (item_mob_act) from a ClassActInfo. It picks an icon
 * from activityType and shows the name and start time, a status or description line, a not-joined
 * marker and an optional score badge. MobActFragment creates it once with an empty list and also
 * passes it to RefreshLoadMoreManage, and BaseQuickAdapter calls convert for every row it binds.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class MobActAdapter extends BaseQuickAdapter<ClassActInfo, BaseViewHolder> {
    public MobActAdapter(int layoutResId, @Nullable List<ClassActInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Visibility is set in both branches of each check because RecyclerView reuses rows. Without
     * that, a row reused from an ended or not-joined activity would keep its label or marker.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder,  ClassActInfo item) {
        RoundedImageView ivMobActImg = (RoundedImageView) holder.getView(R.id.iv_mob_act_img);
        int actImgRes = getActImageByActType(item.activityType);
        ivMobActImg.setImageResource(actImgRes);
        holder.setText(R.id.iv_mob_act_name, EmptyUtils.isEmptyToString(item.activityName));
        holder.setText(R.id.iv_mob_act_time, EmptyUtils.isEmptyToString(item.beginTime));
        TextView ivMobActCustomText = (TextView) holder.getView(R.id.iv_mob_act_cus_txt);
        // Status 2 is the state that MobActFragment routes to actEndLogic. It replaces the
        // description with a fixed ended label that is always visible. Otherwise the description
        // is shown only when EmptyUtils.isEmpty reports it non-empty.
        if (item.activityStatus == 2) {
            ivMobActCustomText.setText("活动结束");
            ivMobActCustomText.setVisibility(View.VISIBLE);
        } else {
            ivMobActCustomText.setText(EmptyUtils.isEmptyToString(item.activityDesc));
            ivMobActCustomText.setVisibility(EmptyUtils.isEmpty(item.activityDesc) ? View.GONE : View.VISIBLE);
        }

        // Only an isParticipation of exactly 0 shows the not-joined marker; any other value hides
        // it.
        ImageView ivMobActUnJoin = (ImageView) holder.getView(R.id.iv_mob_act_un_join);
        // 未参与状态
        if (item.isParticipation == 0) {
            ivMobActUnJoin.setVisibility(View.VISIBLE);
        } else {
            ivMobActUnJoin.setVisibility(View.GONE);
        }

        // 是否有计分 0无需计分（不显示）；1计分（显示）
        TextView ivMobActScore = (TextView) holder.getView(R.id.iv_mob_act_score);
        // Any ifScore other than 1 hides the badge. Its text is still set either way: the score
        // between a plus sign and the points suffix.
        ivMobActScore.setVisibility(item.ifScore == 1 ? View.VISIBLE : View.GONE);
        String score = "+" + item.score + "分";
        ivMobActScore.setText(score);
    }

    /**
     * Activity types 0 to 6 each map to their own icon. Any other value keeps the 1:1 placeholder
     * drawable, including the types 7 and 8 that the fragment's click handler lists.
     */
    private int getActImageByActType(int actType) {
        int actDefImg = R.drawable.ic_placeholder_1_1;
        switch (actType) {
            case 0:
                actDefImg = R.drawable.ic_act_qd;
                break;
            case 1:
                actDefImg = R.drawable.ic_act_qdd;
                break;
            case 2:
                actDefImg = R.drawable.ic_act_sjxr;
                break;
            case 3:
                actDefImg = R.drawable.ic_act_tl;
                break;
            case 4:
                actDefImg = R.drawable.ic_act_tp;
                break;
            case 5:
                actDefImg = R.drawable.ic_act_xzrw;
                break;
            case 6:
                actDefImg = R.drawable.ic_act_zy;
                break;
            default:
                break;
        }
        return actDefImg;
    }
}
