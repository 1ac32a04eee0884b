/*
 * Binds BalanceAcivity's annotated view fields. The constructor looks each one up by id in a
 * source view and assigns it, and unbind sets them all back to null. Lookups run immediately in
 * the constructor, so the views must already be in the source view.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class BalanceAcivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private BalanceAcivity target;

  @UiThread
  public BalanceAcivity_ViewBinding(BalanceAcivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceAcivity_ViewBinding(BalanceAcivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is not of the given class.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.formLayout = Utils.findRequiredViewAsType(source, R.id.form_layout, "field 'formLayout'", LinearLayout.class);
    target.tvBalanceTotalCoupon = Utils.findRequiredViewAsType(source, R.id.tv_balance_totalCoupon, "field 'tvBalanceTotalCoupon'", TextView.class);
    target.tvBalanceTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_totalMoney, "field 'tvBalanceTotalMoney'", TextView.class);
    target.tvBalanceRemark = Utils.findRequiredViewAsType(source, R.id.tv_balance_remark, "field 'tvBalanceRemark'", TextView.class);
    target.tvBalancePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_balance_principal, "field 'tvBalancePrincipal'", TextView.class);
    target.tvBalanceGift = Utils.findRequiredViewAsType(source, R.id.tv_balance_gift, "field 'tvBalanceGift'", TextView.class);
    target.tvBalanceCash = Utils.findRequiredViewAsType(source, R.id.tv_balance_cash, "field 'tvBalanceCash'", TextView.class);
    target.tvBalanceReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_returnMoney, "field 'tvBalanceReturnMoney'", TextView.class);
    target.storeNameId = Utils.findRequiredViewAsType(source, R.id.store_name_id, "field 'storeNameId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceAcivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.tl = null;
    target.formLayout = null;
    target.tvBalanceTotalCoupon = null;
    target.tvBalanceTotalMoney = null;
    target.tvBalanceRemark = null;
    target.tvBalancePrincipal = null;
    target.tvBalanceGift = null;
    target.tvBalanceCash = null;
    target.tvBalanceReturnMoney = null;
    target.storeNameId = null;
  }
}
