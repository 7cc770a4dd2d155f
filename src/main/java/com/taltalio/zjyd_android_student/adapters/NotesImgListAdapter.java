/*
 * Lays out the images of one note. A single image is sized to its own shape once Glide has decoded
 * the bitmap. Several images go into equal square cells, where count cells plus the gaps between
 * them fill the screen width inside two margins. Screen width, margin and spacing are read once in
 * the constructor and reused for every row.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.image.ImageManage;

import java.util.List;

/**
 * 笔记类型为图片适配器
 */
public class NotesImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * margin is the outer gap on each side and spacing is the gap between cells, both in pixels
     * read from dimension resources.
     */
    private int margin, spacing;
    /**
     * count is the number of cells per row and must be at least 1, since the width is divided by
     * it.
     */
    private int screenWidth, count;

    public NotesImgListAdapter(int layoutResId, @Nullable List<String> data, int count) {
        super(layoutResId, data);
        this.count = count;
        screenWidth = ScreenUtils.getScreenWidth();
        margin = (int) MyApp.getApp().getResources().getDimension(R.dimen.dp_15);
        spacing = (int) MyApp.getApp().getResources().getDimension(R.dimen.dp_5);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // The single-image layout is chosen on each bind from the data size, not from count.
        if (getData().size() == 1){
            Glide.with(mContext)
                    .asBitmap()
                    .load(item)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.ic_placeholder_1_1).error(R.drawable.ic_placeholder_1_1))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Square images take half the screen width for both sides. Wider
                            // images keep their width unless it exceeds the screen minus both
                            // margins, and keep their ratio: with a 1080 screen, 40 margins and a
                            // 2000x1000 bitmap, the width becomes 1000 and the height
                            // 1000*1000/2000 = 500. Taller images get a fixed 150x200 dp box.
                            LinearLayout.LayoutParams params;
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            if (width == height) {
                                params = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
                            } else if (width > height) {
                                int newWidth;
                                if (width < screenWidth - margin * 2)
                                    newWidth = width;
                                else newWidth = screenWidth - margin * 2;
                                int newHeight = height * newWidth / width;
                                params = new LinearLayout.LayoutParams(newWidth, newHeight);
                            } else {
                                params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(150), ConvertUtils.dp2px(200));
                            }
                            iv_img.setLayoutParams(params);
                            iv_img.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }else{
            // With a 1080 screen, 40 margins, 12 spacing and count 3, the cell is (1080-80-24)/3 =
            // 325 for both width and height, which makes square cells.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iv_img.getLayoutParams());
            params.width = (screenWidth - margin * 2 - (count - 1) * spacing) / count;
            params.height = (screenWidth - margin * 2 - spacing * (count - 1)) / count;
            iv_img.setLayoutParams(params);
            ImageManage.getInstance().displayImageDefault(mContext, item, iv_img);
        }
    }
}
