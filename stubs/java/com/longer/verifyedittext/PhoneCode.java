// Replacement for com.longer.verifyedittext (not served by any registry here): a row of code boxes over one EditText that takes the typing.
package com.longer.verifyedittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows {@link #CODE_LENGTH} boxes, one character each. A transparent EditText laid over the
 * boxes receives the typing (see {@link #getEditText()}); every change is mirrored into the boxes
 * and reported to the listener: vCodeComplete once all boxes are filled, vCodeIncomplete
 * otherwise.
 */
public class PhoneCode extends FrameLayout implements IPhoneCode {
    public static final int CODE_LENGTH = 6;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private OnVCodeInputListener listener;
    private int strokeSize = 1;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(gap, 0, gap, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateBoxes("");
    }

    @Override
    public void setOnVCodeCompleteListener(OnVCodeInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void setNumber(boolean isNumber) {
        editText.setInputType(isNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
        updateBoxes(editText.getText().toString());
    }

    /**
     * The field that takes the typed code.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * The code typed so far.
     */
    public String getPhoneCode() {
        return editText.getText().toString();
    }

    private void onCodeChanged(String code) {
        updateBoxes(code);
        if (listener == null) {
            return;
        }
        if (code.length() == CODE_LENGTH) {
            listener.vCodeComplete(code);
        } else {
            listener.vCodeIncomplete(code);
        }
    }

    private void updateBoxes(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.TRANSPARENT);
            frame.setStroke(strokeSize, i == code.length() ? Color.DKGRAY : Color.LTGRAY);
            boxes[i].setBackground(frame);
        }
    }
}
