/*
 * Single entry point for showing images: it owns one ImageLoader, lets the app install a loading
 * strategy, and offers shortcuts that build a config for common placeholder shapes.
 * setLoadImgStrategy must run before any display call, or the loader throws NullPointerException.
 */
package com.taltalio.zjyd_base.image;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.zjyd_base.R;

public class ImageManage {

    private ImageManage(){}

    public static ImageManage getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call; class
     * loading makes this happen only once.
     */
    private static class Holder{
        private static ImageManage INSTANCE = new ImageManage();
    }

    private ImageLoader imageLoader = new ImageLoader();

    public void displayImage(Context context,ImageConfigImpl config) {
        imageLoader.displayImage(context, config);
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        imageLoader.setLoadImgStrategy(strategy);
    }

    /**
     * Each shortcut sets only the url, the view and one drawable used for both placeholder and
     * error, so the strategy's default base URL and the full-size media path are used.
     */
    public void displayImageDefault(Context context,String url,ImageView imageView) {
        imageLoader.displayImage(context, ImageConfigImpl
                .builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_1_1)
                .setError(R.drawable.ic_placeholder_1_1)
                .build());
    }

    /**
     * Same request shape as displayImageDefault, with the 16_9 placeholder drawable.
     */
    public void displayImage16t9(Context context, String url, ImageView imageView) {
        imageLoader.displayImage(context, ImageConfigImpl
                .builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_16_9)
                .setError(R.drawable.ic_placeholder_16_9)
                .build());
    }

    public void displayImage4t3(Context context, String url, ImageView imageView) {
        imageLoader.displayImage(context, ImageConfigImpl
                .builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceHolder(R.drawable.ic_placeholder_4_3)
                .setError(R.drawable.ic_placeholder_4_3)
                .build());
    }

    /**
     * Same request shape as displayImageDefault, with the header placeholder drawable.
     */
    public void displayImageDefaultHeader(Context context, String url, ImageView imageView) {
        imageLoader.displayImage(context,ImageConfigImpl
                        .builder()
                        .setUrl(url)
                        .setImageView(imageView)
                        .setPlaceHolder(R.drawable.ic_placeholder_header)
                        .setError(R.drawable.ic_placeholder_header)
                        .build()
        );
    }

}
