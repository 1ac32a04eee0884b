/*
 * Reserves a strip lineWidth pixels wide on each side that a subclass marks for an item, and
 * paints those strips in one color. getItemOffsets and onDraw both ask the subclass about the same
 * position, so its answer must stay the same between the two calls for the lines to fill the
 * reserved space.
 */
package com.evsavik.matrobbc.module.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：子类按 item 位置决定四条边（左、上、右、下）哪几条留出分割线，
 * 留出的边用给定颜色画出。
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    private final int lineWidth;
    private final Paint paint;

    /**
     * @param lineWidthDp 分割线宽度，单位 dp
     * @param color       分割线颜色
     */
    public GridDecoration(Context context, int lineWidthDp, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to pixels with a floor of 1: 0.3dp at density 1 gives 0.8, which truncates to 0
        // and is raised to 1.
        lineWidth = Math.max(1, (int) (lineWidthDp * density + 0.5f));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param itemPosition item 在适配器中的位置
     * @return 长度为 4 的数组，依次表示左、上、右、下是否有分割线
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        // The array must have at least four entries, in left, top, right, bottom order.
        outRect.set(sides[0] ? lineWidth : 0, sides[1] ? lineWidth : 0,
                sides[2] ? lineWidth : 0, sides[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn, and onDraw paints beneath the items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean[] sides = getItemSidesIsHaveOffsets(params.getViewLayoutPosition());
            // The bounds are widened by the margins, and the reserved strip lies just outside
            // them, so the rectangles below cover exactly that strip.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (sides[0]) {
                c.drawRect(left - lineWidth, top, left, bottom, paint);
            }
            if (sides[1]) {
                // Top and bottom lines span only from left to right, so this item leaves unpainted
                // the corner square where two of its lines meet.
                c.drawRect(left, top - lineWidth, right, top, paint);
            }
            if (sides[2]) {
                c.drawRect(right, top, right + lineWidth, bottom, paint);
            }
            if (sides[3]) {
                c.drawRect(left, bottom, right, bottom + lineWidth, paint);
            }
        }
    }
}
