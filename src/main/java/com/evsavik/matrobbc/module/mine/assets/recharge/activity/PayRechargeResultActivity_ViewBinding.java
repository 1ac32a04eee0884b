/*
 * Binds the single view field of PayRechargeResultActivity to R.id.view under a root view and
 * throws if that id is absent. unbind nulls the field again and throws on a second call.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class PayRechargeResultActivity_ViewBinding implements Unbinder {
    private PayRechargeResultActivity target;

    @UiThread
    public PayRechargeResultActivity_ViewBinding(PayRechargeResultActivity target) {
        // Defaults the root to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRechargeResultActivity_ViewBinding(PayRechargeResultActivity target, View source) {
        this.target = target;

        // No type cast is needed here because the field is a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRechargeResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
    }
}
