/*
 * Shows a course catalog tree as a flat list of LvItem rows. Each of three view types has its own
 * layout. Every row type can show a status label, but only for items marked isJump, and only when
 * the course category from IdsManage is not 1. Level-2 and level-3 rows also show an arrow whose
 * icon follows the item's expanded state. Level-3 rows are indented by a margin computed from the
 * item's level, and each bind resets the margin that a recycled view carried.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.utils.IdsManage;

import java.util.List;

public class CourseCatalogListAdapter extends BaseMultiItemQuickAdapter<LvItem, BaseViewHolder> {
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    public static final int TYPE_LEVEL_3 = 3;


    public CourseCatalogListAdapter(List<LvItem> mData) {
        super(mData);
        addItemType(TYPE_LEVEL_1, R.layout.item_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.item_lv2);
        addItemType(TYPE_LEVEL_3, R.layout.item_lv3);
    }

    @Override
    protected void convert(BaseViewHolder helper, LvItem item) {
        TextView tvStatus = helper.getView(R.id.iv_status);
        ImageView ivExpanded;
        // Rows whose view type is not 1, 2 or 3 bind nothing, leaving the recycled view as it was.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                if (item.isJump) {
                    // Category 1 hides the label even for jumpable items; any other category shows
                    // it. Non-jumpable items never show it.
                    if (IdsManage.getInstance().getCourseCategory() == 1) {
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        // Every call passes 1 as status, so the label text and style come from the
                        // item's classStatus alone.
                        updateClassStatus(tvStatus, 1, item.classStatus);
                    }

                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                helper.setText(R.id.iv_title, item.name);
                break;
            case TYPE_LEVEL_2:
                if (item.isJump) {
                    if (IdsManage.getInstance().getCourseCategory() == 1) {
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        updateClassStatus(tvStatus, 1, item.classStatus);
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                helper.setText(R.id.iv_title, item.name);
                // These two markers follow per-item flags, and setVisible keeps their space
                // whether they are shown or not.
                helper.setVisible(R.id.iv_l1, item.xxL1Vis);
                helper.setVisible(R.id.iv_l2, item.xxL2Vis);
                ivExpanded = helper.getView(R.id.iv_expanded);
                // INVISIBLE rather than GONE keeps the arrow's space, so titles stay aligned
                // whether or not an arrow shows; the icon is still set either way.
                if (item.isShowArrow) {
                    ivExpanded.setVisibility(View.VISIBLE);
                } else {
                    ivExpanded.setVisibility(View.INVISIBLE);
                }
                if (item.isExpanded()) {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_bottom);
                }
                break;
            case TYPE_LEVEL_3:
                if (item.isJump) {
                    if (IdsManage.getInstance().getCourseCategory() == 1) {
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvStatus.setVisibility(View.VISIBLE);
                        updateClassStatus(tvStatus, 1, item.classStatus);
                    }
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                helper.setText(R.id.iv_title, item.name);
                // Indent = (level-2) times dp_15 plus (level-3) times dp_4, cut to an int: level 3
                // gives 1×dp_15 + 0 = dp_15, and a level of 4 would give 2×dp_15 + 1×dp_4.
                int IndentedMargin = (int) ((item.getLevel() - 2) * mContext.getResources().getDimension(R.dimen.dp_15) + (item.getLevel() - 3) * mContext.getResources().getDimension(R.dimen.dp_4));
                ImageView iv_gray_point = helper.getView(R.id.iv_gray_point);
                // New params copy only the current width and height and then set the left margin,
                // so the margin from a previous bind is always replaced.
                LinearLayout.LayoutParams parame = new LinearLayout.LayoutParams(iv_gray_point.getLayoutParams());
                parame.setMargins(IndentedMargin, 0, 0, 0);
                iv_gray_point.setLayoutParams(parame);
                ivExpanded = helper.getView(R.id.iv_expanded);
                if (item.isShowArrow) {
                    ivExpanded.setVisibility(View.VISIBLE);
                } else {
                    ivExpanded.setVisibility(View.INVISIBLE);
                }
                if (item.isExpanded()) {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    ivExpanded.setImageResource(R.drawable.ic_arrow_bottom);
                }
                break;
        }
    }

    private void updateClassStatus(TextView tvStatus, int classStatus) {
        /***
         * 此处根据classStatus判断状态
         */
        switch (classStatus) {
            case -1:
                tvStatus.setVisibility(View.GONE);
                break;
            case 0:
            case 1:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_catalog_p2, 0, 0, 0);
                tvStatus.setText("未开课");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                break;
            case 2:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_catalog_p1, 0, 0, 0);
                tvStatus.setText("上课中");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                break;
            case 3:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_course_catalog_p3, 0, 0, 0);
                tvStatus.setText("已下课");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                break;
        }

    }

    /**
     * Status 0 shows an unpublished label in green. Status 1 picks the label from classStatus. Any
     * other status leaves the view untouched.
     */
    private void updateClassStatus(TextView tvStatus, int status, int classStatus) {
        /***
         * 此处根据status和classStatus判断状态
         */
        switch (status) {
            case 0:
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("未发布");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcGreen));
                tvStatus.setBackgroundResource(R.drawable.ic_rr_green_2);
                break;

            case 1:
                // classStatus 0 and 1 both mean not started (orange), 2 in class (blue) and 3
                // finished (gray); each case sets visibility, text, color and background together.
                switch (classStatus) {
                    case 0:
                    case 1:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("未开课");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                        tvStatus.setBackgroundResource(R.drawable.ic_rr_orange_2);

                        break;
                    case 2:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("上课中");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                        tvStatus.setBackgroundResource(R.drawable.ic_rr_blue_2);
                        break;
                    case 3:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText("已下课");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                        tvStatus.setBackgroundResource(R.drawable.ic_rr_gray_2);
                        break;
                    // Any other classStatus, such as -1, hides the label.
                    default:
                        tvStatus.setVisibility(View.GONE);
                        break;
                }
                break;

        }
    }
}
