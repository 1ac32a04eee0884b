/*
 * Binds RechargeRefundActivity's twelve view fields to views found by id and routes submit-button
 * clicks to the activity's onClick. It clears them again in unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. unbind nulls every bound
 * field and detaches the click listener. A second unbind throws IllegalStateException.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class RechargeRefundActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the binding as cleared.
   */
  private RechargeRefundActivity target;

  /**
   * Keeps the submit view so that unbind can remove its click listener.
   */
  private View view2131624569;

  @UiThread
  public RechargeRefundActivity_ViewBinding(RechargeRefundActivity target) {
    // Uses the whole window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRefundActivity_ViewBinding(final RechargeRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type, so layout and fields must stay in step.
    target.tlRechargeRefundTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeRefund_title, "field 'tlRechargeRefundTitle'", TitleLayout.class);
    target.llRechargeRefundList = Utils.findRequiredViewAsType(source, R.id.ll_rechargeRefund_list, "field 'llRechargeRefundList'", LinearLayout.class);
    target.tvRechargeRefundUserReturnTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_userReturn_title, "field 'tvRechargeRefundUserReturnTitle'", TextView.class);
    target.tvRechargeRefundPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_principal_title, "field 'tvRechargeRefundPrincipalTitle'", TextView.class);
    target.tvRechargeRefundPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_principal, "field 'tvRechargeRefundPrincipal'", TextView.class);
    target.tvRechargeRefundGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_gift_title, "field 'tvRechargeRefundGiftTitle'", TextView.class);
    target.tvRechargeRefundGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_gift, "field 'tvRechargeRefundGift'", TextView.class);
    target.tvRechargeRefundStoreReturnTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_storeReturn_title, "field 'tvRechargeRefundStoreReturnTitle'", TextView.class);
    target.tvRechargeRefundCashTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_cash_title, "field 'tvRechargeRefundCashTitle'", TextView.class);
    target.tvRechargeRefundCash = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefund_cash, "field 'tvRechargeRefundCash'", TextView.class);
    target.llRechargeRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_rechargeRefund_reason, "field 'llRechargeRefundReason'", LinearLayout.class);
    // The submit view is looked up once and serves as both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_rechargeRefund_submit, "field 'tvRechargeRefundSubmit' and method 'onClick'");
    target.tvRechargeRefundSubmit = Utils.castView(view, R.id.tv_rechargeRefund_submit, "field 'tvRechargeRefundSubmit'", TextView.class);
    view2131624569 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRefundActivity target = this.target;
    // Rejects a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.tlRechargeRefundTitle = null;
    target.llRechargeRefundList = null;
    target.tvRechargeRefundUserReturnTitle = null;
    target.tvRechargeRefundPrincipalTitle = null;
    target.tvRechargeRefundPrincipal = null;
    target.tvRechargeRefundGiftTitle = null;
    target.tvRechargeRefundGift = null;
    target.tvRechargeRefundStoreReturnTitle = null;
    target.tvRechargeRefundCashTitle = null;
    target.tvRechargeRefundCash = null;
    target.llRechargeRefundReason = null;
    target.tvRechargeRefundSubmit = null;

    // Detaching the listener stops the submit view from keeping a reference to the activity.
    view2131624569.setOnClickListener(null);
    view2131624569 = null;
  }
}
