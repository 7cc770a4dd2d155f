// Replacement for com.zfdang.multiple_images_selector (not served by any registry here): a full-screen viewer showing the given images one per page.
package com.zfdang.multiple_images_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through local paths or URLs loaded with Glide, starting at the given index. Tapping an
 * image closes the viewer.
 */
public class ImagePagerActivity extends Activity {
    private static final String EXTRA_IMAGES = "image_urls";
    private static final String EXTRA_INDEX = "image_index";

    /**
     * @param fromView the view the viewer is opened from; only taken for the call shape (callers
     *                 pass null)
     */
    public static void startImageLocalPagerActivity(Activity activity, List<String> urls, int index, View fromView) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, urls == null ? new ArrayList<String>() : new ArrayList<>(urls));
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final List<String> images = list == null ? new ArrayList<String>() : list;

        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(ImagePagerActivity.this).load(images.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        if (index > 0 && index < images.size()) {
            viewPager.setCurrentItem(index, false);
        }
        setContentView(viewPager);
    }
}
