/*
 * Indicator controller whose draw method paints nothing and whose createAnimation returns null
 * instead of a list.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class CustomFooterIndicator extends BaseIndicatorController {
  @Override public void draw(Canvas canvas, Paint paint) {

  }

  @Override public List<Animator> createAnimation() {
    return null;
  }
}
