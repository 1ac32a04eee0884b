/*
 * Shows the user's shopping-voucher summary. Four tappable rows each open their own screen. Each
 * time the screen comes to the foreground, a VouchersPresenter request fills the four count texts
 * from a VouchersBean. The row listeners are set once in onInitView, while the data load lives in
 * onResume rather than the empty onInitData, so counts changed on a child screen are shown again
 * on return. ButterKnife.bind in onCreate fills the bound view fields, which both onInitView and
 * the onResume callback read.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.bean.VouchersBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.activity.ChargeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity.BalanceVoucherActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.activity.ExchangeActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.presenter.VouchersPresenter;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity.RechargeTicketActivity;

/**
 * description：购物券
 */

public class VouchersActivity extends BaseActivity {
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.charge_tv)
    TextView chargeTv;
    @BindView(R.id.charge_layout)
    LinearLayout chargeLayout;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.exchange_layout)
    LinearLayout exchangeLayout;
    @BindView(R.id.recharge_tv)
    TextView rechargeTv;
    @BindView(R.id.recharge_layout)
    LinearLayout rechargeLayout;
    /**
     * Replaced with a new instance on every onResume; nothing else keeps a reference to it.
     */
    private VouchersPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vouchers;
    }

    @Override
    protected void onInitView() {

        // Styles the shared title bar as white with black title text and a back button.
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("我的购物券");
        tl.backShow(true);
        // Each row only starts its screen with a plain Intent and passes no extras, so the target
        // screens must load their own data.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, BalanceVoucherActivity.class));
            }
        });
        chargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ChargeActivity.class));
            }
        });
        exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ExchangeActivity.class));
            }
        });
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,RechargeTicketActivity.class));
            }
        });
    }

    @Override
    protected void onInitData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter = new VouchersPresenter(this);
        presenter.findMyShoppingCoupon(new MyCallBack<BaseBean<VouchersBean>>() {
            @Override
            public void callback(BaseBean<VouchersBean> obj) {
                // Only code "0" updates the texts; any other code, or the empty failed callback,
                // leaves the previous texts (or the layout's own) in place.
                if (obj.getCode().equals("0")) {
                    // Html.fromHtml renders the font and u tags, so only the number is coloured
                    // and underlined; with a couponCount of 3 the row reads the coupon label, then
                    // a highlighted, underlined 3, then the "usable" suffix.
                    couponTv.setText(Html.fromHtml("优惠券，共有<font color=" + "'#D0021B'><u>" + obj.getData().getCouponCount() + "</u></font>张可用"));
                    // getTotalCash returns an empty string for a missing amount, so the
                    // highlighted part then shows only the yen sign.
                    chargeTv.setText(Html.fromHtml("代金券，共有<font color=" + "'#D0021B'><u>¥ " + obj.getData().getTotalCash() + "</u></font>可用"));
                    exchangeTv.setText(Html.fromHtml("换购券，共有<font color=" + "'#D0021B'><u>" + obj.getData().getExchangeTicketCount() + "</u></font>张可用"));
                    rechargeTv.setText(Html.fromHtml("参加店铺，共有<font color=" + "'#D0021B'><u>" + obj.getData().getStoreCount() + "</u></font>家"));
                }
            }

            @Override
            public void failed(BaseBean<VouchersBean> obj) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
