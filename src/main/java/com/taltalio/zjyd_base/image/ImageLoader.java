/*
 * Holds the chosen loading strategy and passes each display request to it; its methods are
 * package-private and are reached through ImageManage.
 */
package com.taltalio.zjyd_base.image;

import android.content.Context;

public class ImageLoader {

    private BaseImageLoaderStrategy<ImageConfigImpl> mStrategy = null;

    void displayImage(Context context, ImageConfigImpl config) {

        // Throws NullPointerException until a strategy has been set.
        if(getLoadImgStrategy() == null) {
            throw new NullPointerException("you should invoke setLoadImgStrategy first");
        }

        getLoadImgStrategy().displayImage(context,config);
    }

    /**
     * 设置加载图片的实现
     * @param strategy 加载策略
     */
    void setLoadImgStrategy(BaseImageLoaderStrategy<ImageConfigImpl> strategy) {
        // Replaces any earlier strategy; later requests use the new one.
        this.mStrategy = strategy;
    }

    /**
     * 获取加载图片的实现
     * @return 加载策略
     */
    BaseImageLoaderStrategy<ImageConfigImpl> getLoadImgStrategy() {
        return mStrategy;
    }

}
