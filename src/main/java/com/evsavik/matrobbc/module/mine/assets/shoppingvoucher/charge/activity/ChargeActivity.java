/*
 * Lists the user's cash-voucher total per store in an XRecyclerView and lets each row open
 * ChargeDetailActivity for that store. onInitView creates the presenter and an adapter over the
 * beans list. onInitData then asks ChargePresenter for the list and either hands it to the adapter
 * or shows the empty placeholder through showEmpyt. onInitData depends on the presenter and
 * adapter that only onInitView assigns, so onInitView has to run first.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean.ChargeBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.presenter.ChargePresenter;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

/**
 * description： 代金券
 */

public class ChargeActivity extends BaseActivity {
    @BindView(R.id.tl) TitleLayout tl;
    @BindView(R.id.recycler_view) XRecyclerView recyclerView;
    @BindView(R.id.empty_img) ImageView emptyImg;
    @BindView(R.id.empty_content) TextView emptyContent;
    private ChargePresenter presenter;
    private CommonAdapter<ChargeBean.DataBean> adapter;
    /**
     * Starts empty so the adapter has a list before any data arrives; it is later replaced by the
     * list from the response.
     */
    private List<ChargeBean.DataBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onInitView() {
        presenter = new ChargePresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("我的代金券");
        tl.backShow(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<ChargeBean.DataBean>(mContext, R.layout.item_charge_store, beans,
                1) {
            // bean is final so each row's click listener keeps its own store's id and amount.
            @Override
            public void convert(ViewHolder holder, final ChargeBean.DataBean bean) {
                TextView storeName = holder.getView(R.id.storename_tv);
                storeName.setText(bean.getStoreName());
                TextView useableTv = holder.getView(R.id.useable_count);
                // With a storeSumAmount of 50 the row reads ¥50.
                useableTv.setText("¥"+bean.getStoreSumAmount());

                TextView btn = holder.getView(R.id.detail_btn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both extras are sent as strings, so a storeId of 12 becomes "12",
                        // because ChargeDetailActivity reads them with getStringExtra under these
                        // same keys.
                        startActivity(new Intent(mContext, ChargeDetailActivity.class)
                                .putExtra("storeId",""+bean.getStoreId())
                                .putExtra("count",""+bean.getStoreSumAmount()));
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitData() {
        presenter.findCashVoInfo(new MyCallBack<ChargeBean>() {
            @Override
            public void callback(ChargeBean obj) {
                if (obj.getCode()
                        .equals("0")) {
                    // clear empties the list the field currently refers to before the field is
                    // pointed at the response list, which setData then hands to the adapter.
                    beans.clear();
                    beans = obj.getData();
                    // An empty response hides the list and shows the placeholder; the adapter is
                    // only updated and the refresh state ended when at least one store came back.
                    if(beans.size()>0) {
                        showEmpyt(false);
                        adapter.setData(beans);
                        recyclerView.refreshComplete();
                    }else {
                        showEmpyt(true);
                    }
                }
            }

            @Override
            public void failed(ChargeBean obj) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 展示空布局
     */
    private void showEmpyt(boolean isShow) {
        // true shows the no-voucher image and message and hides the list; false hides both and
        // shows the list again.
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_no_coupon);
            emptyContent.setText("没有代金券哦！");
            recyclerView.setVisibility(View.GONE);
        }else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
