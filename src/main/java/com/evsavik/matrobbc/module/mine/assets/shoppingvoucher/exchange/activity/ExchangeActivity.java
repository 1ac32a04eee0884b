/*
 * Shows the user's exchange tickets grouped by store. onInitView sets up the title bar and an
 * outer list driven by StoreAadapter. onInitData asks ExchangeDetailPresenter for the data, then
 * either fills that list or shows the empty image and text. Each store row holds a nested
 * RecyclerView, fed by CouponAdapter, that opens and closes when the store header is tapped. Each
 * ticket row can also expand its own extra info, and has a button that opens SearchGoodActivity
 * for that ticket's store and id.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.bean.ExchangeBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.exchange.presenter.ExchangeDetailPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ExchangeDetailPresenter presenter;

    /**
     * Holds the list taken straight from the last response; it is replaced on each load.
     */
    private List<ExchangeBean.DataBean> beans = new ArrayList<>();
    /**
     * The list actually handed to the adapter. It is cleared and refilled, not replaced, so the
     * adapter keeps working on this one object across loads.
     */
    private List<ExchangeBean.DataBean> listData = new ArrayList<>();
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void onInitView() {
        presenter = new ExchangeDetailPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("我的换购券");
        tl.backShow(true);
        storeAadapter = new StoreAadapter(R.layout.item_coupon_store);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(storeAadapter);
        //更新数据
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private StoreAadapter storeAadapter;

    @Override
    protected void onInitData() {
        // The callback splits on the response code: "0" leads to the list or the empty state,
        // anything else to a tip showing the server message.
        presenter.findExchangeTicketVoInfo(new MyCallBack<ExchangeBean>() {
            @Override
            public void callback(ExchangeBean obj) {
                if (obj.getCode().equals("0")) {
                    listData.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    beans = obj.getData();
                    // With one or more stores the adapter gets the refilled list. With zero, the
                    // empty image and text are shown and the list is hidden.
                    if (beans.size() > 0) {
                        listData.addAll(beans);
                        storeAadapter.setNewData(listData);
                    }else {
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    // On a non-"0" code the list is left as it was, and the message is shown as an
                    // info tip anchored on the list, with 1000 as the last argument.
                    QmuiUtils.Tips.showTips(ExchangeActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000);
                }

            }

            @Override
            public void failed(ExchangeBean obj) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One row per store. Its tickets are shown in a nested list that starts collapsed.
     */
    class StoreAadapter extends BaseQuickAdapter<ExchangeBean.DataBean, BaseViewHolder> {
        StoreAadapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ExchangeBean.DataBean item) {

            TextView storeName = helper.getView(R.id.storename_tv);
            storeName.setText(item.getStoreName());
            final ImageView arrow = helper.getView(R.id.arrow);
            final RecyclerView rvCoupons = helper.getView(R.id.recycler_view);
            // A new layout manager and CouponAdapter are built on each bind. This is needed
            // because rows are recycled, and each bind must point the nested list at this store's
            // tickets.
            rvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            //更新数据
            ((SimpleItemAnimator) rvCoupons.getItemAnimator()).setSupportsChangeAnimations(false);
            final CouponAdapter goodsAp = new CouponAdapter(R.layout.item_exchange_detail, helper.getAdapterPosition());
            rvCoupons.setAdapter(goodsAp);
            goodsAp.setNewData(item.getExchangeTicketList());
            // Every bind resets the store to collapsed. A store opened, scrolled away and brought
            // back therefore shows closed, and the flag and views stay in step.
            item.setmExpand(false);
            rvCoupons.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.icon_arrow_down);
            LinearLayout layout = helper.getView(R.id.store_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch sets visibility and the arrow, and both setmExpand calls just
                    // flip the flag. For example, with the flag true the first branch stores false
                    // and hides the tickets; with it false the else branch stores true and shows
                    // them.
                    if (item.ismExpand()) {
                        item.setmExpand(item.ismExpand() ? false : true);
                        rvCoupons.setVisibility(View.GONE);
                        arrow.setImageResource(R.mipmap.icon_arrow_down);
                    } else {
                        item.setmExpand(item.ismExpand() ? false : true);
                        rvCoupons.setVisibility(View.VISIBLE);
                        arrow.setImageResource(R.mipmap.icon_arrow_up);
                    }
                }
            });
        }
    }

    /**
     * One row per exchange ticket inside a store row. The ticket's own expand flag decides whether
     * its extra info is shown.
     */
    class CouponAdapter extends BaseQuickAdapter<ExchangeBean.DataBean.ExchangeTicketListBean, BaseViewHolder> {

        private int positionStore;

        CouponAdapter(int layoutResId, int positionShop) {
            super(layoutResId);
            this.positionStore = positionShop;
        }

        @Override
        protected void convert(BaseViewHolder helper, final ExchangeBean.DataBean.ExchangeTicketListBean item) {
            TextView amount = helper.getView(R.id.coupon_count_tv);//面额
            // The + "" turns the amount into a String, so the CharSequence overload of setText is
            // used.
            amount.setText(item.getAmount() + "");

            TextView tvCouponRule = helper.getView(R.id.conditions1_tv);
            TextView tvCouponRule2 = helper.getView(R.id.conditions2_tv);


            TextView useInfoTv = helper.getView(R.id.use_info);
            final ImageView arrowImg = helper.getView(R.id.arrow_img);
            TextView timeTv = helper.getView(R.id.use_time);
            LinearLayout explanationLayout = helper.getView(R.id.explanation_layout);
            final LinearLayout extraInfo = helper.getView(R.id.extra_info);
            TextView btnGoodInfoOperate = helper.getView(R.id.btn_goodInfo_operate);
            TextView descriptionTv = helper.getView(R.id.description_tv);
            LinearLayout couponCoundLayout = helper.getView(R.id.coupon_bg_layout);

            // Concatenating with "" means a null name or description shows as the text "null"
            // rather than failing.
            tvCouponRule.setText(item.getName() + "");
            timeTv.setText("有效期：至" + item.getExpireDate());
            useInfoTv.setText(item.getDescription() + "");

            TranslateAnimation showAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0);
            showAnimation.setDuration(500);

            TranslateAnimation closeAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0);
            closeAnimation.setDuration(500);

            // Unlike the store rows, ticket state is read from the item and not reset. A ticket
            // left open is shown open again when its store is rebound with the same beans.
            extraInfo.setVisibility(item.isExpaned() ? View.VISIBLE : View.GONE);
            arrowImg.setBackgroundResource(item.isExpaned() ? R.mipmap.icon_coupon_arrow : R.mipmap.icon_coupon_arrow_down);

            explanationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag, visibility and arrow image are changed together, so they stay
                    // consistent whichever way the row is tapped.
                    if (item.isExpaned()) {
                        item.setExpaned(false);
                        extraInfo.setVisibility(View.GONE);
                        arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow_down);
                    } else {
                        item.setExpaned(true);
                        extraInfo.setVisibility(View.VISIBLE);
                        arrowImg.setBackgroundResource(R.mipmap.icon_coupon_arrow);
                    }
                }
            });
            btnGoodInfoOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods search with searchType "2" and the ticket's store id and
                    // ticket id as string extras; "" + turns each value into a String.
                    startActivity(new Intent(CouponAdapter.this.mContext, SearchGoodActivity.class).putExtra("searchType", "2").putExtra("storeId", "" + item.getStoreId()).putExtra("exchangeTicketId", item.getId() + ""));
                }
            });
        }
    }


    /**
     * Switches between the empty image and text and the list. Here it is only called with true,
     * when the response holds zero stores.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_no_coupon);
            emptyContent.setText("没有换购券哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
