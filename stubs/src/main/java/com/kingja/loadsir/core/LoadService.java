// Stand-in for LoadSir (com.kingja.loadsir), written for this project from the way its code uses it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Switches a wrapped target between itself ("success") and state pages. The load layout has
 * taken the target's place in its parent and holds either the target or one page.
 */
public class LoadService {
    private final Context context;
    private final FrameLayout loadLayout;
    private final View successView;
    private final Callback.OnReloadListener onReloadListener;
    private final List<Callback> callbacks;
    private final Map<Class<? extends Callback>, View> callbackViews = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks) {
        this.context = target.getContext();
        this.successView = target;
        this.onReloadListener = onReloadListener;
        this.callbacks = callbacks;
        this.loadLayout = new FrameLayout(context);

        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts the target back in place of any page. */
    public void showSuccess() {
        show(successView);
    }

    /** Shows the page of this callback class (one the builder added) in place of the target. */
    public void showCallback(Class<? extends Callback> callback) {
        View view = callbackViews.get(callback);
        if (view == null) {
            view = findCallback(callback).getRootView(context, onReloadListener);
            callbackViews.put(callback, view);
        }
        show(view);
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    private Callback findCallback(Class<? extends Callback> type) {
        for (Callback c : callbacks) {
            if (c.getClass() == type) {
                return c;
            }
        }
        throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
    }

    private void show(View view) {
        if (loadLayout.getChildCount() == 1 && loadLayout.getChildAt(0) == view) {
            return;
        }
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
