/*
 * Binds a mixed list of folder rows and note rows, and each row's item type picks its layout.
 * Folder rows show only a title and a date. Note rows also show whitespace-stripped text, a grid
 * of images built with its own nested adapter, and the length of the first voice clip. Both row
 * kinds register the same two child click targets. A tap on any nested image is re-sent to the
 * outer child-click listener as a tap on the row's iv_child view, so one listener handles every
 * click.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.utils.rv.GridSpacingItemDecorationCus;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class NotesListAdapter extends BaseMultiItemQuickAdapter<NotesInfo, BaseViewHolder> {

    private int screenWidth = ScreenUtils.getScreenWidth();
    private int margin = (int) MyApp.getApp().getResources().getDimension(R.dimen.dp_15);

    /**
     * Maps TYPE_FOLDER and TYPE_NOTES to their row layouts; convert checks the same two constants
     * to decide what to bind.
     */
    public NotesListAdapter(List<NotesInfo> data) {
        super(data);
        addItemType(TYPE_FOLDER, R.layout.item_notes_list_folder);
        addItemType(TYPE_NOTES, R.layout.item_notes_list_notes);
    }

    @Override
    protected void convert(final BaseViewHolder helper, NotesInfo item) {
        if (helper.getItemViewType() == TYPE_FOLDER) {
            helper.setText(R.id.iv_notes_title, EmptyUtils.isEmptyToString(item.noteName));
            helper.setText(R.id.iv_notes_date, EmptyUtils.isEmptyToString(item.updateTime));
            helper.addOnClickListener(R.id.iv_child);
            helper.addOnClickListener(R.id.iv_notes_del_btn);
        } else if (helper.getItemViewType() == TYPE_NOTES) {
            // Note rows fall back to a fixed placeholder title when the name is empty, unlike
            // folder rows, which use the one-argument form.
            helper.setText(R.id.iv_notes_title, EmptyUtils.isEmptyToString(item.noteName, "无标题"));
            helper.setText(R.id.iv_notes_date, EmptyUtils.isEmptyToString(item.updateTime));

            TextView childTitleTextView = (TextView) helper.getView(R.id.iv_notes_txt);
            if (EmptyUtils.isEmpty(item.noteContentDetail.textContent)) {
                childTitleTextView.setText("");
                childTitleTextView.setVisibility(View.GONE);
            } else {
                // The regex removes every whitespace character, newlines included, so "a b\nc"
                // shows as "abc"; text made only of spaces or line breaks ends up empty and the
                // view is hidden below.
                String textContent = item.noteContentDetail.textContent.replaceAll("\\s*", "");
                childTitleTextView.setText(textContent);
                if (EmptyUtils.isEmpty(textContent)) {
                    childTitleTextView.setVisibility(View.GONE);
                } else {
                    childTitleTextView.setVisibility(View.VISIBLE);
                }
            }

            RecyclerView imgListView = (RecyclerView) helper.getView(R.id.iv_notes_img_list);
            if (item.noteContentDetail.imgList.size() > 0) {
                imgListView.setVisibility(View.VISIBLE);
            } else {
                imgListView.setVisibility(View.GONE);
            }

            // The column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or
            // more cap at 3; with no images spanCount stays 0 and the grid is hidden.
            int spanCount = 0;
            if (item.noteContentDetail.imgList.size() == 1) {
                spanCount = 1;
            } else if (item.noteContentDetail.imgList.size() == 2) {
                spanCount = 2;
            } else if (item.noteContentDetail.imgList.size() >= 3) {
                spanCount = 3;
            }

            if (spanCount > 0) {
                imgListView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                // A fresh layout manager and nested adapter are set on every bind, so a recycled
                // row never keeps the previous note's images.
                NotesImgListAdapter adapter = new NotesImgListAdapter(R.layout.item_notes_img, item.noteContentDetail.imgList, spanCount);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // The position is read when the image is tapped, not when the row is
                        // bound, so it matches the row's current place in the list.
                        fun(helper.itemView.findViewById(R.id.iv_child), helper.getAdapterPosition());
                    }
                });

                GridSpacingItemDecorationCus decorationCus;
                decorationCus = new GridSpacingItemDecorationCus(spanCount, (int) MyApp.getApp().getResources().getDimension(R.dimen.dp_5),
                        (int) MyApp.getApp().getResources().getDimension(R.dimen.dp_5), 0, false, false, false);

                // The recycled RecyclerView keeps its decorations. Removing the old ones before
                // adding stops spacing from stacking on rebind and applies this item's spanCount.
                while (imgListView.getItemDecorationCount() > 0) {
                    imgListView.removeItemDecorationAt(0);
                }
                imgListView.addItemDecoration(decorationCus);

                imgListView.setAdapter(adapter);
                imgListView.setVisibility(View.VISIBLE);
            } else {
                imgListView.setVisibility(View.GONE);
            }

            RelativeLayout voiceView = (RelativeLayout) helper.getView(R.id.iv_notes_voice_root);
            if (item.noteContentDetail.voiceList.size() > 0) {
                voiceView.setVisibility(View.VISIBLE);
            } else {
                voiceView.setVisibility(View.GONE);
            }

            if (item.noteContentDetail.voiceList.size() > 0) {
                // Treats duration as milliseconds and formats it as zero-padded mm:ss; for
                // example, 125000 gives 125 seconds, then "02:05". Only the first voice clip is
                // shown.
                long time = item.noteContentDetail.voiceList.get(0).duration / 1000;
                helper.setText(R.id.iv_notes_voice_time, new StringBuilder()
                        .append(time / 60 < 10 ? "0" + time / 60 : time / 60).append(":")
                        .append(time % 60 < 10 ? "0" + time % 60 : time % 60).toString());

            }

            helper.addOnClickListener(R.id.iv_child);
            helper.addOnClickListener(R.id.iv_notes_del_btn);
        }
    }


    /**
     * Lets nested-image taps reuse the outer item-child-click listener; does nothing when no
     * listener is set.
     */
    private void fun(View view, int position) {
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, view, position);
        }
    }


    /**
     * Item type values that convert compares against getItemViewType.
     */
    public static final int TYPE_FOLDER = 0;
    public static final int TYPE_NOTES = 1;
}
