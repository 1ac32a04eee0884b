/*
 * Shows a two-column grid of product search results and lets the user search by keyword, sort or
 * filter, pull to refresh and load more pages. onInitView reads the starting filters from the
 * launching intent. The "id" extra goes into the brand, category, goods or page filter, depending
 * on the "type" extra. The view listeners, the reload callback and the promotion event handler all
 * change the shared filter fields and pageNumber, then call selectData. selectData sends the
 * current field values through SearchGoodPresenter and renders the page that comes back.
 * onInitData runs the first query only if at least one search criterion is present; otherwise it
 * shows a prompt.
 */
package com.evsavik.matrobbc.module.globalsearch.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;
import com.evsavik.matrobbc.module.globalsearch.presenter.SearchGoodPresenter;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.store.event.PromotionEvent;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 功能：搜索商品页面
 */
public class SearchGoodActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.reset_img)
    ImageView resetImg;
    @BindView(R.id.operate_tv)
    TextView operateTv;
    @BindView(R.id.query_et)
    EditText queryEt;
    @BindView(R.id.img_forgetPassword_back)
    ImageView backImg;
    /**
     * Built in onInitView over the beans list; each result page is handed to it through setData
     * (first page) or addData (later pages).
     */
    private CommonAdapter<SearchResultBean.PbBean.DataBean> adapter;
    /**
     * Starts as the list given to the adapter. Each successful response replaces it with that
     * page's own list.
     */
    private List<SearchResultBean.PbBean.DataBean> beans = new ArrayList<>();
    /**
     * 1-based page index, sent as a string. Refresh, a new search, a filter tab, a reload and the
     * promotion event reset it to 1; load-more increments it.
     */
    private int pageNumber = 1;
    protected LoadService mBaseLoadService;
    /**
     * Trimmed keyword from the query box. While it is empty, selectData sends the category filter
     * instead of dropping it.
     */
    private String trim = "";
    /**
     * Filter fields start as "" and intent extras are normalised to "", so none of them is null
     * when passed to the presenter or to isEmpty checks.
     */
    private String searchType = "";
    private String cateId = "";
    private String storeId = "";
    private String type = "";
    private String value = "";
    private String brandId = "";
    private String sort = "";
    private String showStock = "";
    private String goodsIds = "";
    private String page = "";
    private String storeCateIds = "";
    private String couponCodeIds = "";
    private String exchangeTicketId = "";
    private String promotionIds = "";
    private String promotionGoodsType = "";
    @BindView(R.id.cl_content)
    LinearLayout layoutContent;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    private LinearLayout compoundLayout, salesLayout, priceLayout, avaiableLayout;
    private TextView compoundTv, salesTv, priceTv, availableTv;
    private ImageView priceImg;
    @BindView(R.id.filter)
    LinearLayout filterLayout;
    private SearchGoodPresenter presenter;
    /**
     * Each filter tab sets its own flag and clears the other three. Only isPrice is read
     * afterwards, and that happens right after a non-price tab has set it to false.
     */
    private boolean isCompound = false, isSale = false, isPrice = false, isAvaiable = false;
    /**
     * Flipped on every price tap. It starts false, so the first tap sends sort "11D" with the low
     * icon, the second sends "1D" with the high icon, and the two keep alternating.
     */
    private boolean isHigh = false;
    /**
     * Raw "id" extra; the switch on type copies it into exactly one filter field, or into none.
     */
    private String id;

    /**
     * Gives code outside the activity access to the load-state wrapper around the content layout.
     */
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_search;
    }

    @Override
    protected void onInitView() {
        //绑定切换的布局
        mBaseLoadService = LoadSir.getDefault().register(layoutContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        resetImg.setVisibility(View.GONE);
        presenter = new SearchGoodPresenter(this);
        if (getIntent() != null) {
            // Each extra is turned from null into "", so the switch on type and the later equals
            // and isEmpty calls never see null.
            searchType = getIntent().getStringExtra("searchType") == null ? "" : getIntent().getStringExtra("searchType");//搜索类型
            exchangeTicketId = getIntent().getStringExtra("exchangeTicketId") == null ? "" : getIntent().getStringExtra("exchangeTicketId");//券id
            cateId = getIntent().getStringExtra("cateId") == null ? "" : getIntent().getStringExtra("cateId");
            storeId = getIntent().getStringExtra("storeId") == null ? "" : getIntent().getStringExtra("storeId");//门店id
            value = getIntent().getStringExtra("value") == null ? "" : getIntent().getStringExtra("value");
            type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
            sort = getIntent().getStringExtra("sort") == null ? "" : getIntent().getStringExtra("sort");//排序方式
            showStock = getIntent().getStringExtra("showStock") == null ? "" : getIntent().getStringExtra("showStock");//是否有货
            storeCateIds = getIntent().getStringExtra("storeCateIds") == null ? "" : getIntent().getStringExtra("storeCateIds");//门店分类id
            couponCodeIds = getIntent().getStringExtra("couponCodeIds") == null ? "" : getIntent().getStringExtra("couponCodeIds");//优惠券codeId
            promotionIds = getIntent().getStringExtra("promotionIds") == null ? "" : getIntent().getStringExtra("promotionIds");//促销活动id
            promotionGoodsType = getIntent().getStringExtra("promotionGoodsType") == null ? "" : getIntent().getStringExtra("promotionGoodsType");//商品类型

            // Routes id by type. For example, type "2" with id "15" replaces any cateId extra with
            // "15", while type "3" puts it into goodsIds. Any other type leaves all four fields as
            // read.
            switch (type) {
                case "1":
                    brandId = id.equals("") ? "" : id;
                    break;
                case "2":
                    cateId = id.equals("") ? "" : id;
                    break;
                case "3":
                    goodsIds = id.equals("") ? "" : id;
                    break;
                case "4":
                    page = id.equals("") ? "" : id;
                    break;
            }
        }

        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<SearchResultBean.PbBean.DataBean>(mContext, R.layout.item_cate_search_info, beans, 1) {
            @Override
            public void convert(ViewHolder h, SearchResultBean.PbBean.DataBean bean) {
                // A tap on the card opens the goods detail screen with this item's goods id.
                LinearLayout layout = (LinearLayout) h.getView(R.id.cate_info_layout);
                layout.setOnClickListener(view -> startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", bean.getGoodsId())));
                ImageView imageView = (ImageView) h.getView(R.id.cate_img);
                ImageUtils.loadImage(mContext, bean.getGoodsImg(), imageView);

                TextView brand = h.getView(R.id.brand_name_tv);
                // Assumes every result carries a brand object; the name is shown without a null
                // check.
                brand.setText(bean.getBrand().getBrandName());

                // Up to three tags come from the first three promotions. A list of two shows tags
                // 1 and 2 and hides tag 3. Every branch sets visibility because row views are
                // reused.
                TextView promotion1TV = h.getView(R.id.promotion1_tv);
                if (bean.getPromotionList().size() > 0) {
                    promotion1TV.setVisibility(View.VISIBLE);
                    promotion1TV.setText(bean.getPromotionList().get(0).getMobileTag());
                } else {
                    promotion1TV.setVisibility(View.GONE);
                }

                TextView promotion2TV = h.getView(R.id.promotion2_tv);
                if (bean.getPromotionList().size() > 1) {
                    promotion2TV.setVisibility(View.VISIBLE);
                    promotion2TV.setText(bean.getPromotionList().get(1).getMobileTag());
                } else {
                    promotion2TV.setVisibility(View.GONE);
                }

                TextView promotion3TV = h.getView(R.id.promotion3_tv);
                if (bean.getPromotionList().size() > 2) {
                    promotion3TV.setVisibility(View.VISIBLE);
                    promotion3TV.setText(bean.getPromotionList().get(2).getMobileTag());
                } else {
                    promotion3TV.setVisibility(View.GONE);
                }

                // The coupon sign only reflects whether the coupon list is non-empty; no coupon
                // data is displayed.
                TextView couponTV = h.getView(R.id.promotion_sign_tv);
                if (bean.getCouponCodeList().size() > 0) {
                    couponTV.setVisibility(View.VISIBLE);
                } else {
                    couponTV.setVisibility(View.GONE);
                }

                // Uses the first promotion's icon, with a resize query appended to the image URL.
                // It is hidden when there is no promotion or that icon is empty.
                ImageView promotionImg = h.getView(R.id.promotion_sign_img);
                if (bean.getPromotionList().size() > 0) {
                    if (!StringUtils.isEmpty(bean.getPromotionList().get(0).getIcon())) {
                        promotionImg.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(mContext, bean.getPromotionList().get(0).getIcon() + "?x-image-process=image/resize,w_132", promotionImg);
                    } else {
                        promotionImg.setVisibility(View.GONE);
                    }
                } else {
                    promotionImg.setVisibility(View.GONE);
                }

                TextView goodTv = (TextView) h.getView(R.id.cate_name_tv);
                goodTv.setText(bean.getGoodsName());
                TextView priceTv = (TextView) h.getView(R.id.cate_price_tv);

                // With a non-empty adjusted-price list, the main price shows the first adjusted
                // price and the second view shows the regular price struck through. Otherwise only
                // the regular price is shown.
                TextView adjustPriceTv = (TextView) h.getView(R.id.adjust_price_tv);
                if (bean.getAdjustPriceList() != null) {
                    if (bean.getAdjustPriceList().size() > 0) {
                        adjustPriceTv.setVisibility(View.VISIBLE);
                        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getAdjustPriceList().get(0).getPrice(), true)));
                        adjustPriceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                        // ORs the strike-through bit into the existing paint flags, so other flags
                        // are kept.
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
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(14);
        recyclerView.setLoadingMoreProgressStyle(14);
        // Pull-to-refresh reloads page 1; load-more requests the next page with the same filters,
        // and selectData appends it.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
            }
        });

        // Enter on key-down starts a fresh keyword search. It clears every intent-derived filter
        // except storeCateIds, resets sort and stock, restores the tab colours and the price icon,
        // then queries page 1. Returning false leaves the key event unconsumed. The tab views used
        // here are looked up further down; this is safe because the listener only runs on later
        // user input.
        queryEt.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                trim = queryEt.getText().toString().trim();
                if (StringUtils.isEmpty(trim)) {
                    trim = "";
                }
                brandId = "";
                goodsIds = "";
                cateId = "";
                couponCodeIds = "";
                promotionIds = "";
                searchType = "";
                exchangeTicketId = "";
                page = "";
                promotionGoodsType = "";
                storeId = "";
                closeKeyboard();
                operateTv.setText("搜 索");
                pageNumber = 1;
                recyclerView.scrollToPosition(0);
                showStock = "";
                sort = "";
                compoundTv.setTextColor(getResources().getColor(R.color.black));
                salesTv.setTextColor(getResources().getColor(R.color.black));
                priceTv.setTextColor(getResources().getColor(R.color.black));
                availableTv.setTextColor(getResources().getColor(R.color.black));
                priceImg.setBackgroundResource(R.drawable.icon_sequence_normal);
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
            }
            return false;
        });

        // Only empties the box; no query is sent until Enter or the operate button is used.
        resetImg.setOnClickListener(view -> {
            queryEt.setText("");
        });

        // Same reset and query as the Enter key, except it neither hides the keyboard nor changes
        // the button label.
        operateTv.setOnClickListener(view -> {
            trim = queryEt.getText().toString().trim();
            if (StringUtils.isEmpty(trim)) {
                trim = "";
            }
            brandId = "";
            goodsIds = "";
            cateId = "";
            couponCodeIds = "";
            searchType = "";
            exchangeTicketId = "";
            promotionIds = "";
            page = "";
            promotionGoodsType = "";
            storeId = "";
            pageNumber = 1;
            recyclerView.scrollToPosition(0);
            showStock = "";
            sort = "";
            compoundTv.setTextColor(getResources().getColor(R.color.black));
            salesTv.setTextColor(getResources().getColor(R.color.black));
            priceTv.setTextColor(getResources().getColor(R.color.black));
            availableTv.setTextColor(getResources().getColor(R.color.black));
            priceImg.setBackgroundResource(R.drawable.icon_sequence_normal);
            selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
        });

        // These filter controls sit inside the bound filter layout and are looked up by id rather
        // than bound.
        compoundLayout = (LinearLayout) filterLayout.findViewById(R.id.compound_layout);
        salesLayout = (LinearLayout) filterLayout.findViewById(R.id.sales_layout);
        priceLayout = (LinearLayout) filterLayout.findViewById(R.id.price_layout);
        avaiableLayout = (LinearLayout) filterLayout.findViewById(R.id.avaiable_layout);

        compoundTv = filterLayout.findViewById(R.id.filter_compound_tv);
        salesTv = filterLayout.findViewById(R.id.filter_sales_tv);
        priceTv = filterLayout.findViewById(R.id.filter_price_tv);
        availableTv = filterLayout.findViewById(R.id.filter_available_tv);
        priceImg = filterLayout.findViewById(R.id.filter_price_img);

        // Clears both sort and stock filter, then reloads from page 1.
        compoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCompound = true;
                isSale = false;
                isPrice = false;
                isAvaiable = false;
                compoundTv.setTextColor(getResources().getColor(R.color.C0A369));
                salesTv.setTextColor(getResources().getColor(R.color.black));
                priceTv.setTextColor(getResources().getColor(R.color.black));
                availableTv.setTextColor(getResources().getColor(R.color.black));
                showStock = "";
                sort = "";
                pageNumber = 1;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
                recyclerView.scrollToPosition(0);
                if (!isPrice) {
                    priceImg.setBackgroundResource(R.drawable.icon_sequence_normal);
                }
            }
        });

        // Sends sort "2D" with no stock filter, from page 1.
        salesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCompound = false;
                isSale = true;
                isPrice = false;
                isAvaiable = false;
                compoundTv.setTextColor(getResources().getColor(R.color.black));
                salesTv.setTextColor(getResources().getColor(R.color.C0A369));
                priceTv.setTextColor(getResources().getColor(R.color.black));
                availableTv.setTextColor(getResources().getColor(R.color.black));
                showStock = "";
                sort = "2D";
                pageNumber = 1;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
                recyclerView.scrollToPosition(0);
                if (!isPrice) {
                    priceImg.setBackgroundResource(R.drawable.icon_sequence_normal);
                }
            }
        });

        // Sort direction comes from isHigh, explained at that field; both branches clear the stock
        // filter and restart at page 1.
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCompound = false;
                isSale = false;
                isPrice = true;
                isAvaiable = false;
                compoundTv.setTextColor(getResources().getColor(R.color.black));
                salesTv.setTextColor(getResources().getColor(R.color.black));
                priceTv.setTextColor(getResources().getColor(R.color.C0A369));
                availableTv.setTextColor(getResources().getColor(R.color.black));
                if (isHigh) {
                    isHigh = false;
                    priceImg.setBackgroundResource(R.drawable.icon_sequence_high);
                    showStock = "";
                    sort = "1D";
                    pageNumber = 1;
                    selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
                    recyclerView.scrollToPosition(0);
                } else {
                    isHigh = true;
                    priceImg.setBackgroundResource(R.drawable.icon_sequence_low);
                    showStock = "";
                    sort = "11D";
                    pageNumber = 1;
                    selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
                    recyclerView.scrollToPosition(0);
                }

            }
        });

        // Sends showStock "0" and clears sort, from page 1.
        avaiableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCompound = false;
                isSale = false;
                isPrice = false;
                isAvaiable = true;
                compoundTv.setTextColor(getResources().getColor(R.color.black));
                salesTv.setTextColor(getResources().getColor(R.color.black));
                priceTv.setTextColor(getResources().getColor(R.color.black));
                availableTv.setTextColor(getResources().getColor(R.color.C0A369));
                showStock = "0";
                sort = "";
                pageNumber = 1;
                selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
                recyclerView.scrollToPosition(0);
                if (!isPrice) {
                    priceImg.setBackgroundResource(R.drawable.icon_sequence_normal);
                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Retry from the load-state view: repeats the current search from page 1 with all filters
     * kept.
     */
    private void onNetReload(View v) {
        /**
         * 请求服务
         */
        pageNumber = 1;
        selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
    }

    /**
     * Page, store, keyword, category, store-category, brand, sort and stock come in as arguments.
     * Goods ids, coupon and promotion ids, search type, ticket, page and promotion goods type are
     * read from the fields. A keyword drops the category: q "tea" with category "15" sends "",
     * while an empty q sends "15".
     */
    private void selectData(int pageNumber, String store_id, String q, String categoryID, String storeCateIds, String brand_id, String sort, String showStock) {
        String searchCateId = "";
        if (!StringUtils.isEmpty(q)) {
            searchCateId = "";
        } else {
            searchCateId = categoryID;
        }
        // Requests 10 items per page; the positional "" arguments are left blank on every call.
        presenter.searchProductCx(goodsIds, store_id, q, brand_id, searchCateId, storeCateIds, "", "", showStock, "", "", sort, couponCodeIds, promotionIds, searchType, exchangeTicketId, page, promotionGoodsType, String.valueOf(pageNumber), "10", new MyCallBack<BaseBean<SearchResultBean>>() {
            @Override
            public void callback(BaseBean<SearchResultBean> obj) {
                // Any response that reaches this callback clears the loading state, whatever its
                // code.
                mBaseLoadService.showSuccess();
                // Code "0" is handled as success; any other code stops both indicators and shows
                // the server message.
                if (obj.getCode().equals("0")) {
                    dismissProgressDialog();
                    if (beans != null) {
                        beans.clear();
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.reset();
                    // Takes the response's own page list; the cleared list is no longer used.
                    beans = obj.getData().getPb().getDataX();
                    // An empty first page switches to the empty view; an empty later page keeps
                    // the rows already shown and only ends the load-more indicator.
                    if (beans == null || beans.size() == 0) {
                        if (1 == pageNumber) {
                            showEmpyt(true);
                            recyclerView.setVisibility(View.GONE);
                            recyclerView.refreshComplete();
                        }
                        recyclerView.loadMoreComplete();
                        return;
                    } else {
                        showEmpyt(false);
                    }
                    if (beans.size() < 1) {
                        recyclerView.refreshComplete();
                    } else {
                        // Page 1 replaces the adapter data and ends the refresh; later pages are
                        // appended and end the load-more indicator.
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

                        // Stops further load-more once the last page arrives. For example, with
                        // totalPages 3, the third load makes pageNumber equal 3.
                        if (obj.getData().getPb().getTotalPages() == pageNumber) {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    // Shows the server message as an info tip for 1000 ms.
                    QmuiUtils.Tips.showTips(SearchGoodActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000L);
                }

            }

            // A failed request only dismisses the progress dialog.
            @Override
            public void failed(BaseBean<SearchResultBean> obj) {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Shows the prompt instead of querying when none of the nine listed criteria is set.
     * storeCateIds, sort, showStock and promotionGoodsType do not count, so a launch with only
     * storeCateIds gets the prompt. Otherwise it shows a progress dialog and loads pageNumber.
     */
    @Override
    protected void onInitData() {
        if (StringUtils.isEmpty(searchType) && StringUtils.isEmpty(promotionIds) && StringUtils.isEmpty(couponCodeIds) && StringUtils.isEmpty(storeId) && StringUtils.isEmpty(trim) && StringUtils.isEmpty(cateId) && StringUtils.isEmpty(brandId) && StringUtils.isEmpty(goodsIds) && StringUtils.isEmpty(page)) {
            mBaseLoadService.showSuccess();

            recyclerView.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("请输入搜索条件！");

            recyclerView.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        } else {
            // The cancel listener is empty, so cancelling only closes the dialog; the request
            // still completes.
            showProgressDialogCancel(getString(R.string.loading), dialog -> {
            });
            selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
        }

    }

    /**
     * 收起键盘
     */
    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor yet; then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            assert inputmanger != null;
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity after the base creation has run.
        ButterKnife.bind(this);
    }

    /**
     * Switches between the empty message and the list together with the filter row, so both hide
     * and show as one unit.
     */
    private void showEmpyt(boolean isShow) {

        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyContent.setText("没有查到相关产品哦！");
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            recyclerView.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list widget and drops the reference; later callbacks check nothing, so this
        // runs last.
        if (recyclerView != null) {
            recyclerView.destroy();
            recyclerView = null;
        }
    }

    /**
     * Runs on the main thread for each PromotionEvent. It clears the keyword and most filters, but
     * keeps storeId, storeCateIds, sort and stock. It then sets the event's promotion id and
     * re-runs onInitData, which queries whenever that id is non-empty.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(PromotionEvent event) {
        queryEt.setText("");
        trim = "";
        brandId = "";
        goodsIds = "";
        cateId = "";
        couponCodeIds = "";
        searchType = "";
        exchangeTicketId = "";
        page = "";
        promotionGoodsType = "";
        // Empties the current page list and removes the grid's child views before the new query
        // restarts at page 1.
        beans.clear();
        recyclerView.removeAllViews();
        pageNumber = 1;
        promotionIds = event.getPromotionId();
        onInitData();
    }

}
