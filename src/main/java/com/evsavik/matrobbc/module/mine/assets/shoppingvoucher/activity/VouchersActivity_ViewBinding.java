/*
 * Binds VouchersActivity's nine view fields by looking each id up in a root view, and clears them
 * again on unbind. ButterKnife.bind(this) in VouchersActivity constructs it with the activity.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class VouchersActivity_ViewBinding implements Unbinder {
  private VouchersActivity target;

  @UiThread
  public VouchersActivity_ViewBinding(VouchersActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersActivity_ViewBinding(VouchersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    target.chargeTv = Utils.findRequiredViewAsType(source, R.id.charge_tv, "field 'chargeTv'", TextView.class);
    target.chargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_layout, "field 'chargeLayout'", LinearLayout.class);
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
    target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_tv, "field 'rechargeTv'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // next line before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.tl = null;
    target.couponTv = null;
    target.couponLayout = null;
    target.chargeTv = null;
    target.chargeLayout = null;
    target.exchangeTv = null;
    target.exchangeLayout = null;
    target.rechargeTv = null;
    target.rechargeLayout = null;
  }
}
