/*
 * Shows a modal loading indicator made of an animated GIF, loaded with Glide, and a status text.
 * Builder collects the text and whether a touch outside cancels, then constructs the dialog with
 * the loading style; the plain constructors skip all of that. onCreate inflates the layout and
 * finds its views, and onStart applies the GIF and the text, so both are refreshed each time the
 * dialog is shown.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.zjyd_android_student.R;

public class LoadingDialog extends Dialog {
    /**
     * Applied to cancel-on-touch-outside; it stays false unless set through Builder, whose default
     * is true.
     */
    private boolean mIsCancel;
    private Context mContext;

    private Handler handler = new Handler();

    private String mContent;

    private TextView msg;

    private ImageView picture;

    /**
     * These constructors leave mContext null, so loadLoading uses the dialog's own context;
     * only the Builder constructor sets it.
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public LoadingDialog(Context context, Builder builder) {
        super(context, R.style.DialogLoadStyle);
        this.mContext = context;
        // Values are copied out of the Builder here, so later Builder changes never reach this
        // dialog.
        this.mContent = builder.content;
        mIsCancel = builder.isCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(mIsCancel);
        initUnit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initUnit() {
        picture = (ImageView) findViewById(R.id.loading_picture);
        msg = (TextView) findViewById(R.id.loading_status);
    }

    private void initData() {
        loadLoading();
    }

    /**
     * Requires onCreate to have run first, because picture and msg are found there.
     */
    public void loadLoading() {
        Glide.with(mContext != null ? mContext : getContext())
                .asGif()
                .load(R.drawable.loading_large)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(picture);

        // Null or empty content shows the default loading text instead.
        msg.setText(TextUtils.isEmpty(mContent)? "正在加载" :mContent);
    }

    public static class Builder {
        private Context context;
        private String content;
        private boolean isCancel = true;
        /**
         * Cached instance: create builds the dialog once and later calls return it, so content or
         * cancel changes made afterwards are not picked up.
         */
        private LoadingDialog loadingDialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String msg) {
            this.content = msg;
            return this;
        }

        public Builder setCancel(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        public LoadingDialog create() {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context, this);
            }
            return loadingDialog;
        }

        /**
         * Each call shows the same cached dialog.
         */
        public LoadingDialog show() {
            LoadingDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
