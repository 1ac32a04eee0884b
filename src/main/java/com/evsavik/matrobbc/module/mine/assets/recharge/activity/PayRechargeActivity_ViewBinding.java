/*
 * Connects PayRechargeActivity's annotated fields to views found under a root view and throws when
 * a required id is missing or has the wrong type. Taps on submit_tv are routed to myOnClick
 * through a debounced listener. unbind clears every field and that listener, and it may be called
 * only once.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PayRechargeActivity_ViewBinding implements Unbinder {
    private PayRechargeActivity target;

    private View submitView;

    @UiThread
    public PayRechargeActivity_ViewBinding(PayRechargeActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRechargeActivity_ViewBinding(final PayRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
        target.iconSign = Utils.findRequiredViewAsType(source, R.id.icon_sign, "field 'iconSign'", ImageView.class);
        target.storenameTv = Utils.findRequiredViewAsType(source, R.id.storename_tv, "field 'storenameTv'", TextView.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
        target.amoutTv = Utils.findRequiredViewAsType(source, R.id.amout, "field 'amoutTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        // submit_tv is looked up once and used both for the submitTv field and for the click
        // listener, which is why the description names both.
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'myOnClick'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        // Kept so that unbind can remove the listener after the target's fields are cleared.
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRechargeActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl = null;
        target.iconSign = null;
        target.storenameTv = null;
        target.usernameTv = null;
        target.amoutTv = null;
        target.recyclerView = null;
        target.submitTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
