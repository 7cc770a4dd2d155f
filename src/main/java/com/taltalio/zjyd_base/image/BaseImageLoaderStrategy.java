/*
 * Contract for a pluggable image loader that shows one configured image.
 */
package com.taltalio.zjyd_base.image;

import android.content.Context;

public interface BaseImageLoaderStrategy<T extends ImageConfigCallback> {

    /**
     * 加载图片
     */
    void displayImage(Context context, T config);
}
