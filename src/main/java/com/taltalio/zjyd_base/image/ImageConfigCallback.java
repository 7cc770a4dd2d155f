/*
 * Describes one image request: address parts, target view, placeholder and error images, and the
 * thumbnail flag.
 */
package com.taltalio.zjyd_base.image;

import android.widget.ImageView;

public interface ImageConfigCallback {

    String getBaseUrl();
    String getUrl();
    ImageView getImageView();
    int getPlaceHolder();
    int getError();
    boolean isThumbnail();
}
