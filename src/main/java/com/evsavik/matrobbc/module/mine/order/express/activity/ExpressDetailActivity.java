/*
 * Shows courier tracking for one shipment: a header with the carrier name and tracking number from
 * the intent, and a pull-to-refresh list of tracking steps. onInitView reads the extras and wires
 * the list and adapter. onInitData, and each pull-to-refresh, asks the presenter for tracking by
 * tracking number and carrier code. A non-empty result is copied into the adapter, while an empty,
 * missing or failed result switches to the empty-state image and text.
 */
package com.evsavik.matrobbc.module.mine.order.express.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.order.express.adapter.ExpressAdapter;
import com.evsavik.matrobbc.module.mine.order.express.bean.ExpressDetailBean;
import com.evsavik.matrobbc.module.mine.order.express.presenter.ExpressPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpressDetailActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;

    private ExpressAdapter mAdapter;
    private ExpressPresenter mPresenter;
    /**
     * mTrackingNo and mShipperCode come from intent extras and are sent unchanged with each
     * refresh request.
     */
    private String mTrackingNo;
    private String mShipperCode;
    /**
     * The adapter is built around this list, but a response replaces this field with the server's
     * list, so afterwards they are separate lists and only setData changes what is shown.
     */
    private List<ExpressDetailBean.ListBean> mBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_express;
    }

    @Override
    protected void onInitView() {

        // The presenter and adapter created here are used by onInitData, so that method must not
        // run before this one.
        mPresenter=new ExpressPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.backShow(true);
        tl.setTitle("快递详情");
        mTrackingNo = getIntent().getStringExtra("trackingNo");
        mShipperCode = getIntent().getStringExtra("shipperCode");
        // The carrier name is only displayed; the tracking request sends the carrier code instead.
        String mShipper = getIntent().getStringExtra("shipper");
        tvExpressCompany.setText(String.format(getResources().getString(R.string.express_company), mShipper));
        tvExpressNo.setText(String.format(getResources().getString(R.string.express_no), mTrackingNo));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ExpressAdapter(mContext, mBeans);
        recyclerView.setAdapter(mAdapter);
        // No paging is requested, so only pull-to-refresh is enabled and onLoadMore stays empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onInitData();
            }

            @Override
            public void onLoadMore() {

            }
        });


    }

    @Override
    protected void onInitData() {
        mPresenter.getTracking(mTrackingNo,mShipperCode, new MyCallBack<BaseBean<ExpressDetailBean>>() {
            @Override
            public void callback(BaseBean<ExpressDetailBean> obj) {
                // Three empty cases (no data, a null list, an empty list) all show the empty
                // state; only a list with at least one row goes to the adapter.
                if (obj!=null) {
                    if (obj.getData()!=null) {
                        mBeans = obj.getData().getList();
                        if (mBeans!=null) {
                            if (mBeans.size()>0) {
                                //有物流列表信息
                                showEmpyt(false);
                                // setData copies the rows into the adapter's own list and notifies
                                // the view.
                                mAdapter.setData(mBeans);
                                recyclerView.refreshComplete();
                            }else{
                                showEmpyt(true);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView.refreshComplete();
                            }
                        }else{
                            showEmpyt(true);
                            recyclerView.refreshComplete();
                        }
                    }else{
                        showEmpyt(true);
                        recyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void failed(BaseBean<ExpressDetailBean> obj) {
                // Tracking rows already shown stay; with none, the empty state is shown.
                if (mAdapter.getItemCount() == 0) {
                    showEmpyt(true);
                }
                recyclerView.refreshComplete();
            }
        });
    }

    /**
     * Toggles between the empty-state image and text and the list; since this also hides or shows
     * the list, callers need not do it themselves.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("暂无物流信息！");
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
