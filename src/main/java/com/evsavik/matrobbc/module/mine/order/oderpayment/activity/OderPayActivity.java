/*
 * Builds an order-confirmation page from an OderPayBean left in the static DataInit holder, lets
 * the buyer pick per-store discounts, an invoice and an address, and submits the order through
 * OderPayPresenter. For each store, updateUI adds a name row, SKU rows and a footer whose discount
 * rows open popups. A confirmed pick calls presenter.balanceAgain, and a reply with code "0" is
 * copied into the store's bean by updateBalance before the rows and the updatePayInfo totals are
 * redrawn. Per-store choices live in lists indexed by store position, filled in list order.
 * commitHandle joins them into oderCommit's strings, then opens the order list or the payment
 * screen.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.InterfaceUI;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.mine.address.activity.ReceivingAddressManagementActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.BalanceAgainBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderCommitBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.presenter.OderPayPresenter;
import com.evsavik.matrobbc.module.mine.order.oderpayment.view.ChargePopupWindow;
import com.evsavik.matrobbc.module.mine.order.oderpayment.view.ExchangePopupWindow;
import com.evsavik.matrobbc.module.mine.order.oderpayment.view.YouHuiJuanPopupWindow;
import com.evsavik.matrobbc.utils.BigDecimalUtil;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * Screen whose only data source is DataInit: onInitView passes DataInit.getData() to updateUI, so
 * DataInit.setData has to run before the activity starts. With a null bean, updateUI shows no
 * goods and never registers the invoice-type listener, and commitHandle returns early once its
 * address check passes.
 */
public class OderPayActivity extends BaseActivity implements InterfaceUI<OderPayBean> {

    /**
     * Receives every inflated row in order: for each store its name row, then its SKU rows, then
     * its footer, so each footer sits under the goods it prices.
     */
    @BindView(R.id.oder_payment_goods_container)
    LinearLayout container;

    /**
     * Submit button. onMyClick makes it unclickable before commitHandle runs, and each validation
     * tip or server-failure path makes it clickable again; after a successful commit it stays
     * unclickable.
     */
    @BindView(R.id.btn_forgetPassword_submit)
    Button commitTV;

    /**
     * totalPayTV and totalMoneyTv always receive the same total: first from the bean's page-level
     * amount, later from the sum of store amounts in updatePayInfo.
     */
    @BindView(R.id.total_pay_id)
    TextView totalPayTV;

    @BindView(R.id.freight_id)
    TextView freightTV;

    @BindView(R.id.goods_price)
    TextView goodsPriceTV;

    @BindView(R.id.store_vip)
    TextView storeVipTV;

    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    @BindView(R.id.coupon_tv)
    TextView couponTV;

    @BindView(R.id.exchange_tv)
    TextView exchangeTv;

    @BindView(R.id.charge_ticket_tv)
    TextView chargeTicketTv;

    @BindView(R.id.gift_tv)
    TextView giftTv;

    @BindView(R.id.principal_tv)
    TextView principalTv;

    @BindView(R.id.reduction_tv)
    TextView reductionTv;

    /**
     * updatePayInfo hides the summary rows from here through llOrderPayMentPrincipal when their
     * summed string equals "0.00"; llOrderPayMentFreight is not hidden anywhere in this class.
     */
    @BindView(R.id.ll_orderPayMent_vip)
    LinearLayout llOrderPayMentVip;

    @BindView(R.id.ll_orderPayMent_reduction)
    LinearLayout llOrderPayMentReduction;

    @BindView(R.id.ll_orderPayMent_coupon)
    LinearLayout llOrderPayMentCoupon;

    @BindView(R.id.ll_orderPayMent_exchange)
    LinearLayout llOrderPayMentExchange;

    @BindView(R.id.ll_orderPayMent_charge)
    LinearLayout llOrderPayMentCharge;

    @BindView(R.id.ll_orderPayMent_gift)
    LinearLayout llOrderPayMentGift;

    @BindView(R.id.ll_orderPayMent_principal)
    LinearLayout llOrderPayMentPrincipal;

    @BindView(R.id.ll_orderPayMent_freight)
    LinearLayout llOrderPayMentFreight;

    /**
     * Company or personal invoice choice. Its listener in updateUI swaps the two detail forms,
     * while commitHandle reads the checked id directly.
     */
    @BindView(R.id.invoice_radiogroup_id)
    RadioGroup invoiceTypeRadioGroup;

    /**
     * Invoice or no invoice. Its listener only toggles invoiceContainer, while commitHandle reads
     * the checked id to decide whether any invoice detail is sent.
     */
    @BindView(R.id.invoice_radio_group_id)
    RadioGroup invoiceOrNoRadioGroup;

    @BindView(R.id.invoice_container_id)
    LinearLayout invoiceContainer;

    @BindView(R.id.company_invoice_name)
    EditText companyInvoiceNameET;

    @BindView(R.id.company_tax_number_id)
    EditText companyTaxNumberET;

    @BindView(R.id.company_email_address_id)
    EditText companyEmailAddressET;

    @BindView(R.id.company_radio_button_id)
    RadioButton companyRadioBtn;

    @BindView(R.id.personal_radio_button_id)
    RadioButton personalRadioBtn;

    @BindView(R.id.invoiceContentId)
    LinearLayout companyInvoiceContainer;

    @BindView(R.id.personal_invoice_container_id)
    LinearLayout personalInvoiceContainer;

    @BindView(R.id.personal_mail_box_id)
    EditText personalMailBoxAddressET;

    /**
     * Anchor view for the commit tips; the first address check in commitHandle anchors its tip on
     * container instead.
     */
    @BindView(R.id.ll_oderPayment_container)
    LinearLayout oderPaymentContainer;


    /**
     * Shown in place of the address block when there is no usable address. Both views open the
     * address picker through onMyClick.
     */
    @BindView(R.id.tv_oderPay_addNewAddress)
    TextView addNewAddressTextView;

    @BindView(R.id.ll_orderPay_showAddressContainer)
    LinearLayout showAddressContainer;

    /**
     * Name, masked phone and address of the current receiver, written by initAddressInfoUI.
     */
    @BindView(R.id.tv_recevieAddress_name)
    TextView nameTV;

    @BindView(R.id.tv_recevieAddress_phone)
    TextView phoneNumTV;

    @BindView(R.id.tv_recevieAddress_address)
    TextView addressTv;

    /**
     * The bean behind the page. balanceAgain callbacks overwrite its per-store amounts and
     * selections in place. The updatePayInfo totals and the cash, gift and principal strings built
     * in commitHandle are read back from it.
     */
    private OderPayBean oderPayBeanData;

    /**
     * Invoice type codes sent to the server; "0" is written inline for no invoice. commitHandle
     * tests the company case against the literal "2", so that test matches COMPANY_TYPE only while
     * the two values stay equal.
     */
    private static final String PERSONAL_TYPE = "1";
    private static final String COMPANY_TYPE = "2";
    /**
     * Request code for the address picker started in onMyClick; onActivityResult applies a result
     * only for this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 123;
    private OderPayPresenter presenter;
    /**
     * Popups kept so dispatchTouchEvent can see whether one is showing. Each click on a discount
     * row replaces the matching field with a new popup; the gift and principal popups reuse the
     * ChargePopupWindow class.
     */
    private ChargePopupWindow chargePopupWindow;
    private ChargePopupWindow giftPopupWindow;
    private ChargePopupWindow principalPopupWindow;
    private YouHuiJuanPopupWindow youhuijuanPopupWindow;
    private ExchangePopupWindow exchangePopupWindow;
    /**
     * One remark box per store, added in store order by initOderPaymentGoodsItemEnd; commitHandle
     * reads entry i as store i's note.
     */
    private List<EditText> editNotesList = new ArrayList<>();
    /**
     * Chosen coupon id per store, with "" meaning none. Each footer adds its "" entry before any
     * callback can call set(storesIndex, ...), which keeps every index in range. updateCoupons
     * resets an entry to "" whenever a reply replaces that store's coupon list.
     */
    private List<String> couponIdList = new ArrayList<>();
    /**
     * Chosen exchange id per store, with "" meaning none, kept index-aligned with the store list
     * the same way as couponIdList; commitHandle sends only non-empty entries.
     */
    private List<String> exchangeIdList = new ArrayList<>();
    /**
     * Holds the invoice type chosen so far and the shipping way. commitHandle copies the shipping
     * way into a new bean at submit; the invoice type it sends follows the checked buttons.
     */
    private OderCommitBean orderCommitBeanTmp = new OderCommitBean();
    /**
     * Each store's footer view, indexed by store position, so updateDisAmount can reach that
     * store's promotion row.
     */
    private List<View> storeEndViewList = new ArrayList<>();

    /**
     * Reassigned by every footer build, so they end up holding the last store's promotion views.
     * updateDisAmount finds each store's own views through storeEndViewList instead.
     */
    LinearLayout promotionLayout;
    TextView promotionCount;

    @Override
    protected int getLayoutId() {
        return R.layout.oder_payment_detail;
    }


    /**
     * Builds the whole page synchronously from DataInit's static bean; no request is made on this
     * path.
     */
    @Override
    protected void onInitView() {
        setmStatusBarColorAndFontColor(R.color.white, true);
        updateUI(OderPayActivity.DataInit.getData());
    }

    @Override
    protected void onInitData() {


    }

