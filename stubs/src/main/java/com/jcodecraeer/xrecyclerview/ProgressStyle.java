// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this project from the way its code uses it.
package com.jcodecraeer.xrecyclerview;

/**
 * Progress styles for the refresh header and the load-more footer. This stand-in shows the
 * platform's spinner for every style.
 */
public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
