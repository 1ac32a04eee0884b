/*
 * Shows a paged list of the user's orders, filtered by the "type" intent extra, and turns each
 * order's server-supplied action buttons into follow-up screens or AllOrderPresenter calls.
 * onInitView reads the filter, sets the title and builds the row adapter and loading listener.
 * onResume shows a progress dialog and calls onNetReload, which resets to page 1 and calls
 * selectData. selectData asks the presenter for 20 orders per page and either replaces the adapter
 * data or appends to it, switching the empty view on or off. A button tap passes that button's key
 * to activitySwitch, and the delete, cancel and confirm-receipt actions reload the list when their
 * call answers.
 */
package com.evsavik.matrobbc.module.mine.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.AlertDialogUtils;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.bean.InvoiceBean;
import com.evsavik.matrobbc.module.mine.order.bean.OrderListBean;
import com.evsavik.matrobbc.module.mine.order.evaluation.activity.CommentStatusActivity;
import com.evsavik.matrobbc.module.mine.order.evaluation.event.CommentEvent;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.PayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.PayBean;
import com.evsavik.matrobbc.module.mine.order.orderdetails.activity.OrderDetailsActivity;
import com.evsavik.matrobbc.module.mine.order.presenter.AllOrderPresenter;
import com.evsavik.matrobbc.module.mine.order.refund.activity.RefundActivity;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * The pageNumber and sn fields are shared state. Refresh, load-more and reload all move
 * pageNumber, and the asynchronous callbacks read sn after activitySwitch sets it.
 */
