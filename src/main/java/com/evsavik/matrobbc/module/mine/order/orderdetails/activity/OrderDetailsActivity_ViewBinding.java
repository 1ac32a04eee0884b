/*
 * Looks up each view the order details screen uses inside a source view, stores it in the matching
 * field of an OrderDetailsActivity, and routes clicks on the back_id view to the activity's
 * myOnClick through a debouncing listener. unbind reverses this: it nulls every field the
 * constructor set, detaches the click listener and drops the target, so it can run only once per
 * binding. Construction must happen on the UI thread after the activity's layout is in place,
 * because every lookup is required and throws if its id is absent or the view has the wrong type.
 */
package com.evsavik.matrobbc.module.mine.order.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it becomes null in unbind, and that null is
     * how a second unbind call is detected.
     */
    private OrderDetailsActivity target;
    /**
     * Held apart from target.backId because unbind nulls that field before it removes the
     * listener, so it needs its own reference to the view.
     */
    private View backIdView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or the
     * first required lookup throws.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; the quoted field names only feed the exception
     * message when a lookup fails.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Lookups run top to bottom, so if one id is missing the exception leaves this and all
        // earlier fields set and every later field unset.
        target.act_container = Utils.findRequiredViewAsType(source, R.id.container, "field 'act_container'",
                LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.order_payment_goods_container,
                "field 'container'", LinearLayout.class);
        target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num,
                "field 'orderNumText'", TextView.class);
        target.fahuoStatusText = Utils.findRequiredViewAsType(source, R.id.fa_huo_status,
                "field 'fahuoStatusText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_name,
                "field 'nameText'", TextView.class);
        target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_phone,
                "field 'phoneNumText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.tv_recevieAddress_address,
                "field 'addressText'", TextView.class);
        target.payMethodText = Utils.findRequiredViewAsType(source, R.id.pay_method,
                "field 'payMethodText'", TextView.class);
        target.faPiaoLeiXingText = Utils.findRequiredViewAsType(source, R.id.fa_piao_leixing,
                "field 'faPiaoLeiXingText'", TextView.class);
        target.faPiaoTaiTouText = Utils.findRequiredViewAsType(source, R.id.fa_piao_tai_tou,
                "field 'faPiaoTaiTouText'", TextView.class);
        target.expressTypeText = Utils.findRequiredViewAsType(source, R.id.express_method,
                "field 'expressTypeText'", TextView.class);
        target.goodsPriceText = Utils.findRequiredViewAsType(source, R.id.goods_price,
                "field 'goodsPriceText'", TextView.class);
        target.youhuiText = Utils.findRequiredViewAsType(source, R.id.youhui_id,
                "field 'youhuiText'", TextView.class);
        target.youhuijuanText = Utils.findRequiredViewAsType(source, R.id.youhuijuan_id,
                "field 'youhuijuanText'", TextView.class);
        target.peiSongFeiYongText = Utils.findRequiredViewAsType(source, R.id.freight_id,
                "field 'peiSongFeiYongText'", TextView.class);
        target.yingFuZongeText = Utils.findRequiredViewAsType(source, R.id.total_pay_id,
                "field 'yingFuZongeText'", TextView.class);
        target.shuiHaoText = Utils.findRequiredViewAsType(source, R.id.shuihao,
                "field 'shuiHaoText'", TextView.class);
        target.shuiHaoContainer = Utils.findRequiredViewAsType(source, R.id.shuihao_container,
                "field 'shuiHaoContainer'", LinearLayout.class);
        target.showAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_orderPay_showAddressContainer,
                "field 'showAddressContainer'", FrameLayout.class);
        target.faPiaoTaiTouContainer = Utils.findRequiredViewAsType(source, R.id.fa_piao_tai_tou_container,
                "field 'faPiaoTaiTouContainer'", LinearLayout.class);
        target.exchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv,
                "field 'exchangeTv'", TextView.class);
        target.chargeTicketTv = Utils.findRequiredViewAsType(source, R.id.charge_ticket_tv,
                "field 'chargeTicketTv'", TextView.class);
        target.reductionTv = Utils.findRequiredViewAsType(source, R.id.reduction_tv,
                "field 'reductionTv'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time,
                "field 'orderTime'", TextView.class);
        target.orderStatusDetailTv = Utils.findRequiredViewAsType(source, R.id.order_status_detail_tv,
                "field 'orderStatusDetailTv'", TextView.class);
        target.expressMethod = Utils.findRequiredViewAsType(source, R.id.check_express,
                "field 'expressMethod'", TextView.class);
        target.ziTiDiZhi = Utils.findRequiredViewAsType(source, R.id.zi_ti_di_zhi,
                "field 'ziTiDiZhi'", TextView.class);
        target.zitiDizhiContainer = Utils.findRequiredViewAsType(source, R.id.ziti_dizhi_container,
                "field 'zitiDizhiContainer'", LinearLayout.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv,
                "field 'payTimeTv'", TextView.class);
        target.paytimeLayout = Utils.findRequiredViewAsType(source, R.id.paytime_layout,
                "field 'paytimeLayout'", LinearLayout.class);
        target.paywayLayout = Utils.findRequiredViewAsType(source, R.id.payway_layout,
                "field 'paywayLayout'", LinearLayout.class);
        // Found as a plain View first so the same instance can be cast into backId and also
        // receive the listener; the description names both the field and the method so a failure
        // message points at either use.
        View view = Utils.findRequiredView(source, R.id.back_id, "field 'backId' and method 'myOnClick'");
        target.backId = Utils.castView(view, R.id.back_id, "field 'backId'",
                RelativeLayout.class);
        backIdView = view;
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled
        // after the first, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view itself, so myOnClick can tell which view fired.
                target.myOnClick(p0);
            }
        });
        target.giftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv,
                "field 'giftTv'", TextView.class);
        target.principalTv = Utils.findRequiredViewAsType(source, R.id.principal_tv,
                "field 'principalTv'", TextView.class);
        target.llOrderDetailExchange = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_exchange,
                "field 'llOrderDetailExchange'", LinearLayout.class);
        target.llOrderDetailVip = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_vip,
                "field 'llOrderDetailVip'", LinearLayout.class);
        target.llOrderDetailCharge = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_charge,
                "field 'llOrderDetailCharge'", LinearLayout.class);
        target.llOrderDetailCoupon = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_coupon,
                "field 'llOrderDetailCoupon'", LinearLayout.class);
        target.llOrderDetailGift = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_gift,
                "field 'llOrderDetailGift'", LinearLayout.class);
        target.llOrderDetailPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_principal,
                "field 'llOrderDetailPrincipal'", LinearLayout.class);
        target.llOrderDetailReduction = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_reduction,
                "field 'llOrderDetailReduction'", LinearLayout.class);
    }

    /**
     * Copies target into a local so the fields can still be cleared after this.target is set to
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind fails here with a clear message instead of failing later on a null
        // backIdView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binding already counts as used even if a later
        // line throws.
        this.target = null;

        // Dropping these references stops the activity from holding the view tree after unbind;
        // any access to these fields afterwards sees null.
        target.act_container = null;
        target.container = null;
        target.orderNumText = null;
        target.fahuoStatusText = null;
        target.nameText = null;
        target.phoneNumText = null;
        target.addressText = null;
        target.payMethodText = null;
        target.faPiaoLeiXingText = null;
        target.faPiaoTaiTouText = null;
        target.expressTypeText = null;
        target.goodsPriceText = null;
        target.youhuiText = null;
        target.youhuijuanText = null;
        target.peiSongFeiYongText = null;
        target.yingFuZongeText = null;
        target.shuiHaoText = null;
        target.shuiHaoContainer = null;
        target.showAddressContainer = null;
        target.faPiaoTaiTouContainer = null;
        target.exchangeTv = null;
        target.chargeTicketTv = null;
        target.reductionTv = null;
        target.orderTime = null;
        target.orderStatusDetailTv = null;
        target.expressMethod = null;
        target.ziTiDiZhi = null;
        target.zitiDizhiContainer = null;
        target.payTimeTv = null;
        target.paytimeLayout = null;
        target.paywayLayout = null;
        target.backId = null;
        target.giftTv = null;
        target.principalTv = null;
        target.llOrderDetailExchange = null;
        target.llOrderDetailVip = null;
        target.llOrderDetailCharge = null;
        target.llOrderDetailCoupon = null;
        target.llOrderDetailGift = null;
        target.llOrderDetailPrincipal = null;
        target.llOrderDetailReduction = null;

        // Removing the listener stops clicks from reaching myOnClick after unbind; backIdView is
        // non-null here because a constructor that returns normally has always set it.
        backIdView.setOnClickListener(null);
        backIdView = null;
    }
}
