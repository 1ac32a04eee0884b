/*
 * Binds PayBalanceActivity's view fields and sends clicks on submit_tv to myOnClick. unbind clears
 * the fields and detaches that click listener. A second unbind throws, since target is cleared on
 * the first.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PayBalanceActivity_ViewBinding implements Unbinder {
  private PayBalanceActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View submitView;

  @UiThread
  public PayBalanceActivity_ViewBinding(PayBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBalanceActivity_ViewBinding(final PayBalanceActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TitleLayout.class);
    target.tvBalancePayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_balancePay_orderNum, "field 'tvBalancePayOrderNum'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    // One lookup serves both the submitTv field and the click binding. If the view is missing, the
    // exception names both from the quoted text.
    View view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'myOnClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after the
    // previous one, which limits double submits from rapid taps.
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
    PayBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.tvBalancePayOrderNum = null;
    target.tvBalanceMoney = null;
    target.recyclerView = null;
    target.submitTv = null;

    // Detaching the listener drops its reference to the activity, whose fields are already
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
