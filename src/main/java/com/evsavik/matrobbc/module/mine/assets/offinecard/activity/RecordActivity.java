/*
 * Lists a card's purchase records page by page with pull-to-refresh and load-more, each row
 * expanding to show its sold items. onInitView reads the card id from the intent, sets up the
 * title bar and list, and loads page 1; refresh resets to page 1 and load-more advances the shared
 * pageNumber field before calling selectData. selectData's callback replaces the list for page 1,
 * appends later pages, and steps pageNumber back when a later page fails or returns a non-zero
 * code. Load-more stops once a later page returns fewer than 10 records or none.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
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
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.offinecard.bean.RecordBean;
import com.evsavik.matrobbc.module.mine.assets.offinecard.presenter.RecordPresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    /**
     * Comes from the intent extra; getStringExtra gives null when the extra is missing.
     */
    private String customerCardId;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    private RecordPresenter presenter;
    private StoreAadapter storeAadapter;
    private List<RecordBean.RecordsBean> listData=new ArrayList<>();
    private List<RecordBean.RecordsBean> beans=new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page asked for, starting at 1; load-more raises it before the request and the error
     * paths lower it so the next try asks for the same page.
     */
    int pageNumber=1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }
    @Override
    protected void onInitView() {
        presenter=new RecordPresenter(this);
        if (getIntent() != null) {
            customerCardId=getIntent().getStringExtra("customerCardId");
        }
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("消费记录");
        tl.backShow(true);
        storeAadapter= new StoreAadapter(R.layout.item_score);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        final DividerItemDecoration divider = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(storeAadapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always starts over at page 1 and enables load-more again in case a short
                // page had turned it off.
                pageNumber=1;
                selectData(1);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber=pageNumber+1;
                selectData(pageNumber);
                // Load-more is turned off once the request is sent; the callback enables it again
                // first thing.
                refreshLayout.setEnableLoadMore(false);
            }
        });
        selectData(1);
    }

    @Override
    protected void onInitData() {

    }
    /**
     * The parameter shadows the field, so the callback chooses between replacing and appending by
     * the page this request was sent for, not by the field's value when the answer arrives.
     */
    private void selectData(int pageNumber){
        presenter.records(customerCardId, String.valueOf(pageNumber),new MyCallBack<BaseBean<RecordBean>>(){
            @Override
            public void callback(BaseBean<RecordBean> obj) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
               if(obj.getCode().equals("0")){
                   listData.clear();
                   recyclerView.setVisibility(View.VISIBLE);
                   beans = obj.getData().getRecords();
                   if(beans.size()>0) {
                       showEmpyt(false);
                       // Page 1 replaces the adapter's data; later pages are appended.
                       if(pageNumber==1){
                           storeAadapter.setNewData(beans);
                       }else {
                           // A later page with fewer than 10 records is taken as the last one: 7
                           // records on page 3 are appended and load-more stops, while exactly 10
                           // keeps it on.
                           if (beans.size() < 10) {
                               storeAadapter.addData(beans);
                               refreshLayout.setEnableLoadMore(false);
                           } else {
                               storeAadapter.addData(beans);
                           }
                       }
                   }else if(pageNumber==1){
                       showEmpyt(true);
                       recyclerView.setVisibility(View.GONE);
                   }else {
                       // an empty later page means there is nothing more to load
                       refreshLayout.setEnableLoadMore(false);
                   }
               }else{
                   // A non-zero code keeps the current list and only shows the message. After a
                   // load-more, the page counter is moved back so the same page is asked again.
                   if (pageNumber > 1) {
                       RecordActivity.this.pageNumber = pageNumber - 1;
                   }
                   QmuiUtils.Tips.showTips(RecordActivity.this,QMUITipDialog.Builder.ICON_TYPE_INFO,obj.getMessage(),recyclerView,1000);

               }
            }

            // A failure leaves the list as it is; only a load-more failure rolls the counter back,
            // so pageNumber 3 returns to 2 and the next load-more asks for page 3 again.
            @Override
            public void failed(BaseBean<RecordBean> obj) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
                if (pageNumber > 1) {
                    RecordActivity.this.pageNumber = pageNumber - 1;
                }
            }
        });
    }
    /**
     * Binds one record per row and builds a new nested list of its items every time the row is
     * bound.
     */
    class StoreAadapter extends BaseQuickAdapter<RecordBean.RecordsBean, BaseViewHolder> {
        StoreAadapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder helper, RecordBean.RecordsBean item) {
            TextView storeName = helper.getView(R.id.storename_tv);
            storeName.setText(item.getStoreName());
            TextView moneyTv = helper.getView(R.id.money_tv);
            moneyTv.setText(item.getSaleAmount());
            TextView timeTv = helper.getView(R.id.time_tv);
            timeTv.setText(item.getSaleDate());
            TextView recordNumTv = helper.getView(R.id.record_num_tv);
            recordNumTv.setText("交易号："+item.getRecordId());
            TextView socreTv = helper.getView(R.id.socre_tv);
            socreTv.setText("积　分："+item.getIntegral());
            ImageView arrow = helper.getView(R.id.arrow);
            RecyclerView rvCoupons = helper.getView(R.id.recycler_view);
            // The nested list uses a reversed layout, so the first item sits at the bottom.
            rvCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, true));
            ((SimpleItemAnimator)rvCoupons.getItemAnimator()).setSupportsChangeAnimations(true);
            CouponAdapter goodsAp = new CouponAdapter(R.layout.item_record_detail);
            rvCoupons.setAdapter(goodsAp);
            goodsAp.setNewData(item.getSkuItems());
            // Every bind resets the record to collapsed, with its items hidden and the arrow
            // pointing down.
            item.setmExpand(false);
            rvCoupons.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.icon_arrow_down);
            LinearLayout layout = helper.getView(R.id.store_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapsing hides the items and calls notifyItemChanged, which rebinds the
                    // row and resets it collapsed; expanding changes only the visibility and the
                    // arrow, without a rebind.
                    if (item.ismExpand()) {
                        item.setmExpand(!(item.ismExpand()));
                        rvCoupons.setVisibility(View.GONE);
                        StoreAadapter.this.notifyItemChanged(helper.getAdapterPosition());
                        arrow.setImageResource(R.mipmap.icon_arrow_down);
                    } else {
                        item.setmExpand(!(item.ismExpand()));
                        rvCoupons.setVisibility(View.VISIBLE);
                        arrow.setImageResource(R.mipmap.icon_arrow_up);
                    }
                }
            });
        }
    }
    /**
     * Shows a record's items with name, quantity and amount, each set as text straight from the
     * bean.
     */
    class CouponAdapter extends BaseQuickAdapter<RecordBean.RecordsBean.SkuItemsBean, BaseViewHolder> {
        CouponAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean.RecordsBean.SkuItemsBean item) {
            TextView goodNameTv = helper.getView(R.id.good_name);
            goodNameTv.setText(item.getSkuName());
            TextView goodNumTv = helper.getView(R.id.good_num);
            goodNumTv.setText(item.getSaleNum());
            TextView scoreNumTv = helper.getView(R.id.score_num);
            scoreNumTv.setText(item.getSaleItemAmount());
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * true shows the no-records picture and text and hides the list; false shows the list and
     * hides both.
     */
    private void showEmpyt(boolean isShow){
        if(isShow){
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有消费记录");
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
