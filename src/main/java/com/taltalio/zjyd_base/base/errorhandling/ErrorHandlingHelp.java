/*
 * Gives chainable setters for the child views of one error layout: each setter finds its child by
 * id through getView, changes one property and returns this, so calls can be strung together.
 * Lookups are cached per id in a SparseArray, so the error view must be set before the first
 * lookup.
 */
package com.taltalio.zjyd_base.base.errorhandling;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ErrorHandlingHelp {

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    public View getErrorView() {
        return errorView;
    }

    private View errorView;

    /**
     * Cache from view id to child view. It is never cleared, so after setErrorView swaps the
     * layout, ids already looked up still return children of the earlier layout.
     */
    private final SparseArray<View> views;

    {
        views = new SparseArray<>();
    }

    /**
     * 获取一个子View
     *
     * @param viewId View ID
     * @param <T>    View类型
     * @return View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A stored null reads back the same as a missing key, so an id not found in the layout is
        // searched again on every call and still returns null.
        View view = views.get(viewId);
        if (view == null) {
            view = errorView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for a TextView on an id that holds another view type fails
        // with ClassCastException at the caller's assignment.
        return (T) view;
    }

    /**
     * 设置文本内容
     *
     * @param viewId View ID
     * @param text   文本内容
     * @return Help类
     */
    public ErrorHandlingHelp setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ErrorHandlingHelp setText(int viewId, int stringId) {
        TextView textView = getView(viewId);
        textView.setText(stringId);
        return this;
    }

    public ErrorHandlingHelp setImageResource(int viewId, int imageResId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResId);
        return this;
    }

    public ErrorHandlingHelp setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ErrorHandlingHelp setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ErrorHandlingHelp setTextColor(int viewId, int textColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(textColor);
        return this;
    }

    public ErrorHandlingHelp setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ErrorHandlingHelp setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ErrorHandlingHelp setVisibility(int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE hides the view but keeps its space in the layout; setVisibilitys uses GONE
        // instead, which also frees the space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ErrorHandlingHelp setVisibilitys(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ErrorHandlingHelp setOnClickListener(int viewId,
                                              View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
