/*
 * Shows the stores that support pre-stored recharge as a list and opens the recharge screen for
 * the store the user taps. onInitView wraps llContent in a LoadSir LoadService, builds the adapter
 * over mBeans and wires the item click, and onInitData asks the presenter for the store list. Each
 * successful reply clears the load overlay, then either fills the list or shows the empty
 * placeholder through showEmpyt. A reload from the LoadSir error view runs the same fetch again
 * through onNetReload.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.evsavik.matrobbc.module.mine.assets.recharge.bean.RechargeStoreListBean;
import com.evsavik.matrobbc.module.mine.assets.recharge.presenter.RechargeStorePresenter;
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
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

public class RechargeStoreActivity extends BaseActivity {

    @BindView(R.id.tl_rechargeStore_title)
    TitleLayout tlRechargeStoreTitle;
    @BindView(R.id.rv_rechargeStore_list)
    XRecyclerView rvRechargeStoreList;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Backing list that item clicks index into; each successful reply replaces it with the
     * server's list.
     */
    private List<RechargeStoreListBean.ListBean> mBeans = new ArrayList<>();
    private CommonAdapter<RechargeStoreListBean.ListBean> mAdapter;
    RechargeStorePresenter mPresenter;
    /**
     * Page the current reply is treated as: 1 replaces the adapter data, any other value appends
     * to it.
     */
    private int pageNumber = 1;
    /**
     * LoadSir wrapper around llContent, used to switch between its load states and the real
     * content.
     */
    protected LoadService mBaseLoadService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_recharge;
    }

    @Override
    protected void onInitView() {
        // Registering on llContent lets a tap on the error view call onNetReload, which repeats
        // the fetch.
        mBaseLoadService = LoadSir.getDefault().register(llContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        tlRechargeStoreTitle.setTitle("预存充值");
        tlRechargeStoreTitle.backShow(true);
        mPresenter = new RechargeStorePresenter(this);
        rvRechargeStoreList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvRechargeStoreList.setLayoutManager(mLayoutManager);
        rvRechargeStoreList.setItemAnimator(new DefaultItemAnimator());
        rvRechargeStoreList.addItemDecoration(new SpaceItemDecoration(20));
        // Each row shows the store logo with rounded corners and the store name.
        mAdapter = new CommonAdapter<RechargeStoreListBean.ListBean>(mContext, R.layout.item_recharge_store, mBeans, 1) {
            @Override
            public void convert(ViewHolder holder, RechargeStoreListBean.ListBean bean) {
                ImageView storeLogoImg = holder.getView(R.id.store_logo_img);
                ImageUtils.loadImageRound(mContext, bean.getLogo(), storeLogoImg);
                TextView storeNameTv = holder.getView(R.id.storename_tv);
                storeNameTv.setText(bean.getStoreName());
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click position is treated as one past the list index, so position 1 opens
                // mBeans entry 0; storeId and storeLogo go to RechargeActivity as extras.
                startActivity(new Intent(mContext,RechargeActivity.class)
                .putExtra("storeId",mBeans.get(position-1).getStoreId())
                .putExtra("storeLogo",mBeans.get(position-1).getLogo()));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        rvRechargeStoreList.setAdapter(mAdapter);
        // With load-more and pull-to-refresh switched off, the list is filled only by onInitData.
        rvRechargeStoreList.setLoadingMoreEnabled(false);
        rvRechargeStoreList.setPullRefreshEnabled(false);
    }

    private void onNetReload(View v) {
        onInitData();
    }

    @Override
    protected void onInitData() {
        mPresenter.findPreChargeStoreList(new MyCallBack<BaseBean<RechargeStoreListBean>>() {
            @Override
            public void callback(BaseBean<RechargeStoreListBean> obj) {
                // The overlay is cleared before the code is checked, so a failure tip shows over
                // the content rather than the loading view.
                mBaseLoadService.showSuccess();
                // A code of "0" is the success case; any other code shows the server message as a
                // failure tip and leaves the list as it was.
                if (obj.getCode().equals("0")) {
                    // mBeans now points at the reply's list, which the click handler indexes into
                    // from here on.
                    mBeans = obj.getData().getList();
                    if (mBeans.size() > 0) {
                        showEmpyt(false);
                        // 加载完成  如果没有更多  显示没有更多数据了
                        if (mBeans.size() < 1) {
                            rvRechargeStoreList.refreshComplete();
                        } else {
                            // Example: with pageNumber 1 the adapter data is replaced; with
                            // pageNumber 2 the reply is appended to it.
                            if (1 == pageNumber){
                                mAdapter.setData(mBeans);
                                rvRechargeStoreList.refreshComplete();
                            } else {
                                if (mBeans.size() > 0) {
                                    mAdapter.addData(mBeans);
                                    rvRechargeStoreList.loadMoreComplete();
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                    rvRechargeStoreList.loadMoreComplete();
                                }
                            }

                            // Example: totalPage 1 and pageNumber 1 mark the list as having no
                            // more pages.
                            if (obj.getData().getTotalPage() == pageNumber) {
                                rvRechargeStoreList.setNoMore(true);
                            }
                        }
                    } else {
                        // An empty reply hides the list and ends both the refresh and load-more
                        // indicators so neither keeps spinning.
                        showEmpyt(true);
                        rvRechargeStoreList.setVisibility(View.GONE);
                        rvRechargeStoreList.refreshComplete();
                        rvRechargeStoreList.loadMoreComplete();

                    }
                } else {
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), rvRechargeStoreList, 1000, true);
                }
            }

            @Override
            public void failed(BaseBean<RechargeStoreListBean> obj) {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Exactly one of the placeholder (image plus text) and the list is visible after each call.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_logo);
            emptyContent.setText("当前没有活动");
            rvRechargeStoreList.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            rvRechargeStoreList.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Exposes the LoadSir wrapper so code outside this class can change the screen's load state.
     */
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }
}
