/*
 * Loads an image into an ImageView with Glide. Unless the path is already absolute, it builds the
 * full address from a base URL and one of two path segments, one for thumbnails and one for
 * full-size media.
 */
package com.taltalio.zjyd_base.image;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    private String mediaUrl;
    private String thumbnailUrl;
    private String baseUrl;

    public GlideImageLoaderStrategy(String baseUrl,String thumbnailUrl, String mediaUrl) {
        this.baseUrl = baseUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.mediaUrl = mediaUrl;
    }

    /**
     * One options object, created on first use and reused for every request, with its placeholder
     * and error images set again on each call.
     */
    private RequestOptions requestOptions = null;

    /**
     * Glide加载策略
     */
    @Override
    public void displayImage(Context context, ImageConfigImpl config) {

        // Without a target view, nothing is loaded and no error is raised.
        if(config.getImageView() == null) {
            return;
        }

        if (requestOptions == null) {
            requestOptions = new RequestOptions();
        }

        //加载图片
        Glide
                .with(context)
                .load(analysisPath(config.getBaseUrl(),config.getUrl(),config.isThumbnail()))
                .apply(requestOptions
                        //设置缓存策略，自动选择
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        //设置占位符
                        .placeholder(config.getPlaceHolder())
                        //设置错误的图片
                        .error(config.getError()))
                .into(config.getImageView());
    }

    //拼接图片的完整路径
    private String analysisPath(String thisBaseUrl,String path,boolean isThumbnail) {

        String thisBaseUrl1 = thisBaseUrl;

        // An empty or null path is passed on as an empty string, and a path starting with http is
        // used unchanged. Example: with base B, thumbnail segment T/ and path p.png, a thumbnail
        // request yields BT/p.png, while a full-size one joins B, the media segment and p.png.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }else if (!path.startsWith("http")) {

            //未指定baseUrl时使用默认的baseUrl
            if(TextUtils.isEmpty(thisBaseUrl1)) {
                thisBaseUrl1 = baseUrl;
            }

            //当获取到路径不是网络路径的需要加上相应的路径前缀进行拼接
            if (isThumbnail) {
                //缩略图
                path = thisBaseUrl1 + thumbnailUrl + path;
            } else {
                //原图
                path = thisBaseUrl1 + mediaUrl + path;
            }
        }
        return path;
    }
}
