/*
 * Binds news items to rows with a cover image, a title that may carry a top icon, an author/time
 * line and a read count. parseReadPeople formats the read count, capping large numbers and styling
 * the overflow mark. The cover, the author/time line and the read count take no value from the
 * item.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.SuperscriptSpan;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.NewsInfo;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {
    public NewsListAdapter(int layoutResId, @Nullable List<NewsInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        RoundedImageView iv_news_cover = helper.getView(R.id.iv_news_cover);
        ImageManage.getInstance().displayImage4t3(mContext, "", iv_news_cover);
        SpannableString spannableString;
        // A non-empty title gets two leading spaces: the first is covered by the top icon and the
        // second keeps the icon apart from the text.
        if (EmptyUtils.isEmpty(item.title))
            spannableString = new SpannableString(EmptyUtils.isEmptyToString(item.title));
        else spannableString = new SpannableString("  " + EmptyUtils.isEmptyToString(item.title));
        // The icon span covers index 0; on an empty title there are no spaces, so a top item with
        // no title gets no icon.
        if (item.isTop && spannableString.length() > 0)
            spannableString.setSpan(new ImageSpan(mContext, R.drawable.ic_news_top, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置span 加入图片
        helper.setText(R.id.iv_news_title, spannableString);
        helper.setText(R.id.iv_news_author_time, "澎湃新闻  ·  37分钟前");
        SpannableString readPeople = parseReadPeople(1000000);
        helper.setText(R.id.iv_news_read_people_num, readPeople);
    }

    /**
     * Counts above 999999 become "999999+" followed by a fixed suffix. For 1000000 the '+' sits at
     * index 6, so the range 6 to 7 is raised as superscript and shrunk to 9sp. Smaller counts are
     * printed in full with no styling.
     */
    private SpannableString parseReadPeople(int readCount) {
        String str = readCount > 999999 ? "999999+" : ("" + readCount);
        str += "人已读";
        SpannableString spannableString = new SpannableString(str);
        if (readCount > 999999) {
            spannableString.setSpan(new SuperscriptSpan(), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(ConvertUtils.sp2px(9)), 6, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
