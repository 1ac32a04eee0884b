/*
 * Shows the user's browsing history of goods in an XRecyclerView that supports pull-to-refresh and
 * load-more, with LoadSir wrapping the content area for a reload state. selectData asks the
 * presenter for pages of 10. The first page replaces the list, and later pages are appended. The
 * last page, or an empty later page, turns off further loading, and an empty first page shows the
 * empty state. The pageNumber field is shared by the loading listener and by reload, while
 * selectData's parameter of the same name decides which case applies. Tapping a row opens the
 * goods detail screen when the record has an id, and shows a short tip otherwise.
 */
package com.evsavik.matrobbc.module.mine.history.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.history.bean.HistoryListBean;
import com.evsavik.matrobbc.module.mine.history.presenter.HistoryPresenter;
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
 * 浏览历史界面
 */
public class HistoryActivity extends BaseActivity {

    @BindView(R.id.tl)
    TitleLayout tl;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.bottom)
    View bottom;


    /**
     * Its convert method binds one history record to an item_history row.
     */
    private CommonAdapter<HistoryListBean.ListBean> adapter;
    /**
     * Starts as the empty list handed to the adapter and is reassigned to each fetched page's
     * list.
     */
    private List<HistoryListBean.ListBean> beans = new ArrayList<>();
    /**
     * Last page requested. It starts at 1, a refresh sets it back to 1, and load-more increments
     * it before requesting.
     */
    private int pageNumber = 1;
    private HistoryPresenter presenter;

    /**
     * Exposes the LoadSir service created in onInitView.
     */
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;

    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    /**
     * Registered on clContent, and switched to its success state on every successful response.
     */
    protected LoadService mBaseLoadService;

    @Override
    protected void onInitView() {
        //状态页面的 初始化 初始化后默认为LoadService 如果需要更改UI 也是在这里操作即可
        mBaseLoadService = LoadSir.getDefault().register(clContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });


        presenter = new HistoryPresenter(this);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("浏览历史");
        tl.backShow(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        adapter = new CommonAdapter<HistoryListBean.ListBean>(mContext, R.layout.item_history, beans, 1) {
            @Override
            public void convert(ViewHolder holder, HistoryListBean.ListBean bean) {
                ConstraintLayout layout = holder.getView(R.id.rl_guide);
                holder.getView(R.id.point_view);
                TextView brandTv = holder.getView(R.id.tv_goodInfo_brand);
                TextView brandInfo = holder.getView(R.id.tv_goodInfo_info);
                TextView brandSpecifications = holder.getView(R.id.tv_goodInfo_specifications);
                TextView brandPrice = holder.getView(R.id.brand_price_tv);
                ImageView goodImg = holder.getView(R.id.img_goodInfo_goodPic);
                TextView storeTv = holder.getView(R.id.storeName);
                ImageUtils.loadChatImage(mContext, bean.getGoodsImg(),goodImg);
                brandTv.setText(bean.getBrandName());
                brandInfo.setText(bean.getGoodsName());
                if (!StringUtils.isEmpty(bean.getSpecs())) {
                    brandSpecifications.setText(bean.getSpecs());
                }
                // The price is prefixed with the yen sign and two spaces.
                brandPrice.setText("¥  " + bean.getPrice());
                storeTv.setText(bean.getStoreName());

                // The null check looks at the record id, but the extra carries the goods id,
                // turned into a String by concatenation.
                layout.setOnClickListener(view1 -> {
                    if (null != bean.getId()) {
                        startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + bean.getGoodsId()));
                    } else
                        QmuiUtils.Tips.showTips(HistoryActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, "该商品不存在！", recyclerView, 1000L);
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setRefreshProgressStyle(22);
        // On refresh the page is reset to 1 before requesting; on load-more the page is
        // incremented before requesting.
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

    //网络 加载错误 重新加载
    private void onNetReload(View v) {
        // A reload after an error starts again from page 1.
        pageNumber = 1;
        selectData(1);
    }


    @Override
    protected void onInitData() {

        // The loading dialog can be cancelled without any action; selectData's callback or failed
        // dismisses it.
        showProgressDialogCancel(getString(R.string.loading), dialog -> {

        });
        selectData(1);

    }

    /**
     * The parameter shadows the field, so every page check below uses the page that was actually
     * requested.
     */
    private void selectData(int pageNumber) {
        presenter.mybrowerecord(String.valueOf(pageNumber), "10", new MyCallBack<BaseBean<HistoryListBean>>() {
                    @Override
                    public void callback(BaseBean<HistoryListBean> obj) {
                        // Success first clears the LoadSir state and the dialog, whatever the page
                        // contains.
                        mBaseLoadService.showSuccess();
                        dismissProgressDialog();
                        // The response must carry data with a list, because size() is read
                        // straight away.
                        beans = obj.getData().getList();
                        if (beans.size() > 0) {
                            showEmpyt(false);
                            if (beans.size() < 1) {
                                recyclerView.refreshComplete();
                            } else {
                                // Page 1 replaces the adapter contents and ends the refresh, while
                                // later pages append and end the load-more.
                                if (1 == pageNumber) {
                                    adapter.setData(beans);
                                    recyclerView.refreshComplete();
                                } else if (beans.size() > 0) {
                                    adapter.addData(beans);
                                    recyclerView.loadMoreComplete();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    recyclerView.loadMoreComplete();
                                }
                                // For example, with a totalPage of 3, loading page 3 appends its
                                // items and then disables load-more.
                                if (obj.getData().getTotalPage() == pageNumber) {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } else if (1 == pageNumber) {
                            // An empty first page shows the empty state, hides the list, and stops
                            // both the refresh and load-more indicators.
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        } else {
                            // An empty later page keeps the loaded items and ends further loading.
                            recyclerView.loadMoreComplete();
                            recyclerView.setNoMore(true);
                        }

                    }


                    @Override
                    public void failed(BaseBean<HistoryListBean> obj) {
                        dismissProgressDialog();
                    }
                }

        );

    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 展示 空内容
     */
    private void showEmpyt(boolean isShow) {
        // Shows either the empty image and text or the list, never both.
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyContent.setText("没有历史记录哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Releases the XRecyclerView and nulls the field, so later code must check for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }


}
