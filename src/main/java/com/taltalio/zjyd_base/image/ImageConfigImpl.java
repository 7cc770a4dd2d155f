/*
 * Builds image requests for the loader: values are set on a Builder, build() wraps it, and each
 * getter reads the builder's current field.
 */
package com.taltalio.zjyd_base.image;

import android.widget.ImageView;

/**
 * 使用建造者模式
 */
public class ImageConfigImpl implements ImageConfigCallback {

    /**
     * The config keeps the builder itself, not a copy, so setters called on the builder after
     * build() also change this config.
     */
    private Builder builder = null;

    public static Builder builder() {
        return new Builder();
    }

    private ImageConfigImpl(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String getBaseUrl() {
        return builder.baseUrl;
    }

    @Override
    public String getUrl() {
        return builder.url;
    }

    @Override
    public ImageView getImageView() {
        return builder.imageView;
    }

    @Override
    public int getPlaceHolder() {
        return builder.placeholder;
    }

    @Override
    public int getError() {
        return builder.error;
    }

    @Override
    public boolean isThumbnail() {
        return builder.isThumbnail;
    }

    public static class Builder {

        /**
         * An empty base URL makes the Glide strategy fall back to its own default base URL.
         */
        private String baseUrl = "";
        /**
         * A null url reaches the Glide strategy as an empty path.
         */
        private String url = null;
        private ImageView imageView = null;
        /**
         * Left at zero unless set; the value goes straight into the request options.
         */
        private int placeholder = 0;
        private int error = 0;
        /**
         * false selects the full-size media path segment.
         */
        private boolean isThumbnail = false;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setPlaceHolder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setError(int error) {
            this.error = error;
            return this;
        }

        public Builder setThumbnail(boolean thumbnail) {
            isThumbnail = thumbnail;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
