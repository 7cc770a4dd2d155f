// Replacement for cn.bingoogolapple.qrcode (not served by any registry here): a camera scanner view, plain stand-in without a camera.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scanner frame holding the scan box. There is no camera here: a decoded text reaches the view
 * through {@link #scan(String)} and is handed to the delegate only while spotting is on. Like a
 * camera scanner, spotting stops after each delivered result until startSpot is called again.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean cameraOpen;
    private boolean spotting;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.INVISIBLE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        cameraOpen = false;
    }

    public void startSpot() {
        if (!cameraOpen) {
            startCamera();
        }
        spotting = true;
    }

    private void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    private void stopSpotAndHiddenRect() {
        stopSpot();
        mScanBoxView.setVisibility(View.INVISIBLE);
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Stands for the camera decoding {@code text}. Returns false (and drops the text) when
     * spotting is off or no delegate is set; otherwise spotting stops and the delegate gets the
     * text on the main thread.
     */
    public boolean scan(final String text) {
        if (!spotting || mDelegate == null) {
            return false;
        }
        spotting = false;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mDelegate.onScanQRCodeSuccess(text);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(text);
                    }
                }
            });
        }
        return true;
    }
}
