// Stand-in for the QMUI Android library (com.qmuiteam.qmui), written for this project from the way
// its code calls it; not the library's own code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A placeholder area; show() makes it visible with a loading spinner in the middle.
 */
public class QMUIEmptyView extends FrameLayout {

    private final ProgressBar loading;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the view in its loading state. */
    public void show() {
        loading.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
