// Replacement for com.rex.editor (not served by any registry here): the HTML rich text editor with a listener for content changes.
package com.rex.editor.view;

import android.content.Context;
import android.util.AttributeSet;

public class RichEditorNew extends RichEditor {

    public interface OnTextChangeNewListener {
        /**
         * Called with the editor's HTML after each change of its content.
         */
        void onTextChange(String text);
    }

    private OnTextChangeNewListener onTextChangeListener;

    public RichEditorNew(Context context) {
        super(context);
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditorNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangeListener(OnTextChangeNewListener listener) {
        onTextChangeListener = listener;
    }

    @Override
    protected void onHtmlChanged(String html) {
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(html);
        }
    }
}
