/*
 * Shows the outcome of a payment from three string extras on the launching intent and offers three
 * ways out: back and check order both open the all-orders screen, while return home opens the main
 * screen, each finishing this activity. Check order also posts a JumpEvent on the shared EventBus
 * before navigating. The view fields are filled by ButterKnife in onCreate after the base class's
 * own creation step, and onInitData does nothing here.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;

import org.simple.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.pay_status_img)
    ImageView payStatusImg;
    @BindView(R.id.pay_status_title)
    TextView payStatusTitle;
    @BindView(R.id.check_order)
    TextView checkOrder;
    @BindView(R.id.return_home)
    TextView returnHome;
    @BindView(R.id.pay_way_tv)
    TextView payWayTv;
    @BindView(R.id.pay_time)
    TextView payTime;
    /**
     * Raw extras as passed by the caller; they are only read once, in onInitView.
     */
    private String payway;
    private String isSuccess;
    private String orderTime;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_pay;
    }
    @Override
    protected void onInitView() {
        // The caller must supply isSuccess and payway, because equals is called on both below and
        // a missing extra would throw a NullPointerException.
        payway = getIntent().getStringExtra("payway");
        isSuccess = getIntent().getStringExtra("isSuccess");
        orderTime = getIntent().getStringExtra("orderTime");
        // The title gets the same success text whatever isSuccess holds.
        title.setText("支付成功");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type",""));
                finish();
            }
        });
        // Only the exact string "true" swaps in the success image and heading; "false", "TRUE" or
        // any other value leaves the layout's own defaults.
        if (isSuccess.equals("true")) {
            payStatusImg.setBackgroundResource(R.mipmap.icon_pay_success);
            payStatusTitle.setText("订单支付成功！");
        }
        // Only the exact value "wx" shows the WeChat label; every other value, including an empty
        // string, is shown as Alipay.
        if (payway.equals("wx")) {
            payWayTv.setText("支付方式： 微信");
        } else {
            payWayTv.setText("支付方式： 支付宝");
        }
        // orderTime is shown as given, so a missing extra appears as the text "null".
        payTime.setText("下单时间： " + orderTime);
        checkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back button, this path announces the jump to the order list so
                // subscribers elsewhere can react before the new screen opens.
                EventBus.getDefault().post(new JumpEvent("allorder"));
                startActivity(new Intent(mContext, AllOrderActivity.class).putExtra("type",""));
                finish();
            }
        });
        returnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });

    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in this activity's layout after the base class has
        // finished its onCreate.
        ButterKnife.bind(this);
    }
}
