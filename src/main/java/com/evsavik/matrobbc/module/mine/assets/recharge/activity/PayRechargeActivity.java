/*
 * Drives the payment screen for a stored-value top-up. It reads the amount, order number (sn) and
 * store details from the launching intent, fills the header, and asks PayRechargePresenter for the
 * payment methods, which the adapter shows as a single-choice list. Tapping submit_tv requests a
 * pay key for the selected method, and only an "AlipayAPP" method is acted on, by handing the key
 * to PayUtils.zhifubaoPay. The outcome comes back later as a PayEvent on the event bus, where pay
 * type 2 shows a success or failure tip and closes the screen. The presenter and adapter are
 * created in onInitView, so onInitData and myOnClick rely on it having run first.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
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

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.PayRechargePresenter;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayKeyBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayWayBean;
import com.evsavik.matrobbc.module.mine.order.oderpayment.event.PayEvent;
import com.evsavik.matrobbc.utils.PriceUtils;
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
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

/**
 * 预存增值支付界面
 */

public class PayRechargeActivity extends BaseActivity {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate through
     * PayRechargeActivity_ViewBinding, and its unbind sets them back to null.
     */
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.icon_sign)
    ImageView iconSign;
    @BindView(R.id.storename_tv)
    TextView storenameTv;

    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.amout)
    TextView amoutTv;

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.submit_tv)
    TextView submitTv;


    /**
     * Null until onInitView creates it; onInitData and the submit handler both call it.
     */
    PayRechargePresenter presenter;


    /**
     * The string fields start empty but are overwritten in onInitView by getStringExtra, which
     * returns null for any extra the launching intent did not put; sn goes to both presenter calls
     * and mStoreId to the record screen.
     */
    String amount = "";
    String sn = "";
    String mStoreId = "";
    String mStoreLogo="";
    String mStoreName="";

    /**
     * 支付方式列表
     */
    private CommonAdapter<PayWayBean.ListBean> adapter;
    /**
     * Payment methods shown by the adapter. The click handlers read this field rather than a
     * captured copy, so after onInitData swaps in the server list they walk the same list the
     * adapter displays. Each entry's select flag is the only record of the user's choice.
     */
    private List<PayWayBean.ListBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    @Override
    protected void onInitView() {
        presenter = new PayRechargePresenter(this);
        amount = getIntent().getStringExtra("amount");
        sn = getIntent().getStringExtra("sn");
        mStoreId = getIntent().getStringExtra("storeId");
        mStoreLogo = getIntent().getStringExtra("storeLogo");
        mStoreName = getIntent().getStringExtra("storeName");

        amoutTv.setText(PriceUtils.priceThousandAddComma(amount, false));
        usernameTv.setText(SP_AppStatus.getNickName());
        storenameTv.setText(mStoreName);

        ImageUtils.loadImageRound(mContext, mStoreLogo,iconSign);

        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("预存增值");
        tl.backShow(true);

        tl.setRightTextContent("预存记录");
        tl.showRightText(true);
        tl.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 预存记录跳转
                startActivity(new Intent(mContext, RechargeRecordActivity.class).putExtra("storeId", mStoreId));
            }
        });


        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));

        /**
         * 支付方式
         */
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
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entry whose id matches the tapped bean is set selected and
                        // every other one is cleared. For example, tapping the second of three
                        // methods leaves the flags false, true, false, and notifyDataSetChanged
                        // then rebinds every row so the checkboxes follow.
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

        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);

    }


    @Override
    protected void onInitData() {
        // Loads the methods for this order number. On success the old list is emptied and the
        // field is pointed at the server list, which setData hands to the adapter. On failure
        // nothing changes, so after a failed first load the list stays empty and nothing can be
        // chosen.
        presenter.ways(sn, new MyCallBack<BaseBean<PayWayBean>>() {
            @Override
            public void callback(BaseBean<PayWayBean> obj) {
                beans.clear();
                beans = obj.getData().getList();
                adapter.setData(beans);

            }

            @Override
            public void failed(BaseBean<PayWayBean> obj) {

            }
        });
    }

    @OnClick({R.id.submit_tv})
    public void myOnClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                // Acts on each entry flagged selected. With nothing selected the tap does nothing,
                // and a selected method whose key is not "AlipayAPP" is ignored.
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).isSelect()) {
                        String payKey = beans.get(i).getPayKey();
                        if (payKey.equals("AlipayAPP")) {
                            /**
                             * 支付宝支付预存增值
                             */
                            presenter.payAction(sn, payKey, "", new MyCallBack<BaseBean<PayKeyBean>>() {
                                @Override
                                public void callback(BaseBean<PayKeyBean> obj) {
                                    // The returned key may carry HTML-escaped ampersands, which
                                    // are restored before the order string reaches the Alipay SDK.
                                    // For example, "a=1&amp;b=2" becomes "a=1&b=2".
                                    String payInfo = String.valueOf(obj.getData().getKey()).replaceAll("&amp;", "&");
                                    PayUtils.zhifubaoPay(PayRechargeActivity.this,payInfo);
                                }

                                @Override
                                public void failed(BaseBean<PayKeyBean> obj) {

                                }
                            });

                        }

                    }
                }
                break;
        }
    }

    /**
     * Receives payment results from the event bus. The success flag becomes "1" or "0", and only
     * pay type 2 is handled, reported as "alipay"; any other type leaves the screen open.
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

        switch (event.getPayType()) {
            case 2:
                if (result.equals("1")) {
                    startResultActivity("alipay", true);
                } else {
                    startResultActivity("alipay", false);
                }
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills the @BindView fields and attaches the debounced submit listener that
        // calls myOnClick.
        ButterKnife.bind(this);
    }

    /**
     * Starts no activity: it shows a success or failure QMUI tip anchored on submitTv, then
     * finishes this activity.
     */
    private void startResultActivity(String payway, boolean success) {
        if (success) {
            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "支付成功", submitTv, 1000, true);
        } else {
            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "支付失败", submitTv, 1000);
        }
        finish();
    }
}
