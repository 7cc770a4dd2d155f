/*
 * Shows a clear icon in the right compound-drawable slot only while the field has focus and holds
 * text, and empties the field when a finger is lifted over that icon. The constructor picks the
 * icon and sizes it. A text watcher and onFocusChanged both call updateClearIcon to add or drop
 * the icon. onTouchEvent hit-tests the same slot, so a tap clears the text only while the icon is
 * shown.
 */
package com.taltalio.zjyd_base.views.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_base.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and holds text; a tap on
 * the icon empties the field. A drawableRight set in the layout is used as the icon.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
            // would have empty bounds and its width in onTouchEvent would be 0.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once after construction, so an icon taken from the layout is removed until the
        // field is focused and non-empty.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) return;
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Example: a width of 300, right padding of 20 and a 40-pixel icon give iconLeft 240,
            // so a lift between x 240 and 280 clears the text and consumes the event.
            int iconLeft = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                // The empty text fires the watcher, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
