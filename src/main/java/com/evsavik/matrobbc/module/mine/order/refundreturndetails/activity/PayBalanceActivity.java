/*
 * Lets the user choose how to pay a difference order identified by the "sn" extra, then starts
 * that payment. onInitData asks PayBalancePresenter for the available methods, swaps them into
 * beans and shows the amount the server returns. The adapter renders beans as a single-choice
 * list, and a row tap rewrites every bean's select flag. The submit click finds the selected bean,
 * requests a pay key for it through payAction, and hands that key to PayUtils for an Alipay or
 * WeChat app payment. The result arrives later as a PayEvent in onPayEvent, which closes the
 * screen on success.
 */
package com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.event.PayEvent;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.presenter.PayBalancePresenter;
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
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class PayBalanceActivity extends BaseActivity {
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.tv_balancePay_orderNum)
    TextView tvBalancePayOrderNum;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Created in onInitView. Used both to load the payment methods and to request pay keys.
     */
    PayBalancePresenter presenter;
    private CommonAdapter<PayWayBean.ListBean> adapter;
    /**
     * Shared by the adapter, the row click handler and the submit handler. The load callback
     * replaces this reference, so the adapter is handed the new list at the same moment.
     */
    private List<PayWayBean.ListBean> beans = new ArrayList<>();
    /**
     * Order number from the "sn" extra. It is sent with every presenter call and shown in the
     * header.
     */
    String sn;
    String balanceMoney;
    /**
     * JSON field names read from the WeChat pay key. They are passed to PayUtils.wxpay in the
     * order appid, partnerid, prepayid, noncestr, timestamp, sign.
     */
    private String KEY_APPID = "appid";
    private String KEY_NONCESTR = "noncestr";
    private String KEY_PARTNERID = "partnerid";
    private String KEY_PREPAYID = "prepayid";
    private String KEY_SIGN = "sign";
    private String KEY_TIMESTAMP = "timestamp";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_pay;
    }

    @Override
    protected void onInitView() {
        tl.setTitle("请选择支付方式");
        tl.backShow(true);
        presenter = new PayBalancePresenter(this);
        sn = getIntent().getStringExtra("sn");
        balanceMoney = getIntent().getStringExtra("balanceMoney");
        tvBalancePayOrderNum.setText("补差单号：" + sn);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<PayWayBean.ListBean>(mContext, R.layout.activity_pay_item, beans, 1) {
            @Override
            public void convert(ViewHolder holder, final PayWayBean.ListBean bean) {
                CheckBox checkBox = holder.getView(R.id.paybutton_id);
                // The checkbox only mirrors the bean's select flag, so a reused row shows the
                // stored choice rather than a stale check state.
                if (bean.isSelect()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                LinearLayout layout = holder.getView(R.id.pay_container_id);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enforces single choice: the bean whose id matches the tapped one is
                        // selected, every other bean is cleared, and the list is rebound. With ids
                        // 1, 2 and 3 and a tap on 2, only 2 ends up selected.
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

        // The methods arrive in one request, so pull-to-refresh and load-more are turned off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
    }

    @Override
    protected void onInitData() {
        // Fetches the payment methods offered for this order number.
        presenter.ways(sn, new MyCallBack<BaseBean<PayWayBean>>() {
            @Override
            public void callback(BaseBean<PayWayBean> obj) {
                // clear() empties the old list the adapter was built with before the field is
                // pointed at the server's list. obj.getData() must be non-null, or this block
                // throws.
                beans.clear();
                beans = obj.getData().getList();
                adapter.setData(beans);
                // Appending an empty string turns the amount into text, whatever its type.
                tvBalanceMoney.setText(obj.getData().getAmount() + "");
            }

            // A failed load leaves the list and the amount as they were.
            @Override
            public void failed(BaseBean<PayWayBean> obj) {

            }
        });
    }

    @OnClick(R.id.submit_tv)
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // Every selected bean starts a payment. The row handler leaves at most one
                // selected, and with none selected a tap does nothing.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isSelect()) {
                        // getPayKey() must be non-null, since equals is called on it. Keys other
                        // than "AlipayAPP" and "WeixinAPP" start nothing.
                        if (beans.get(i).getPayKey().equals("AlipayAPP")) {//支付宝
                            String payKey = beans.get(i).getPayKey();
                            presenter.payAction(sn, payKey, "", new MyCallBack<BaseBean<PayKeyBean>>() {
                                @Override
                                public void callback(BaseBean<PayKeyBean> obj) {
                                    // Only code "0" opens Alipay; any other code shows the
                                    // server's message instead.
                                    if (obj.getCode().equals("0")) {
                                        // The Alipay order string arrives with "&amp;" escapes,
                                        // which are turned back into "&" before it is passed on.
                                        // For example, "a=1&amp;b=2" becomes "a=1&b=2".
                                        String payInfo = String.valueOf(obj.getData().getKey()).replaceAll("&amp;", "&");
                                        PayUtils.zhifubaoPay(PayBalanceActivity.this, payInfo);

                                    } else {
                                        QmuiUtils.Tips.showTips(PayBalanceActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), submitTv, 1500);
                                    }
                                }

                                @Override
                                public void failed(BaseBean<PayKeyBean> obj) {
                                }
                            });
                        } else if (beans.get(i).getPayKey().equals("WeixinAPP")) {

                            // The install check runs before any pay key is requested, so no server
                            // call is made when WeChat cannot be used.
                            if (PayUtils.isWXAppInstalledAndSupported(mContext)) {//微信
                                String payKey = beans.get(i).getPayKey();
                                presenter.payAction(sn, payKey, "", new MyCallBack<BaseBean<PayKeyBean>>() {
                                    @Override
                                    public void callback(BaseBean<PayKeyBean> obj) {
                                        // The key is itself a JSON string. An empty object shows
                                        // the not-supported tip instead of launching WeChat.
                                        JSONObject jsonObject = JSONObject.parseObject(obj.getData().getKey());//解析报文获取到的内容
                                        if (!jsonObject.isEmpty()) {
                                            // Prefixing "" makes each argument a String, so a
                                            // missing field is passed as the text "null".
                                            PayUtils.wxpay(PayBalanceActivity.this, "" + jsonObject.getString(KEY_APPID)
                                                    , "" + jsonObject.getString(KEY_PARTNERID)
                                                    , "" + jsonObject.getString(KEY_PREPAYID)
                                                    , "" + jsonObject.getString(KEY_NONCESTR)
                                                    , "" + jsonObject.getString(KEY_TIMESTAMP)
                                                    , "" + jsonObject.getString(KEY_SIGN));
                                        } else {
                                            QmuiUtils.Tips.showTips(PayBalanceActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "暂不支持微信支付，请更换支付方式", submitTv, 1500);
                                        }
                                    }

                                    @Override
                                    public void failed(BaseBean<PayKeyBean> obj) {
                                    }
                                });

                            } else {
                                // Here this is the activity itself, because this branch runs
                                // directly in myOnClick rather than inside a callback.
                                QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "您手机上未安装微信,无法支付~", submitTv, 2000);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires submitTv's click to myOnClick.
        ButterKnife.bind(this);
    }

    /**
     * Runs when the event bus delivers a PayEvent. result stores success as "1" and failure as
     * "0".
     */
    @Subscriber
    public void onPayEvent(PayEvent event) {
        String result;
        if (event.isSuccess()) {
            result = "1";
        } else {
            result = "0";
        }
        event.getMessage();
        // Pay types 1 and 2 are handled alike: success closes this screen, and failure shows a tip
        // and leaves it open. Other pay types do nothing.
        switch (event.getPayType()) {
            case 1:
                if (result.equals("1")) {
                    this.finish();
                } else {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "支付失败", submitTv, 1500);
                }
                break;
            case 2:
                if (result.equals("1")) {
                    this.finish();
                } else {
                    QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "支付失败", submitTv, 1500);
                }
            default:
                break;
        }
    }


}
