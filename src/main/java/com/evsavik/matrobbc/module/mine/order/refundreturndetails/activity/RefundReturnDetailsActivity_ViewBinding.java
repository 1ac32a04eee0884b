/*
 * Connects the views of the refund and return details screen to fields of
 * RefundReturnDetailsActivity, and later disconnects them. The two-argument constructor finds each
 * view by resource id under a root view and writes it straight into the activity's fields, so
 * those fields must stay non-private and match the listed types. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls every field that was set and may run only
 * once per binding; after it, the activity must not touch those views.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

/**
 * An instance is the Unbinder returned for one activity. The only state it keeps is that activity,
 * which unbind needs.
 */
public class RefundReturnDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it for null to detect a second call.
   */
  private RefundReturnDetailsActivity target;

  /**
   * Must run after the activity's content view is set, because the lookups search the decor view
   * tree and any id missing there makes construction throw.
   */
  @UiThread
  public RefundReturnDetailsActivity_ViewBinding(RefundReturnDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. All lookups are required, so binding either fills
   * all forty-two fields or stops part way, with the fields before the missing one already
   * assigned.
   */
  @UiThread
  public RefundReturnDetailsActivity_ViewBinding(RefundReturnDetailsActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the id is absent or the
    // widget has a different type, it throws IllegalStateException naming the quoted field.
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.returnOrderNumTv = Utils.findRequiredViewAsType(source, R.id.return_order_num_tv, "field 'returnOrderNumTv'", TextView.class);
    target.returnInfoTv = Utils.findRequiredViewAsType(source, R.id.return_info_tv, "field 'returnInfoTv'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.skusLayout = Utils.findRequiredViewAsType(source, R.id.skus_layout, "field 'skusLayout'", LinearLayout.class);
    // Express company and express number each have both an EditText and a TextView bound, so the
    // layout must contain both widgets for each.
    target.expressCompanyEt = Utils.findRequiredViewAsType(source, R.id.express_company_et, "field 'expressCompanyEt'", EditText.class);
    target.expressCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'expressCompanyTv'", TextView.class);
    target.expressNoEt = Utils.findRequiredViewAsType(source, R.id.express_no_et, "field 'expressNoEt'", EditText.class);
    target.expressNoTv = Utils.findRequiredViewAsType(source, R.id.express_no_tv, "field 'expressNoTv'", TextView.class);
    // Here the id stem (ll_express) differs from the field name. When renaming, update the id and
    // the quoted string separately.
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'expressLayout'", LinearLayout.class);
    target.complementCount = Utils.findRequiredViewAsType(source, R.id.complement_count, "field 'complementCount'", TextView.class);
    target.complementList = Utils.findRequiredViewAsType(source, R.id.complement_list, "field 'complementList'", LinearLayout.class);
    target.returnAmountTv = Utils.findRequiredViewAsType(source, R.id.return_amount_tv, "field 'returnAmountTv'", TextView.class);
    target.replenishmentAmountTv = Utils.findRequiredViewAsType(source, R.id.replenishment_amount_tv, "field 'replenishmentAmountTv'", TextView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.totalMoneyLayout = Utils.findRequiredViewAsType(source, R.id.total_money_layout, "field 'totalMoneyLayout'", LinearLayout.class);
    target.picsLayout = Utils.findRequiredViewAsType(source, R.id.pics_layout, "field 'picsLayout'", LinearLayout.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    target.activityContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'activityContainer'", LinearLayout.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.contact_layout, "field 'contactLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // img1 to img3 take the three guide image ids, so these fields depend on those ids keeping
    // their exact names in the layout.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_guide_guideImgFirst, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_guide_guideImgSec, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_guide_guideImgThird, "field 'img3'", ImageView.class);
    target.picsTitle = Utils.findRequiredViewAsType(source, R.id.pics_title, "field 'picsTitle'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.returnContextTv = Utils.findRequiredViewAsType(source, R.id.return_context_tv, "field 'returnContextTv'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    // back is bound as a LinearLayout, so the layout's back element must be a LinearLayout or a
    // subclass of it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_title_tv, "field 'goodsTitleTv'", TextView.class);
    target.refundRefundReasonLayout = Utils.findRequiredViewAsType(source, R.id.refund_refund_reason_layout, "field 'refundRefundReasonLayout'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
    target.refundReasonLayout = Utils.findRequiredViewAsType(source, R.id.refund_reason_layout, "field 'refundReasonLayout'", LinearLayout.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.expressTv = Utils.findRequiredViewAsType(source, R.id.express_tv, "field 'expressTv'", TextView.class);
    target.refundCaseItem = Utils.findRequiredViewAsType(source, R.id.refund_case_item, "field 'refundCaseItem'", LinearLayout.class);
    target.replenishmentLayout = Utils.findRequiredViewAsType(source, R.id.replenishment_layout, "field 'replenishmentLayout'", LinearLayout.class);
    target.expressTitle = Utils.findRequiredViewAsType(source, R.id.express_title, "field 'expressTitle'", TextView.class);
  }

  /**
   * Copies the target into a local and clears this.target before nulling the activity's fields, so
   * a second call finds null and throws. CallSuper means any override must still call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundReturnDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. A field added to the constructor needs a
    // matching null here, or the activity keeps holding that view after unbind.
    target.statusImg = null;
    target.orderNumTv = null;
    target.returnOrderNumTv = null;
    target.returnInfoTv = null;
    target.resultLayout = null;
    target.skusLayout = null;
    target.expressCompanyEt = null;
    target.expressCompanyTv = null;
    target.expressNoEt = null;
    target.expressNoTv = null;
    target.expressLayout = null;
    target.complementCount = null;
    target.complementList = null;
    target.returnAmountTv = null;
    target.replenishmentAmountTv = null;
    target.refundAmountTv = null;
    target.totalMoneyLayout = null;
    target.picsLayout = null;
    target.submitTv = null;
    target.activityContainer = null;
    target.contactLayout = null;
    target.phoneLayout = null;
    target.bottomLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.picsTitle = null;
    target.statusTv = null;
    target.returnContextTv = null;
    target.couponLayout = null;
    target.back = null;
    target.title = null;
    target.goodsTitleTv = null;
    target.refundRefundReasonLayout = null;
    target.reasonTv = null;
    target.remarkLayout = null;
    target.refundReasonLayout = null;
    target.arrowImg = null;
    target.expressTv = null;
    target.refundCaseItem = null;
    target.replenishmentLayout = null;
    target.expressTitle = null;
  }
}
