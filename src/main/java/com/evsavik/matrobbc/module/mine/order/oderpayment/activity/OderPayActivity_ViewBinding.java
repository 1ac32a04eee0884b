/*
 * Binds the pay-order activity's views and click handlers to its fields, following ButterKnife's
 * Unbinder contract. The two-argument constructor looks up each view id under the source view,
 * stores it in the target activity's fields, and wires four clickable views to the activity's
 * onMyClick. unbind reverses this by clearing those fields and listeners. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Bound fields are valid only between construction and unbind, and unbind may run only
 * once.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class OderPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OderPayActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View viewCommit;
  private View viewAddNewAddress;
  private View viewShowAddressContainer;
  /**
   * The back view has no field on the target, so this is the only reference that lets unbind reach
   * it.
   */
  private View viewBack;

  @UiThread
  public OderPayActivity_ViewBinding(OderPayActivity target) {
    // Using the decor view as the search root lets any id in the activity's whole window hierarchy
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OderPayActivity_ViewBinding(final OderPayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the views that also get a listener, because each must be held as
    // a plain View before it is cast.
    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // stated class. The quoted text only names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.oder_payment_goods_container, "field 'container'", LinearLayout.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_name, "field 'nameTV'", TextView.class);
    target.phoneNumTV = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_phone, "field 'phoneNumTV'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_address, "field 'addressTv'", TextView.class);
    target.invoiceOrNoRadioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_radio_group_id, "field 'invoiceOrNoRadioGroup'", RadioGroup.class);
    target.invoiceContainer = Utils.findRequiredViewAsType(source, R.id.invoice_container_id, "field 'invoiceContainer'", LinearLayout.class);
    target.goodsPriceTV = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPriceTV'", TextView.class);
    target.couponTV = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTV'", TextView.class);
    target.freightTV = Utils.findRequiredViewAsType(source, R.id.freight_id, "field 'freightTV'", TextView.class);
    target.totalPayTV = Utils.findRequiredViewAsType(source, R.id.total_pay_id, "field 'totalPayTV'", TextView.class);
    target.oderPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ll_oderPayment_container, "field 'oderPaymentContainer'", LinearLayout.class);
    target.invoiceTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.invoice_radiogroup_id, "field 'invoiceTypeRadioGroup'", RadioGroup.class);
    target.companyRadioBtn = Utils.findRequiredViewAsType(source, R.id.company_radio_button_id, "field 'companyRadioBtn'", RadioButton.class);
    target.personalRadioBtn = Utils.findRequiredViewAsType(source, R.id.personal_radio_button_id, "field 'personalRadioBtn'", RadioButton.class);
    target.personalInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.personal_invoice_container_id, "field 'personalInvoiceContainer'", LinearLayout.class);
    target.companyInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.invoiceContentId, "field 'companyInvoiceContainer'", LinearLayout.class);
    target.personalMailBoxAddressET = Utils.findRequiredViewAsType(source, R.id.personal_mail_box_id, "field 'personalMailBoxAddressET'", EditText.class);
    target.companyInvoiceNameET = Utils.findRequiredViewAsType(source, R.id.company_invoice_name, "field 'companyInvoiceNameET'", EditText.class);
    target.companyTaxNumberET = Utils.findRequiredViewAsType(source, R.id.company_tax_number_id, "field 'companyTaxNumberET'", EditText.class);
    target.companyEmailAddressET = Utils.findRequiredViewAsType(source, R.id.company_email_address_id, "field 'companyEmailAddressET'", EditText.class);
    // The commit button is found once and then used twice: it is cast into commitTV and it gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_forgetPassword_submit, "field 'commitTV' and method 'onMyClick'");
    target.commitTV = Utils.castView(view, R.id.btn_forgetPassword_submit, "field 'commitTV'", Button.class);
    viewCommit = view;
    // DebouncingOnClickListener ignores further clicks until its reset has run on the main thread,
    // so a fast double tap on submit reaches onMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onMyClick, which must tell the sources apart from the
        // View it receives, for example by its id.
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oderPay_addNewAddress, "field 'addNewAddressTextView' and method 'onMyClick'");
    target.addNewAddressTextView = Utils.castView(view, R.id.tv_oderPay_addNewAddress, "field 'addNewAddressTextView'", TextView.class);
    viewAddNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // The address container is both a bound LinearLayout field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_orderPay_showAddressContainer, "field 'showAddressContainer' and method 'onMyClick'");
    target.showAddressContainer = Utils.castView(view, R.id.ll_orderPay_showAddressContainer, "field 'showAddressContainer'", LinearLayout.class);
    viewShowAddressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'exchangeTv'", TextView.class);
    target.storeVipTV = Utils.findRequiredViewAsType(source, R.id.store_vip, "field 'storeVipTV'", TextView.class);
    target.chargeTicketTv = Utils.findRequiredViewAsType(source, R.id.charge_ticket_tv, "field 'chargeTicketTv'", TextView.class);
    target.reductionTv = Utils.findRequiredViewAsType(source, R.id.reduction_tv, "field 'reductionTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.giftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'giftTv'", TextView.class);
    target.principalTv = Utils.findRequiredViewAsType(source, R.id.principal_tv, "field 'principalTv'", TextView.class);
    target.llOrderPayMentFreight = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_freight, "field 'llOrderPayMentFreight'", LinearLayout.class);
    target.llOrderPayMentExchange = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_exchange, "field 'llOrderPayMentExchange'", LinearLayout.class);
    target.llOrderPayMentVip = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_vip, "field 'llOrderPayMentVip'", LinearLayout.class);
    target.llOrderPayMentCharge = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_charge, "field 'llOrderPayMentCharge'", LinearLayout.class);
    target.llOrderPayMentCoupon = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_coupon, "field 'llOrderPayMentCoupon'", LinearLayout.class);
    target.llOrderPayMentGift = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_gift, "field 'llOrderPayMentGift'", LinearLayout.class);
    target.llOrderPayMentPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_principal, "field 'llOrderPayMentPrincipal'", LinearLayout.class);
    target.llOrderPayMentReduction = Utils.findRequiredViewAsType(source, R.id.ll_orderPayMent_reduction, "field 'llOrderPayMentReduction'", LinearLayout.class);
    // The back view is bound only for its click, so the error text names the method and no field.
    view = Utils.findRequiredView(source, R.id.back_id, "method 'onMyClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first while the views are still reachable.
    OderPayActivity target = this.target;
    // Fails fast on a second unbind instead of writing to a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these view fields sees null.
    target.container = null;
    target.nameTV = null;
    target.phoneNumTV = null;
    target.addressTv = null;
    target.invoiceOrNoRadioGroup = null;
    target.invoiceContainer = null;
    target.goodsPriceTV = null;
    target.couponTV = null;
    target.freightTV = null;
    target.totalPayTV = null;
    target.oderPaymentContainer = null;
    target.invoiceTypeRadioGroup = null;
    target.companyRadioBtn = null;
    target.personalRadioBtn = null;
    target.personalInvoiceContainer = null;
    target.companyInvoiceContainer = null;
    target.personalMailBoxAddressET = null;
    target.companyInvoiceNameET = null;
    target.companyTaxNumberET = null;
    target.companyEmailAddressET = null;
    target.commitTV = null;
    target.addNewAddressTextView = null;
    target.showAddressContainer = null;
    target.exchangeTv = null;
    target.storeVipTV = null;
    target.chargeTicketTv = null;
    target.reductionTv = null;
    target.totalMoneyTv = null;
    target.giftTv = null;
    target.principalTv = null;
    target.llOrderPayMentFreight = null;
    target.llOrderPayMentExchange = null;
    target.llOrderPayMentVip = null;
    target.llOrderPayMentCharge = null;
    target.llOrderPayMentCoupon = null;
    target.llOrderPayMentGift = null;
    target.llOrderPayMentPrincipal = null;
    target.llOrderPayMentReduction = null;

    // Listeners are removed as well as the references dropped, because each anonymous listener
    // holds the target activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewAddNewAddress.setOnClickListener(null);
    viewAddNewAddress = null;
    viewShowAddressContainer.setOnClickListener(null);
    viewShowAddressContainer = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
