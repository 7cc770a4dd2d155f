/*
 * Base for DialogFragment dialogs: subclasses give a layout id, fill the inflated root in
 * onInitView, and may override the style, size and gravity hooks. The screen size is read once in
 * onCreate. In onStart, the window gets its width, height and gravity from the hooks before the
 * dialog is shown.
 */
package com.taltalio.zjyd_base.dialogs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.taltalio.zjyd_base.R;

import java.util.Objects;

/**
 * <pre>
 *     desc   :Dialog的基类
 * </pre>
 */
public abstract class BaseDialog extends DialogFragment {

    private boolean canCancel = true;
    private Point point;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the fragment attached to an activity, since requireNonNull throws otherwise. The
        // size read here backs getScreenWidth and getScreenHeight, so those are usable only after
        // onCreate.
        WindowManager windowManager = (WindowManager) Objects.requireNonNull(getActivity())
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = Objects.requireNonNull(windowManager).getDefaultDisplay();
        point = new Point();
        display.getSize(point);

        // The style is set here, ahead of the dialog being created, so that it takes effect.
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Override
    public void onStart() {
        dialogWindow();
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // setCanCancel only changes a field read here, so it must be called before this step to
        // make the dialog non-cancelable; for the default true, nothing is set.
        if (!isCanCancel()) {
            setCancelable(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout size is dropped; the dialog's size
        // comes from dialogWidth and dialogHeight instead.
        View root = inflater.inflate(getLayoutId(), null);
        onInitView(root, savedInstanceState);
        return root;
    }

    protected abstract void onInitView(View root, @Nullable Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected int getDialogStyle() {
        return R.style.DialogStyle;
    }

    protected void dialogWindow() {
        Window window = Objects.requireNonNull(getDialog().getWindow());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dialogWidth();
        layoutParams.height = dialogHeight();
        layoutParams.gravity = dialogGravity();
        getDialog().getWindow().setAttributes(layoutParams);
    }

    protected int getScreenWidth() {
        return point.x;
    }

    protected int getScreenHeight() {
        return point.y;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public BaseDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    protected int dialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    protected int dialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int dialogGravity() {
        return Gravity.CENTER;
    }
}
