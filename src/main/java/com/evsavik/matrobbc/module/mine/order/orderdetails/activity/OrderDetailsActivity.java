/*
 * Shows one order's details. onInitView asks OrderDetailPresenter for the order, using the stored
 * customer id and the order id from the launching Intent, and initView renders the returned
 * OderDetailBean. initView fills the header, consignee, payment and invoice views, then calls
 * initPayInfo for the amounts and initGoodsItems, which appends store headers, item rows and
 * remarks into one container. The status, orderNo and backService fields are written in initView
 * and read later by initStoreName and by click handlers. Tapping an item, the tracking link or the
 * after-sale link opens goods detail, express detail or the after-sale screen.
 */
package com.evsavik.matrobbc.module.mine.order.orderdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.order.applyaftersale.ApplyAfterSaleActivity;
import com.evsavik.matrobbc.module.mine.order.express.activity.ExpressDetailActivity;
import com.evsavik.matrobbc.module.mine.order.orderdetails.bean.OderDetailBean;
import com.evsavik.matrobbc.module.mine.order.orderdetails.presenter.OrderDetailPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;

import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the order id; onInitView reads it with getStringExtra and requests
     * nothing when it is absent.
     */
    public static String ORDRE_ID_EXTRAS = "OEDER_ID_EXTRAS";

    @BindView(R.id.back_id)
    RelativeLayout backId;
    @BindView(R.id.order_status_detail_tv)
    TextView orderStatusDetailTv;
    @BindView(R.id.fa_huo_status)
    TextView fahuoStatusText;
    @BindView(R.id.order_num)
    TextView orderNumText;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.check_express)
    TextView expressMethod;
    @BindView(R.id.tv_recevieAddress_name)
    TextView nameText;
    @BindView(R.id.tv_recevieAddress_phone)
    TextView phoneNumText;
    @BindView(R.id.tv_recevieAddress_address)
    TextView addressText;
    @BindView(R.id.payway_layout)
    LinearLayout paywayLayout;
    @BindView(R.id.pay_method)
    TextView payMethodText;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.paytime_layout)
    LinearLayout paytimeLayout;
    @BindView(R.id.fa_piao_leixing)
    TextView faPiaoLeiXingText;
    @BindView(R.id.express_method)
    TextView expressTypeText;
    @BindView(R.id.shuihao_container)
    LinearLayout shuiHaoContainer;
    @BindView(R.id.shuihao)
    TextView shuiHaoText;
    @BindView(R.id.fa_piao_tai_tou)
    TextView faPiaoTaiTouText;
    @BindView(R.id.fa_piao_tai_tou_container)
    LinearLayout faPiaoTaiTouContainer;
    @BindView(R.id.goods_price)
    TextView goodsPriceText;
    @BindView(R.id.freight_id)
    TextView peiSongFeiYongText;
    @BindView(R.id.youhui_id)
    TextView youhuiText;
    @BindView(R.id.youhuijuan_id)
    TextView youhuijuanText;
    @BindView(R.id.total_pay_id)
    TextView yingFuZongeText;
    @BindView(R.id.order_payment_goods_container)
    LinearLayout container;
    @BindView(R.id.ll_orderPay_showAddressContainer)
    FrameLayout showAddressContainer;

    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.charge_ticket_tv)
    TextView chargeTicketTv;
    @BindView(R.id.reduction_tv)
    TextView reductionTv;
    @BindView(R.id.gift_tv)
    TextView giftTv;
    @BindView(R.id.principal_tv)
    TextView principalTv;
    @BindView(R.id.zi_ti_di_zhi)
    TextView ziTiDiZhi;
    @BindView(R.id.ziti_dizhi_container)
    LinearLayout zitiDizhiContainer;//自提地址
    @BindView(R.id.ll_orderDetail_exchange)
    LinearLayout llOrderDetailExchange;
    @BindView(R.id.ll_orderDetail_charge)
    LinearLayout llOrderDetailCharge;
    @BindView(R.id.ll_orderDetail_reduction)
    LinearLayout llOrderDetailReduction;
    @BindView(R.id.ll_orderDetail_coupon)
    LinearLayout llOrderDetailCoupon;
    @BindView(R.id.ll_orderDetail_gift)
    LinearLayout llOrderDetailGift;
    @BindView(R.id.ll_orderDetail_principal)
    LinearLayout llOrderDetailPrincipal;
    @BindView(R.id.ll_orderDetail_vip)
    LinearLayout llOrderDetailVip;
    @BindView(R.id.container)
    LinearLayout act_container;
    /**
     * Created in onInitView with this activity and used once there to request the order detail.
     */
    private OrderDetailPresenter presenter;
    /**
     * Main order number from getMainSn, shown in the header and sent as mainSn to the after-sale
     * screen.
     */
    private String orderNo;
    /**
     * Compared with the text "true" in initStoreName to decide whether the after-sale link shows;
     * it is set in initView before any store row is built.
     */
    private String backService;

    /**
     * ButterKnife wires this to the back button; only that id is handled, and it closes the
     * screen.
     */
    @OnClick({R.id.back_id})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
                finish();
                break;
        }
    }


    /**
     * Exposes the root container bound from R.id.container.
     */
    public LinearLayout getAct_container() {
        return act_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Does nothing; the order request is issued from onInitView instead.
     */
    @Override
    protected void onInitData() {
    }

    /**
     * Order status code from the last rendered result, 0 (unpaid) through 5 (cancelled) as mapped
     * in initView. initStoreName and the after-sale click read it, so it must be assigned before
     * initGoodsItems runs.
     */
    private int status;

    @Override
    protected void onInitView() {
        presenter = new OrderDetailPresenter(this);
        if (getIntent() != null) {
            String orderId = getIntent().getStringExtra(ORDRE_ID_EXTRAS);
            // Loads only when both an order id and a non-empty customer id exist; otherwise the
            // views stay as laid out.
            if (orderId != null&&!StringUtils.isEmpty(SP_AppStatus.getCustomerId())) {
                presenter.oderDetail(SP_AppStatus.getCustomerId(), orderId);

            }
        }
    }

    /**
     * 加载数据
     *
     * @param info
     */
    private void initGoodsItems(OderDetailBean info) {
        // Rows are appended in order: for each store in getList, a store header, one row per SKU,
        // then that store's remark. A null info adds nothing, but getList and each getSkus must be
        // non-null for size() to work.
        if (info != null) {
            for (int j = 0; j < info.getList().size(); j++) {
                String brandName;
                String productName;
                String sku;
                String price;
                String count;
                String img;
                // This local holds the SKU's status text and hides the int field of the same name;
                // initStoreName still reads the field.
                String status;
                String sku_show_str;
                List<OderDetailBean.ListBean.SkusBean> skusBeans = info.getList().get(j).getSkus();
                //店铺的商品；
                initStoreName(info.getList().get(j).getStoreName(), container);
                for (int i = 0; i < skusBeans.size(); i++) {
                    brandName = skusBeans.get(i).getBrandName();
                    // Concatenating with "" turns a null name into the text "null" instead of
                    // leaving it null; the count below is handled the same way.
                    productName = "" + skusBeans.get(i).getSkuName();
                    sku = skusBeans.get(i).getSpecs();
                    // 商品原价
                    price = skusBeans.get(i).getOrigSinglePrice();
                    count = "" + skusBeans.get(i).getSkuNum();
                    img = skusBeans.get(i).getSkuImg();
                    status = skusBeans.get(i).getStatus();
                    // The spec text gets the "商品规格: " label only when non-empty, so "XL" becomes
                    // "商品规格: XL", while null or empty specs give an empty line.
                    if (sku != null) {
                        if (sku.length() > 0) {
                            sku_show_str = "商品规格: " + sku;
                        } else {
                            sku_show_str = "";
                        }
                    } else {
                        sku_show_str = "";
                    }
                    // The goods id is passed in the skuId parameter, which becomes the
                    // current_goods_id extra for GoodsDetailActivity.
                    initGoodsItem("" + skusBeans.get(i).getGoodsId(), brandName, productName, sku_show_str, price, status, count, img, container);
                }
                initRemark(info.getList().get(j).getCustomerRemark(), container);
            }
        }
    }

    /**
     * Needs a non-null result. It sets orderNo, backService and status before initGoodsItems
     * builds the store rows that read them.
     */
    public void initView(OderDetailBean result) {
        orderNo = result.getMainSn();
        backService = result.getBackService();
        orderNumText.setText(orderNo);
        // The tracking link shows only when a tracking number exists; its click passes shipper,
        // trackingNo and shipperCode, each forced to text by "" concatenation.
        if (StringUtils.isEmpty(result.getTrackingNo())) {
            expressMethod.setVisibility(View.GONE);
        } else {
            expressMethod.setVisibility(View.VISIBLE);
            expressMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ExpressDetailActivity.class).
                            putExtra("shipper", "" + result.getShipper())
                            .putExtra("trackingNo", "" + result.getTrackingNo())
                            .putExtra("shipperCode", "" + result.getShipperCode()));
                }
            });
        }
        orderTime.setText(result.getCreateTime());
        String statusStr = "";
        status = result.getStatus();
        // Codes 0 to 5 map to a short label and a status sentence; any other code leaves the label
        // empty and orderStatusDetailTv unchanged.
        switch (result.getStatus()) {
            case 0:
                statusStr = "未付款";
                orderStatusDetailTv.setText("您的订单已提交，等待付款");
                break;
            case 1:
                statusStr = "待发货";
                orderStatusDetailTv.setText("您的订单支付成功，等待发货");
                break;
            case 2:
                statusStr = "已发货";
                orderStatusDetailTv.setText("您的订单已发货，请等待签收");
                break;
            case 3:
                statusStr = "已收货";
                orderStatusDetailTv.setText("您的订单已经成功签收，感谢您的购物");
                break;
            case 4:
                statusStr = "已完成";
                orderStatusDetailTv.setText("您的订单已完成，欢迎再次光临");
                break;
            case 5:
                statusStr = "已取消";
                orderStatusDetailTv.setText("您的订单已取消");
                break;
            default:
                break;
        }
        fahuoStatusText.setText(statusStr);
        //收货人信息
        nameText.setText(result.getReceiverName());
        phoneNumText.setText(StringUtils.toStarString(result.getReceiverPhone()));
        addressText.setText(result.getAddress());
        // A payment that StringUtils.isEmpty reports as empty is replaced by "", so payMethodText
        // gets an empty string in that case.
        String payway = "";
        if (StringUtils.isEmpty(result.getPayment())) {
            payway = "";
        } else {
            payway = result.getPayment();
        }
        // Pay method and pay time show only for states 1 to 4 with a non-zero amount, so status 2
        // with amount "0" hides both rows. getAmount must be numeric text here, or parseDouble
        // throws.
        if (status == 1 || status == 2 || status == 3 || status == 4) {
            if (Double.parseDouble(result.getAmount()) != 0) {
                paytimeLayout.setVisibility(View.VISIBLE);
                paywayLayout.setVisibility(View.VISIBLE);
                payMethodText.setText(payway);
                payTimeTv.setText(result.getPayTime());
            } else {
                paytimeLayout.setVisibility(View.GONE);
                paywayLayout.setVisibility(View.GONE);
            }
        } else {
            paytimeLayout.setVisibility(View.GONE);
            paywayLayout.setVisibility(View.GONE);
        }
        // Type "1" is personal and hides the tax number and title rows, and "2" is company and
        // shows both. Any other value reads as no invoice and hides the title row but leaves the
        // tax-number row as it was. getInvoiceType must be non-null because equals is called on
        // it.
        if (result.getInvoiceType().equals("1")) {
            shuiHaoContainer.setVisibility(View.GONE);
            faPiaoTaiTouContainer.setVisibility(View.GONE);
            faPiaoLeiXingText.setText("个人");
        } else if (result.getInvoiceType().equals("2")) {
            shuiHaoContainer.setVisibility(View.VISIBLE);
            faPiaoTaiTouContainer.setVisibility(View.VISIBLE);
            shuiHaoText.setText("" + result.getInvoiceTaxNo());
            faPiaoTaiTouText.setText("" + result.getInvoiceTitle());
            faPiaoLeiXingText.setText("公司");
        } else {
            faPiaoLeiXingText.setText("不开发票");
            faPiaoTaiTouContainer.setVisibility(View.GONE);
        }
        // The delivery method text is fixed and does not depend on the result.
        expressTypeText.setText("快递");
        // initGoodsItems runs last because its store headers read status and backService, which
        // are set above.
        initPayInfo(result);
        initGoodsItems(result);
    }

    /**
     * Goods amount, freight and total are shown as positive prices. Each discount below is parsed
     * with parseDouble, and its row is hidden when the value is exactly zero or shown with a
     * leading minus otherwise. Every amount getter used here must return numeric text.
     */
    private void initPayInfo(OderDetailBean result) {
        setTextPriceValueAddDot_00(goodsPriceText, PriceUtils.priceThousandAddComma(result.getGoodsAmount(), true), false);
        setTextPriceValueAddDot_00(peiSongFeiYongText, PriceUtils.priceThousandAddComma(result.getFreight(), true), false);
        setTextPriceValueAddDot_00(yingFuZongeText, PriceUtils.priceThousandAddComma(result.getAmount(), true), false);
        // 会员专享优惠
        if (Double.parseDouble(result.getVipDisAmount()) == 0) {
            llOrderDetailVip.setVisibility(View.GONE);
        } else {
            llOrderDetailVip.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(youhuiText, PriceUtils.priceThousandAddComma(result.getVipDisAmount(), true), true);
        }
        // 兑换券抵扣
        if (Double.parseDouble(result.getExchangeDisAmount()) == 0) {
            llOrderDetailExchange.setVisibility(View.GONE);
        } else {
            llOrderDetailExchange.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(exchangeTv, PriceUtils.priceThousandAddComma(result.getExchangeDisAmount(), true), true);
        }
        // 充值优惠
        if (Double.parseDouble(result.getCashDisAmount()) == 0) {
            llOrderDetailCharge.setVisibility(View.GONE);
        } else {
            llOrderDetailCharge.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(chargeTicketTv, PriceUtils.priceThousandAddComma(result.getCashDisAmount(), true), true);
        }
        // 优惠券抵扣
        if (Double.parseDouble(result.getCouponDisAmount()) == 0) {
            llOrderDetailCoupon.setVisibility(View.GONE);
        } else {
            llOrderDetailCoupon.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(youhuijuanText, PriceUtils.priceThousandAddComma(result.getCouponDisAmount(), true), true);
        }
        // 冲销优惠
        if (Double.parseDouble(result.getOffsetDisAmount()) == 0) {
            llOrderDetailReduction.setVisibility(View.GONE);
        } else {
            llOrderDetailReduction.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(reductionTv, PriceUtils.priceThousandAddComma(result.getOffsetDisAmount(), true), true);
        }
        // 积分兑换
        if (Double.parseDouble(result.getAppreDisAmount()) == 0) {
            llOrderDetailGift.setVisibility(View.GONE);
        } else {
            llOrderDetailGift.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(giftTv, PriceUtils.priceThousandAddComma(result.getAppreDisAmount(), true), true);
        }
        // 本金券抵免
        if (Double.parseDouble(result.getCapitalDisAmount()) == 0) {
            llOrderDetailPrincipal.setVisibility(View.GONE);
        } else {
            llOrderDetailPrincipal.setVisibility(View.VISIBLE);
            setTextPriceValueAddDot_00(principalTv, PriceUtils.priceThousandAddComma(result.getCapitalDisAmount(), true), true);
        }
    }

    /**
     * Inflating with a null parent means the header's root layout_ attributes are not applied
     * against the container.
     */
    private void initStoreName(String name, LinearLayout container) {
        View storeNameView = getLayoutInflater().inflate(R.layout.oder_stroe_name, null);
        TextView tv = (TextView) storeNameView.findViewById(R.id.store_name_id);
        tv.setText(name);
        final TextView afterSaleTv = (TextView) storeNameView.findViewById(R.id.after_sale_tv);
        // 未付款的订单不显示售后入口
        if (status == 0) {
            afterSaleTv.setVisibility(View.GONE);
        } else {
            if (backService.equals("true")) {
                afterSaleTv.setVisibility(View.VISIBLE);
            } else {
                afterSaleTv.setVisibility(View.GONE);
            }
        }
        // The click reads the status and orderNo fields when tapped, not when the row is built,
        // and sends them as status and mainSn.
        afterSaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ApplyAfterSaleActivity.class)
                        .putExtra("status", status)
                        .putExtra("mainSn", "" + orderNo));
            }
        });
        container.addView(storeNameView);
    }

    /**
     * Adds one remark row per store, placed after that store's items by initGoodsItems.
     */
    private void initRemark(String remarkStirng, LinearLayout container) {
        View remarkView = getLayoutInflater().inflate(R.layout.oder_remark, null);
        TextView tv = (TextView) remarkView.findViewById(R.id.notes);
        tv.setText(remarkStirng);
        container.addView(remarkView);
    }

    /**
     * Builds one item row, appends it to the container and returns it. The unit price is prefixed
     * with "¥ " and the count with "x", so a count of 3 shows as x3.
     */
    private View initGoodsItem(final String skuId, String brandName, String productName, String sku, String price, String status, String count,
                               String img, LinearLayout container) {
        View goodsItemContainer = getLayoutInflater().inflate(R.layout.order_detail_goods_item, null);
        TextView brandNameTV = (TextView) goodsItemContainer.findViewById(R.id.brand_name_id);
        brandNameTV.setText(brandName);
        TextView productNameTV = (TextView) goodsItemContainer.findViewById(R.id.product_name_id);
        productNameTV.setText(productName);
        TextView priceTV = (TextView) goodsItemContainer.findViewById(R.id.product_price_id);
        priceTV.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
        TextView statusTV = (TextView) goodsItemContainer.findViewById(R.id.sku_status);
        statusTV.setText(status);
        TextView productCountTV = (TextView) goodsItemContainer.findViewById(R.id.product_count_id);
        productCountTV.setText("x" + count);
        TextView productSkuTV = (TextView) goodsItemContainer.findViewById(R.id.product_sku_id);
        productSkuTV.setText(sku);
        ImageView goods_iv = (ImageView) goodsItemContainer.findViewById(R.id.goods_image_id);
        // Image loading goes through ImageUtils, with this activity as the context.
        ImageUtils.loadImageNormal(this, img, goods_iv);
        // A tap on the row opens goods detail for skuId, which holds the goods id passed in by
        // initGoodsItems.
        goodsItemContainer.setOnClickListener((v)->{
                startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", skuId));
        });
        container.addView(goodsItemContainer);
        return goodsItemContainer;
    }


    /**
     * Prefixes "¥ ", or "-¥ " when isjianshang is true, and pads to two decimals by counting the
     * characters after the first dot. "1234.5" has one, so a "0" is added to give "¥ 1234.50";
     * "12" has no dot and becomes "¥ 12.00"; "3.75" stays "¥ 3.75".
     */
    private void setTextPriceValueAddDot_00(TextView t, String priceString, boolean isjianshang) {
        int index = 0;
        if (isjianshang) {
            if (priceString.contains(".")) {
                int dotIndex = priceString.indexOf('.');
                // The count runs from the first dot to the end, so text with two or more decimals
                // is left unchanged.
                index = priceString.length() - dotIndex - 1;
                if (index < 2) {
                    t.setText("-¥ " + priceString + "0");
                } else {
                    t.setText("-¥ " + priceString);
                }
            } else {
                t.setText("-¥ " + priceString + ".00");
            }
        } else {
            if (priceString.contains(".")) {
                int dotIndex = priceString.indexOf('.');
                index = priceString.length() - dotIndex - 1;
                if (index < 2) {
                    t.setText("¥ " + priceString + "0");
                } else {
                    t.setText("¥ " + priceString);
                }
            } else {
                t.setText("¥ " + priceString + ".00");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
