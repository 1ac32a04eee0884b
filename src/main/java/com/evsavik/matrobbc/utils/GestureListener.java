package com.evsavik.matrobbc.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal fling into left() or right(); set it with
 * view.setOnTouchListener and override the two methods.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /** Shortest horizontal travel, in px, that counts as a swipe. */
    private static final int MIN_DISTANCE = 120;
    /** Slowest horizontal speed, in px per second, that counts as a swipe. */
    private static final int MIN_VELOCITY = 200;

    private final GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > MIN_DISTANCE
                && Math.abs(velocityX) > MIN_VELOCITY) {
            return dx < 0 ? left() : right();
        }
        return false;
    }

    /**
     * Swipe towards the left; returns whether it was handled.
     */
    public boolean left() {
        return false;
    }

    /**
     * Swipe towards the right; returns whether it was handled.
     */
    public boolean right() {
        return false;
    }
}
