/*
 * Toggles a password field between hidden and plain text when a finger is lifted over its right
 * compound drawable. The constructor loads and sizes both eye icons and starts hidden.
 * setPasswordVisible changes the visibility flag, the input type and the icon together.
 * onTouchEvent flips that flag through it, so the icon matches the state the field is in.
 */
package com.taltalio.zjyd_base.views.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_base.R;

/**
 * Password field with an eye icon at its right end; a tap on it shows or hides the password.
 * The password is hidden at first.
 */
public class PasswordEditText extends AppCompatEditText {

    private Drawable showDrawable;
    private Drawable hideDrawable;
    private boolean passwordVisible = false;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showDrawable = ContextCompat.getDrawable(context, R.drawable.ic_password_show);
        hideDrawable = ContextCompat.getDrawable(context, R.drawable.ic_password_hide);
        // setCompoundDrawables uses these bounds, and onTouchEvent takes the icon's width from
        // them, so both icons need them before first use.
        showDrawable.setBounds(0, 0, showDrawable.getIntrinsicWidth(), showDrawable.getIntrinsicHeight());
        hideDrawable.setBounds(0, 0, hideDrawable.getIntrinsicWidth(), hideDrawable.getIntrinsicHeight());
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // The cursor is read before the input type changes and put back afterwards, clamped to the
        // text length. With no selection (-1) it goes to the end, so a 5-character text gets the
        // cursor at 5.
        int selection = getSelectionEnd();
        // setInputType switches password fields to monospace; the layout's typeface is kept.
        android.graphics.Typeface typeface = getTypeface();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        setTypeface(typeface);
        Drawable[] drawables = getCompoundDrawables();
        // The show icon marks visible text and the hide icon hidden text; the other three
        // drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? showDrawable : hideDrawable, drawables[3]);
        if (getText() != null) {
            setSelection(selection < 0 ? getText().length() : Math.min(selection, getText().length()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable icon = getCompoundDrawables()[2];
            if (icon != null) {
                // Same hit test as in the clear field: the icon spans from its width left of the
                // right padding up to the padding edge.
                int iconLeft = getWidth() - getPaddingRight() - icon.getBounds().width();
                if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                    setPasswordVisible(!passwordVisible);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
