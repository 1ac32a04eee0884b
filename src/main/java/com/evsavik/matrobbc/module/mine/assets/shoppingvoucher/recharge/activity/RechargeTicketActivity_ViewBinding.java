/*
 * Connects RechargeTicketActivity's title bar, list and empty-state fields to views found by id
 * under a root view. Each lookup fails at construction if the id is missing or the type is wrong.
 * There are no click bindings, so unbind only nulls the fields.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RechargeTicketActivity_ViewBinding implements Unbinder {
  private RechargeTicketActivity target;

  @UiThread
  public RechargeTicketActivity_ViewBinding(RechargeTicketActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeTicketActivity_ViewBinding(RechargeTicketActivity target, View source) {
    this.target = target;

    target.tlRechargeTicketTitle = Utils.findRequiredViewAsType(source, R.id.tl_rechargeTicket_title, "field 'tlRechargeTicketTitle'", TitleLayout.class);
    target.rvRechargeTicketList = Utils.findRequiredViewAsType(source, R.id.rv_rechargeTicket_list, "field 'rvRechargeTicketList'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTicketActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRechargeTicketTitle = null;
    target.rvRechargeTicketList = null;
    target.emptyImg = null;
    target.emptyContent = null;
  }
}
