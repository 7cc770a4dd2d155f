// Replacement for cn.bingoogolapple.qrcode (not served by any registry here): the scan box of the scanner view, showing its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {
    private String mTipText = "";

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText == null ? "" : tipText;
        setText(mTipText);
    }
}
