/*
 * Binds the views of a RechargeActivity layout to the activity's fields, and routes clicks on
 * three text views to the activity's one onClick handler. The two-argument constructor does the
 * work. It looks up each required view by id under the source view and casts it to the field's
 * type. It also keeps the three clickable views in this object's own fields, so unbind can detach
 * their listeners. unbind clears the activity's fields and the listeners, and it may run only once
 * because a second call finds target already cleared and throws.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.view.TitleLayout;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null here to detect a repeated call.
   */
  private RechargeActivity target;

  /**
   * Held only so unbind can remove this view's click listener. unbind nulls the activity's field
   * first, so the view must be reached through this reference.
   */
  private View descriptionTvView;
  private View submitTvView;
  private View tvRechargePreSubmitView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view has another type, and
    // the message names the field. A layout change that drops or retypes one of these ids
    // therefore fails here instead of leaving a null field.
    target.tlRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tl_recharge_title, "field 'tlRechargeTitle'", TitleLayout.class);
    target.ivRechargeStoreIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_storeIcon, "field 'ivRechargeStoreIcon'", ImageView.class);
    target.tvRechargeStorename = Utils.findRequiredViewAsType(source, R.id.tv_recharge_storename, "field 'tvRechargeStorename'", TextView.class);
    target.tvRechargeUsername = Utils.findRequiredViewAsType(source, R.id.tv_recharge_username, "field 'tvRechargeUsername'", TextView.class);
    target.ivRechargeEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_emptyIcon, "field 'ivRechargeEmptyIcon'", ImageView.class);
    target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
    target.tvRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
    target.llRechargeActivityList = Utils.findRequiredViewAsType(source, R.id.ll_recharge_activity_list, "field 'llRechargeActivityList'", LinearLayout.class);
    target.tvRechargePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_principal, "field 'tvRechargePrincipal'", TextView.class);
    target.tvRechargeTodayPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_today_principal, "field 'tvRechargeTodayPrincipal'", TextView.class);
    target.tvRechargeGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_gift, "field 'tvRechargeGift'", TextView.class);
    target.tvRechargeTodayGift = Utils.findRequiredViewAsType(source, R.id.tv_recharge_today_gift, "field 'tvRechargeTodayGift'", TextView.class);
    target.tvRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total, "field 'tvRechargeTotal'", TextView.class);
    // Looked up untyped first so the same View can be cast into the field and also given the
    // listener. The description string names both the field and the method for the failure
    // message.
    View view = Utils.findRequiredView(source, R.id.description_tv, "field 'descriptionTv' and method 'onClick'");
    target.descriptionTv = Utils.castView(view, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    descriptionTvView = view;
    // The debouncing listener suppresses rapid repeat clicks. All three clickable views call the
    // same onClick, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRechargeContent = Utils.findRequiredViewAsType(source, R.id.ll_recharge_content, "field 'llRechargeContent'", LinearLayout.class);
    target.layoutRechargeEmpty = Utils.findRequiredViewAsType(source, R.id.layout_recharge_empty, "field 'layoutRechargeEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_preSubmit, "field 'tvRechargePreSubmit' and method 'onClick'");
    target.tvRechargePreSubmit = Utils.castView(view, R.id.tv_recharge_preSubmit, "field 'tvRechargePreSubmit'", TextView.class);
    tvRechargePreSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target, clears it, and only then nulls the bound fields, so any later call hits the
    // guard below.
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlRechargeTitle = null;
    target.ivRechargeStoreIcon = null;
    target.tvRechargeStorename = null;
    target.tvRechargeUsername = null;
    target.ivRechargeEmptyIcon = null;
    target.etRechargeMoney = null;
    target.tvRechargeTip = null;
    target.llRechargeActivityList = null;
    target.tvRechargePrincipal = null;
    target.tvRechargeTodayPrincipal = null;
    target.tvRechargeGift = null;
    target.tvRechargeTodayGift = null;
    target.tvRechargeTotal = null;
    target.descriptionTv = null;
    target.submitTv = null;
    target.llRechargeContent = null;
    target.layoutRechargeEmpty = null;
    target.tvRechargePreSubmit = null;
    target.nestedScrollView = null;

    // Detaching the listener drops the anonymous object that references the activity, so a view
    // that outlives the activity does not keep it reachable.
    descriptionTvView.setOnClickListener(null);
    descriptionTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    tvRechargePreSubmitView.setOnClickListener(null);
    tvRechargePreSubmitView = null;
  }
}
