package com.evsavik.matrobbc.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.evsavik.matrobbc.R;

/**
 * List row that slides left to show its delete button. The row's layout holds the content (made
 * as wide as the screen by the adapter) followed by a view with id tv_delete. Letting go past half
 * the button's width opens the row, otherwise it springs back.
 */
public class SlidingButtonView extends HorizontalScrollView {

    private View mDeleteView;
    /**
     * How far the row scrolls when open: the width of the delete button.
     */
    private int mScrollWidth;
    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen = false;

    public SlidingButtonView(Context context) {
        this(context, null);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mIonSlidingButtonListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDeleteView == null) {
            mDeleteView = findViewById(R.id.tv_delete);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A recycled or resized row starts closed.
        if (changed) {
            scrollTo(0, 0);
            isOpen = false;
            mScrollWidth = mDeleteView.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Lets the adapter close another row that is open.
                mIonSlidingButtonListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Snaps the row open or closed depending on how far it was dragged.
     */
    private void changeScrollx() {
        if (getScrollX() >= mScrollWidth / 2) {
            openMenu();
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * Shows the delete button and tells the adapter which row is open.
     */
    private void openMenu() {
        smoothScrollTo(mScrollWidth, 0);
        isOpen = true;
        mIonSlidingButtonListener.onMenuIsOpen(this);
    }

    /**
     * Slides the row back so the delete button is hidden again.
     */
    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    /**
     * Implemented by the adapters so that at most one row of a list stays open.
     */
    public interface IonSlidingButtonListener {
        /**
         * @param view the row that has just opened
         */
        void onMenuIsOpen(View view);

        /**
         * Called when a finger goes down or moves on the given row.
         */
        void onDownOrMove(SlidingButtonView slidingButtonView);
    }
}
