/*
 * Sixty-second countdown that ticks once a second and forwards each tick and the finish to a
 * TimerListener. The constructor fixes both durations, and callers start it with
 * CountDownTimer.start. After onFinish the listener is dropped, so a finished timer keeps no
 * reference to it.
 */
package com.evsavik.matrobbc.base.utils;

import android.os.CountDownTimer;

public class VerifyTimer extends CountDownTimer {
    /**
     * 60000 ms at 1000 ms per tick gives about sixty onTick calls before onFinish.
     */
    private static final long MILLIS_IN_FUTURE = 60000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    private TimerListener mTimerListener;

    public VerifyTimer(TimerListener listener) {
        super(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        mTimerListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTimerListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (null != mTimerListener) {
            mTimerListener.onFinish();
        }
        mTimerListener = null;
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
