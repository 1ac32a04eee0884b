/*
 * Lists the user's recharge coupons by store, each row giving the store name and its principal and
 * gift amounts with thousands separators, and opens RechargeTicketDetailActivity for the tapped
 * store. The list is loaded once in onInitData, with no paging or pull-to-refresh. A response code
 * of "0" fills the list or shows the empty placeholder; any other code shows the server message as
 * a tip.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.bean.RechargeTicketBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.recharge.presenter.RechargeTicketPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;

public class RechargeTicketActivity extends BaseActivity {
    @BindView(R.id.tl_rechargeTicket_title)
    TitleLayout tlRechargeTicketTitle;
    @BindView(R.id.rv_rechargeTicket_list)
    XRecyclerView rvRechargeTicketList;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    /**
     * Holds the last response's rows and is what the item click indexes into, so it must match the
     * adapter's data.
     */
    private List<RechargeTicketBean.DataBean> beans = new ArrayList<>();

    private CommonAdapter<RechargeTicketBean.DataBean> adapter;
    private int pageNumber = 1;
    RechargeTicketPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_recharge;
    }

    @Override
    protected void onInitView() {
        presenter = new RechargeTicketPresenter(this);
        tlRechargeTicketTitle.setTitle("充值券");
        tlRechargeTicketTitle.backShow(true);

        rvRechargeTicketList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvRechargeTicketList.setLayoutManager(mLayoutManager);
        rvRechargeTicketList.setItemAnimator(new DefaultItemAnimator());
        rvRechargeTicketList.addItemDecoration(new SpaceItemDecoration(3));

        // Binds the store name and the principal and gift amounts, formatted by PriceUtils with
        // thousands separators.
        adapter = new CommonAdapter<RechargeTicketBean.DataBean>(mContext, R.layout.item_recharge_ticket_store, beans, 1) {
            @Override
            public void convert(ViewHolder holder, RechargeTicketBean.DataBean dataBean) {
                TextView storeName = holder.getView(R.id.tv_chargeTicket_storename);
                storeName.setText(dataBean.getStoreName());
                TextView principal = holder.getView(R.id.tv_chargeTicket_principal);
                principal.setText(PriceUtils.priceThousandAddComma(dataBean.getCapitalAmount(), false));
                TextView gift = holder.getView(R.id.tv_chargeTicket_gift);
                gift.setText(PriceUtils.priceThousandAddComma(dataBean.getGiftAmount(), false));
            }
        };

        rvRechargeTicketList.setAdapter(adapter);

        // The whole list arrives in one call, so load-more and pull-to-refresh are both disabled.
        rvRechargeTicketList.setLoadingMoreEnabled(false);
        rvRechargeTicketList.setPullRefreshEnabled(false);

        // position counts the list header, so the item index is one less
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Passes the store id as a string extra; the "" + converts whatever type
                // getStoreId returns. Example: click position 1 opens the store at beans index 0.
                startActivity(new Intent(mContext, RechargeTicketDetailActivity.class).putExtra("storeId", "" + beans.get(i - 1).getStoreId()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

    }

    @Override
    protected void onInitData() {
        // Single fetch with no paging parameters. The failed branch below does nothing, so a
        // failed request leaves the list as it was.
        presenter.findPreChargeCoupon(new MyCallBack<RechargeTicketBean>() {
            @Override
            public void callback(RechargeTicketBean obj) {
                if (obj.getCode().equals("0")) {
                    beans.clear();
                    // beans now points at the response's own list, which the item click reads
                    // from.
                    beans = obj.getData();
                    if (beans.size() > 0) {
                        showEmpyt(false);
                        adapter.setData(beans);
                        rvRechargeTicketList.refreshComplete();
                    } else {
                        // An empty response shows the placeholder and hides the list.
                        showEmpyt(true);
                        rvRechargeTicketList.setVisibility(View.GONE);
                        rvRechargeTicketList.refreshComplete();
                        rvRechargeTicketList.loadMoreComplete();
                    }
                } else {
                    // Non-zero codes show the server message as an info tip and leave the list
                    // unchanged.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), rvRechargeTicketList, 1000);
                }
            }

            @Override
            public void failed(RechargeTicketBean obj) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after the base creation step.
        ButterKnife.bind(this);
    }

    /**
     * Shows the empty image with its fixed message and hides the list, or the reverse.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_logo);
            emptyContent.setText("没有历史记录哦！");
            rvRechargeTicketList.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            rvRechargeTicketList.setVisibility(View.VISIBLE);
        }
    }

}
