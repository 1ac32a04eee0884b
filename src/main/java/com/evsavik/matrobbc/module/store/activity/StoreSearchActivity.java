/*
 * Shows a store's product search screen: a two-column grid with pull-to-refresh and load-more,
 * filtered by keyword, category, store category, brand, goods ids or page, plus sort and in-stock
 * filters. onInitView reads the starting criteria from the launching Intent and wires every
 * control. The search, reset, filter, refresh and retry actions set pageNumber to 1 before calling
 * selectData, while load-more increments it. selectData hands the shared criteria fields to
 * StoreSearchPresenter; its callback replaces the grid on page 1, appends on later pages, and
 * switches between the list and an empty message. onInitData runs the first query only when some
 * criterion is set, and it always fetches the chat credentials the service button needs.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.globalsearch.bean.SearchResultBean;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.store.popwindow.CustomWin;
import com.evsavik.matrobbc.module.store.presenter.StoreSearchPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * The criteria fields below are shared state: each handler edits some of them and then calls
 * selectData, which reads goodsIds and page straight from the fields and takes the rest as
 * arguments.
 */
public class StoreSearchActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.query_et)
    EditText queryEt;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_content)
    TextView emptyContent;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_title2)
    TextView rightTitle2;
    @BindView(R.id.cl_content)
    ConstraintLayout layoutContent;
    /**
     * LoadSir status wrapper registered around recyclerView in onInitView. Its reload callback
     * reruns page 1, and every response that reaches the search callback calls showSuccess on it.
     */
    protected LoadService mBaseLoadService;
    @BindView(R.id.filter)
    LinearLayout filterLayout;
    @BindView(R.id.back)
    LinearLayout back;

    @BindView(R.id.all_layout)
    LinearLayout allLayout;

    @BindView(R.id.category_layout)
    LinearLayout categoryLayout;
    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;

    @BindView(R.id.operate_tv)
    TextView operateTv;

    @BindView(R.id.filter_compound_tv)
    TextView filterCompoundTv;
    @BindView(R.id.filter_sales_tv)
    TextView filterSalesTv;
    @BindView(R.id.filter_price_tv)
    TextView filterPriceTv;
    @BindView(R.id.filter_available_tv)
    TextView filterAvailableTv;
    @BindView(R.id.filter_price_img)
    ImageView filterPriceImg;

    private CustomWin popwin;
    private CommonAdapter<SearchResultBean.PbBean.DataBean> adapter;
    /**
     * The list handed to the adapter at construction. Each response replaces it with that
     * response's page list, which is then set or appended through the adapter.
     */
    private List<SearchResultBean.PbBean.DataBean> beans = new ArrayList<>();

    @BindView(R.id.compound_layout)
    LinearLayout compoundLayout;
    @BindView(R.id.sales_layout)
    LinearLayout salesLayout;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.avaiable_layout)
    LinearLayout avaiableLayout;
    /**
     * Filter-bar labels and price arrow, looked up inside filterLayout in onInitView. The reset,
     * search and filter handlers recolor them, so they must be assigned before any of those clicks
     * can happen.
     */
    private TextView compoundTv, salesTv, priceTv, availableTv;
    private ImageView priceImg;

    /**
     * 1-based page to request. Every new search sets it to 1, load-more increments it, and
     * endFailedLoad steps it back after an error.
     */
    private int pageNumber = 1;

    private StoreSearchPresenter presenter;

    /**
     * Trimmed keyword from queryEt. When it is non-empty, selectData drops cateId from the
     * request.
     */
    private String trim = "";
    private String cateId = "";
    private String storeId;
    private String storeName;

    /**
     * type picks which criterion the Intent's id fills (1 brand, 2 category, 3 goods, 4 page); see
     * the switch in onInitView.
     */
    private String type = "";
    private String value = "";

    private String id;
    private String brandId = "";
    /**
     * sort and showStock hold the codes sent with the search. The sales, price and in-stock
     * handlers set them, and the other search actions clear them to empty.
     */
    private String sort = "";
    private String showStock = "";
    private String goodsIds = "";
    private String page = "";

    /**
     * showAll only takes part in onInitData's check: a non-empty value lets the first query run
     * even when every other criterion is empty.
     */
    private String showAll = "";

    //判断是否选择了排序规则
    private boolean isCompound = false, isSale = false, isPrice = false, isAvaiable = false;
    //判断当前价格是升序还是降序
    private boolean isHigh = false;

    private String groupId;

    /**
     * Filled together with groupId by getZhichiInfo in onInitData. The service button opens chat
     * only once both are non-empty.
     */
    private String androidAppKey;

    private String storeCateIds = "";

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store;
    }

    @Override
    protected void onInitView() {
        // Registering LoadSir on recyclerView lets its retry view call onNetReload, which restarts
        // from page 1 with the current criteria.
        mBaseLoadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        title.setTextColor(getResources().getColor(R.color.c000000));
        rightImg.setBackgroundResource(R.mipmap.icon_more_point);
        // Each tap builds a new CustomWin popup; see initPop.
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Show-all clears the keyword, goods ids, category, page, sort and stock criteria and then
        // searches page 1. storeCateIds and brandId keep their values.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryEt.setText("");
                trim = "";
                goodsIds = "";
                cateId = "";
                page = "";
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
        });

        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store category browsing happens in StoreCategoryActivity, which receives this
                // store's id and name.
                startActivity(new Intent(StoreSearchActivity.this, StoreCategoryActivity.class).putExtra("storeId", storeId).putExtra("storeName", storeName));
            }
        });

        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat Information is filled from the saved customer profile in SP_AppStatus
                // plus groupId. The tap does nothing if getZhichiInfo has not yet supplied both
                // groupId and androidAppKey, or if it returned empty ones.
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                info.setSkillSetId(groupId);
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
            }
        });

        presenter = new StoreSearchPresenter(this);

        // Every string extra except showAll and storeName falls back to "", so the emptiness
        // checks and request arguments do not receive null for them.
        if (getIntent() != null) {
            showAll = getIntent().getStringExtra("showAll");
            storeName = getIntent().getStringExtra("storeName");
            title.setText(storeName);
            cateId = getIntent().getStringExtra("cateId") == null ? "" : getIntent().getStringExtra("cateId");
            storeId = getIntent().getStringExtra("storeId") == null ? "" : getIntent().getStringExtra("storeId");

            value = getIntent().getStringExtra("value") == null ? "" : getIntent().getStringExtra("value");
            type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id") == null ? "" : getIntent().getStringExtra("id");
            sort = getIntent().getStringExtra("sort") == null ? "" : getIntent().getStringExtra("sort");
            showStock = getIntent().getStringExtra("showStock") == null ? "" : getIntent().getStringExtra("showStock");

            storeCateIds = getIntent().getStringExtra("storeCateIds") == null ? "" : getIntent().getStringExtra("storeCateIds");
            // The id extra fills the criterion that type names, and for type "2" it overrides the
            // cateId extra read above. Example: type "1" with id "88" gives brandId "88". Any
            // other type leaves id unused.
            switch (type) {
                case "1"://品牌
                    brandId = id.equals("") ? "" : id;
                    break;
                case "2"://分类目录
                    cateId = id.equals("") ? "" : id;
                    break;
                case "3"://商品
                    goodsIds = id.equals("") ? "" : id;
                    break;
                case "4"://页面
                    page = id.equals("") ? "" : id;
                    break;
            }
        }

        // setHasFixedSize tells RecyclerView that changes to the items do not change the list
        // view's own size.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<SearchResultBean.PbBean.DataBean>(mContext, R.layout.item_cate_search_info, beans,
                1) {
            @Override
            public void convert(ViewHolder holder, SearchResultBean.PbBean.DataBean bean) {
                LinearLayout layout = holder.getView(R.id.cate_info_layout);
                // Tapping the card opens GoodsDetailActivity for this goods id.
                layout.setOnClickListener(view -> startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", bean.getGoodsId())));
                ImageView imageView = holder.getView(R.id.cate_img);
                ImageUtils.loadImageNormal(mContext, bean.getGoodsImg(), imageView);
                TextView brand = holder.getView(R.id.brand_name_tv);
                brand.setText(bean.getBrand().getBrandName());

                // Up to three promotion tags show, one per list entry. With two promotions, the
                // first two tags show and the third is hidden.
                TextView promotion1TV = holder.getView(R.id.promotion1_tv);
                if (bean.getPromotionList().size() > 0) {
                    promotion1TV.setVisibility(View.VISIBLE);
                    promotion1TV.setText(bean.getPromotionList().get(0).getMobileTag());
                }else {
                    promotion1TV.setVisibility(View.GONE);
                }
                TextView promotion2TV = holder.getView(R.id.promotion2_tv);
                if (bean.getPromotionList().size() > 1) {
                    promotion2TV.setVisibility(View.VISIBLE);
                    promotion2TV.setText(bean.getPromotionList().get(1).getMobileTag());
                }else {
                    promotion2TV.setVisibility(View.GONE);
                }
                TextView promotion3TV = holder.getView(R.id.promotion3_tv);
                if (bean.getPromotionList().size() > 2) {
                    promotion3TV.setVisibility(View.VISIBLE);
                    promotion3TV.setText(bean.getPromotionList().get(2).getMobileTag());
                }else {
                    promotion3TV.setVisibility(View.GONE);
                }
                TextView couponTV = holder.getView(R.id.promotion_sign_tv);
                // The coupon badge shows when the product has at least one coupon code.
                if (bean.getCouponCodeList().size() > 0) {
                    couponTV.setVisibility(View.VISIBLE);
                }else {
                    couponTV.setVisibility(View.GONE);
                }

                TextView goodTv = holder.getView(R.id.cate_name_tv);
                goodTv.setText(bean.getGoodsName());
                TextView priceTv = holder.getView(R.id.cate_price_tv);
                // Default price text; it is written again below once adjustPriceList has been
                // checked.
                priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                TextView adjustPriceTv = holder.getView(R.id.adjust_price_tv);

                // The promotion icon comes from the first promotion only, and its URL gets a
                // resize query appended before loading.
                ImageView promotionImg = holder.getView(R.id.promotion_sign_img);
                if (bean.getPromotionList().size() > 0){
                    if (!StringUtils.isEmpty(bean.getPromotionList().get(0).getIcon())){
                        promotionImg.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(mContext, bean.getPromotionList().get(0).getIcon() + "?x-image-process=image/resize,w_132", promotionImg);
                    }else {
                        promotionImg.setVisibility(View.GONE);
                    }
                }else {
                    promotionImg.setVisibility(View.GONE);
                }

                // With a non-empty adjustPriceList, the main price shows the first adjusted price
                // and adjustPriceTv shows the regular price struck through. A null or empty list
                // hides adjustPriceTv and shows the regular price.
                if(null != bean.getAdjustPriceList()){
                    if (bean.getAdjustPriceList().size() > 0){
                        adjustPriceTv.setVisibility(View.VISIBLE);
                        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getAdjustPriceList().get(0).getPrice(), true)));
                        adjustPriceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                        // The strike-through bit is OR-ed into the paint's existing flags, so the
                        // other flags stay set.
                        adjustPriceTv.getPaint().setFlags(adjustPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }else {
                        adjustPriceTv.setVisibility(View.GONE);
                        priceTv.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean.getPrice(), true)));
                    }
                }else {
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
        // Pull-to-refresh restarts at page 1 and replaces the grid. Load-more requests the next
        // page, which selectData appends.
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

        queryEt.setOnKeyListener((v, keyCode, event) -> {
            // The search runs only on the ENTER key's ACTION_DOWN, so the matching key-up does not
            // search a second time. Returning false lets the EditText still receive the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                trim = queryEt.getText().toString().trim();
                // A non-empty keyword clears goodsIds, cateId and page so the keyword drives the
                // result. This path keeps storeCateIds, while the 搜 索 button also clears it.
                if (StringUtils.isEmpty(trim)) {
                    trim = "";
                } else {
                    goodsIds = "";
                    cateId = "";
                    page = "";
                }
                closeKeyboard();
                operateTv.setText("搜 索");
                pageNumber = 1;
                recyclerView.scrollToPosition(0);
                // A new keyword search also drops the sort and in-stock filter and resets the
                // filter-bar colors and the price arrow.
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
        // The operate button runs the same keyword search as ENTER, and a non-empty keyword here
        // also clears storeCateIds.
        operateTv.setOnClickListener(view -> {
            trim = queryEt.getText().toString().trim();
            if (StringUtils.isEmpty(trim)) {
                trim = "";
            } else {
                goodsIds = "";
                cateId = "";
                storeCateIds = "";
                page = "";
            }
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

        //综合
        compoundLayout = (LinearLayout) filterLayout.findViewById(R.id.compound_layout);
        //销量
        salesLayout = (LinearLayout) filterLayout.findViewById(R.id.sales_layout);
        //价格
        priceLayout = (LinearLayout) filterLayout.findViewById(R.id.price_layout);
        //有货
        avaiableLayout = (LinearLayout) filterLayout.findViewById(R.id.avaiable_layout);

        // compoundTv, salesTv, priceTv, availableTv and priceImg are assigned only here. The reset
        // and search handlers set earlier in this method use them only when clicked, after this
        // point has run.
        compoundTv = (TextView) filterLayout.findViewById(R.id.filter_compound_tv);
        salesTv = (TextView) filterLayout.findViewById(R.id.filter_sales_tv);
        priceTv = (TextView) filterLayout.findViewById(R.id.filter_price_tv);
        availableTv = (TextView) filterLayout.findViewById(R.id.filter_available_tv);

        priceImg = (ImageView) filterLayout.findViewById(R.id.filter_price_img);

        // Each filter tap sets its own flag, highlights its label in C0A369 with the others black,
        // sets sort and showStock for that filter, and restarts at page 1 scrolled to the top.
        // Compound clears both codes.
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
        // Sales sends the sort code "2D" with no stock filter.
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
        // Price alternates between two sort codes using isHigh, which starts false. The first tap
        // sets isHigh to true, shows the low arrow and sends "11D". The next tap sets it to false,
        // shows the high arrow and sends "1D". Other filters and searches do not reset isHigh.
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

        // In-stock sends showStock "0" with an empty sort, so choosing it drops any sales or price
        // order.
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
    }

    /**
     * Retry from the LoadSir view reloads page 1 with the current criteria.
     */
    private void onNetReload(View v) {
        pageNumber = 1;
        selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);
    }

    @Override
    protected void onInitData() {
        // With no keyword, category, store category, brand, goods ids, page or showAll, no query
        // runs and the list and filter bar are hidden behind a prompt. storeId, sort and showStock
        // alone do not count as criteria.
        if (StringUtils.isEmpty(storeCateIds) && StringUtils.isEmpty(trim) && StringUtils.isEmpty(cateId) && StringUtils.isEmpty(brandId)
                && StringUtils.isEmpty(goodsIds) && StringUtils.isEmpty(page) && StringUtils.isEmpty(showAll)) {
            mBaseLoadService.showSuccess();
            recyclerView.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("请输入搜索条件！");
            recyclerView.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        } else {
            // Otherwise a cancelable progress dialog covers the first request; its cancel listener
            // does nothing extra.
            showProgressDialogCancel(getString(R.string.loading), dialog -> {
            });
            selectData(pageNumber, storeId, trim, cateId, storeCateIds, brandId, sort, showStock);

        }

        // Chat credentials are fetched for this store whether or not a search ran. On failure they
        // stay unset, so the service button does nothing.
        presenter.getZhichiInfo(storeId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {

            }
        });
    }

    /**
     * Sends one page request with page size "10". The fixed empty strings fill request options
     * this screen never sets.
     */
    private void selectData(int pageNumber, String storeId, String trim, String cateId, String storeCateIds, String brandId, String sort, String showStock) {

        // 有关键字时不按分类筛选
        String s = !StringUtils.isEmpty(trim) ? "" : cateId;

        // Because the keyword wins over the category, trim "shoe" with cateId "12" sends an empty
        // category, while an empty trim sends "12".
        presenter.searchProductCx(goodsIds, storeId, trim, brandId, s, storeCateIds, "", "",
                showStock, "", "", sort, page, String.valueOf(pageNumber), "10", new MyCallBack<BaseBean<SearchResultBean>>() {
                    @Override
                    public void callback(BaseBean<SearchResultBean> obj) {
                        // showSuccess runs for every response that reaches this callback,
                        // including error codes, which then show a tip.
                        mBaseLoadService.showSuccess();

                        if (obj.getCode().equals("0")) {
                            dismissProgressDialog();
                            beans.clear();
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.reset();
                            // beans now refers to the response's own page list, which setData or
                            // addData then hands to the adapter.
                            beans = obj.getData().getPb().getDataX();

                            if (beans.size() != 0) {
                                showEmpyt(false);
                                if (beans.size() < 1) {
                                    recyclerView.refreshComplete();
                                } else {
                                    // Page 1 replaces the grid and ends the refresh spinner. Later
                                    // pages are appended and end the load-more spinner.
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


                                    // Paging stops when the page just shown equals totalPages.
                                    // With 3 total pages, loading page 3 sets no-more.
                                    if (obj.getData().getPb().getTotalPages() == pageNumber) {
                                        recyclerView.setNoMore(true);
                                    }
                                }
                            } else if (1 == pageNumber) {
                                // An empty first page hides the list and filter bar and shows the
                                // empty message.
                                showEmpyt(true);
                                recyclerView.setVisibility(View.GONE);
                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();
                            } else {
                                // An empty later page keeps the rows already shown.
                                recyclerView.loadMoreComplete();
                            }
                        } else {
                            // Any other code shows the server message for 1000 ms and rolls back
                            // the page counter.
                            QmuiUtils.Tips.showTips(StoreSearchActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), recyclerView, 1000l);
                            endFailedLoad(pageNumber);
                        }
                    }

                    @Override
                    public void failed(BaseBean<SearchResultBean> obj) {
                        // A failed request only dismisses the progress dialog.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Ends both spinners and, for a failed load-more, steps pageNumber back so the next load-more
     * asks for the same page again. Example: page 3 fails, pageNumber becomes 2, and the next
     * onLoadMore raises it to 3. It steps back only while pageNumber still equals the failed page,
     * so a refresh that has since set it to 1 is kept.
     */
    private void endFailedLoad(int requestedPage) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (requestedPage > 1 && pageNumber == requestedPage) {
            pageNumber = requestedPage - 1;
        }
    }

    /**
     * Builds a fresh CustomWin for this store on each call, shows it at the top of the window from
     * title with offsets 480 and 200, and dims the background to 0.7 alpha.
     */
    private void initPop() {
        popwin = new CustomWin(this, storeId);
        popwin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popwin.setAnimationStyle(R.style.anim_sku_bottom);
        popwin.showAtLocation(title, Gravity.TOP, 480, 200);
        setBackgroundAlpha(0.7f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * true shows the not-found message and hides the list and filter bar. false shows the list and
     * filter bar and hides the empty views.
     */
    private void showEmpyt(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            emptyImg.setVisibility(View.VISIBLE);
            emptyImg.setBackgroundResource(R.mipmap.bg_empty);
            emptyContent.setText("没有查到相关产品哦！");
            recyclerView.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        } else {
            emptyContent.setVisibility(View.GONE);
            emptyImg.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
        }

    }

    private void closeKeyboard() {

        // 得到了window中最顶层的view

        View v = getWindow().peekDecorView();

        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is done.
        if (null != v) {

            // 管理键盘的对象
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            assert imm != null;

            // 从window中的view中，强制隐藏键盘

            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the XRecyclerView and nulls the field, so the check makes the release happen
        // once.
        if (recyclerView != null){
            recyclerView.destroy();
            recyclerView = null;
        }
    }
}
