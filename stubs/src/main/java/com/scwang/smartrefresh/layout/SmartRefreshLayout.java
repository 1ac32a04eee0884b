// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project from the way its code uses it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling the content down while it is at its top starts a refresh;
 * pulling it up while it is at its end starts loading more (when enabled). The listener is called
 * as the refresh or load starts, and a spinner shows in the uncovered band until
 * {@link #finishRefresh()} / {@link #finishLoadMore()}.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int BAND_DP = 56;
    private static final int SPINNER_DP = 32;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int touchSlop;
    private int bandHeight;
    private ProgressBar headerSpinner;
    private ProgressBar footerSpinner;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Load more starts enabled in this stub. In the library it starts off and is turned on by
     * setEnableLoadMore or by setting a load-more listener.
     */
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;

    private float startY;
    private boolean dragging;
    /** 1 while pulling down (refresh), -1 while pulling up (load more). */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = (int) (BAND_DP * density);
        int spinnerSize = (int) (SPINNER_DP * density);
        int margin = (bandHeight - spinnerSize) / 2;

        headerSpinner = new ProgressBar(context);
        LayoutParams top = new LayoutParams(spinnerSize, spinnerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = margin;
        headerSpinner.setVisibility(GONE);
        addView(headerSpinner, top);

        footerSpinner = new ProgressBar(context);
        LayoutParams bottom = new LayoutParams(spinnerSize, spinnerSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottom.bottomMargin = margin;
        footerSpinner.setVisibility(GONE);
        addView(footerSpinner, bottom);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as if the user had pulled. It runs from the main loop, so a refresh
     * listener set right after this call is the one called.
     */
    public void autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.None) {
                    startRefresh();
                }
            }
        });
    }

    public RefreshLayout finishRefresh() {
        // In this stub the no-argument finish ends the refresh with no delay. The library keeps
        // the header shown for a short minimum time after the refresh opened.
        return finishRefresh(0);
    }

    /** Ends the refresh after {@code delayed} ms. */
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    state = RefreshState.None;
                    headerSpinner.setVisibility(GONE);
                    moveContentTo(0);
                }
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    state = RefreshState.None;
                    footerSpinner.setVisibility(GONE);
                    moveContentTo(0);
                }
            }
        });
        return this;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        headerSpinner.setVisibility(VISIBLE);
        headerSpinner.bringToFront();
        moveContentTo(bandHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            // With no refresh listener, this stub ends the refresh at once. The library instead
            // finishes it by itself after about three seconds.
            finishRefresh();
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        footerSpinner.setVisibility(VISIBLE);
        footerSpinner.bringToFront();
        moveContentTo(-bandHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore();
        }
    }

    /** The wrapped view: the first child that is not one of the spinners. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerSpinner && child != footerSpinner) {
                return child;
            }
        }
        return null;
    }

    private void moveContentTo(int translationY) {
        View content = getContent();
        if (content != null) {
            content.animate().translationY(translationY).setDuration(ANIMATION_MS).start();
        }
    }

    /** Starts a drag when the finger moved past the slop towards an edge the content cannot scroll past. */
    private boolean checkStartDrag(float y) {
        View content = getContent();
        if (state != RefreshState.None || content == null) {
            return false;
        }
        float dy = y - startY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        dragging = true;
        startY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkStartDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - startY) * DRAG_RATE;
                if (dragDirection > 0) {
                    offset = Math.max(0, Math.min(offset, bandHeight * 2));
                } else {
                    offset = Math.min(0, Math.max(offset, -bandHeight * 2));
                }
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float pulled = content == null ? 0 : content.getTranslationY();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragDirection > 0 && pulled >= bandHeight) {
                        startRefresh();
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragDirection < 0 && pulled <= -bandHeight) {
                        startLoadMore();
                    } else {
                        moveContentTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
