/*
 * Connects RechargeRecordDetailActivity's view fields to the views found by id under a root view,
 * and routes clicks on the apply text to the activity's onClick. The constructor does all lookups
 * and casts in one pass. unbind must be called at most once, and it nulls every field it set and
 * removes the click listener.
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

public class RechargeRecordDetailActivity_ViewBinding implements Unbinder {
  private RechargeRecordDetailActivity target;

  /**
   * Kept so unbind can detach the click listener it attached to the apply view.
   */
  private View view2131624264;

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(RechargeRecordDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordDetailActivity_ViewBinding(final RechargeRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tlRechargeRecordDetailTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeRecordDetail_title, "field 'tlRechargeRecordDetailTitle'", TitleLayout.class);
    // Each required lookup fails at once if the id is missing from the layout or has the wrong
    // type, and the message names the field involved.
    view = Utils.findRequiredView(source, R.id.tv_rechargeRecordDetail_apply, "field 'tvRechargeRecordDetailApply' and method 'onClick'");
    target.tvRechargeRecordDetailApply = Utils.castView(view, R.id.tv_rechargeRecordDetail_apply, "field 'tvRechargeRecordDetailApply'", TextView.class);
    view2131624264 = view;
    // The debouncing listener filters bursts of repeated clicks before it calls the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeRecordDetailStoreName = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_storeName, "field 'tvRechargeRecordDetailStoreName'", TextView.class);
    target.tvRechargeRecordDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_date, "field 'tvRechargeRecordDetailDate'", TextView.class);
    target.tvRechargeRecordDetailPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_principal_title, "field 'tvRechargeRecordDetailPrincipalTitle'", TextView.class);
    target.tvRechargeRecordDetailPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_principal, "field 'tvRechargeRecordDetailPrincipal'", TextView.class);
    target.tvRechargeRecordDetailGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_gift_title, "field 'tvRechargeRecordDetailGiftTitle'", TextView.class);
    target.tvRechargeRecordGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_record_gift, "field 'tvRechargeRecordGift'", TextView.class);
    target.tvRechargeRecordDetailTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_total_title, "field 'tvRechargeRecordDetailTotalTitle'", TextView.class);
    target.tvRechargeRecordDetailTotal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_total, "field 'tvRechargeRecordDetailTotal'", TextView.class);
    target.tvRechargeRecordDetailDeadline = Utils.findRequiredViewAsType(source, R.id.tv_rechargeRecordDetail_deadline, "field 'tvRechargeRecordDetailDeadline'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.tlRechargeRecordDetailTitle = null;
    target.tvRechargeRecordDetailApply = null;
    target.tvRechargeRecordDetailStoreName = null;
    target.tvRechargeRecordDetailDate = null;
    target.tvRechargeRecordDetailPrincipalTitle = null;
    target.tvRechargeRecordDetailPrincipal = null;
    target.tvRechargeRecordDetailGiftTitle = null;
    target.tvRechargeRecordGift = null;
    target.tvRechargeRecordDetailTotalTitle = null;
    target.tvRechargeRecordDetailTotal = null;
    target.tvRechargeRecordDetailDeadline = null;
    target.recyclerView = null;
    target.emptyImg = null;
    target.emptyContent = null;

    // The apply view's click listener is removed as well, so it no longer calls back into the
    // activity.
    view2131624264.setOnClickListener(null);
    view2131624264 = null;
  }
}
