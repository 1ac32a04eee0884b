/*
 * Connects RechargeTicketDetailActivity to its layout. The constructor looks up each view by
 * resource id and stores it in the activity's fields. It sends clicks on seven of those views to
 * the activity's single onClick(View) method. unbind() reverses this: it clears every activity
 * field and detaches the seven listeners, so it must run after construction and only once. The
 * seven clickable views are also kept in this object, because the activity fields are set to null
 * first and the listeners could not be reached through them afterwards.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RechargeTicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets it to null and checks it there to reject a
   * second call.
   */
  private RechargeTicketDetailActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners. Each one is
   * non-null from construction until unbind().
   */
  private View backView;

  private View rightTitleView;

  private View rechargeView;

  private View usePrincipalView;

  private View useGiftView;

  private View switchImageView;

  private View tipView;

  @UiThread
  public RechargeTicketDetailActivity_ViewBinding(RechargeTicketDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's current content. Call this only after the content view is set, or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeTicketDetailActivity_ViewBinding(final RechargeTicketDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and the
    // quoted text names the field and method in that message. The local variable view is reused
    // for each clickable view in turn.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the field name if it has
    // another type.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeated clicks. All seven listeners call the same
    // onClick, so the activity must tell them apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_title, "field 'rightTitle' and method 'onClick'");
    target.rightTitle = Utils.castView(view, R.id.right_title, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRechargeTicketDetailActivitiesTip = Utils.findRequiredViewAsType(source, R.id.rl_rechargeTicketDetail_activitiesTip, "field 'rlRechargeTicketDetailActivitiesTip'", RelativeLayout.class);
    target.tvRechargeTicketDetailActivitiesTip = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_activitiesTip, "field 'tvRechargeTicketDetailActivitiesTip'", TextView.class);
    target.tvRechargeTicketDetailStoreName = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_storeName, "field 'tvRechargeTicketDetailStoreName'", TextView.class);
    target.tvRechargeTicketDetailExpired = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_expired, "field 'tvRechargeTicketDetailExpired'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargeTicketDetail_recharge, "field 'tvRechargeTicketDetailRecharge' and method 'onClick'");
    target.tvRechargeTicketDetailRecharge = Utils.castView(view, R.id.tv_rechargeTicketDetail_recharge, "field 'tvRechargeTicketDetailRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeTicketDetailUseablePrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_useablePrincipalTitle, "field 'tvRechargeTicketDetailUseablePrincipalTitle'", TextView.class);
    target.tvRechargeTicketDetailUseablePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_useablePrincipal, "field 'tvRechargeTicketDetailUseablePrincipal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargeTicketDetail_use_principal, "field 'tvRechargeTicketDetailUsePrincipal' and method 'onClick'");
    target.tvRechargeTicketDetailUsePrincipal = Utils.castView(view, R.id.tv_rechargeTicketDetail_use_principal, "field 'tvRechargeTicketDetailUsePrincipal'", TextView.class);
    usePrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeTicketDetailUseableGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_useableGiftTitle, "field 'tvRechargeTicketDetailUseableGiftTitle'", TextView.class);
    target.tvRechargeTicketDetailUseableGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_useableGift, "field 'tvRechargeTicketDetailUseableGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargeTicketDetail_use_gift, "field 'tvRechargeTicketDetailUseGift' and method 'onClick'");
    target.tvRechargeTicketDetailUseGift = Utils.castView(view, R.id.tv_rechargeTicketDetail_use_gift, "field 'tvRechargeTicketDetailUseGift'", TextView.class);
    useGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clRechargeTicketDetailUseable = Utils.findRequiredViewAsType(source, R.id.cl_rechargeTicketDetail_useable, "field 'clRechargeTicketDetailUseable'", ConstraintLayout.class);
    target.tvRechargeTicketDetailSwitch = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_switch, "field 'tvRechargeTicketDetailSwitch'", TextView.class);
    target.tvRechargeTicketDetailUnavailablePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_unavailable_principal, "field 'tvRechargeTicketDetailUnavailablePrincipal'", TextView.class);
    target.tvRechargeTicketDetailUnavailableGift = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_unavailable_gift, "field 'tvRechargeTicketDetailUnavailableGift'", TextView.class);
    target.llRechargeTicketDetailDisable = Utils.findRequiredViewAsType(source, R.id.ll_rechargeTicketDetail_disable, "field 'llRechargeTicketDetailDisable'", LinearLayout.class);
    // The switch image gets a listener, while tvRechargeTicketDetailSwitch above only gets a
    // field.
    view = Utils.findRequiredView(source, R.id.img_rechargeTicketDetail_switch, "field 'imgRechargeTicketDetailSwitch' and method 'onClick'");
    target.imgRechargeTicketDetailSwitch = Utils.castView(view, R.id.img_rechargeTicketDetail_switch, "field 'imgRechargeTicketDetailSwitch'", ImageView.class);
    switchImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tip text also goes to onClick, unlike the customer-service text below, which has no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rechargeTicketDetail_tip, "field 'tvRechargeTicketDetailTip' and method 'onClick'");
    target.tvRechargeTicketDetailTip = Utils.castView(view, R.id.tv_rechargeTicketDetail_tip, "field 'tvRechargeTicketDetailTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargeTicketDetailCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_rechargeTicketDetail_customerService, "field 'tvRechargeTicketDetailCustomerService'", TextView.class);
    // The list is cast to XRecyclerView, so the layout must declare that class for this id or the
    // cast fails.
    target.rvRechargeTicketDetailList = Utils.findRequiredViewAsType(source, R.id.rv_rechargeTicketDetail_list, "field 'rvRechargeTicketDetailList'", XRecyclerView.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'emptyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeTicketDetailActivity target = this.target;
    // Calling unbind() a second time fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity even though the code
    // below still uses the local copy.
    this.target = null;

    target.back = null;
    target.title = null;
    target.rightTitle = null;
    target.rlRechargeTicketDetailActivitiesTip = null;
    target.tvRechargeTicketDetailActivitiesTip = null;
    target.tvRechargeTicketDetailStoreName = null;
    target.tvRechargeTicketDetailExpired = null;
    target.tvRechargeTicketDetailRecharge = null;
    target.tvRechargeTicketDetailUseablePrincipalTitle = null;
    target.tvRechargeTicketDetailUseablePrincipal = null;
    target.tvRechargeTicketDetailUsePrincipal = null;
    target.tvRechargeTicketDetailUseableGiftTitle = null;
    target.tvRechargeTicketDetailUseableGift = null;
    target.tvRechargeTicketDetailUseGift = null;
    target.clRechargeTicketDetailUseable = null;
    target.tvRechargeTicketDetailSwitch = null;
    target.tvRechargeTicketDetailUnavailablePrincipal = null;
    target.tvRechargeTicketDetailUnavailableGift = null;
    target.llRechargeTicketDetailDisable = null;
    target.imgRechargeTicketDetailSwitch = null;
    target.tvRechargeTicketDetailTip = null;
    target.tvRechargeTicketDetailCustomerService = null;
    target.rvRechargeTicketDetailList = null;
    target.emptyImg = null;
    target.emptyContent = null;

    // Listeners are removed through the kept views because the matching activity fields were
    // already set to null above. Each kept reference is then dropped as well.
    backView.setOnClickListener(null);
    backView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    usePrincipalView.setOnClickListener(null);
    usePrincipalView = null;
    useGiftView.setOnClickListener(null);
    useGiftView = null;
    switchImageView.setOnClickListener(null);
    switchImageView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