public class AllOrderActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.order_all_content)
    ConstraintLayout orderAllContent;

    /**
     * LoadSir wrapper around orderAllContent. Its reload listener calls onNetReload, and every
     * server response in selectData calls showSuccess on it.
     */
    protected LoadService mBaseLoadService;

    /**
     * Public accessor for the load service.
     */
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    /**
     * Starts empty and is handed to the adapter. selectData reassigns it to each response's page
     * list, so after a load it holds only the last page received, not everything the adapter
     * shows.
     */
    private List<OrderListBean.ListBean> beans = new ArrayList<>();
    private CommonAdapter<OrderListBean.ListBean> adapter;
    /**
     * One-based page index. It is set back to 1 by refresh and reload, and raised by one on each
     * load-more.
     */
    private int pageNumber = 1;
    /**
     * Filter value sent with every orderList request. It comes from the "type" extra and is
     * cleared to "" when a JumpEvent with message "allorder" arrives.
     */
    private String type;
    private AllOrderPresenter presenter;
    /**
     * sn of the order whose button was last tapped. The presenter callbacks and dialog handlers in
     * activitySwitch read it after this method returns.
     */
    private String sn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_all;
    }

    @Override
    protected void onInitView() {
        // selectData calls showSuccess on this service in every response, so it has to be
        // registered before the first load starts.
        mBaseLoadService = LoadSir.getDefault().register(orderAllContent, (Callback.OnReloadListener) v -> onNetReload(v));


        // The values "0" to "3" each replace the default title with a status-specific one. Any
        // other value keeps the default title and is still sent unchanged to the server as the
        // filter.
        type = getIntent().getStringExtra("type");
        presenter = new AllOrderPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("全部订单");
        if (type.equals("0")) {
            tl.setTitle("待付款");
        }
        if (type.equals("1")) {
            tl.setTitle("待发货");
        }
        if (type.equals("2")) {
            tl.setTitle("待收货");
        }
        if (type.equals("3")) {
            tl.setTitle("待评价");
        }
        tl.backShow(true);
        // Vertical linear list with the default item animator and a SpaceItemDecoration of 3
        // between rows.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        // Rows use item_oder and are backed by the beans list. convert binds one order per row.
        adapter = new CommonAdapter<OrderListBean.ListBean>(mContext, R.layout.item_oder, beans, 1) {

            @Override
            public void convert(ViewHolder holder, OrderListBean.ListBean bean) {
                TextView store_name = holder.getView(R.id.store_name);
                store_name.setText(bean.getStoreName());
                TextView n = holder.getView(R.id.order_status_tv);
                n.setTextColor(getResources().getColor(R.color.c333333));
                // Status codes 0 to 5 each map to a label. Any other code leaves the label as an
                // empty string.
                int s = bean.getStatus();
                String text = "";
                switch (s) {
                    case 0:
                        text = "未付款";
                        break;
                    case 1:
                        text = "待发货";
                        break;
                    case 2:
                        text = "已发货";
                        break;
                    case 3:
                        text = "已收货";
                        break;
                    case 4:
                        text = "已完成";
                        break;
                    case 5:
                        text = "已取消";
                        break;
                }
                n.setText(text);
                LinearLayout linearLayout = holder.getView(R.id.ll_comment_goodlist);
                // Copy of the order's SKUs taken before the branch below.
                List<OrderListBean.ListBean.SkusBean> skuBeans = new ArrayList<OrderListBean.ListBean.SkusBean>(bean.getSkus());
                // Clears goods views from the previous binding of this recycled holder; without
                // it, rows would stack goods from earlier orders.
                linearLayout.removeAllViews();
                int sum = 0;
                // With several SKUs, the row shows a compact view with the first two images and
                // the total quantity. For example, SKUs with quantities 2, 3 and 1 show the first
                // two images and a count of 6. The loop collects every image but only the first
                // two are shown.
                if (skuBeans.size() > 1) {
                    List<Object> imgs = new ArrayList<>();
                    for (int i = 0; i < skuBeans.size(); i++) {
                        imgs.add(skuBeans.get(i).getSkuImg());
                        sum += skuBeans.get(i).getSkuNum();
                    }
                    linearLayout.addView(setGoodsItem(imgs.get(0).toString(), imgs.get(1).toString(), sum + ""));
                } else {
                    // With a single SKU, the row shows the full goods view with brand, name, specs
                    // and quantity, and sum is that SKU's quantity.
                    sum = skuBeans.get(0).getSkuNum();
                    linearLayout.addView(setGoodItem(skuBeans.get(0).getSkuImg(), skuBeans.get(0).getBrandName(), skuBeans.get(0).getSkuName(),
                            "商品规格：" + skuBeans.get(0).getSpecs(), String.valueOf(skuBeans.get(0).getSkuNum()), bean));
                }
                //订单详情
                linearLayout.setOnClickListener(v -> {
                    startActivity(new Intent(mContext, OrderDetailsActivity.class).
                            putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, bean.getSn() + ""));
                });

                // 商品总数
                TextView goodSum_tv = holder.getView(R.id.good_sum_tv);
                // sum comes from whichever branch above ran, so it is the total across all SKUs.
                goodSum_tv.setText("共 " + sum + " 件商品");
                //订单金额
                TextView orderPrice = holder.getView(R.id.real_pay_money_tv);
                // The amount goes through PriceUtils.priceThousandAddComma and is then inserted
                // into the rmb_sign_value format string.
                orderPrice.setText("合计:    " + String.format(getResources().getString(R.string.rmb_sign_value), "" + PriceUtils.priceThousandAddComma(bean.getAmount(), true)));

                TextView operateBtn1 = holder.getView(R.id.operate_btn1);
                TextView operateBtn2 = holder.getView(R.id.operate_btn2);
                TextView operateBtn3 = holder.getView(R.id.operate_btn3);
                TextView operateBtn4 = holder.getView(R.id.operate_btn4);
                TextView operateBtn5 = holder.getView(R.id.operate_btn5);

                // Each order carries its own button list from the server. Each entry has a display
                // name and a key that activitySwitch switches on.
                List<OrderListBean.ListBean.StatusBtnsBean> btnsBean = bean.getStatusBtns();
                // All five slots are hidden first so a recycled row never keeps buttons from a
                // previous order.
                operateBtn1.setVisibility(View.GONE);
                operateBtn2.setVisibility(View.GONE);
                operateBtn3.setVisibility(View.GONE);
                operateBtn4.setVisibility(View.GONE);
                operateBtn5.setVisibility(View.GONE);
                // Server button i fills slot i+1, so entries past the fifth are not shown. Only
                // slot 1 has its background and text colour set here: one style when its key is
                // "payBtn", another otherwise.
                for (int i = 0; i < btnsBean.size(); i++) {
                    if (i == 0) {
                        operateBtn1.setVisibility(View.VISIBLE);
                        operateBtn1.setText(btnsBean.get(i).getName());
                        operateBtn1.setTag(btnsBean.get(i).getKey());
                        if (btnsBean.get(i).getKey().equals("payBtn")) {
                            operateBtn1.setBackground(getResources().getDrawable(R.drawable.bg_tv_buynow_border));
                            operateBtn1.setTextColor(Color.parseColor("#C0A369"));
                        } else {
                            operateBtn1.setBackground(getResources().getDrawable(R.drawable.bg_tv_black_border));
                            operateBtn1.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    if (i == 1) {
                        operateBtn2.setVisibility(View.VISIBLE);
                        operateBtn2.setText(btnsBean.get(i).getName());
                        operateBtn2.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 2) {
                        operateBtn3.setVisibility(View.VISIBLE);
                        operateBtn3.setText(btnsBean.get(i).getName());
                        operateBtn3.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 3) {
                        operateBtn4.setVisibility(View.VISIBLE);
                        operateBtn4.setText(btnsBean.get(i).getName());
                        operateBtn4.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 4) {
                        operateBtn5.setVisibility(View.VISIBLE);
                        operateBtn5.setText(btnsBean.get(i).getName());
                        operateBtn5.setTag(btnsBean.get(i).getKey());
                    }
                }

                // Each listener reads the key from its button's tag at click time and passes it,
                // with the order id and bean, to activitySwitch. The listeners are replaced on
                // every bind.
                operateBtn1.setOnClickListener(view -> {
                    activitySwitch(bean.getOrderId(), (String) operateBtn1.getTag(),bean);
                });
                operateBtn2.setOnClickListener(view -> {
                    activitySwitch(bean.getOrderId(), (String) operateBtn2.getTag(),bean);
                });
                operateBtn3.setOnClickListener(view -> {
                    activitySwitch(bean.getOrderId(), (String) operateBtn3.getTag(),bean);
                });
                operateBtn4.setOnClickListener(view -> {
                    activitySwitch(bean.getOrderId(), (String) operateBtn4.getTag(),bean);
                });
                operateBtn5.setOnClickListener(view -> {
                    activitySwitch(bean.getOrderId(), (String) operateBtn5.getTag(),bean);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more both go through selectData, with pageNumber deciding
        // whether the result replaces the list or is appended to it.
        recyclerView.setLoadingMoreEnabled(true);// 是否支持加载更多
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page.
                pageNumber = 1;
                selectData(pageNumber);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. After pages 1 and 2 have loaded, the next
                // load-more asks for page 3.
                pageNumber++;
                selectData(pageNumber);
            }
        });
    }

    /**
     * The view argument is not read. This is the common reload path for LoadSir retry, onResume,
     * and the delete, cancel and receipt callbacks.
     */
    private void onNetReload(View v) {
        pageNumber = 1;
        selectData(pageNumber);
    }

    /**
     * 页面跳转
     */
    private void activitySwitch(int id, String s,OrderListBean.ListBean bean) {
        // sn is stored before the switch because the dialog handlers and presenter callbacks run
        // later and read the field. A key that matches no case does nothing.
        sn = bean.getSn();
        switch (s) {
            case "deleteOrderBtn":
                // Delete runs right away with no confirmation dialog, unlike cancel and confirm
                // receipt. A code of "0" is treated as success in every callback in this activity.
                presenter.oderDelete(sn, new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "删除订单成功", recyclerView, 1000L);
                        } else {
                            // On failure, the server's own message is shown.
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000L);
                        }
                        // The list is reloaded from page 1 whether the delete succeeded or not, so the
                        // row reflects the server state.
                        onNetReload(recyclerView);
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });
                break;
            case "payBtn":
                // Payment first asks the server for pay data through startPayActivity rather than
                // opening the pay screen directly.
                startPayActivity(this, String.valueOf(sn));
                break;
            case "cancelBtn":
                // The cancel request is only sent from ok(). Dismissing with the first button
                // reaches the empty cancel() and leaves the order as it was.
                AlertDialogUtils.showTipsDialogNew(this, "提示", "确定要取消此订单吗？", "取消", "确认", new AlertDialogUtils.EventCallBack() {
                    @Override
                    public void ok() {
                        presenter.cancelOrder(sn, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消订单成功", recyclerView, 1000L);
                                } else {
                                    // A failed cancel shows fixed text, not the server message.
                                    // The list is reloaded either way.
                                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, "取消订单失败", recyclerView, 1000L);
                                }
                                onNetReload(recyclerView);
                            }

                            @Override
                            public void failed(BaseBean obj) {

                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case "buyAgainBtn":
                // On success, MainActivity opens with page 3 and the cart-update flag, and this
                // screen finishes. On failure, the user stays here and sees the server message.
                presenter.buyAgain((String.valueOf(sn)), new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            startActivity(new Intent(mContext, MainActivity.class).putExtra("page", 3).putExtra(MainActivity.UPDATE_CART_EXTRA, true));
                            finish();
                        } else {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000L);
                        }
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });
                break;
            case "receivedBtn":
                // Same confirm-then-call pattern as cancel. Receipt is only confirmed from ok(),
                // and the list reloads afterwards whatever the result.
                AlertDialogUtils.showTipsDialogNew(this, "提示", "确认收货吗？", "取消", "确认", new AlertDialogUtils.EventCallBack() {
                    @Override
                    public void ok() {
                        presenter.confirmReceipt(String.valueOf(sn), new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    QmuiUtils.Tips.showTips(AllOrderActivity.this , QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "收货成功", recyclerView, 1000L);
                                } else {
                                    QmuiUtils.Tips.showTips(AllOrderActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "收货失败", recyclerView, 1000L);
                                }
                                onNetReload(recyclerView);
                            }

                            @Override
                            public void failed(BaseBean obj) {

                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case "pingjiaBtn":
                // The evaluation screen gets the whole order wrapped in a CommentEvent under the
                // "bean" extra.
                startActivity(new Intent(mContext, CommentStatusActivity.class).
                        putExtra("bean",new CommentEvent(bean)));
                break;
            case "returnMoneyBtn":
                // Refund screens get the order's sn. Only the type constant differs between refund
                // and return.
                startRefundActivity(this, sn, RefundActivity.TUI_KUAN_TYPE,bean);
                break;
            case "returnGoodsBtn":
                // Same call as the refund case, with the return type constant instead.
                startRefundActivity(this, sn, RefundActivity.TUI_HUO_TYPE,bean);
                break;
            case "returnShowBtn":
                // This is the only branch that uses the numeric order id instead of sn. It is sent
                // as a string under "orderId".
                startActivity(new Intent(mContext, BackOrderActivity.class).putExtra("orderId", String.valueOf(id)));
                break;
            case "returnMoneyInfoBtn":
                // the order's own refund
                startRefundReturnDetailsActivity(this, String.valueOf(bean.getBackOrderId()), "2");
                break;
            case "invoiceDetailBtn":
                // The invoice lookup uses the bean's sn directly. On success, the invoice URL
                // opens with ACTION_VIEW in whatever app handles it.
                presenter.invoiceDetail(bean.getSn(), new MyCallBack<BaseBean<InvoiceBean>>() {
                    @Override
                    public void callback(BaseBean<InvoiceBean> obj) {
                        if (obj.getCode().equals("0")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getData().getInvoiceUrl()));
                            startActivity(intent);
                        } else {
                            // A non-zero code shows the server message with the info icon instead
                            // of the fail icon.
                            QmuiUtils.Tips.showTips(AllOrderActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                        }
                    }

                    @Override
                    public void failed(BaseBean<InvoiceBean> obj) {

                    }
                });
                break;
        }
    }

    /**
     * Opens refund/return details with the back-order id in the "backOrderId" extra.
     */
    private void startRefundReturnDetailsActivity(Context context, String id, String type) {
        Intent intent = new Intent(context, RefundReturnDetailsActivity.class);
        intent.putExtra("backOrderId", id);
        context.startActivity(intent);
    }

    /**
     * Asks the server to start payment for this sn. On success, PayActivity receives the
     * response's mainSn and createTime, not the tapped order's sn. On failure, the server message
     * is shown.
     */
    private void startPayActivity(Context context, String sn) {
        presenter.orderStartPay(sn, new MyCallBack<BaseBean<PayBean>>() {
            @Override
            public void callback(BaseBean<PayBean> obj) {
                if (obj.getCode().equals("0")) {
                    startActivity(new Intent(mContext, PayActivity.class).
                            putExtra("sn", obj.getData().getMainSn()).
                            putExtra("orderTime", obj.getData().getCreateTime()));
                } else {
                    QmuiUtils.Tips.showTips(AllOrderActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000L);
                }

            }

            @Override
            public void failed(BaseBean<PayBean> obj) {

            }
        });
    }

    /**
     * Static helper. It sends the order's sn as the order id extra, the refund or return type
     * constant, and the order wrapped in a CommentEvent under "bean".
     */
    private static void startRefundActivity(Context context, String orderId, String type, OrderListBean.ListBean bean) {
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra(RefundActivity.ORDERID_EXTRAS, orderId);
        intent.putExtra(RefundActivity.TYPE_EXTRAS, type);
        intent.putExtra("bean",new CommentEvent(bean));
        context.startActivity(intent);
    }


    /**
     * Left empty. The first load comes from onResume, not from here.
     */
    @Override
    protected void onInitData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back. It reloads from page 1, so changes made in
        // other screens show up here.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {
        });
        // The progress dialog shown just above is only dismissed in selectData when the code is
        // "0" or the call fails.
        onNetReload(recyclerView);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Tears down the XRecyclerView and drops the field after the base class finishes its own
        // teardown.
        super.onDestroy();

        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    /**
     * 全部订单查询
     * pageNumber：页码 pageSize:每页数量
     */
    private void selectData(int pageNumber) {
        // Pages are 20 orders each, filtered by the current type value.
        presenter.orderList(pageNumber, 20, type, new MyCallBack<BaseBean<OrderListBean>>() {
            @Override
            public void callback(BaseBean<OrderListBean> obj) {
                // Any server response, whatever its code, switches the LoadSir container to its
                // success state.
                mBaseLoadService.showSuccess();
                if (obj.getCode().equals("0")) {
                    dismissProgressDialog();
                    // beans now points to this page only. The adapter receives it through setData
                    // or addData below.
                    beans = obj.getData().getList();
                    // A non-empty page hides the empty view. Page 1 replaces the adapter contents
                    // and ends the refresh indicator, and later pages append and end the load-more
                    // indicator.
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (beans.size() < 1) {
                            recyclerView.refreshComplete();
                        } else {
                            if (1 == pageNumber) {
                                adapter.setData(beans);
                                recyclerView.refreshComplete();
                            } else {
                                if (beans.size() > 0) {
                                    adapter.addData(beans);
                                    recyclerView.loadMoreComplete();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    recyclerView.loadMoreComplete();
                                }
                            }

                            // Load-more stops once the current page equals totalPage. With
                            // totalPage 3, setNoMore(true) runs after page 3 arrives.
                            if (obj.getData().getTotalPage() == pageNumber) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        // An empty first page shows the empty state and hides the whole list.
                        // Both refresh and load-more indicators are ended.
                        if (1 == pageNumber) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    // A non-zero code shows the server message, switches to the empty state
                    // whatever the page, and ends both indicators.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000L);
                    showEmpyt(true);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<OrderListBean> obj) {
                // When the call fails, the progress dialog is dismissed and nothing else changes.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Inflates the single-SKU goods view with no parent. Brand, name and specs each open order
     * details for this order's sn, and the image loads through ImageUtils.
     */
    private ConstraintLayout setGoodItem(String imgUrl, String Brand, String goodName, String specifications, String num, OrderListBean.ListBean bean) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_goodinfo, null);
        TextView Brand_tv = constraintLayout.findViewById(R.id.tv_goodInfo_brand);
        Brand_tv.setText(Brand);
        Brand_tv.setOnClickListener(v ->
                startActivity(new Intent(mContext, OrderDetailsActivity.class).
                        putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, String.valueOf(bean.getSn()))));
        ImageView img = constraintLayout.findViewById(R.id.img_goodInfo_goodPic);
        ImageUtils.loadImage(mContext, imgUrl, img);
        TextView goodName_tv = constraintLayout.findViewById(R.id.tv_goodInfo_info);
        goodName_tv.setText(goodName);
        goodName_tv.setOnClickListener(v ->
                startActivity(new Intent(mContext, OrderDetailsActivity.class).
                        putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, String.valueOf(bean.getSn()))));
        TextView specifications_tv = constraintLayout.findViewById(R.id.tv_goodInfo_specifications);
        specifications_tv.setText(specifications);
        specifications_tv.setOnClickListener(v ->
                startActivity(new Intent(mContext, OrderDetailsActivity.class).
                        putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, String.valueOf(bean.getSn()))));
        return constraintLayout;
    }

    /**
     * Inflates the multi-SKU view: two thumbnails loaded through ImageUtils and a quantity line
     * built from goodNum.
     */
    private ConstraintLayout setGoodsItem(String imgUrl, String imgUrl2, String goodNum) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_goodinfos, null);

        LinearLayout linearLayout = constraintLayout.findViewById(R.id.goods_layout);
        ImageView img2 = constraintLayout.findViewById(R.id.good_pic_img_two);
        ImageView img = constraintLayout.findViewById(R.id.img_goodInfo_goodPic);
        ImageUtils.loadImage(mContext, imgUrl, img);
        TextView numTv = constraintLayout.findViewById(R.id.goods_num);
        ImageUtils.loadImage(mContext, imgUrl2, img2);
        numTv.setText("共 " + goodNum + " 件");
        return constraintLayout;
    }

    /**
     * The empty image and text always have the opposite visibility to the list. Showing them also
     * sets the empty background and message.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有查到相关订单哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * When the "allorder" message arrives, the filter is cleared to "" and the default title is
     * restored. The list is not reloaded here; the next selectData call uses the cleared filter.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        if (event.getMessage().equals("allorder")) {
            type = "";
            tl.setTitle("全部订单");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