    /**
     * Handles submit, back and both address views. Submit is made unclickable before commitHandle
     * so repeated taps do not start another commit while one is pending. Either address view opens
     * address management with isSelectAddress set to 1 and waits for a result under REQUEST_CODE.
     */
    @OnClick(value = {R.id.btn_forgetPassword_submit, R.id.back_id, R.id.tv_oderPay_addNewAddress, R.id.ll_orderPay_showAddressContainer})
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forgetPassword_submit:
                commitTV.setClickable(false);
                commitHandle();
                break;
            case R.id.back_id:
                finish();
                break;
            case R.id.tv_oderPay_addNewAddress:
            case R.id.ll_orderPay_showAddressContainer:
                Intent intent = new Intent(this, ReceivingAddressManagementActivity.class);
                intent.putExtra("isSelectAddress", 1);
                startActivityForResult(intent, OderPayActivity.REQUEST_CODE);
                break;
        }
    }

    //只有当有弹框存在，就不dispatch  touch事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // && short-circuits here: while any of the five popups is showing,
        // super.dispatchTouchEvent is skipped and false is returned, so no view of this activity
        // gets the event. A new popup field needs its own clause here to get the same blocking.
        return !((chargePopupWindow != null && chargePopupWindow.isShowing())
                || (giftPopupWindow != null && giftPopupWindow.isShowing())
                || (principalPopupWindow != null && principalPopupWindow.isShowing())
                || (youhuijuanPopupWindow != null && youhuijuanPopupWindow.isShowing())
                || (exchangePopupWindow != null && exchangePopupWindow.isShowing()))
                && super.dispatchTouchEvent(ev);
    }


    /**
     * Builds the page from obj. It creates the presenter and makes sure orderCommitBeanTmp has the
     * non-null shipping and invoice parts that the invoice listener and commitHandle dereference.
     * It then fills the address, goods rows and totals when obj is not null. The invoice on/off
     * listener is registered even when obj is null.
     */
    @Override
    public void updateUI(OderPayBean obj) {
        presenter = new OderPayPresenter(this);
        if (orderCommitBeanTmp.getShippingWay() == null) {
            orderCommitBeanTmp.setShippingWay(new OderCommitBean.ShippingWay());
        }
        if (orderCommitBeanTmp.getInvoice() == null) {
            orderCommitBeanTmp.setInvoice(new OderCommitBean.Invoice());
        }
        // Starts from "0", the no-invoice code, until a type button is checked.
        orderCommitBeanTmp.getInvoice().setInvoiceType("0");
        this.oderPayBeanData = obj;
        if (oderPayBeanData != null) {
            // The address block shows only when both the default address and its address text
            // exist; otherwise the add-address prompt shows.
            if (oderPayBeanData.getDefaultAddress() == null || oderPayBeanData.getDefaultAddress().getAddress() == null) {
                //没有地址就添加地址
                showAddressContainer.setVisibility(View.GONE);
                addNewAddressTextView.setVisibility(View.VISIBLE);
            } else {
                showAddressContainer.setVisibility(View.VISIBLE);
                addNewAddressTextView.setVisibility(View.GONE);
            }
            //填充上默认的地址
            if (oderPayBeanData.getDefaultAddress() != null) {
                // Runs even when only the address text is null, so name and phone still fill the
                // hidden block; initAddressInfoUI skips any null part.
                initAddressInfoUI(oderPayBeanData.getDefaultAddress().getReceiverName(), oderPayBeanData.getDefaultAddress().getReceiverPhone(),
                        oderPayBeanData.getDefaultAddress().getAddress());
            }

            //初始化商品数据
            for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
                // For store i the order is name row, SKU rows, then the footer with index i. The
                // order matters: the footer appends this store's entries to the index-aligned
                // lists, and those entries must sit at getList() position i.
                initStoreName(oderPayBeanData.getList().get(i).getStoreName(), this.container);
                for (int j = 0; j < oderPayBeanData.getList().get(i).getSkus().size(); j++) {
                    String storesText = oderPayBeanData.getList().get(i).getSkus().get(j).getBrandName();
                    String productName = oderPayBeanData.getList().get(i).getSkus().get(j).getSkuName();
                    String sku = oderPayBeanData.getList().get(i).getSkus().get(j).getSpecs();
                    String price;
                    // A non-empty adjusted price wins over the list price. For example, an
                    // adjusted price of "88" on a list price of 100 shows 88, and an empty
                    // adjusted price falls back to the list price.
                    if (StringUtils.isEmpty(oderPayBeanData.getList().get(i).getSkus().get(j).getAdjustPrice())) {
                        price = oderPayBeanData.getList().get(i).getSkus().get(j).getPrice() + "";
                    } else {
                        price = oderPayBeanData.getList().get(i).getSkus().get(j).getAdjustPrice() + "";
                    }
                    String productCount = oderPayBeanData.getList().get(i).getSkus().get(j).getNum() + "";
                    String goodsImageUrl = oderPayBeanData.getList().get(i).getSkus().get(j).getSkuImg();//商品图片
                    String sku_show_str;
                    // The spec label is built only for a non-empty spec; null and "" both give an
                    // empty line.
                    if (sku != null) {
                        if (sku.length() > 0) {
                            sku_show_str = "商品规格：" + sku;
                        } else {
                            sku_show_str = "";
                        }
                    } else {
                        sku_show_str = "";
                    }
                    initGoodsItem(storesText, productName, sku_show_str, price, productCount, goodsImageUrl, this.container);
                }
                initOderPaymentGoodsItemEnd(this.container, i);
            }

            // Seeds the summary from page-level fields, with zero for the five buyer-chosen
            // discounts. updatePayInfo just below then recomputes most of these lines from the
            // store values.
            initGoodsPayDetailsPricesValue(oderPayBeanData.getGoodsCount(),//商品总价
                    oderPayBeanData.getVipDisAmount(),//店铺vip优惠
                    "0.00",//优惠券优惠
                    oderPayBeanData.getFreight(),//货运费
                    "0.00",//换购
                    "0.00",//消费券
                    "0.00", //礼金券
                    "0.00",//贴金券
                    oderPayBeanData.getOffsetDisAmount(),//满减
                    oderPayBeanData.getAmount()//合计
            );

            // Replaces the goods price, freight, total and each discount line with values derived
            // from the bean, and hides discount rows whose sum is "0.00".
            updatePayInfo();

            //判断发票类型
            invoiceTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Also records the chosen type on orderCommitBeanTmp. Any id other than the
                    // two buttons, such as -1 after clearCheck, records "0".
                    switch (checkedId) {
                        case R.id.company_radio_button_id:
                            OderPayActivity.this.personalInvoiceContainer.setVisibility(View.GONE);
                            OderPayActivity.this.companyInvoiceContainer.setVisibility(View.VISIBLE);
                            orderCommitBeanTmp.getInvoice().setInvoiceType(COMPANY_TYPE);
                            break;
                        case R.id.personal_radio_button_id:
                            OderPayActivity.this.companyInvoiceContainer.setVisibility(View.GONE);
                            OderPayActivity.this.personalInvoiceContainer.setVisibility(View.VISIBLE);
                            orderCommitBeanTmp.getInvoice().setInvoiceType(PERSONAL_TYPE);
                            break;
                        default:
                            orderCommitBeanTmp.getInvoice().setInvoiceType("0");
                            break;
                    }
                }
            });
        }

        //是否开发票
        invoiceOrNoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes invoiceContainer only when its visibility would actually change; other
                // ids are ignored.
                switch (checkedId) {
                    case R.id.no_invoice_rb_id:
                        if (invoiceContainer.getVisibility() == View.VISIBLE) {
                            invoiceContainer.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.invoice_rb_id:
                        if (invoiceContainer.getVisibility() == View.GONE) {
                            invoiceContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });


    }


    @Override
    public void presenterGetDataFromServer() {

    }


    //初始化的地址信息
    private void initAddressInfoUI(String name, String phoneNum, String address) {
        // Each null argument leaves that view's previous text in place. The phone is shown through
        // StringUtils.toStarString rather than as entered.
        if (name != null) {
            nameTV.setText(name);
        }
        if (phoneNum != null) {
            phoneNumTV.setText(StringUtils.toStarString(phoneNum));
        }
        if (address != null) {
            addressTv.setText(address);
        }
    }

    //初始化金额详情界面的金额
    private void initGoodsPayDetailsPricesValue(String totalGoodsPrice,//商品总价
                                                String storeVipDis,//店铺vip优惠
                                                String couponDis,//优惠券优惠
                                                String freight,//货运费
                                                String exchangeDis,//换购
                                                String chargeDis,//消费券
                                                String giftDis,//礼金券
                                                String principalDis,//贴金券
                                                String reductionDis,//满减
                                                String totalPay//合计
    ) {

        // Each amount goes through PriceUtils.priceThousandAddComma and then
        // setTextPriceValueAddDot_00. The flag true gives discount lines a leading minus; false
        // gives plain prices.
        setTextPriceValueAddDot_00(goodsPriceTV, PriceUtils.priceThousandAddComma(totalGoodsPrice, true), false);//商品总价
        setTextPriceValueAddDot_00(storeVipTV, PriceUtils.priceThousandAddComma(storeVipDis, true), true);//店铺vip优惠

        setTextPriceValueAddDot_00(couponTV, PriceUtils.priceThousandAddComma(couponDis, true), true);//优惠券优惠
        setTextPriceValueAddDot_00(exchangeTv, PriceUtils.priceThousandAddComma(exchangeDis, true), true);//换购
        setTextPriceValueAddDot_00(chargeTicketTv, PriceUtils.priceThousandAddComma(chargeDis, true), true);//消费券
        setTextPriceValueAddDot_00(giftTv, PriceUtils.priceThousandAddComma(giftDis, true), true);//礼金券
        setTextPriceValueAddDot_00(principalTv, PriceUtils.priceThousandAddComma(principalDis, true), true);//贴金券
        setTextPriceValueAddDot_00(chargeTicketTv, PriceUtils.priceThousandAddComma(chargeDis, true), true);//消费券
        setTextPriceValueAddDot_00(reductionTv, PriceUtils.priceThousandAddComma(reductionDis, true), true);//满减

        setTextPriceValueAddDot_00(freightTV, PriceUtils.priceThousandAddComma(freight, true), false);//运费
        setTextPriceValueAddDot_00(totalPayTV, PriceUtils.priceThousandAddComma(totalPay, true), false);//合计
        setTextPriceValueAddDot_00(totalMoneyTv, PriceUtils.priceThousandAddComma(totalPay, true), false);
    }


    //初始化店铺名字
    private void initStoreName(String storeName, LinearLayout container) {
        // Inflated with a null parent, so layout_ attributes on the layout root are dropped and
        // addView falls back to the container's default layout params.
        View storeNameView = getLayoutInflater().inflate(R.layout.oder_stroe_name, null);
        TextView tv = (TextView) storeNameView.findViewById(R.id.store_name_id);
        tv.setText(storeName);
        container.addView(storeNameView);
    }

    //商品项的初始化
    private void initGoodsItem(String storesText, String productName, String sku, String price, String productCount, String goodsImageUrl,
                               LinearLayout container) {
        // Fills one SKU row from strings: the price gets "¥ " plus comma grouping, the count gets
        // an "x" prefix, and the image is loaded by ImageUtils.loadImageNormal.
        View goodsItemContainer = getLayoutInflater().inflate(R.layout.oder_payment_goods_item, null);

        TextView brandNameTV = (TextView) goodsItemContainer.findViewById(R.id.brand_name_id);

        brandNameTV.setText(storesText);

        TextView productNameTV = (TextView) goodsItemContainer.findViewById(R.id.product_name_id);
        productNameTV.setText(productName);

        TextView priceTV = (TextView) goodsItemContainer.findViewById(R.id.product_price_id);
        priceTV.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));

        TextView productCountTV = (TextView) goodsItemContainer.findViewById(R.id.product_count_id);
        productCountTV.setText("x" + productCount);

        TextView productSkuTV = (TextView) goodsItemContainer.findViewById(R.id.product_sku_id);
        productSkuTV.setText(sku);

        ImageView goods_iv = (ImageView) goodsItemContainer.findViewById(R.id.goods_image_id);

        ImageUtils.loadImageNormal(this, goodsImageUrl, goods_iv);

        container.addView(goodsItemContainer);
    }


    //商品项尾部的初始化，包括：配送方式等包含的优惠券信息等
    private void initOderPaymentGoodsItemEnd(LinearLayout container, int storesIndex) {
        // Builds the footer for store storesIndex and wires its discount rows. The five kinds form
        // a chain: exchange, cash, coupon, gift, principal. Each balanceAgain call sends only the
        // earlier kinds' current picks plus the new one, and each success resets every later kind
        // of this store to "0", an unselected coupon list or an empty coupon id. balanceAgain
        // takes the product ids, exchange id, cash "storeId:amount", coupon id, gift
        // "storeId:amount" and principal "storeId:amount", followed by the callback.
        View goodsItemView_end = getLayoutInflater().inflate(R.layout.oder_payment_goods_item_end, null);

        String productIds = "";
        // Joins each SKU as skuId:num with ';' and then drops the final separator; for example,
        // SKUs 11 x2 and 12 x1 give "11:2;12:1". A store with no SKUs leaves "", and substring(0,
        // -1) would then throw, so each store needs at least one SKU.
        for (int i = 0; i < oderPayBeanData.getList().get(storesIndex).getSkus().size(); i++) {
            productIds = productIds
                    + oderPayBeanData.getList().get(storesIndex).getSkus().get(i).getSkuId()
                    + ":"
                    + oderPayBeanData.getList().get(storesIndex).getSkus().get(i).getNum()
                    + ";";
        }
        final String finalProductIds = productIds.substring(0, productIds.length() - 1);


        //运费
        LinearLayout freightLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.yunfei_container_id);
        TextView yunfei = (TextView) goodsItemView_end.findViewById(R.id.yunfei_text);
        // The freight row is hidden only when getFreight() equals "0"; otherwise it shows the
        // store freight with a "¥ " prefix.
        if (oderPayBeanData.getList().get(storesIndex).getFreight().equals("0")) {
            freightLayout.setVisibility(View.GONE);
        } else {
            freightLayout.setVisibility(View.VISIBLE);
            yunfei.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getFreight());
        }


        //换购优惠券
        LinearLayout exchangeLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.exchange_ticket_layout);
        final TextView selectExchangeTv = (TextView) goodsItemView_end.findViewById(R.id.select_exchange_text);
        final TextView ExchangeStatus = (TextView) goodsItemView_end.findViewById(R.id.exchange_status_tv);
        final ImageView exchangeArrowIcon = (ImageView) goodsItemView_end.findViewById(R.id.exchange_arrow_icon);

        //消费券
        LinearLayout chargeLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.charge_ticket_layout);
        final TextView selectChargeTv = (TextView) goodsItemView_end.findViewById(R.id.select_charge_text);
        final TextView chargeStatus = (TextView) goodsItemView_end.findViewById(R.id.charge_status_tv);
        final ImageView chargeArrowIcon = (ImageView) goodsItemView_end.findViewById(R.id.charge_arrow_icon);

        //优惠券
        final LinearLayout youhuijuanContainer = (LinearLayout) goodsItemView_end.findViewById(R.id.youhuijuan_container_id);
        final TextView select_youhuijuan_text = (TextView) goodsItemView_end.findViewById(R.id.select_youhuijuan_text);
        final TextView couponStatus = (TextView) goodsItemView_end.findViewById(R.id.coupon_status_tv);
        final ImageView rightArrowIcon = (ImageView) goodsItemView_end.findViewById(R.id.right_arrow_icon);

        //礼金券
        LinearLayout giftLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.gift_ticket_layout);
        final TextView selectGiftTv = (TextView) goodsItemView_end.findViewById(R.id.select_gift_text);
        final TextView giftStatus = (TextView) goodsItemView_end.findViewById(R.id.gift_status_tv);
        final ImageView giftArrowIcon = (ImageView) goodsItemView_end.findViewById(R.id.gift_arrow_icon);

        //贴金券
        LinearLayout principalLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.principal_ticket_layout);
        final TextView selectPrincipalTv = (TextView) goodsItemView_end.findViewById(R.id.select_principal_text);
        final TextView principalStatus = (TextView) goodsItemView_end.findViewById(R.id.principal_status_tv);
        final ImageView principalArrowIcon = (ImageView) goodsItemView_end.findViewById(R.id.principal_arrow_icon);

        //满减
        promotionLayout = (LinearLayout) goodsItemView_end.findViewById(R.id.promotion_layout);
        promotionCount = (TextView) goodsItemView_end.findViewById(R.id.promotion_count_tv);
        // Has to be added before updateDisAmount(storesIndex) runs, because that method reads
        // storeEndViewList.get(storesIndex).
        storeEndViewList.add(goodsItemView_end);

        updateDisAmount(storesIndex);

        // Placeholder so that exchangeIdList.set(storesIndex, ...) in the callbacks finds an entry
        // at this store's index, even when the exchange row is hidden.
        exchangeIdList.add("");//初始状态下进行换购 个数的初始化为0个

        //换购
        if (oderPayBeanData.getList().get(storesIndex).getExchangeCous() == null || oderPayBeanData.getList().get(storesIndex).getExchangeCous().size() < 1) {
            exchangeLayout.setVisibility(View.GONE);
        } else {
            // The row shows how many exchange offers the store has, with the available label on
            // ExchangeStatus.
            exchangeLayout.setVisibility(View.VISIBLE);
            exchangeArrowIcon.setVisibility(View.VISIBLE);
            selectExchangeTv.setVisibility(View.VISIBLE);
            selectExchangeTv.setText(oderPayBeanData.getList().get(storesIndex).getExchangeCous().size() + "");
            ExchangeStatus.setText("张可用");//修改换购状态为张可用
            // Each click builds a fresh ExchangePopupWindow over the store's current exchange
            // list, so select flags written by an earlier reply are what the popup receives.
            exchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    OderPayActivity.this.exchangePopupWindow = new ExchangePopupWindow(
                            OderPayActivity.this,
                            oderPayBeanData.getList().get(storesIndex).getExchangeCous());
                    //设置选择换购后的界面网络请求数据填充
                    OderPayActivity.this.exchangePopupWindow.setOnConfirmCheckedListener(new ExchangePopupWindow.OnConfirmCheckedListener() {
                        @Override
                        public void onConfirmChecked(final Integer index) {

                            // A null index is the popup's no-discount choice; any other value is a
                            // position in the store's exchange list.
                            if (index != null) {
                                //网络请求
                                presenter.balanceAgain(
                                        finalProductIds,
                                        StringUtils.isEmpty(oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(index).getId() + "") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(index).getId() + "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                // Only code "0" changes state. On any other code, or
                                                // through failed, neither the bean nor the rows
                                                // change, so the screen keeps the previous pick.
                                                if (obj.getCode().equals("0")) {
                                                    //选择的
                                                    oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(index).setSelect(true);
                                                    // Remembers the id so that later requests for this
                                                    // store resend it while exchangeDisAmount is not
                                                    // "0".
                                                    oderPayBeanData.getList().get(storesIndex).setExchangeId(oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(index).getId() + "");

                                                    // Copied first, because the row refreshes and resets
                                                    // below read the server's new amounts from the bean.
                                                    updateBalance(storesIndex, obj);

                                                    //换购优惠券相关的
                                                    selectExchangeTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    selectExchangeTv.setText("已优惠 ");

                                                    ExchangeStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));


                                                    ExchangeStatus.setText("¥ " + obj.getData().getExchangeDisAmount());

                                                    // This list, not the bean's exchangeId, is what
                                                    // commitHandle submits.
                                                    OderPayActivity.this.exchangeIdList.set(storesIndex,
                                                            oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(index).getId() + "");

                                                    updateDisAmount(storesIndex);

                                                    // Overrides the cash amount just copied by
                                                    // updateBalance, then redraws the cash row as
                                                    // unselected from the new canUseCashAmount; coupons,
                                                    // gift and principal follow with the same kind of
                                                    // reset.
                                                    oderPayBeanData.getList().get(storesIndex).setCashDisAmount("0");
                                                    updateCharges(chargeLayout, storesIndex);

                                                    // The coupon list is replaced from the reply with
                                                    // nothing selected; updateCoupons also sets this
                                                    // store's couponIdList entry back to "".
                                                    updateCoupons(youhuijuanContainer, storesIndex, obj.getData().getCoupons(), false);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);
                                                    // Totals are recomputed last, after every per-store
                                                    // field has its final value.
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        }
                                );
                                //其他相关的  更新界面   优惠券  礼金券  满减  等
                            } else {
                                //点击无优惠
                                //选择无优惠网络请求
                                presenter.balanceAgain(
                                        finalProductIds,
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                // Undoing the exchange pick: select flags are
                                                // cleared, the bean is refreshed, the row goes back
                                                // to its count-available form and the list entry is
                                                // emptied. The later kinds then reset exactly as in
                                                // the selected case.
                                                if (obj.getCode().equals("0")) {
                                                    for (int i = 0; i < obj.getData().getExchangeCous().size(); i++) {
                                                        oderPayBeanData.getList().get(storesIndex).getExchangeCous().get(i).setSelect(false);
                                                    }

                                                    updateBalance(storesIndex, obj);
                                                    //换购优惠券相关的
                                                    selectExchangeTv.setVisibility(View.VISIBLE);

                                                    selectExchangeTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));

                                                    selectExchangeTv.setText(oderPayBeanData.getList().get(storesIndex).getExchangeCous().size() + "");
                                                    ExchangeStatus.setText("张可用");

                                                    ExchangeStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));

                                                    // An empty entry means commitHandle sends no
                                                    // exchange id for this store.
                                                    OderPayActivity.this.exchangeIdList.set(storesIndex, "");

                                                    updateDisAmount(storesIndex);

                                                    oderPayBeanData.getList().get(storesIndex).setCashDisAmount("0");
                                                    updateCharges(chargeLayout, storesIndex);

                                                    updateCoupons(youhuijuanContainer, storesIndex, obj.getData().getCoupons(), false);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        });

                            }
                            // Resets the background right after a confirm; onDismiss below does
                            // the same when the popup closes any other way.
                            setBackgroundAlpha(1.0f);
                        }
                    });
                    //必须设置，否则键盘会挡住
                    OderPayActivity.this.exchangePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    OderPayActivity.this.exchangePopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    // With showAtLocation the anchor view only supplies the window; Gravity.BOTTOM
                    // places the popup at the bottom of that window.
                    OderPayActivity.this.exchangePopupWindow.showAtLocation(exchangeLayout, Gravity.BOTTOM, 0, 0);
                    // Paired with setBackgroundAlpha(1.0f) in onDismiss and in the confirm
                    // handler.
                    setBackgroundAlpha(0.5f);

                    //恢复背景
                    OderPayActivity.this.exchangePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1.0f);
                        }
                    });

                }
            });
        }


        //消费券
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storesIndex).getCanUseCashAmount()) ||
                oderPayBeanData.getList().get(storesIndex).getCanUseCashAmount().equals("0")) {
            // The cash row shows only when the store has a non-empty available cash amount other
            // than the string "0".
            chargeLayout.setVisibility(View.GONE);
        } else {
            chargeArrowIcon.setVisibility(View.VISIBLE);
            selectChargeTv.setVisibility(View.GONE);
            // The available amount is kept in the hidden label; only the status text is visible
            // until a pick is made.
            selectChargeTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCashAmount());
            chargeStatus.setText("选择");
            chargeLayout.setEnabled(true);
            chargeLayout.setVisibility(View.VISIBLE);
            chargeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same popup class as the gift and principal rows, told the kind by 1 here (2
                    // and 3 there) and given the store's available cash amount.
                    OderPayActivity.this.chargePopupWindow = new ChargePopupWindow(
                            OderPayActivity.this,
                            oderPayBeanData.getList().get(storesIndex).getCanUseCashAmount(),
                            1);

                    //必须设置，否则键盘会挡住
                    OderPayActivity.this.chargePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    OderPayActivity.this.chargePopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    OderPayActivity.this.chargePopupWindow.showAtLocation(chargeLayout, Gravity.BOTTOM, 0, 0);
                    setBackgroundAlpha(0.5f);

                    //恢复背景
                    OderPayActivity.this.chargePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1.0f);
                        }
                    });

                    OderPayActivity.this.chargePopupWindow.setOnConfirmCheckedListener(new ChargePopupWindow.OnConfirmCheckedListener() {

                        @Override
                        public void onConfirmChecked(final Double count) {

                            // count is a Double unboxed in this comparison, so the popup has to
                            // pass a non-null value; zero or less means no cash.
                            if (count > 0) {
                                //使用消费券
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + count,
                                        "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                // On success the new count becomes the cash amount,
                                                // and the coupon, gift and principal picks made
                                                // against the old total are dropped.
                                                if (obj.getCode().equals("0")) {
                                                    updateBalance(storesIndex, obj);

                                                    selectChargeTv.setVisibility(View.VISIBLE);
                                                    selectChargeTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    selectChargeTv.setText("已使用 ");
                                                    chargeStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    // The status shows the amount just picked, formatted
                                                    // by priceThousandAddComma and padded by
                                                    // setTextPriceValueAddDot_00.
                                                    setTextPriceValueAddDot_00(chargeStatus, PriceUtils.priceThousandAddComma("" + String.valueOf(count), true), false);

                                                    // Stored as String.valueOf(count), so 20.0 becomes
                                                    // "20.0". Because that is not "0", later requests
                                                    // resend it as storeId:20.0, and commitHandle puts
                                                    // it in the cash string.
                                                    oderPayBeanData.getList().get(storesIndex).setCashDisAmount(String.valueOf(count));

                                                    updateDisAmount(storesIndex);

                                                    // The reply's coupon list replaces the old one
                                                    // unselected, so a coupon chosen before this cash
                                                    // change is dropped.
                                                    updateCoupons(youhuijuanContainer, storesIndex, obj.getData().getCoupons(), false);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {
                                            }
                                        }
                                );

                            } else {
                                //点击无
                                //不使用消费券的网络请求
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    // Back to the unselected look. Setting the cash
                                                    // amount to "0" below makes later requests omit cash
                                                    // for this store.
                                                    updateBalance(storesIndex, obj);

                                                    chargeArrowIcon.setVisibility(View.VISIBLE);
                                                    selectChargeTv.setVisibility(View.GONE);
                                                    selectChargeTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCashAmount());
                                                    chargeStatus.setText("选择");
                                                    selectChargeTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    chargeStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    chargeLayout.setEnabled(true);
                                                    oderPayBeanData.getList().get(storesIndex).setCashDisAmount("0");
                                                    updateDisAmount(storesIndex);
                                                    updateCoupons(youhuijuanContainer, storesIndex, obj.getData().getCoupons(), false);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        });
                            }

                        }
                    });
                }
            });
        }


        //优惠券
        couponIdList.add("");//初始为没有优惠券的情况
        // couponIdList got its "" entry just above, even when this row ends up hidden, which keeps
        // store indexes aligned. Visibility here depends on the coupon list in the initial bean;
        // later replies change it through updateCoupons.
        if (oderPayBeanData.getList().get(storesIndex).getCoupons() == null || oderPayBeanData.getList().get(storesIndex).getCoupons().size() < 1) {
            youhuijuanContainer.setVisibility(View.GONE);
        } else {
            youhuijuanContainer.setVisibility(View.VISIBLE);
            rightArrowIcon.setVisibility(View.VISIBLE);
            select_youhuijuan_text.setVisibility(View.VISIBLE);
            select_youhuijuan_text.setText(oderPayBeanData.getList().get(storesIndex).getCoupons().size() + "");
            couponStatus.setText("张可用");
            youhuijuanContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on each click from the store's current coupon list, which
                    // updateCoupons may have replaced since the page was built.
                    OderPayActivity.this.youhuijuanPopupWindow = new YouHuiJuanPopupWindow(
                            OderPayActivity.this,
                            oderPayBeanData.getList().get(storesIndex).getCoupons()
                    );
                    OderPayActivity.this.youhuijuanPopupWindow.setOnConfirmCheckedListener(new YouHuiJuanPopupWindow.OnConfirmCheckedListener() {
                        //这里需要网络请求来更新界面数据
                        @Override
                        public void onConfirmChecked(Integer index) {
                            // null means the buyer chose no coupon; otherwise index points into
                            // the store's coupon list.
                            if (index != null) {
                                //选择了某一项
                                //更新优惠券 网络请求数据
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        StringUtils.isEmpty(oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).getId() + "") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).getId() + "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    // Marks the pick in the list the next popup will
                                                    // show, and stores its id on the bean. Gift and
                                                    // principal requests resend that id while
                                                    // couponDisAmount is not "0".
                                                    oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).setSelect(true);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponId(oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).getId() + "");

                                                    updateBalance(storesIndex, obj);

                                                    select_youhuijuan_text.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    select_youhuijuan_text.setText("已优惠 ");
                                                    couponStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    // The status shows the chosen coupon's amount field
                                                    // from the list.
                                                    couponStatus.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).getAmount());

                                                    // The id commitHandle sends for this store.
                                                    OderPayActivity.this.couponIdList.set(storesIndex,
                                                            oderPayBeanData.getList().get(storesIndex).getCoupons().get(index).getId() + "");

                                                    // Only gift and principal come after coupons in the
                                                    // chain, so only those reset; the exchange and cash
                                                    // picks stay.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);

                                                    updateDisAmount(storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {
                                            }
                                        });

                            } else {
                                //不选择优惠券  恢复
                                //更新优惠券 网络请求数据
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        "",
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    // Unselects every coupon of the store so the next
                                                    // popup shows none chosen.
                                                    for (int i = 0; i < oderPayBeanData.getList().get(storesIndex).getCoupons().size(); i++) {
                                                        oderPayBeanData.getList().get(storesIndex).getCoupons().get(i).setSelect(false);
                                                    }

                                                    updateBalance(storesIndex, obj);

                                                    select_youhuijuan_text.setVisibility(View.VISIBLE);
                                                    select_youhuijuan_text.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    select_youhuijuan_text.setText(oderPayBeanData.getList().get(storesIndex).getCoupons().size() + "");
                                                    couponStatus.setText("张可用");
                                                    couponStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));

                                                    OderPayActivity.this.couponIdList.set(storesIndex, "");

                                                    updateDisAmount(storesIndex);

                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateGifts(giftLayout, storesIndex);
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);

                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        });

                            }

                            setBackgroundAlpha(1.0f);
                        }
                    });

                    //必须设置，否则键盘会挡住
                    OderPayActivity.this.youhuijuanPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    OderPayActivity.this.youhuijuanPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    OderPayActivity.this.youhuijuanPopupWindow.showAtLocation(youhuijuanContainer, Gravity.BOTTOM, 0, 0);
                    setBackgroundAlpha(0.5f);

                    //恢复背景
                    OderPayActivity.this.youhuijuanPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1.0f);
                        }
                    });
                }
            });
        }


        //礼金券
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storesIndex).getCanUseCouponAppreAmount()) ||
                oderPayBeanData.getList().get(storesIndex).getCanUseCouponAppreAmount().equals("0")) {
            // The gift row follows the same visibility rule as the cash row, using
            // canUseCouponAppreAmount.
            giftLayout.setVisibility(View.GONE);
        } else {
            giftArrowIcon.setVisibility(View.VISIBLE);
            selectGiftTv.setVisibility(View.GONE);
            selectGiftTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCouponAppreAmount());
            giftStatus.setText("选择");
            giftLayout.setEnabled(true);
            giftLayout.setVisibility(View.VISIBLE);
            giftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kind 2, with the store's available gift amount.
                    OderPayActivity.this.giftPopupWindow = new ChargePopupWindow(
                            OderPayActivity.this,
                            oderPayBeanData.getList().get(storesIndex).getCanUseCouponAppreAmount(),
                            2);
                    //必须设置，否则键盘会挡住
                    OderPayActivity.this.giftPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    OderPayActivity.this.giftPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    // Anchored on the cash row's view. Because showAtLocation only uses the
                    // anchor's window, the popup still opens at the bottom.
                    OderPayActivity.this.giftPopupWindow.showAtLocation(chargeLayout, Gravity.BOTTOM, 0, 0);
                    setBackgroundAlpha(0.5f);
                    //恢复背景
                    OderPayActivity.this.giftPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1.0f);
                        }
                    });

                    OderPayActivity.this.giftPopupWindow.setOnConfirmCheckedListener(new ChargePopupWindow.OnConfirmCheckedListener() {

                        //更新满减或者贴金券信息

                        @Override
                        public void onConfirmChecked(final Double countDouble) {
                            // countDouble above zero means a gift amount was chosen; zero or less
                            // clears it.
                            if (countDouble > 0) {

                                //使用礼金券
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getCouponId(),
                                        oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + countDouble,
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    updateBalance(storesIndex, obj);

                                                    selectGiftTv.setVisibility(View.VISIBLE);
                                                    selectGiftTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    selectGiftTv.setText("已使用 ");
                                                    giftStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    setTextPriceValueAddDot_00(giftStatus, PriceUtils.priceThousandAddComma("" + String.valueOf(countDouble), true), false);


                                                    // Saved on the bean so that principal requests send
                                                    // storeId:amount and commitHandle includes it in the
                                                    // gift string.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount(String.valueOf(countDouble));
                                                    updateDisAmount(storesIndex);

                                                    // Principal is the only later kind, so only it is
                                                    // reset.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);

                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {
                                            }
                                        });

                            } else {
                                //不使用礼金券
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getCouponId(),
                                        "",
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {

                                                    updateBalance(storesIndex, obj);

                                                    giftArrowIcon.setVisibility(View.VISIBLE);
                                                    selectGiftTv.setVisibility(View.GONE);
                                                    selectGiftTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCouponAppreAmount());
                                                    giftStatus.setText("选择");
                                                    selectGiftTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    giftStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    giftLayout.setEnabled(true);
                                                    // Cleared to "0", so principal requests omit the
                                                    // gift part and updatePayInfo can hide the gift
                                                    // summary row again.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponAppreAmount("0");
                                                    updateDisAmount(storesIndex);

                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updatePrincipal(principalLayout, storesIndex);

                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        });
                            }

                        }
                    });
                }
            });
        }


        //贴金券
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storesIndex).getCanUseCouponCapitalAmount()) ||
                oderPayBeanData.getList().get(storesIndex).getCanUseCouponCapitalAmount().equals("0")) {
            // The principal row follows the cash row's visibility rule, using
            // canUseCouponCapitalAmount.
            principalLayout.setVisibility(View.GONE);
        } else {
            principalArrowIcon.setVisibility(View.VISIBLE);
            selectPrincipalTv.setVisibility(View.GONE);
            selectPrincipalTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCouponCapitalAmount());
            principalStatus.setText("选择");
            principalLayout.setEnabled(true);
            principalLayout.setVisibility(View.VISIBLE);
            principalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kind 3, with the store's available principal amount.
                    OderPayActivity.this.principalPopupWindow = new ChargePopupWindow(
                            OderPayActivity.this,
                            oderPayBeanData.getList().get(storesIndex).getCanUseCouponCapitalAmount(),
                            3);
                    //必须设置，否则键盘会挡住
                    OderPayActivity.this.principalPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    OderPayActivity.this.principalPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                    OderPayActivity.this.principalPopupWindow.showAtLocation(principalLayout, Gravity.BOTTOM, 0, 0);
                    setBackgroundAlpha(0.5f);
                    //恢复背景
                    OderPayActivity.this.principalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(1.0f);
                        }
                    });
                    OderPayActivity.this.principalPopupWindow.setOnConfirmCheckedListener(new ChargePopupWindow.OnConfirmCheckedListener() {

                        @Override
                        public void onConfirmChecked(final Double count) {

                            // Principal is last in the chain: this request resends all four
                            // earlier picks, and its success resets nothing else.
                            if (count > 0) {
                                //使用贴金券
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getCouponId(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponAppreAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCouponAppreAmount(),
                                        oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + count,
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    updateBalance(storesIndex, obj);

                                                    selectPrincipalTv.setVisibility(View.VISIBLE);

                                                    selectPrincipalTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    selectPrincipalTv.setText("已使用 ");

                                                    principalStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    setTextPriceValueAddDot_00(principalStatus, PriceUtils.priceThousandAddComma("" + String.valueOf(count), true), false);

                                                    // Saved for the principal string in commitHandle;
                                                    // updateDisAmount then shows the reply's offset
                                                    // amount.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount(String.valueOf(count));
                                                    updateDisAmount(storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {
                                            }
                                        });
                            } else {
                                //不使用贴金券的网络请求
                                presenter.balanceAgain(
                                        finalProductIds,
                                        oderPayBeanData.getList().get(storesIndex).getExchangeDisAmount().equals("0") ?
                                                "" : oderPayBeanData.getList().get(storesIndex).getExchangeId(),
                                        oderPayBeanData.getList().get(storesIndex).getCashDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCashDisAmount(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponDisAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getCouponId(),
                                        oderPayBeanData.getList().get(storesIndex).getCouponAppreAmount().equals("0") ? "" :
                                                oderPayBeanData.getList().get(storesIndex).getStoreId() + ":" + oderPayBeanData.getList().get(storesIndex).getCouponAppreAmount(),
                                        "",
                                        new MyCallBack<BaseBean<BalanceAgainBean>>() {
                                            @Override
                                            public void callback(BaseBean<BalanceAgainBean> obj) {
                                                if (obj.getCode().equals("0")) {
                                                    updateBalance(storesIndex, obj);

                                                    principalArrowIcon.setVisibility(View.VISIBLE);
                                                    selectPrincipalTv.setVisibility(View.GONE);
                                                    selectPrincipalTv.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getCanUseCouponCapitalAmount());
                                                    principalStatus.setText("选择");

                                                    selectPrincipalTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
                                                    principalStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
                                                    principalLayout.setEnabled(true);
                                                    // Back to "0", which commitHandle still sends as
                                                    // storeId:0 for this store.
                                                    oderPayBeanData.getList().get(storesIndex).setCouponCapitalAmount("0");
                                                    updateDisAmount(storesIndex);
                                                    updatePayInfo();
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<BalanceAgainBean> obj) {

                                            }
                                        });
                            }
                        }
                    });
                }
            });
        }

        //备注编辑
        EditText editText = (EditText) goodsItemView_end.findViewById(R.id.comment_id);
        // Remark box of store storesIndex; commitHandle reads it by the same index.
        editNotesList.add(editText);

        // The footer goes after the SKU rows that updateUI added for this store.
        container.addView(goodsItemView_end);
    }

    //用重新结算的结果更新店铺金额数据
    private void updateBalance(int storesIndex, BaseBean<BalanceAgainBean> obj) {
        // Copies the server-computed store values from a successful reply into the bean: the
        // amount (parsed with Double.parseDouble, so a non-numeric amount throws), freight, the
        // available cash, gift and principal amounts, and each discount amount. The chosen gift
        // and principal amounts, the ids and the coupon list are not touched here; callers set
        // those.
        oderPayBeanData.getList().get(storesIndex).setAmount(oderPayBeanData.getList().get(storesIndex).getAmount());
        oderPayBeanData.getList().get(storesIndex).setCashDisAmount(obj.getData().getCashDisAmount());
        oderPayBeanData.getList().get(storesIndex).setAmount(Double.parseDouble(obj.getData().getAmount()));
        oderPayBeanData.getList().get(storesIndex).setCanUseCashAmount(obj.getData().getCanUseCashAmount());
        oderPayBeanData.getList().get(storesIndex).setExchangeDisAmount(obj.getData().getExchangeDisAmount());
        oderPayBeanData.getList().get(storesIndex).setFreight(obj.getData().getFreight());
        oderPayBeanData.getList().get(storesIndex).setOffsetDisAmount(obj.getData().getOffsetDisAmount());
        oderPayBeanData.getList().get(storesIndex).setCouponDisAmount(obj.getData().getCouponDisAmount());
        oderPayBeanData.getList().get(storesIndex).setVipDisAmount(obj.getData().getVipDisAmount());
        oderPayBeanData.getList().get(storesIndex).setCanUseCouponAppreAmount(obj.getData().getCanUseCouponAppreAmount());
        oderPayBeanData.getList().get(storesIndex).setCanUseCouponCapitalAmount(obj.getData().getCanUseCouponCapitalAmount());

    }

    private void updateDisAmount(int storesIndex) {
        // Writes to the promotion row in the footer of the store at storesIndex. The row hides
        // only when the offset is the exact string "0".
        LinearLayout storePromotionLayout = (LinearLayout) storeEndViewList.get(storesIndex).findViewById(R.id.promotion_layout);
        TextView storePromotionCount = (TextView) storeEndViewList.get(storesIndex).findViewById(R.id.promotion_count_tv);
        if (oderPayBeanData.getList().get(storesIndex).getOffsetDisAmount().equals("0")) {
            storePromotionLayout.setVisibility(View.GONE);
        } else {
            storePromotionLayout.setVisibility(View.VISIBLE);
        }
        // The text is written even when the row is hidden, so a later non-zero value shows the
        // current amount with no extra step.
        storePromotionCount.setText("¥ " + oderPayBeanData.getList().get(storesIndex).getOffsetDisAmount());
    }

    //更新消费券信息
    private void updateCharges(LinearLayout chargeLayout, int storeIndex) {
        final TextView selectChargeTv = (TextView) chargeLayout.findViewById(R.id.select_charge_text);
        final TextView chargeStatus = (TextView) chargeLayout.findViewById(R.id.charge_status_tv);
        final ImageView chargeArrowIcon = (ImageView) chargeLayout.findViewById(R.id.charge_arrow_icon);

        // Redraws the cash row as unselected from the bean's current available cash amount, which
        // updateBalance has just copied. The labels are looked up inside the row passed in. Both
        // callers set the cash amount to "0" first.
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storeIndex).getCanUseCashAmount()) ||
                oderPayBeanData.getList().get(storeIndex).getCanUseCashAmount().equals("0")) {
            chargeLayout.setVisibility(View.GONE);
        } else {
            chargeLayout.setVisibility(View.VISIBLE);
            chargeArrowIcon.setVisibility(View.VISIBLE);
            selectChargeTv.setVisibility(View.GONE);
            selectChargeTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
            chargeStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
            selectChargeTv.setText("¥ " + oderPayBeanData.getList().get(storeIndex).getCanUseCashAmount());
            chargeStatus.setText("选择");
            chargeLayout.setEnabled(true);
        }
    }


    ///更新礼金券信息
    private void updateGifts(LinearLayout giftLayout, int storeIndex) {
        final TextView selectGiftTv = (TextView) giftLayout.findViewById(R.id.select_gift_text);
        final TextView giftStatus = (TextView) giftLayout.findViewById(R.id.gift_status_tv);
        final ImageView giftArrowIcon = (ImageView) giftLayout.findViewById(R.id.gift_arrow_icon);
        // Same rule as updateCharges, for the gift row: hidden for an empty amount or "0",
        // otherwise reset to the choose state with the available amount in the hidden label.
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storeIndex).getCanUseCouponAppreAmount()) ||
                oderPayBeanData.getList().get(storeIndex).getCanUseCouponAppreAmount().equals("0")) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            giftArrowIcon.setVisibility(View.VISIBLE);
            selectGiftTv.setVisibility(View.GONE);
            selectGiftTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));
            giftStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
            selectGiftTv.setText("¥ " + oderPayBeanData.getList().get(storeIndex).getCanUseCouponAppreAmount());
            giftStatus.setText("选择");
            giftLayout.setEnabled(true);
        }
    }

    ///更新贴金券信息
    private void updatePrincipal(LinearLayout principalLayout, int storeIndex) {

        final TextView selectPrincipalTv = (TextView) principalLayout.findViewById(R.id.select_principal_text);
        final TextView principalStatus = (TextView) principalLayout.findViewById(R.id.principal_status_tv);
        final ImageView principalArrowIcon = (ImageView) principalLayout.findViewById(R.id.principal_arrow_icon);
        // Principal version of the same reset, driven by canUseCouponCapitalAmount.
        if (StringUtils.isEmpty(oderPayBeanData.getList().get(storeIndex).getCanUseCouponCapitalAmount()) ||
                oderPayBeanData.getList().get(storeIndex).getCanUseCouponCapitalAmount().equals("0")) {
            principalLayout.setVisibility(View.GONE);
        } else {
            principalLayout.setVisibility(View.VISIBLE);
            principalArrowIcon.setVisibility(View.VISIBLE);
            selectPrincipalTv.setVisibility(View.GONE);
            selectPrincipalTv.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));

            principalStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));
            selectPrincipalTv.setText("¥ " + oderPayBeanData.getList().get(storeIndex).getCanUseCouponCapitalAmount());
            principalStatus.setText("选择");
            principalLayout.setEnabled(true);
        }
    }

    //用重新结算返回的优惠券更新店铺优惠券信息
    private void updateCoupons(LinearLayout youhuijuanContainer, int storeIndex, List<BalanceAgainBean.CouponsBean> coupons, boolean isSelectSelf) {

        final TextView select_youhuijuan_text = (TextView) youhuijuanContainer.findViewById(R.id.select_youhuijuan_text);
        final TextView couponStatus = (TextView) youhuijuanContainer.findViewById(R.id.coupon_status_tv);
        final ImageView rightArrowIcon = (ImageView) youhuijuanContainer.findViewById(R.id.right_arrow_icon);

        // Rebuilds the store's coupon list from the reply's coupons, parsing each amount with
        // Double.parseDouble and marking none as selected, so the next popup starts with no pick.
        List<OderPayBean.ListBean.CouponsBean> couponsBeans = new ArrayList<>();
        for (int i = 0; i < coupons.size(); i++) {
            OderPayBean.ListBean.CouponsBean cous = new OderPayBean.ListBean.CouponsBean();
            cous.setAmount(Double.parseDouble(coupons.get(i).getAmount()));
            cous.setCouponDesc(coupons.get(i).getCouponDesc());
            cous.setBeginDate(coupons.get(i).getBeginDate());
            cous.setEndDate(coupons.get(i).getEndDate());
            cous.setId(coupons.get(i).getId());
            cous.setStartPoint(coupons.get(i).getStartPoint());
            cous.setName(coupons.get(i).getName());
            cous.setLimitDesc(coupons.get(i).getLimitDesc());
            cous.setSelect(false);
            couponsBeans.add(cous);
        }

        // The store's coupons now come from this reply; the popup opened next reads them.
        oderPayBeanData.getList().get(storeIndex).setCoupons(couponsBeans);


        // Every caller passes false, so the row always returns to its count-available form and the
        // store's couponIdList entry is cleared.
        if (!isSelectSelf) { //优惠卷没有选择
            // An empty list from the reply hides the row.
            if (oderPayBeanData.getList().get(storeIndex).getCoupons() == null || oderPayBeanData.getList().get(storeIndex).getCoupons().size() < 1) {
                youhuijuanContainer.setVisibility(View.GONE);
            } else {
                youhuijuanContainer.setVisibility(View.VISIBLE);
                rightArrowIcon.setVisibility(View.VISIBLE);
                select_youhuijuan_text.setVisibility(View.VISIBLE);
                select_youhuijuan_text.setTextColor(OderPayActivity.this.getResources().getColor(R.color.cD0021B));

                couponStatus.setTextColor(OderPayActivity.this.getResources().getColor(R.color.text333333));

                select_youhuijuan_text.setText(oderPayBeanData.getList().get(storeIndex).getCoupons().size() + "");
                couponStatus.setText("张可用");
            }

            OderPayActivity.this.couponIdList.set(storeIndex, "");
        }

    }

    //更新所有订单界面的信息   包括：总计  合计  运费  换购   礼金券  消费券   贴金券  满减  优惠券 店铺vip等
    private void updatePayInfo() {

        //商品总价
        String totalCount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            // The goods line is taken from the page-level goodsCount; each pass computes the same
            // value, and an empty store list leaves "0.00".
            totalCount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getGoodsCount()), 0.0d);
        }
        setTextPriceValueAddDot_00(goodsPriceTV, PriceUtils.priceThousandAddComma(totalCount, true), false);//商品总价

        //合计
        String total = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            // The page total is the sum of store amounts, each set either by the initial bean or
            // by the last successful reply for that store.
            total = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getAmount()), Double.valueOf(total));
        }
        setTextPriceValueAddDot_00(totalPayTV, PriceUtils.priceThousandAddComma(total, true), false);//合计
        setTextPriceValueAddDot_00(totalMoneyTv, PriceUtils.priceThousandAddComma(total, true), false);


        //运费
        String totalFreight = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            // Freight always shows its sum; unlike the discount lines, it has no hide rule.
            totalFreight = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getFreight()), Double.valueOf(totalFreight));
        }
        setTextPriceValueAddDot_00(freightTV, PriceUtils.priceThousandAddComma(totalFreight, true), false);//运费


        //vip优惠
        String vipDisAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            // Each discount block below follows one pattern: sum a per-store string field with
            // Double.valueOf and BigDecimalUtil.add, hide the summary row if the result equals
            // "0.00", and otherwise show it with a leading minus. A null or non-numeric store
            // field makes Double.valueOf throw.
            vipDisAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getVipDisAmount()), Double.valueOf(vipDisAmount));
        }
        // Compared as a string, so hiding relies on BigDecimalUtil.add returning exactly "0.00"
        // for a zero sum.
        if (vipDisAmount.equals("0.00")) {
            llOrderPayMentVip.setVisibility(View.GONE);
        } else {
            llOrderPayMentVip.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(storeVipTV, PriceUtils.priceThousandAddComma(vipDisAmount, true), true);//vip优惠
        }

        //满减优惠
        String offsetDisAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            offsetDisAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getOffsetDisAmount()), Double.valueOf(offsetDisAmount));
        }

        if (offsetDisAmount.equals("0.00")) {
            llOrderPayMentReduction.setVisibility(View.GONE);
        } else {
            llOrderPayMentReduction.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(reductionTv, PriceUtils.priceThousandAddComma(offsetDisAmount, true), true);//满减
        }

        //优惠卷优惠
        String totalCouponDisAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            totalCouponDisAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getCouponDisAmount()), Double.valueOf(totalCouponDisAmount));
        }
        if (totalCouponDisAmount.equals("0.00")) {
            llOrderPayMentCoupon.setVisibility(View.GONE);
        } else {
            llOrderPayMentCoupon.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(couponTV, PriceUtils.priceThousandAddComma(totalCouponDisAmount, true), true);//优惠券优惠
        }

        //换购
        String totalExchangeTotalAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            totalExchangeTotalAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getExchangeDisAmount()), Double.valueOf(totalExchangeTotalAmount));
        }
        if (totalExchangeTotalAmount.equals("0.00")) {
            llOrderPayMentExchange.setVisibility(View.GONE);
        } else {
            llOrderPayMentExchange.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(exchangeTv, PriceUtils.priceThousandAddComma(totalExchangeTotalAmount, true), true);//换购
        }

        //消费券
        String totalChargeTotalAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            totalChargeTotalAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getCashDisAmount()), Double.valueOf(totalChargeTotalAmount));
        }
        if (totalChargeTotalAmount.equals("0.00")) {
            llOrderPayMentCharge.setVisibility(View.GONE);
        } else {
            llOrderPayMentCharge.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(chargeTicketTv, PriceUtils.priceThousandAddComma(totalChargeTotalAmount, true), true);//消费券
        }

        //礼金券
        String totalGiftTotalAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            totalGiftTotalAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getCouponAppreAmount()), Double.valueOf(totalGiftTotalAmount));
        }
        if (totalGiftTotalAmount.equals("0.00")) {
            llOrderPayMentGift.setVisibility(View.GONE);
        } else {
            llOrderPayMentGift.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(giftTv, PriceUtils.priceThousandAddComma(totalGiftTotalAmount, true), true);//礼金券
        }

        //贴金券
        String totalPrincipalTotalAmount = "0.00";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            totalPrincipalTotalAmount = BigDecimalUtil.add(Double.valueOf(oderPayBeanData.getList().get(i).getCouponCapitalAmount()), Double.valueOf(totalPrincipalTotalAmount));
        }
        if (totalPrincipalTotalAmount.equals("0.00")) {
            llOrderPayMentPrincipal.setVisibility(View.GONE);
        } else {
            llOrderPayMentPrincipal.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(principalTv, PriceUtils.priceThousandAddComma(totalPrincipalTotalAmount, true), true);//贴金券
        }
    }

    //网络请求，提交订单
    private void commitHandle() {

        // Stops the submit when the name label has text but the address block is hidden, which is
        // the state a JumpEvent "empty" leaves behind.
        if (!StringUtils.isEmpty(nameTV.getText().toString()) && showAddressContainer.getVisibility() == View.GONE) {
            QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请添加地址", container, 1500);
            commitTV.setClickable(true);
            return;
        }
        // Nothing is built or sent without a bean.
        if (oderPayBeanData == null) {
            return;
        }

        //整理店铺下所有的东西  并发送给服务器
        List<OderCommitBean.StoresBean> finallyCommitStoreBeans = new ArrayList<>();
        List<OderPayBean.ListBean> storesBeans = oderPayBeanData.getList();

        //遍历所有店铺
        if (storesBeans != null && storesBeans.size() > 0) {
            // One StoresBean per store in list order, so index i lines up with couponIdList,
            // exchangeIdList and editNotesList.
            int storesSize = storesBeans.size();
            for (int i = 0; i < storesSize; i++) {
                OderCommitBean.StoresBean storesBean = new OderCommitBean.StoresBean();
                storesBean.setStoreId(storesBeans.get(i).getStoreId() + "");//设置店id

                /**
                 * 优惠券
                 */

                if (couponIdList.get(i) != null && !couponIdList.get(i).equals("")) {
                    // An empty id leaves couponId unset on this StoresBean.
                    storesBean.setCouponId(couponIdList.get(i));
                }

                /**
                 * 换购*/
                if (exchangeIdList.get(i) != null && !exchangeIdList.get(i).equals("")) {
                    storesBean.setExchangeId(exchangeIdList.get(i));
                }

                /**
                 * 备注*/
                if (editNotesList.get(i) != null) {
                    storesBean.setNotes(editNotesList.get(i).getText().toString());
                }

                //遍历所有商品
                if (storesBeans.get(i).getSkus() != null && storesBeans.get(i).getSkus().size() > 0) {
                    List<OderCommitBean.StoresBean.GoodsList> myList = new ArrayList<>();
                    for (int j = 0; j < storesBeans.get(i).getSkus().size(); j++) {
                        //每一个商品
                        OderCommitBean.StoresBean.GoodsList goodsList = new OderCommitBean.StoresBean.GoodsList();
                        goodsList.setNum(storesBeans.get(i).getSkus().get(j).getNum() + "");
                        // The SKU id is what goes into the shopping-cart id field.
                        goodsList.setShoppingCartId(storesBeans.get(i).getSkus().get(j).getSkuId() + "");
                        myList.add(goodsList);
                    }
                    storesBean.setGoodsList(myList);
                }
                finallyCommitStoreBeans.add(storesBean);
            }
        }


        /**
         *
         * 整理要向服务器提交的数据
         * */
        OderCommitBean finallyCommitBean = new OderCommitBean();
        // Of this bean, only the invoice fields reach oderCommit below; the stores list feeds the
        // coupon, exchange and remark strings.
        finallyCommitBean.setStores(finallyCommitStoreBeans);

        finallyCommitBean.setShippingWay(new OderCommitBean.ShippingWay());
        finallyCommitBean.getShippingWay().setShippingType(orderCommitBeanTmp.getShippingWay().getShippingType());
        finallyCommitBean.getShippingWay().setShippingWayId(orderCommitBeanTmp.getShippingWay().getShippingWayId());

        finallyCommitBean.setCustomerId(orderCommitBeanTmp.getCustomerId());

        finallyCommitBean.setInvoice(new OderCommitBean.Invoice());
        // "0" (no invoice) unless an invoice is requested.
        finallyCommitBean.getInvoice().setInvoiceType("0");

        // The detail fields are read only when an invoice is requested. The type is then set from
        // the checked type button.
        if (invoiceOrNoRadioGroup.getCheckedRadioButtonId() == R.id.invoice_rb_id) {//需要发票
            // When no type button is checked the id is -1, and the order falls into the personal
            // branch.
            if (invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.company_radio_button_id) {
                String fapiaotaitou = companyInvoiceNameET.getText().toString();
                String shuiHao = companyTaxNumberET.getText().toString();
                String companyAddress = companyEmailAddressET.getText().toString();
                finallyCommitBean.getInvoice().setInvoiceCode(shuiHao);
                finallyCommitBean.getInvoice().setInvoiceTitle(fapiaotaitou);
                finallyCommitBean.getInvoice().setInvoiceEmail(companyAddress);
                // Title, tax code and email are taken as typed; title and tax code are checked for
                // emptiness just before the submit.
                finallyCommitBean.getInvoice().setInvoiceType(COMPANY_TYPE);

            } else {//个人类型
                // Personal invoices send only the email; title and tax code stay unset.
                String personalMailBoxStr = personalMailBoxAddressET.getText().toString();
                finallyCommitBean.getInvoice().setInvoiceEmail(personalMailBoxStr);
                finallyCommitBean.getInvoice().setInvoiceType(PERSONAL_TYPE);
            }
        }


        // 获取所有的优惠券
        String sbCouponIds = "";
        List<String> couponIds = new ArrayList<>();
        // Collects each StoresBean's couponId, skips nulls, and joins them with a trailing comma
        // that the oderCommit call trims. For example, coupons 5 and 9 on two stores give "5,9,"
        // and then "5,9".
        if (couponIdList != null && couponIdList.size() > 0) {

            for (int i = 0; i < finallyCommitStoreBeans.size(); i++) {
                couponIds.add(finallyCommitStoreBeans.get(i).getCouponId());
            }
        }
        if (couponIds.size() > 0) {
            for (int i = 0; i < couponIds.size(); i++) {
                if (couponIds.get(i) != null) {
                    sbCouponIds = sbCouponIds + couponIds.get(i) + ",";
                }
            }
        }


        // 获取所有的换购id
        String sbExchangeIds = "";
        // Exchange ids are joined and trimmed the same way as coupon ids.
        List<String> exchangeIds = new ArrayList<>();
        if (exchangeIdList != null && exchangeIdList.size() > 0) {

            for (int i = 0; i < finallyCommitStoreBeans.size(); i++) {
                exchangeIds.add(finallyCommitStoreBeans.get(i).getExchangeId());
            }
        }
        if (exchangeIds.size() > 0) {
            for (int i = 0; i < exchangeIds.size(); i++) {
                if (exchangeIds.get(i) != null) {
                    sbExchangeIds = sbExchangeIds + exchangeIds.get(i) + ",";
                }
            }
        }


        // 获取所有的备注
        StringBuilder sbRemark = new StringBuilder();
        // Builds a JSON array by hand: each store becomes {"storeId":id,"remark":"text"} with
        // storeId unquoted, joined by commas and wrapped in [ ] at the call. For example, store 3
        // with the note say "hi" gives {"storeId":3,"remark":"say \"hi\""}.
        for (int i = 0; i < finallyCommitStoreBeans.size(); i++) {
            String storeId = finallyCommitStoreBeans.get(i).getStoreId();
            String remark = finallyCommitStoreBeans.get(i).getNotes();
            //转义备注中的特殊字符，保证拼出的JSON合法
            if (remark != null) {
                // Backslashes are escaped first, so the backslashes added for quotes and line
                // breaks are not doubled again.
                remark = remark.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
            }
            String content = "{\"storeId\":" + storeId + ",\"remark\":\"" + remark + "\"}";
            sbRemark.append(content + ",");
        }
        // Drops the last comma. With no stores the builder is empty, and substring(0, -1) throws.
        String remarks = sbRemark.substring(0, sbRemark.length() - 1);


        //获取所有的消费券
        String sbCash = "";
        // Every store is listed, chosen or not, as storeId:amount joined by ';' and trimmed at the
        // call. For example, store 3 with no cash and store 4 with 20.0 give "3:0;4:20.0". The
        // gift and principal strings below use the same format.
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            String storeId = oderPayBeanData.getList().get(i).getStoreId();
            String count = oderPayBeanData.getList().get(i).getCashDisAmount();
            sbCash = sbCash + storeId + ":" + count + ";";

        }


        // 获取所有的礼金券
        String sbGift = "";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            String storeId = oderPayBeanData.getList().get(i).getStoreId();
            String count = oderPayBeanData.getList().get(i).getCouponAppreAmount();
            sbGift = sbGift + storeId + ":" + count + ";";
        }

        // 获取所有的贴金券
        String sbPrincipal = "";
        for (int i = 0; i < oderPayBeanData.getList().size(); i++) {
            String storeId = oderPayBeanData.getList().get(i).getStoreId();
            String count = oderPayBeanData.getList().get(i).getCouponCapitalAmount();
            sbPrincipal = sbPrincipal + storeId + ":" + count + ";";
        }

        // Company invoices check the title, the receiver phone and the tax code in that order,
        // showing one tip for the first gap. Personal and no-invoice orders check only the phone.
        if (finallyCommitBean.getInvoice().getInvoiceType().equals("2")) { //公司发票的情况
            if (StringUtils.isEmpty(finallyCommitBean.getInvoice().getInvoiceTitle())) {
                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入发票抬头", oderPaymentContainer, 1500);
                commitTV.setClickable(true);
            } else if (StringUtils.isEmpty(oderPayBeanData.getDefaultAddress().getReceiverPhone())) {
                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请选择收货地址", oderPaymentContainer, 1500);
                commitTV.setClickable(true);
            } else if (StringUtils.isEmpty(finallyCommitBean.getInvoice().getInvoiceCode())) {
                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请输入税号", oderPaymentContainer, 1500);
                commitTV.setClickable(true);
            } else {
                commitTV.setClickable(false);
                // Arguments in order: receiver phone, name and address, product ids and cart ids
                // from the bean, coupon ids, invoice type, title and tax code, the remarks array,
                // then the cash, exchange, gift and principal strings.
                presenter.oderCommit(
                        oderPayBeanData.getDefaultAddress().getReceiverPhone(),//收货电话
                        oderPayBeanData.getDefaultAddress().getReceiverName(),//收货人姓名
                        oderPayBeanData.getDefaultAddress().getAddress(),//收货地址
                        oderPayBeanData.getProductIds(),//商品id
                        oderPayBeanData.getCartIds(),//购物车id
                        StringUtils.isEmpty(sbCouponIds) ? "" :
                                sbCouponIds.substring(0, sbCouponIds.length() - 1), //店铺优惠券
                        finallyCommitBean.getInvoice().getInvoiceType(),//发票类型
                        finallyCommitBean.getInvoice().getInvoiceTitle(),//发票抬头
                        finallyCommitBean.getInvoice().getInvoiceCode(),//纳税人识别码
                        "[" + remarks + "]",//备注
                        sbCash.substring(0, sbCash.length() - 1),//消费券
                        StringUtils.isEmpty(sbExchangeIds) ? "" :
                                sbExchangeIds.substring(0, sbExchangeIds.length() - 1),  //换购
                        sbGift.substring(0, sbGift.length() - 1), //礼金券
                        sbPrincipal.substring(0, sbPrincipal.length() - 1), //贴金券
                        new MyCallBack<BaseBean<PayBean>>() {
                            @Override
                            public void callback(BaseBean<PayBean> obj) {
                                if (obj.getCode().equals("0")) {
                                    // A zero payable amount opens the order list with an empty
                                    // type; any other amount opens PayActivity with the main order
                                    // number and creation time. This activity is not finished in
                                    // either case.
                                    if (obj.getData().getAmount() == 0){
                                        Intent intent = new Intent(OderPayActivity.this, AllOrderActivity.class);
                                        intent.putExtra("type","");
                                        startActivity(intent);
                                    }else {
                                        Intent intent = new Intent(OderPayActivity.this, PayActivity.class);
                                        intent.putExtra("sn", obj.getData().getMainSn());
                                        intent.putExtra("orderTime", obj.getData().getCreateTime());
                                        startActivity(intent);
                                    }

                                } else {
                                    // A non-"0" code and failed both show the server message and
                                    // make submit clickable again.
                                    QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), oderPaymentContainer, 1500);
                                    commitTV.setClickable(true);
                                }
                            }

                            @Override
                            public void failed(BaseBean<PayBean> obj) {
                                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), oderPaymentContainer, 1500);
                                commitTV.setClickable(true);
                            }
                        });

            }
        } else {//个人发票或者没有发票的情况


            // Personal and no-invoice orders need only a receiver phone.
            if (StringUtils.isEmpty(oderPayBeanData.getDefaultAddress().getReceiverPhone())) {
                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "请选择收货地址", oderPaymentContainer, 1500);
                commitTV.setClickable(true);
                return;
            }

            commitTV.setClickable(false);

            presenter.oderCommit(
                    oderPayBeanData.getDefaultAddress().getReceiverPhone(),//收货电话
                    oderPayBeanData.getDefaultAddress().getReceiverName(),//收货人姓名
                    oderPayBeanData.getDefaultAddress().getAddress(),//收货地址
                    oderPayBeanData.getProductIds(),//商品id
                    oderPayBeanData.getCartIds(),//购物车id
                    StringUtils.isEmpty(sbCouponIds) ? "" :
                            sbCouponIds.substring(0, sbCouponIds.length() - 1), //店铺优惠券
                    finallyCommitBean.getInvoice().getInvoiceType(),//发票类型
                    finallyCommitBean.getInvoice().getInvoiceTitle(),//发票抬头
                    finallyCommitBean.getInvoice().getInvoiceCode(),//纳税人识别码
                    "[" + remarks + "]",//备注
                    sbCash.substring(0, sbCash.length() - 1),//消费券
                    StringUtils.isEmpty(sbExchangeIds) ? "" :
                            sbExchangeIds.substring(0, sbExchangeIds.length() - 1),  //换购
                    sbGift.substring(0, sbGift.length() - 1), //礼金券
                    sbPrincipal.substring(0, sbPrincipal.length() - 1), //贴金券
                    new MyCallBack<BaseBean<PayBean>>() {
                        @Override
                        public void callback(BaseBean<PayBean> obj) {
                            if (obj.getCode().equals("0")) {
                                if (obj.getData().getAmount() == 0){
                                    Intent intent = new Intent(OderPayActivity.this, AllOrderActivity.class);
                                    intent.putExtra("type","");
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(OderPayActivity.this, PayActivity.class);
                                    intent.putExtra("sn", obj.getData().getMainSn());
                                    intent.putExtra("orderTime", obj.getData().getCreateTime());
                                    startActivity(intent);
                                }

                            } else {
                                QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), oderPaymentContainer, 1500);
                                commitTV.setClickable(true);
                            }
                        }

                        @Override
                        public void failed(BaseBean<PayBean> obj) {
                            QmuiUtils.Tips.showTips(OderPayActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), oderPaymentContainer, 1500);
                            commitTV.setClickable(true);
                        }
                    });
        }

    }

    /**
     * Applies an address picked in the address screen. The NAME_EXTRA, PHONE_NUM_EXTRA and
     * ADDRESS_EXTRA extras become a new default-address bean and the block is redrawn. That bean
     * then replaces oderPayBeanData's address, so commitHandle submits the picked one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OderPayActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("NAME_EXTRA");
            String phoneNum = data.getStringExtra("PHONE_NUM_EXTRA");
            String address = data.getStringExtra("ADDRESS_EXTRA");
            OderPayBean.DefaultAddressBean addressBean = new OderPayBean.DefaultAddressBean();
            addressBean.setReceiverName(name);
            addressBean.setReceiverPhone(phoneNum);
            addressBean.setAddress(address);

            updateCurrentAddressInfo(addressBean);

            oderPayBeanData.setDefaultAddress(addressBean);
        }
    }


    private void updateCurrentAddressInfo(OderPayBean.DefaultAddressBean addressBean) {
        // A non-null bean fills and shows the address block; a null one shows the add-address
        // prompt instead.
        if (addressBean != null) {
            this.initAddressInfoUI(addressBean.getReceiverName(), addressBean.getReceiverPhone(), addressBean.getAddress());
            this.showAddressContainer.setVisibility(View.VISIBLE);
            this.addNewAddressTextView.setVisibility(View.GONE);
        } else {
            this.showAddressContainer.setVisibility(View.GONE);
            this.addNewAddressTextView.setVisibility(View.VISIBLE);
        }
    }


    //是否开头划线
    private void setTextPriceValueAddDot_00(TextView priceTv, String priceValue, boolean isAddLine) {

        // Pads the string to at least two decimals and prefixes "¥ ", or "-¥ " when isAddLine is
        // true; the line is the leading minus used for discounts. For example, "12.5" becomes "¥
        // 12.50", "1,200" becomes "¥ 1,200.00", "12." becomes "¥ 12.0" and "3.456" is kept as it
        // is.
        if (isAddLine) {//添加线的
            if (priceValue.contains(".")) {//如果是小数
                // Counts the digits after the first dot as length minus index minus one; for
                // "12.5" that is 4 - 2 - 1 = 1.
                int decimalLen = priceValue.length() - priceValue.indexOf('.') - 1;
                if (decimalLen < 2) {
                    priceTv.setText("-¥ " + priceValue + "0");
                } else {
                    priceTv.setText("-¥ " + priceValue);
                }
            } else {
                priceTv.setText("-¥ " + priceValue + ".00");
            }
        } else {//没有线的
            if (priceValue.contains(".")) {//如果是小数
                int decimalLen = priceValue.length() - priceValue.indexOf('.') - 1;
                if (decimalLen < 2) {
                    priceTv.setText("¥ " + priceValue + "0");
                } else {
                    priceTv.setText("¥ " + priceValue);
                }
            } else {
                priceTv.setText("¥ " + priceValue + ".00");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns.
        ButterKnife.bind(this);
    }


    //地址被清空时显示添加地址
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {

        // Handles JumpEvent from the event bus on the main thread, and acts only on "empty". It
        // shows the add-address prompt but keeps oderPayBeanData's address and the name text,
        // which is the state that commitHandle's first check stops.
        if (event.getMessage().equals("empty")) {
            showAddressContainer.setVisibility(View.GONE);
            addNewAddressTextView.setVisibility(View.VISIBLE);
        }
    }


    //打开界面前传入的订单数据
    public static class DataInit {
        /**
         * Static slot for the bean that the next instance of this screen reads; it stays set until
         * setData replaces it.
         */
        static OderPayBean data;

        /**
         * Package-private getter, read by onInitView.
         */
        static OderPayBean getData() {
            return data;
        }

        /**
         * Call this before starting OderPayActivity; no other path in this class supplies its
         * order data.
         */
        public static void setData(OderPayBean data) {
            DataInit.data = data;
        }
    }
}
