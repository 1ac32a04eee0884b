/*
 * Assigns the activity's view fields from its layout and clears them again. The constructor looks
 * up each id in a source view, by default the window's decor view, and casts it to the field's
 * type. unbind nulls the stored target and then the same fields. Each binding can be unbound once;
 * a second call throws.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class RechargeRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private RechargeRefundDetailActivity target;

  @UiThread
  public RechargeRefundDetailActivity_ViewBinding(RechargeRefundDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups find every view once the
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRefundDetailActivity_ViewBinding(RechargeRefundDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or has a different view type, so each id listed here must exist in the activity's
    // layout.
    target.tlRechargeRefundDetailTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeRefundDetail_title, "field 'tlRechargeRefundDetailTitle'", TitleLayout.class);
    target.tvRechargeRefundDetailTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_time_title, "field 'tvRechargeRefundDetailTimeTitle'", TextView.class);
    target.tvRechargeRefundDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_time, "field 'tvRechargeRefundDetailTime'", TextView.class);
    target.tvRechargeRefundDetailNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_number_title, "field 'tvRechargeRefundDetailNumberTitle'", TextView.class);
    target.tvRechargeRefundDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_number, "field 'tvRechargeRefundDetailNumber'", TextView.class);
    target.tvRechargeRefundDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_status, "field 'tvRechargeRefundDetailStatus'", TextView.class);
    target.llRechargeRefundDetailList = Utils.findRequiredViewAsType(source, R.id.ll_rechargeRefundDetail_list, "field 'llRechargeRefundDetailList'", LinearLayout.class);
    target.tvRechargeRefundDetailUserReturnTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_userReturn_title, "field 'tvRechargeRefundDetailUserReturnTitle'", TextView.class);
    target.tvRechargeRefundDetailPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_principal_title, "field 'tvRechargeRefundDetailPrincipalTitle'", TextView.class);
    target.tvRechargeRefundDetailPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_principal, "field 'tvRechargeRefundDetailPrincipal'", TextView.class);
    target.tvRechargeRefundDetailGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_gift_title, "field 'tvRechargeRefundDetailGiftTitle'", TextView.class);
    target.tvRechargeRefundDetailGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_gift, "field 'tvRechargeRefundDetailGift'", TextView.class);
    target.tvRechargeRefundDetailStoreReturnTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_storeReturn_title, "field 'tvRechargeRefundDetailStoreReturnTitle'", TextView.class);
    target.tvRechargeRefundDetailCashTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_cash_title, "field 'tvRechargeRefundDetailCashTitle'", TextView.class);
    target.tvRechargeRefundDetailCash = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_cash, "field 'tvRechargeRefundDetailCash'", TextView.class);
    target.tvRechargeRefundDetailReason = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_reason, "field 'tvRechargeRefundDetailReason'", TextView.class);
    target.tvRechargeRefundDetailCancel = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRefundDetail_cancel, "field 'tvRechargeRefundDetailCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRefundDetailActivity target = this.target;
    // Reaching this with a null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    // Dropping these references lets the views be released; afterwards the activity sees null in
    // every one of these fields.
    target.tlRechargeRefundDetailTitle = null;
    target.tvRechargeRefundDetailTimeTitle = null;
    target.tvRechargeRefundDetailTime = null;
    target.tvRechargeRefundDetailNumberTitle = null;
    target.tvRechargeRefundDetailNumber = null;
    target.tvRechargeRefundDetailStatus = null;
    target.llRechargeRefundDetailList = null;
    target.tvRechargeRefundDetailUserReturnTitle = null;
    target.tvRechargeRefundDetailPrincipalTitle = null;
    target.tvRechargeRefundDetailPrincipal = null;
    target.tvRechargeRefundDetailGiftTitle = null;
    target.tvRechargeRefundDetailGift = null;
    target.tvRechargeRefundDetailStoreReturnTitle = null;
    target.tvRechargeRefundDetailCashTitle = null;
    target.tvRechargeRefundDetailCash = null;
    target.tvRechargeRefundDetailReason = null;
    target.tvRechargeRefundDetailCancel = null;
  }
}
