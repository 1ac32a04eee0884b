/*
 * Shows the after-sale order list in a paged XRecyclerView, loading 10 rows per page through
 * BackOrderPresenter with an optional status filter taken from the launching intent. onInitView
 * registers a LoadSir load service on the content layout, builds the adapter, and wires
 * pull-to-refresh and load-more. The adapter draws each row's goods summary and up to four
 * server-supplied action buttons. onInitData shows a progress dialog and loads page 1. A button
 * tap is routed by the button's key through activitySwitch to the details page, the return flow,
 * the express popup, or a delete that reloads page 1. pageNumber is the shared paging state behind
 * all these loads.
 */
package com.evsavik.matrobbc.module.mine.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.order.bean.BackOrderListBean;
import com.evsavik.matrobbc.module.mine.order.popupwindow.ExpressPopUpWindow;
import com.evsavik.matrobbc.module.mine.order.presenter.BackOrderPresenter;
import com.evsavik.matrobbc.module.mine.order.refund.activity.RefundActivity;
import com.evsavik.matrobbc.module.mine.order.refundreturndetails.activity.RefundReturnDetailsActivity;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 售后服务列表
 */

public class BackOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.back_order_container)
    LinearLayout backContainer;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cl_orderBack_content)
    ConstraintLayout clOrderBackContent;


    /**
     * Row layout item_oder; convert rebuilds every part of a row, because holders are reused
     * across rows.
     */
    private CommonAdapter<BackOrderListBean.ListBean> adapter;
    /**
     * Reassigned to each fetched page's list in selectData, and handed to setData or addData.
     */
    private List<BackOrderListBean.ListBean> beans = new ArrayList<>();
    /**
     * Registered over clOrderBackContent in onInitView and exposed through getmBaseLoadService.
     * selectData calls showSuccess on every response that reaches the callback.
     */
    protected LoadService mBaseLoadService;
    /**
     * One-based page index. It is reset to 1 by init, refresh, network reload and delete, and
     * raised by one on each load-more.
     */
    private int pageNumber = 1;
    /**
     * Filter sent with every list request; it stays empty when the intent has no "status" extra.
     */
    private String status = "";
    /**
     * Only used to choose the title: a non-empty value shows the view-only title instead of the
     * service-list title.
     */
    private String orderId = "";
    private BackOrderPresenter presenter;

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_back;
    }

    /**
     * 重置数据
     */
    public void reFresh() {
        // Goes through onInitData, so it shows the loading dialog again and restarts from page 1.
        onInitData();
    }

    /**
     * 点击快递信息，弹出PopUpWindi
     *
     * @param backOrderId
     */
    private void startExpressPopUpWindow(String backOrderId) {
        // Opens the express-info popup for one back order, centred over backContainer. The
        // adjust-resize soft input mode lets the window resize when the keyboard opens for entry.
        ExpressPopUpWindow mExpressPopWindow = new ExpressPopUpWindow(this, backOrderId, backContainer);
        mExpressPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mExpressPopWindow.showAtLocation(backContainer, Gravity.CENTER,
                0, 0);
    }

    /**
     * 功能：点击页面跳转
     */
    private void activitySwitch(String backOrderId, String key, String type, String orderSn) {
        // The key comes from the tag that convert stored on the tapped button. Keys with no case,
        // and "buyAgainBtn", do nothing. The details cases differ only in the type they pass: the
        // row's own type, "0" or "1".
        switch (key) {

            case "returnShowBtn":
                startRefundReturnDetailsActivity(BackOrderActivity.this, backOrderId, type);
                break;
            case "returnGoodsInfo":
                startRefundReturnDetailsActivity(BackOrderActivity.this, backOrderId, "0");
                break;
            case "returnMoneyInfoBtn":
                startRefundReturnDetailsActivity(BackOrderActivity.this, backOrderId, "1");
                break;

            case "returnGoodsBtn":
                // a return of the back order's order
                startRefundActivity(BackOrderActivity.this, orderSn, RefundActivity.TUI_HUO_TYPE);
                break;
            case "addExpressInfoBtn":
                startExpressPopUpWindow(backOrderId);
                break;

            //删除售后订单
            case "deleteBackOrderBtn":
                // Deleting happens on the server; the tip dialog reports success or shows the
                // server's message, anchored on the list for 1000 ms. The failed branch does
                // nothing.
                presenter.backOrderDelete(backOrderId, new MyCallBack<BaseBean>() {
                    @Override
                    public void callback(BaseBean obj) {
                        if (obj.getCode().equals("0")) {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "删除退单成功", recyclerView, 1000);
                        } else {
                            QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), recyclerView, 1000);
                        }
                        // The list is reloaded from the first page whether the delete succeeded or
                        // not, so the list reflects the server state.
                        pageNumber = 1;
                        selectData(pageNumber);
                    }

                    @Override
                    public void failed(BaseBean obj) {

                    }
                });

                break;
            case "buyAgainBtn":
                break;
        }

    }



    @Override
    protected void onInitView() {
        // The retry action of the load service's callback screens reloads from page 1 through
        // onNetReload.
        mBaseLoadService = LoadSir.getDefault().register(clOrderBackContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        // Both extras are optional; when one is absent its field keeps its empty default.
        if (getIntent().hasExtra("status")) {
            status = getIntent().getStringExtra("status");
        }
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        presenter = new BackOrderPresenter(this);

        // The title bar's back button opens MainActivity with page 4 and closes this screen, the
        // same as the hardware back key in onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class).putExtra("page", 4));
                finish();

            }
        });
        title.setText("售后服务");
        if (!StringUtils.isEmpty(orderId)) {
            title.setText("退单查看");
        }
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<BackOrderListBean.ListBean>(mContext, R.layout.item_oder, beans, 1) {
            @Override
            public void convert(ViewHolder holder, BackOrderListBean.ListBean userBean) {

                TextView storeNameTv = holder.getView(R.id.store_name);
                storeNameTv.setText(userBean.getStoreName());
                TextView statusNoTv = holder.getView(R.id.order_status_tv);
                statusNoTv.setText(userBean.getStatusName());
                TextView sumTv = holder.getView(R.id.good_sum_tv);
                LinearLayout layout = holder.getView(R.id.ll_comment_goodlist);
                int sum = 0;
                // Skus are copied into a new list before counting. Example: skus with quantities
                // 2, 1 and 3 give sum 6 and a summary showing the first two images. A single sku
                // gives its own quantity and a detailed brand, name and specs view. No skus leaves
                // the area empty with sum 0.
                List<BackOrderListBean.ListBean.SkusBean> list = new ArrayList(userBean.getSkus());
                // The holder is reused, so goods views added for an earlier row must be removed
                // first or they would pile up.
                layout.removeAllViews();
                if (list.size() > 1) {
                    List imgs = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        imgs.add(list.get(i).getGoodsImg());
                        sum = sum + list.get(i).getNum();
                    }
                    layout.addView(setGoodsItem(imgs.get(0).toString(), imgs.get(1).toString(), sum + ""));
                } else if (list.size() == 1) {
                    sum = list.get(0).getNum();
                    layout.addView(setGoodItem(list.get(0).getGoodsImg(), list.get(0).getBrandName(), list.get(0).getSkuName(), "商品规格：" + list.get(0).getSpecs()));
                }
                sumTv.setText("" + "共 " + sum + " 件商品");
                // Tapping the goods area opens the details page for this row's back order.
                layout.setOnClickListener(v -> startRefundReturnDetailsActivity(mContext, "" + userBean.getBackOrderId(), "" + userBean.getType()));
                TextView view = holder.getView(R.id.real_pay_money_tv);
                TextView operateBtn1Tv = holder.getView(R.id.operate_btn1);
                TextView operateBtn2Tv = holder.getView(R.id.operate_btn2);
                TextView operateBtn3Tv = holder.getView(R.id.operate_btn3);
                TextView operateBtn4Tv = holder.getView(R.id.operate_btn4);
                List<BackOrderListBean.ListBean.BtnsBean> btnsBean = userBean.getBtns();
                // All four buttons start hidden, so a reused holder cannot keep buttons from
                // another row. The loop then shows one button per server entry by index, and
                // entries after the fourth are never shown. Each button's key is kept in its tag.
                operateBtn1Tv.setVisibility(View.GONE);
                operateBtn2Tv.setVisibility(View.GONE);
                operateBtn3Tv.setVisibility(View.GONE);
                operateBtn4Tv.setVisibility(View.GONE);
                for (int i = 0; i < btnsBean.size(); i++) {
                    if (i == 0) {
                        operateBtn1Tv.setVisibility(View.VISIBLE);
                        operateBtn1Tv.setText(btnsBean.get(i).getName());
                        operateBtn1Tv.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 1) {
                        operateBtn2Tv.setVisibility(View.VISIBLE);
                        operateBtn2Tv.setText(btnsBean.get(i).getName());
                        operateBtn2Tv.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 2) {
                        operateBtn3Tv.setVisibility(View.VISIBLE);
                        operateBtn3Tv.setText(btnsBean.get(i).getName());
                        operateBtn3Tv.setTag(btnsBean.get(i).getKey());
                    }
                    if (i == 3) {
                        operateBtn4Tv.setVisibility(View.VISIBLE);
                        operateBtn4Tv.setText(btnsBean.get(i).getName());
                        operateBtn4Tv.setTag(btnsBean.get(i).getKey());
                    }
                }
                // The listeners read the tag when tapped, so each button sends the key it was last
                // given, together with this row's ids, type and order number.
                operateBtn1Tv.setOnClickListener(v -> activitySwitch(String.valueOf(userBean.getBackOrderId()), (String) operateBtn1Tv.getTag(), String.valueOf(userBean.getType()), userBean.getOrderSn()));
                operateBtn2Tv.setOnClickListener(v -> activitySwitch(String.valueOf(userBean.getBackOrderId()), (String) operateBtn2Tv.getTag(), String.valueOf(userBean.getType()), userBean.getOrderSn()));
                operateBtn3Tv.setOnClickListener(v -> activitySwitch(String.valueOf(userBean.getBackOrderId()), (String) operateBtn3Tv.getTag(), String.valueOf(userBean.getType()), userBean.getOrderSn()));
                operateBtn4Tv.setOnClickListener(v -> activitySwitch(String.valueOf(userBean.getBackOrderId()), (String) operateBtn4Tv.getTag(), String.valueOf(userBean.getType()), userBean.getOrderSn()));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        // Pull-to-refresh restarts at page 1; load-more asks for the next page. Which one it was
        // decides, in selectData, whether rows are replaced or appended.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber);
            }

            @Override
            public void onLoadMore() {
                pageNumber = pageNumber + 1;
                selectData(pageNumber);
            }
        });
    }

    /**
     * Called from the load service's retry, and resets paging to page 1.
     */
    private void onNetReload(View v) {
        pageNumber = 1;
        selectData(pageNumber);
    }

    /**
     * 退货跳转
     *
     * @param context
     */
    private void startRefundActivity(Context context, String backOrderId, String type) {
        // The caller passes the order number as backOrderId, so the return flow receives the order
        // number under ORDERID_EXTRAS.
        Intent intent = new Intent(context, RefundActivity.class);
        intent.putExtra(RefundActivity.ORDERID_EXTRAS, backOrderId);
        intent.putExtra(RefundActivity.TYPE_EXTRAS, type);
        context.startActivity(intent);
    }

    /**
     * 进入详情页跳转
     *
     * @param context
     */
    private void startRefundReturnDetailsActivity(Context context, String backOrderId, String type) {
        // Only backOrderId goes into the intent, under the key "backOrderId".
        Intent intent = new Intent(context, RefundReturnDetailsActivity.class);
        intent.putExtra("backOrderId", backOrderId);
        context.startActivity(intent);
    }

    @Override
    protected void onInitData() {
        // The dialog is dismissed in selectData once data arrives or the request fails.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {});
        pageNumber = 1;
        selectData(pageNumber);
    }

    private void selectData(int pageNum) {
        // Every request sends the status filter and a page size of 10. The callback decides
        // whether to replace, append or show the empty state, based on pageNum.
        presenter.backOrderList(status, pageNum, 10, new MyCallBack<BaseBean<BackOrderListBean>>() {
            @Override
            public void callback(BaseBean<BackOrderListBean> obj) {
                mBaseLoadService.showSuccess();
                if (obj.getData() != null) {
                    dismissProgressDialog();
                    beans = obj.getData().getList();
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (beans.size() < 1) {
                            recyclerView.refreshComplete();
                        } else {
                            // Page 1 replaces the adapter's rows and ends the refresh animation;
                            // later pages append and end the load-more animation.
                            if (1 == pageNum) {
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
                            // Example: with totalPage 3, loading page 3 marks the list as having
                            // no more pages, so load-more stops.
                            if (obj.getData().getTotalPage() == pageNum) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        // An empty first page switches to the empty view and hides the list; an
                        // empty later page keeps the rows already shown.
                        if (1 == pageNum) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                } else {
                    // With no data in the envelope, only the refresh and load-more indicators are
                    // stopped, so the rows already shown stay.
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void failed(BaseBean<BackOrderListBean> obj) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Builds the summary for a row with several skus: the first two goods images and a total count
     * such as "共 6 件".
     */
    private ConstraintLayout setGoodsItem(String path, String path2, String num) {
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_goodinfos, null);
        LinearLayout l = v.findViewById(R.id.goods_layout);
        ImageView one = v.findViewById(R.id.good_pic_img_two);
        ImageView img = v.findViewById(R.id.img_goodInfo_goodPic);
        ImageUtils.loadImage(mContext, path, img);

        TextView numTv = v.findViewById(R.id.goods_num);
        ImageUtils.loadImage(mContext, path2, one);
        numTv.setText("共 " + num + " 件");
        return v;

    }

    /**
     * Builds the detail view for a row with one sku: image, brand, name and a specs line.
     */
    private ConstraintLayout setGoodItem(String path, String brand, String name, String spe) {
        ConstraintLayout v = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_goodinfo, null);
        TextView brandTv = v.findViewById(R.id.tv_goodInfo_brand);
        brandTv.setText(brand);
        ImageView img = v.findViewById(R.id.img_goodInfo_goodPic);
        ImageUtils.loadImage(mContext, path, img);
        TextView info = v.findViewById(R.id.tv_goodInfo_info);
        info.setText(name);
        TextView specifications = v.findViewById(R.id.tv_goodInfo_specifications);
        specifications.setText(spe);
        return v;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, once the content view exists, so the @BindView fields
        // can be found.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens MainActivity on page 4 and finishes this screen, and the event is still
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(mContext, MainActivity.class).putExtra("page", 4));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the XRecyclerView and nulls the field; the null check keeps a second pass from
        // touching it.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    /**
     * true shows the empty image and "no orders" text and hides the list; false hides them and
     * shows the list.
     */
    private void showEmpyt(boolean visibility) {
        if (visibility) {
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


}
