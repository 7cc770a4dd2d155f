/*
 * Runs a camera QR scanner that sends each decoded text to the presenter as a class join code. The
 * camera follows the activity's visible lifetime: it starts in onStart, stops in onStop and is
 * released in onDestroy. After each read the phone vibrates, and recognition is restarted three
 * seconds later. The screen closes when the presenter reports a successful join or when a
 * QRCodeEvent is posted on the default EventBus. A button opens manual code entry in
 * CourseCodeActivity instead.
 */
package com.taltalio.zjyd_android_student.ui.qrcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.eventbus.QRCodeEvent;
import com.taltalio.zjyd_android_student.ui.courseCode.CourseCodeActivity;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeActivity extends BaseLoadDialogActivity<IQRCodeContract.IPresenter> implements IQRCodeContract.IView, QRCodeView.Delegate {

    @BindView(R.id.iv_zxing)
    ZXingView ivZxing;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_course_code_btn)
    TextView ivCourseCodeBtn;

    /**
     * This is delivered on the main thread, so finish runs there whichever thread posted the
     * event. It only fires while the registration made in onInit is active, which lasts until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(QRCodeEvent event) {
        finish();
    }

    @Override
    protected IQRCodeContract.IPresenter createPresenter() {
        return new QRCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        // start sets the page title through setPageTitle, so it must run after onInit has bound
        // ivTitle.
        getPresenter().start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // stopCamera in onStop undoes both the camera and the scanning, so each return to the
        // screen restarts them here.
        ivZxing.startCamera();
        ivZxing.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        ivZxing.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The EventBus subscription is removed last, after the scanner view is released, so a
        // destroyed activity stops receiving QRCodeEvent.
        ivZxing.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void onListener() {
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivCourseCodeBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartUtil.start(QRCodeActivity.this, CourseCodeActivity.class);
            }
        });
    }

    private void onInit() {
        // Registration comes before binding, which is fine because messageEvent only calls finish
        // and touches no bound views.
        EventBus.getDefault().register(this);

        ButterKnife.bind(this);

        ImmersionBar.with(this).transparentStatusBar().titleBar(ivTitleRoot).init();
        // The title bar is restyled for the dark camera screen: the divider is hidden, and the
        // back arrow and title become white on black.
        ivP1.setVisibility(View.INVISIBLE);
        ivTitleBackBtn.setImageResource(R.drawable.ic_back_white);
        ivTitle.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        ivTitleRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.tcBlack));

        // This routes decode results, brightness changes and camera errors to this activity's
        // QRCodeView.Delegate methods.
        ivZxing.setDelegate(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz confirms a successful read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        getPresenter().joinClassByCodeNR(result);
        // The Handler is created on the main thread, so the delayed startSpot runs there. Example:
        // a code read at 0 s is sent once; scanning resumes at 3 s, and if the code is still in
        // frame it is read and sent again then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivZxing.startSpot(); //开始识别二维码
            }
        }, 3000);
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Adds the brightness hint to the scan-box tip when the scene is dark and strips it when
        // light returns; the contains checks stop repeated callbacks from stacking the hint or
        // cutting the text. Example: tip "A" becomes "A\n环境过暗，请打开闪光灯" on the first dark report and
        // stays that way on the second. A bright report restores "A", because substring keeps
        // everything before the hint.
        String tipText = ivZxing.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                ivZxing.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                ivZxing.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The failure is only logged, and nothing is shown to the user.
        Log.e(QRCodeActivity.class.getSimpleName(), "打开相机出错");
    }

    @Override
    public void setPageTitle(String title) {
        ivTitle.setText(title);
    }
}
