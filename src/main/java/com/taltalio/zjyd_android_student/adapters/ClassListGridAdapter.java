/*
 * Binds class cards in a grid. Each card gets a cover image, a colored status label chosen by
 * classStatus, the course name, and a line joining the teacher's user name with the class time.
 * One adapter-wide flag decides whether every card shows the iv_tran view.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class ClassListGridAdapter extends BaseQuickAdapter<ClassInfo, BaseViewHolder> {
    /**
     * Shared by all rows; setEnableTran does not refresh the list, so rows already shown keep the
     * old visibility until they are bound again.
     */
    private boolean isTran = false;

    public ClassListGridAdapter(int layoutResId, List<ClassInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfo item) {
        helper.getView(R.id.iv_tran).setVisibility(isTran ? View.VISIBLE : View.GONE);
        RoundedImageView coverImg = helper.getView(R.id.iv_cover_img);
        ImageManage.getInstance().displayImage4t3(mContext, item.fileId, coverImg);

        TextView ivClassStatus = helper.getView(R.id.iv_class_status);
        // Values 0 and 1 both render as not started (orange), 2 as in class (blue) and 3 as
        // finished (gray); each case sets text, color, left icon and background together.
        switch (item.classStatus) {
            case 0:
            case 1:
                ivClassStatus.setText("未开课");
                ivClassStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcOrange));
                ivClassStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p2, 0, 0, 0);
                ivClassStatus.setBackgroundResource(R.drawable.ic_rr_orange_a10_2);
                break;
            case 2:
                ivClassStatus.setText("正在上课");
                ivClassStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcBlue));
                ivClassStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p1, 0, 0, 0);
                ivClassStatus.setBackgroundResource(R.drawable.ic_rr_blue_a10_2);
                break;
            case 3:
                ivClassStatus.setText("已下课");
                ivClassStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tcGray));
                ivClassStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_class_status_p3, 0, 0, 0);
                ivClassStatus.setBackgroundResource(R.drawable.ic_rr_gray_a10_2);
                break;
        }
        helper.setText(R.id.iv_courses_name, EmptyUtils.isEmptyToString(item.courseName));

        StringBuilder sb = new StringBuilder();
        sb.append(EmptyUtils.isEmptyToString(item.userName));
        // The dot separator is added only when both parts are non-empty: a name "T" and a time "X"
        // give "T·X", while an empty time leaves just "T" with no trailing dot.
        if (!EmptyUtils.isEmpty(item.userName) && !EmptyUtils.isEmpty(item.classTime)) {
            sb.append("·");
        }
        sb.append(EmptyUtils.isEmptyToString(item.classTime));
        helper.setText(R.id.iv_date_with_teacher_name, sb.toString());
    }

    public void setEnableTran(boolean isTran) {
        this.isTran = isTran;
    }
}
