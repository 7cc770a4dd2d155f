/*
 * Wraps an Android CountDownTimer that ticks once per second and passes each tick and the finish
 * to an optional listener. Callers call setTime to build the timer, then start to run it, and
 * cancel to stop and discard it. status records whether the last callback was a tick or the
 * finish, and while it reads as ticking, setTime does nothing.
 */
package com.taltalio.zjyd_base.utils;

import android.os.CountDownTimer;

public class CountDownTimerUtils {

    public static final int COUNTDOWN_TICK = 0;
    public static final int COUNTDOWN_FINISH = 1;

    private CountDownTimer countDownTimer;
    private long mEndTime = 0;
    /**
     * -1 before any callback and after cancel; the timer callbacks set it to COUNTDOWN_TICK or
     * COUNTDOWN_FINISH.
     */
    private int status = -1;
    private OnCountDownListener onCountDownListener;
    public interface OnCountDownListener{
        void onTick(long millisUntilFinished );
        void onFinish();
    }
    public void setTime(long endTime){
        if(mEndTime != endTime && status!= COUNTDOWN_TICK){
            if(endTime == 0)return;
            // The countdown runs 1050 ms longer than asked: endTime 5000 gives a 6050 ms timer. An
            // endTime of 0 was already rejected above and leaves the current timer alone.
            mEndTime =endTime+1050;
            // The previous timer is cancelled and dropped before a new one is built, so two never
            // run at once.
            cancel();
            countDownTimer = new CountDownTimer(mEndTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    status = COUNTDOWN_TICK;
                    if(onCountDownListener!=null){
                        onCountDownListener.onTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    status = COUNTDOWN_FINISH;
                    if(onCountDownListener!=null){
                        onCountDownListener.onFinish();
                    }
                }
            };
        }
    }

    public void start() {
       // Without an earlier successful setTime there is no timer, and this does nothing.
       if(countDownTimer!=null)
         countDownTimer.start();
    }

    public void cancel(){
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
            status = -1;
        }
    }

    public void setCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }
}
