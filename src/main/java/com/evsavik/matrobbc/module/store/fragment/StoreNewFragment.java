/*
 * Shows one store's products in a two-column grid with pull-to-refresh and paged loading, ten
 * items per request. getInstance records the store id, a filter type and filter ids; onInitView
 * maps the type onto one filter field, builds the grid and fires the first request, while
 * onInitData does nothing. selectData sends the filters and page number to StoreNewPresenter, and
 * its callback replaces rows for page 1, appends them for later pages, toggles the empty
 * placeholder and marks the last page. pageNumber is shared by the refresh, load-more and reload
 * paths, and endFailedLoading rolls it back when a later page fails.
 */
package com.evsavik.matrobbc.module.store.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.store.presenter.StoreNewPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class StoreNewFragment extends BaseFragment {

    private XRecyclerView recyclerView;
    private ImageView emptyImg;
    private TextView emptyContent;
    /**
     * Filter values sent with every request; onInitView fills at most one of brandId, cateId,
     * goodsIds or storeCateIds from ids, and the rest keep their empty start values.
     */
    private String trim = "", sort = "", showStock = "", cateId = "", brandId = "", goodsIds = "";
    private CommonAdapter<SearchResultBean.PbBean.DataBean> adapter;
    private List<SearchResultBean.PbBean.DataBean> beans = new ArrayList<>();
    /**
     * 1-based page counter: reset to 1 by refresh and reload, raised before each load-more
     * request, and lowered again by endFailedLoading when that page fails.
     */
    private int pageNumber = 1;
    private String type;
    private String ids;
    private StoreNewPresenter presenter;
    private String storeId, storeCateIds = "";

    /**
     * The values are set as plain fields and as fragment arguments, so a fragment recreated by the
     * system reads them back in onInitView. type and ids must be non-null before onInitView runs.
     */
    public static StoreNewFragment getInstance(String storeId, String type, String ids) {
        StoreNewFragment sf = new StoreNewFragment();
        sf.storeId = storeId;
        sf.type = type;
        sf.ids = ids;
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        args.putString("type", type);
        args.putString("ids", ids);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_store;
    }

    @Override
    protected void onInitView(View rootView) {

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyImg = (ImageView) rootView.findViewById(R.id.empty_img);
        emptyContent = (TextView) rootView.findViewById(R.id.empty_content);
        // Arguments take precedence over the fields, so a fragment rebuilt by the system, whose
        // fields start null, still gets its values.
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
            type = getArguments().getString("type");
            ids = getArguments().getString("ids");
        }
        presenter = new StoreNewPresenter(this);

        // Maps the type code to the filter that receives ids, e.g. type "2" with ids "15" sets
        // cateId to "15"; an unlisted code leaves every filter empty.
        switch (type) {
            case "1":
                brandId = ids.equals("") ? "" : ids;
                break;
            case "2":
                cateId = ids.equals("") ? "" : ids;
                break;
            case "3":
                goodsIds = ids.equals("") ? "" : ids;
                break;
            case "6":
                storeCateIds = ids.equals("") ? "" : ids;
                break;
        }

        recyclerView.setHasFixedSize(true);
        // Two products per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        //设置item动画，默认的
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new CommonAdapter<SearchResultBean.PbBean.DataBean>(mContext, R.layout.item_cate_search_info, beans, 1) {
            @Override
            public void convert(ViewHolder holder, SearchResultBean.PbBean.DataBean bean) {
                LinearLayout layout = holder.getView(R.id.cate_info_layout);
                // The listener is set again on every bind, so a recycled row opens the goods id of
                // the bean it now shows, passed under "current_goods_id".
                layout.setOnClickListener(v -> startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("current_goods_id", bean.getGoodsId())));
                ImageView imageView1 = holder.getView(R.id.cate_img);
                ImageUtils.loadImage(mContext, bean.getGoodsImg(), imageView1);

                TextView brand = holder.getView(R.id.brand_name_tv);
                brand.setText(bean.getBrand().getBrandName());

                // Up to three promotion tags are shown in order; with two promotions, m1 and m2
                // show the first two tags and m3 is hidden.
                TextView m1 = holder.getView(R.id.promotion1_tv);
                if (bean.getPromotionList().size() > 0) {
                    m1.setVisibility(View.VISIBLE);
                    m1.setText(bean.getPromotionList().get(0).getMobileTag());
                } else {
                    m1.setVisibility(View.GONE);
                }
                TextView m2 = holder.getView(R.id.promotion2_tv);
                if (bean.getPromotionList().size() > 1) {
                    m2.setVisibility(View.VISIBLE);
                    m2.setText(bean.getPromotionList().get(1).getMobileTag());
                } else {
                    m2.setVisibility(View.GONE);
                }
                TextView m3 = holder.getView(R.id.promotion3_tv);
                if (bean.getPromotionList().size() > 2) {
                    m3.setVisibility(View.VISIBLE);
                    m3.setText(bean.getPromotionList().get(2).getMobileTag());
                } else {
                    m3.setVisibility(View.GONE);
                }


                TextView couponTV = holder.getView(R.id.promotion_sign_tv);
                // The coupon sign appears when the item has at least one coupon code.
                if (bean.getCouponCodeList().size() > 0) {
                    couponTV.setVisibility(View.VISIBLE);
                } else {
                    couponTV.setVisibility(View.GONE);
                }


                ImageView promotionImg = holder.getView(R.id.promotion_sign_img);
                // The sign image uses the first promotion's icon. With an empty icon the view is
                // hidden.
                if (bean.getPromotionList().size() > 0) {
                    promotionImg.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(bean.getPromotionList().get(0).getIcon())) {
                        // The icon URL gets an image-resize query appended before loading.
                        ImageUtils.loadImage(mContext, bean.getPromotionList().get(0).getIcon() + "?x-image-process=image/resize,w_132", promotionImg);
                    } else {
                        promotionImg.setVisibility(View.GONE);
                    }
                } else {
                    promotionImg.setVisibility(View.GONE);
                }


                TextView goodTv = holder.getView(R.id.cate_name_tv);
                goodTv.setText(bean.getGoodsName());

                TextView priceTv = holder.getView(R.id.cate_price_tv);
                TextView adjustPriceTv = holder.getView(R.id.adjust_price_tv);


                // With a non-empty adjusted price list, the first adjusted price becomes the main
                // price and the original price moves to adjustPriceTv, struck through; e.g.
                // adjusted 80 and price 100 show 80 with 100 crossed out. A null or empty list
                // shows only the original price.
                if (bean.getAdjustPriceList() != null) {
                    if (bean.getAdjustPriceList().size() > 0) {
                        adjustPriceTv.setVisibility(View.VISIBLE);
                        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getAdjustPriceList().get(0).getPrice(), true)));
                        adjustPriceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                        adjustPriceTv.getPaint().setFlags(adjustPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {
                        adjustPriceTv.setVisibility(View.GONE);
                        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                    }
                } else {
                    adjustPriceTv.setVisibility(View.GONE);
                    priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                }
            }


        };

        recyclerView.setAdapter(adapter);
        // Pull refresh and load more are both on; the listener below drives pageNumber from them.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(14);
        recyclerView.setLoadingMoreProgressStyle(14);
        // 设置下拉刷新和上拉加载更多的监听
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, which replaces the rows.
                pageNumber = 1;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);

            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request; if the request fails, endFailedLoading
                // moves it back.
                pageNumber++;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);

            }

        });

        // The first page is requested here rather than in onInitData, whose body is empty.
        selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);


    }


    @Override
    protected void onInitData() {
    }


    /**
     * The parameters shadow the fields of the same names, so the callbacks below see the page that
     * was requested, not the field's current value.
     */
    private void selectData(int pageNumber, String storeId, String trim, String cateId, String storeCateIds, String brandId, String sort, String showStock) {
        // a search keyword overrides the category filter
        if (!StringUtils.isEmpty(trim)) {
            cateId = "";
        }
      // Page number goes as a string with page size "10"; goodsIds is read from the field, not
      // passed as a parameter.
      presenter.searchProductCx(goodsIds, storeId, trim, brandId, cateId, storeCateIds, "","", showStock, "", "", sort, String.valueOf(pageNumber), "10", new MyCallBack<BaseBean<SearchResultBean>>() {
            @Override
            public void callback(BaseBean<SearchResultBean> obj) {
                // Code "0" is success; the progress dialog is dismissed and the grid shown before
                // the new page is applied.
                if (obj.getCode().equals("0")) {
                    mBaseLoadService.showSuccess();
                    dismissProgressDialog();
                    beans.clear();
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.reset();
                    // beans now refers to the response's page rather than the list the adapter was
                    // built with; the old list was cleared just before.
                    beans = obj.getData().getPb().getDataX();

                    if (beans.size() > 0) {
                        showEmpyt(false);
                        if (beans.size() < 1) {
                            recyclerView.refreshComplete();

                        } else {
                            // Page 1 replaces the rows and ends refresh; later pages are appended
                            // and end load more.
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
                            // Reaching totalPages stops further load-more requests; e.g. with 3
                            // total pages this fires once page 3 is shown.
                            if (obj.getData().getPb().getTotalPages() == pageNumber) {
                                recyclerView.setNoMore(true);
                            }
                        }
                    } else if (1 == pageNumber) {
                        // An empty first page hides the grid behind the placeholder.
                        showEmpyt(true);
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    } else {
                        // An empty later page keeps the rows already shown.
                        recyclerView.loadMoreComplete();
                    }

                } else {
                    // A non-"0" code shows the message and ends loading, and the grid stays as it was.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000);
                    endFailedLoading(pageNumber);
                }
            }

            @Override
            public void failed(BaseBean<SearchResultBean> obj) {
                // Failure dismisses the progress dialog and ends loading. Rows are left
                // unchanged.
                dismissProgressDialog();
                endFailedLoading(pageNumber);

            }
        });
    }

    private void initData() {

    }

    /**
     * Ends both loading indicators after a failed or rejected request. The counter is lowered only
     * when a later page failed and nothing has moved it since: field 3 with page 3 failing gives
     * 2, so the next load more asks for page 3 again; if a refresh set it to 1 meanwhile, it stays
     * 1.
     */
    private void endFailedLoading(int requestedPage) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (requestedPage > 1 && pageNumber == requestedPage) {
            pageNumber = requestedPage - 1;
        }
    }

    @Override
    protected void onNetReload(View v) {

        // A network reload starts over from the first page.
        pageNumber = 1;

        selectData(pageNumber,storeId,trim,cateId,storeCateIds,brandId, sort, showStock);

    }
    /**
     * Shows either the placeholder (bg_empty image and a no-results message) or the grid, not
     * both.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有查到相关产品哦！");
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
