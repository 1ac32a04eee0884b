// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this project from the way its code uses it.
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * A progress indicator: draws itself and supplies the animations that move it.
 */
public abstract class BaseIndicatorController {
    /** Draws the indicator's current frame. */
    public abstract void draw(Canvas canvas, Paint paint);

    /** The animations that drive the indicator; may be null for a still one. */
    public abstract List<Animator> createAnimation();
}
