/*
 * Supplies a load-more footer for a SmartRefreshLayout. The constructor inflates a layout holding
 * an image whose drawable is a frame animation and adds it to this vertical LinearLayout. The
 * refresh layout drives the footer through the RefreshFooter callbacks: onStartAnimator starts the
 * frames and onFinish stops them, while the other callbacks only log or do nothing.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.utils.Mylog;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class WebviewLoadingFooter extends LinearLayout implements RefreshFooter {
    Context context;
    private View view;
    private AnimationDrawable animationDrawable;
    private ImageView imageView;
    public WebviewLoadingFooter(Context context) {
        super(context);
        // The layout is inflated without a root, so root attributes that need a parent are not
        // applied; it becomes this layout's only child.
        this.view = LayoutInflater.from(context).inflate(R.layout.footer_loading, null);
        imageView = (ImageView) view.findViewById(R.id.image_animation);
        imageView.setImageResource(R.drawable.footer_loading_anim);
        // The drawable must be an animation-list (AnimationDrawable), or this cast throws
        // ClassCastException when the footer is constructed.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        setOrientation(LinearLayout.VERTICAL);
        addView(view);
    }

    @Override
    @NonNull
    public View getView() {
        // This LinearLayout is itself the footer view handed to the refresh layout.
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is pulled up.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        Mylog.printf("test footer","onInitialized");
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        Mylog.printf("test footer","onMoving");
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Mylog.printf("test footer","onReleased");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Mylog.printf("test footer","onStartAnimator");
        animationDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Mylog.printf("test footer","onFinish");
        animationDrawable.stop();
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
