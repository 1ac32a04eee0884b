/*
 * Shows the cash vouchers of one store. The store id and summed amount arrive as string extras
 * from ChargeActivity, and the amount is shown at once. onInitData then fetches the store's
 * voucher list through ChargeDetailPresenter. The response fills the store name and either the
 * list or the empty placeholder through showEmpyt, and a button opens SearchGoodActivity for the
 * same store. As in ChargeActivity, onInitView must run before onInitData, since it sets the
 * presenter, storeId and adapter that the request uses.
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
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.bean.ChargeDetailBean;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.charge.presenter.ChargeDetailPresenter;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;

/**
 * description： 代金券明细
 */

public class ChargeDetailActivity extends BaseActivity {
    @BindView(R.id.tl) TitleLayout tl;
    @BindView(R.id.store_name) TextView storeName;
    @BindView(R.id.useable_count_tv) TextView useableCountTv;
    @BindView(R.id.detail_btn) TextView detailBtn;
    @BindView(R.id.recycler_view) XRecyclerView recyclerView;
    @BindView(R.id.empty_img) ImageView emptyImg;
    @BindView(R.id.empty_content) TextView emptyContent;
    private ChargeDetailPresenter presenter;
    /**
     * Both are read from the starting Intent under the keys ChargeActivity writes; storeId is also
     * sent with the detail request and the goods search.
     */
    private String count;
    private String storeId;
    private List<ChargeDetailBean.CashListBean> beans = new ArrayList<>();
    private CommonAdapter<ChargeDetailBean.CashListBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_charge;
    }

    @Override
    protected void onInitView() {
        presenter = new ChargeDetailPresenter(this);
        count = getIntent().getStringExtra("count");
        storeId = getIntent().getStringExtra("storeId");
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("代金券明细");
        tl.backShow(true);
        // The amount is shown as passed, not recomputed from the fetched list, so with a count of
        // "50" the label reads ¥50 even before the request returns.
        useableCountTv.setText("¥"+count);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<ChargeDetailBean.CashListBean>(mContext, R.layout.item_charge_detail, beans,
                1) {
            @Override
            public void convert(ViewHolder holder, ChargeDetailBean.CashListBean bean) {
                TextView amountTv = holder.getView(R.id.coupon_count_tv);
                // Concatenating with an empty string turns the amount into text whatever its type.
                amountTv.setText(""+bean.getAmount());
                TextView nameTv = holder.getView(R.id.conditions1_tv);
                nameTv.setText(bean.getName());
                TextView useTime = holder.getView(R.id.use_time);
                // The expiry date is prefixed with the "valid until" label.
                useTime.setText("有效期：至"+bean.getExpireDate());
            }
        };
        recyclerView.setAdapter(adapter);
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchType "1" and storeId are passed as string extras for SearchGoodActivity to
                // read.
                startActivity(new Intent(mContext, SearchGoodActivity.class)
                        .putExtra("searchType","1").putExtra("storeId",storeId));
            }
        });
    }

    @Override
    protected void onInitData() {
        presenter.findCashDetailInfo(storeId,new MyCallBack<BaseBean<ChargeDetailBean>>() {
            @Override
            public void callback(BaseBean<ChargeDetailBean>  obj) {
                if (obj.getCode()
                        .equals("0")) {
                    beans.clear();
                    // beans is repointed at the response's cashList, and the store name gets the
                    // voucher suffix, before the empty check decides what to show.
                    beans = obj.getData().getCashList();
                    storeName.setText(obj.getData().getStoreName()+"代金券");
                    // Only a non-empty list is handed to the adapter and ends the refresh state;
                    // an empty one shows the placeholder and leaves the adapter untouched.
                    if(beans.size()>0) {
                        showEmpyt(false);
                        adapter.setData(beans);
                        recyclerView.refreshComplete();
                    }else {
                        showEmpyt(true);
                    }
                }
            }

            // A failed request changes nothing on screen; only the amount passed in the Intent
            // remains.
            @Override
            public void failed(BaseBean<ChargeDetailBean> obj) {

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
        // true shows the no-voucher image and message and hides the list; false reverses this.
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
