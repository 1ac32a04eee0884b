/*
 * A ListView that measures itself to the height of all its rows, capped by an optional maxHeight
 * attribute.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 高度随内容的 ListView：展开全部行，不自己滚动；布局里给了 android:maxHeight 时最高到该值，
 * 超出部分在列表内滚动
 */
public class CustomHeightListView extends ListView {
    /**
     * 0 表示不限高度
     */
    private int maxHeight;

    /**
     * Built without attributes, maxHeight stays 0, so the height is unlimited.
     */
    public CustomHeightListView(Context context) {
        super(context);
    }

    public CustomHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. Integer.MAX_VALUE >> 2 is the largest size a
        // MeasureSpec can carry, because its top two bits hold the mode. With maxHeight 300px,
        // rows totalling 500px measure 300 and scroll, while rows of 120px measure 120.
        int limit = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST));
    }
}
