// Stand-in for the pickerview library (com.bigkoo.pickerview), written for this project from the
// way its code calls it; not the library's own code.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * A vertical wheel of rows; the row on the centre line is the selected one. Dragging turns the
 * wheel and it settles on the nearest row when released; a tap above or below the centre moves one
 * row that way.
 */
public class WheelView extends View {

    /** Rows shown at once; the middle one is the selected row. */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6F;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private String label;
    private boolean centerLabel = true;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();

    private int currentItem;
    /** Drag distance in pixels not yet turned into whole rows. */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOut.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOut.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /**
     * Row height as a multiple of the text height; values above 2 are taken as 2 so that the wheel
     * still fits on a phone screen.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1.0F, Math.min(2.0F, lineSpacingMultiplier));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    /** Unit written after the value, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: only the centre row carries the label; false: every row does. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = clamp(index);
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * VISIBLE_ITEMS);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2F;
        float x = getWidth() / 2F;

        paintDivider.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintDivider);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintDivider);

        int n = count();
        if (n == 0) {
            return;
        }
        paintCenter.setColor(textColorCenter);
        paintOut.setColor(textColorOut);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= n)) {
                continue;
            }
            Object item = adapter.getItem(clamp(index));
            String text = item == null ? "" : item.toString();
            boolean center = i == 0;
            if (label != null && (center || !centerLabel)) {
                text = text + label;
            }
            float y = centerY + i * h + offset;
            canvas.drawText(text, x, y + baseline, center ? paintCenter : paintOut);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (Math.abs(event.getY() - downY) > h / 4) {
                    dragged = true;
                }
                offset += dy;
                // Whole rows dragged past the centre change the current row.
                while (offset > h / 2 && canMove(-1)) {
                    offset -= h;
                    currentItem = clamp(currentItem - 1);
                }
                while (offset < -h / 2 && canMove(1)) {
                    offset += h;
                    currentItem = clamp(currentItem + 1);
                }
                if (!cyclic) {
                    offset = Math.max(-h / 2, Math.min(h / 2, offset));
                }
                invalidate();
                return true;
            // On release the wheel jumps straight to the nearest row and does not coast. The
            // library keeps a flung wheel turning with the fling's speed and then eases it into
            // place.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                    float fromCenter = event.getY() - getHeight() / 2F;
                    int rows = Math.round(fromCenter / h);
                    if (rows != 0 && canMove(rows)) {
                        currentItem = clamp(currentItem + rows);
                    }
                }
                offset = 0;
                invalidate();
                // The listener is called at once on every release or cancel, even when the row did
                // not change. The library posts the call shortly after its wheel has settled.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canMove(int rows) {
        int n = count();
        if (n == 0) {
            return false;
        }
        if (cyclic) {
            return true;
        }
        int target = currentItem + rows;
        return target >= 0 && target < n;
    }
}
