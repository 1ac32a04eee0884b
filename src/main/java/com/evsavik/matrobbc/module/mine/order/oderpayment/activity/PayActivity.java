/*
 * Lets the user pick a payment method for an order and starts the matching payment flow.
 * onInitView reads the order extras and sets up a single-choice list. onInitData loads the methods
 * for sn from the server into that list. The pay button asks the presenter for a pay key for the
 * selected method and hands it to PayUtils. The outcome comes back as a PayEvent handled by
 * onPayEvent, which opens a result screen on success and the order list otherwise. Both exits,
 * like the back button, close this screen and several earlier order screens.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.event.PayEvent;
import com.evsavik.matrobbc.module.mine.order.oderpayment.presenter.PayPresenter;
import com.evsavik.matrobbc.module.mine.order.orderdetails.activity.OrderDetailsActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.utils.pay.PayUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class PayActivity extends BaseActivity {

    private String orderId;
    /**
     * Order number sent with every pay request. It starts as the "sn" extra and is replaced by the
     * main sn from the methods response.
     */
    private String sn;
    /**
     * Forwarded to the result screen on success.
     */
    private String orderTime;
    private CommonAdapter<PayWayBean.ListBean> adapter;
    /**
     * Holds the selection state for all methods. Adapter rows, row clicks and the pay loop all
     * read this field, so they see the list once onInitData swaps it.
     */
    private List<PayWayBean.ListBean> beans = new ArrayList<>();
    private PayPresenter presenter;
    private static String ORDERID_EXTRAS = "orderID_extras";
    @BindView(R.id.back_id)
    RelativeLayout backId;
    @BindView(R.id.containerId)
    LinearLayout containerId;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;

    /**
     * JSON keys read from the pay-key payload in the "WeixinAPP" flow.
     */
    private String KEY_APPID = "appid";
    private String KEY_NONCESTR = "noncestr";
    private String KEY_PARTNERID = "partnerid";
    private String KEY_PREPAYID = "prepayid";
    private String KEY_SIGN = "sign";
    private String KEY_TIMESTAMP = "timestamp";
    @BindView(R.id.pay_btn)
    Button payBtn;

    @OnClick({R.id.pay_btn, R.id.back_id})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                // Acts on every selected method. After any row tap exactly one is selected, so a
                // tap leads to one request.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isSelect()) {
                        // Assumes each method has a non-null pay key, since equals is called on
                        // it.
                        if (beans.get(i).getPayKey().equals("AlipayAPP")) {
                            String paykey = beans.get(i).getPayKey();
                            presenter.payAction(sn, paykey, "",new MyCallBack<BaseBean<PayKeyBean>>() {
                                @Override
                                public void callback(BaseBean<PayKeyBean> obj) {
                                    // The key arrives HTML-escaped, so "&amp;" is turned back into
                                    // "&" before it is used as the order string. For example,
                                    // "a=1&amp;b=2" becomes "a=1&b=2". String.valueOf turns a null
                                    // key into the text "null".
                                    String orderInfo = String.valueOf(obj.getData().getKey()).replaceAll("&amp;", "&");
                                    PayUtils.zhifubaoPay(PayActivity.this, orderInfo);
                                }

                                @Override
                                public void failed(BaseBean<PayKeyBean> obj) {

                                }
                            });
                        } else if (beans.get(i).getPayKey().equals("WeixinAPP")) {
                            // Install and support are checked before any server request, so no pay
                            // key is requested when this flow cannot run.
                            if (PayUtils.isWXAppInstalledAndSupported(mContext)) {
                                String paykey = beans.get(i).getPayKey();
                                presenter.payAction(sn, paykey, "",new MyCallBack<BaseBean<PayKeyBean>>() {
                                    @Override
                                    public void callback(BaseBean<PayKeyBean> obj) {
                                        // The key is a JSON object string that holds the six
                                        // fields named by the KEY_ constants.
                                        JSONObject jsonObject = JSONObject.parseObject(obj.getData().getKey());
                                        // An empty object is treated as no support: a failure tip
                                        // is shown for 1500 ms and PayUtils is not called.
                                        if (!jsonObject.isEmpty()) {
                                            String appid = jsonObject.getString(KEY_APPID);
                                            // Prefixing "" keeps each value a String. A missing
                                            // key becomes the text "null".
                                            appid = "" + appid;
                                            String noncestr = jsonObject.getString(KEY_NONCESTR);
                                            noncestr = "" + noncestr;
                                            String timestamp = jsonObject.getString(KEY_TIMESTAMP);
                                            timestamp = "" + timestamp;
                                            String sign = jsonObject.getString(KEY_SIGN);
                                            sign = "" + sign;

                                            String prepayid = jsonObject.getString(KEY_PREPAYID);
                                            prepayid = "" + prepayid;

                                            String partnerid = jsonObject.getString(KEY_PARTNERID);
                                            partnerid = "" + partnerid;
                                            // The argument order differs from the read order:
                                            // partnerid and prepayid come before noncestr,
                                            // timestamp and sign.
                                            PayUtils.wxpay(PayActivity.this, appid, partnerid, prepayid, noncestr, timestamp, sign);
                                        } else {
                                            QmuiUtils.Tips.showTips(PayActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "暂不支持微信支付，请更换支付方式", payBtn, 1500L);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean<PayKeyBean> obj) {
                                    }
                                });
                            } else {
                                // Failure tip anchored at the pay button for 2000 ms.
                                QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "您手机上未安装微信,无法支付~", payBtn, 2000L);
                            }
                        }
                    }
                }
                break;
            case R.id.back_id:
                // Back leads to the order list rather than to the previous screen.
                startAllOrderActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onInitView() {
        // If an extra is missing, getStringExtra yields null, so sn can reach ways() as null.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(ORDERID_EXTRAS);
            sn = getIntent().getStringExtra("sn");
            orderTime = getIntent().getStringExtra("orderTime");
        }
        // The presenter is created here and used by onInitData and the pay click, so both depend
        // on onInitView having run first.
        presenter = new PayPresenter(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // The adapter starts on the initial empty beans list. onInitData later passes it the
        // loaded list through setData.
        adapter = new CommonAdapter<PayWayBean.ListBean>(mContext, R.layout.activity_pay_item, beans, 1) {
            @Override
            public void convert(ViewHolder holder, PayWayBean.ListBean bean) {
                CheckBox checkBox = holder.getView(R.id.paybutton_id);
                if (bean.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                LinearLayout layout = holder.getView(R.id.pay_container_id);
                // A tap selects that row's method and deselects every other one by id, then
                // redraws all rows. For example, tapping id 5 among ids 3, 5 and 7 leaves only 5
                // selected.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < beans.size(); i++) {
                            if (bean.getId() == beans.get(i).getId()) {
                                beans.get(i).setSelect(true);
                            } else {
                                beans.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                TextView contentTxt = holder.getView(R.id.pay_name);
                contentTxt.setText(bean.getName());
                ImageView img = holder.getView(R.id.icon_img);
                ImageUtils.loadImageNormal(mContext, bean.getIcon(), img);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
    }

    @Override
    protected void onInitData() {
        presenter.ways(sn, new MyCallBack<BaseBean<PayWayBean>>() {
            @Override
            public void callback(BaseBean<PayWayBean> obj) {
                // Only code "0" counts as success. Any other code shows the server's message as a
                // failure tip for 1500 ms.
                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {
                        // The main sn from the response replaces the intent's sn, so later pay
                        // requests use it.
                        sn = obj.getData().getMainSn();
                        beans.clear();
                        // The field now points to the server's list, and the same list goes to the
                        // adapter, so rows and the pay loop share the same objects.
                        beans = obj.getData().getList();
                        adapter.setData(beans);
                    }
                } else {
                    QmuiUtils.Tips.showTips(PayActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1500L);
                }
            }

            @Override
            public void failed(BaseBean<PayWayBean> obj) {

            }
        });
    }

    @Subscriber
    public void onPayEvent(PayEvent event) {
        // Success is reduced to "1" or "0" and compared below.
        String result = event.isSuccess() ? "1" : "0";
        event.getMessage();
        // Pay type 1 maps to the "wx" result and type 2 to "alipay". A failed payment of either
        // type goes to the order list. Any other type is ignored and the screen stays open.
        switch (event.getPayType()) {
            case 1:
                if (result.equals("1")) {
                    startResultActivity("wx", true,orderTime);
                } else {
                    startAllOrderActivity();
                }
                break;
            case 2:
                if (result.equals("1")) {
                    startResultActivity("alipay", true,orderTime);
                } else {
                    startAllOrderActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isSuccess is sent as the text "true" or "false", not as a boolean extra, so the result
     * screen must read it as a string.
     */
    private void startResultActivity(String payway, boolean isSuccess, String orderTime) {
        startActivity(new Intent(mContext, PayResultActivity.class).putExtra("payway", payway).putExtra("isSuccess", "" + isSuccess).putExtra("orderTime",orderTime));
        // Closes every open instance of the order-confirm, goods-detail, search and order-details
        // screens, then this one, so going back from the next screen does not return into the
        // purchase flow.
        ActivityManager.getAppManager().finishActivityAllInstances(OderPayActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(GoodsDetailActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(SearchGoodActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(OrderDetailsActivity.class);
        finish();
    }

    private void startAllOrderActivity() {
        // Opens the order list with an empty "type" extra, then closes the same screens as
        // startResultActivity.
        startActivity(new Intent(this, AllOrderActivity.class).putExtra("type",""));
        ActivityManager.getAppManager().finishActivityAllInstances(OderPayActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(GoodsDetailActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(SearchGoodActivity.class);
        ActivityManager.getAppManager().finishActivityAllInstances(OrderDetailsActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler on this activity.
        ButterKnife.bind(this);
    }
}
