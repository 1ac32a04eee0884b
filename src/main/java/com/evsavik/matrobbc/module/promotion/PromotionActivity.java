/*
 * Shows one promotion page: onInitView reads the page id from the launching intent and wires the
 * back and check-all buttons, then onInitData asks PromotionPresenter for the page. On a "0" code
 * it fills the header image, background colour and title and appends one recommendation section
 * per item, each laying its goods out two to a row through itemGooods. The fields tag, signImg and
 * promotionIds are written by the load callback and read later by the row builders and the
 * check-all click. Because they are assigned before the sections are built, rows built from a
 * response see that response's values.
 */
package com.evsavik.matrobbc.module.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.store.event.PromotionEvent;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class PromotionActivity extends BaseActivity {
    @BindView(R.id.promotion_head_img)
    ImageView promotionHeadImg;
    @BindView(R.id.check_all_tv)
    TextView checkAllTv;
    @BindView(R.id.rl_guide)
    LinearLayout layout;
    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Promotion label text from the last successful load, shown on every product row; stays empty
     * until a page has loaded.
     */
    private String tag = "";
    /**
     * Promotion id from the loaded page, handed on by the check-all click; keeps its initial value
     * if no page has loaded yet.
     */
    private String promotionIds = "";
    /**
     * Icon URL of the promotion badge drawn on each product; the row builders append a resize
     * query to it.
     */
    private String signImg;

    /**
     * Page id taken from the "pageId" intent extra; null when the extra is absent, and passed as
     * is to the presenter.
     */
    private String pageId;

    private PromotionPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void onInitView() {
        if (getIntent() != null) {
            pageId = getIntent().getStringExtra("pageId");
        }
        // onInitData calls this presenter at once, so it has to exist before that method runs.
        presenter = new PromotionPresenter(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("活动页面");

        checkAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods search for this promotion and also posts the same ids as a
                // PromotionEvent on the default EventBus for any registered subscriber.
                startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("promotionIds", "" + promotionIds));
                EventBus.getDefault().post(new PromotionEvent(promotionIds));
            }
        });
    }

    @Override
    protected void onInitData() {
        // The reply arrives in callback; failed has an empty body, so a network or parse error
        // leaves the page with its default title and no sections.
        presenter.promotionPage(pageId, new MyCallBack<BaseBean<PromotionBean>>() {
            @Override
            public void callback(BaseBean<PromotionBean> obj) {
                // Code "0" marks success; any other code shows the server's message in a failure
                // tip over promotionLayout and adds no sections.
                if (obj.getCode().equals("0")) {
                    //头部主题图片
                    ImageUtils.loadImageNormal(mContext, obj.getData().getPage().getDataX().getThemeImg(), promotionHeadImg);
                    // An empty colour falls back to white; otherwise the string goes through
                    // Color.parseColor, which accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on anything it cannot parse.
                    if (StringUtils.isEmpty(obj.getData().getPage().getDataX().getBgColor())) {
                        layout.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        layout.setBackgroundColor(Color.parseColor(obj.getData().getPage().getDataX().getBgColor()));
                    }
                    title.setText("" + obj.getData().getPage().getDataX().getPromotionName());
                    // These values are stored before the sections below are built, because
                    // itemGooods reads tag and signImg for every row it makes.
                    tag = obj.getData().getPage().getDataX().getMobileTag();
                    signImg = obj.getData().getPage().getDataX().getIcon();
                    promotionIds = obj.getData().getPage().getDataX().getPromotionId();

                    // A null item list adds no sections; otherwise sections are appended in the
                    // order the server sends them.
                    if (obj.getData().getPage().getItems() != null) {
                        for (int i = 0; i < obj.getData().getPage().getItems().size(); i++) {
                            promotionLayout.addView(itemRecommd(obj.getData().getPage().getItems().get(i)));
                        }
                    }
                } else {
                    QmuiUtils.Tips.showTips(PromotionActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), promotionLayout, 1500, true);
                }


            }

            @Override
            public void failed(BaseBean<PromotionBean> obj) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window once the base class's onCreate
        // has returned.
        ButterKnife.bind(this);
    }

    /**
     * 推荐区域，商品两个一行
     *
     * @param itemsBean
     * @return
     */
    private LinearLayout itemRecommd(PromotionBean.PageBean.ItemsBean itemsBean) {
        // Inflated without a parent; onInitData adds the returned section to promotionLayout
        // itself.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_store_home_goodsrecommd, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.title_img);
        ImageUtils.loadImageNormal(mContext, itemsBean.getTitleImg(), imageView);
        LinearLayout goodsInfoLayout = (LinearLayout) linearLayout.findViewById(R.id.recommd_layout);
        // Walks the goods two at a time: when a partner exists, the ++i inside the call consumes
        // it, so the loop's own i++ moves on to the next pair. With 5 goods the rows are (0,1),
        // (2,3), then (4, null), since 4+1 is not below 5.
        for (int i = 0; i < itemsBean.getGoodsList().size(); i++) {
            if ((i + 1) < itemsBean.getGoodsList().size()) {
                goodsInfoLayout.addView(itemGooods(itemsBean.getGoodsList().get(i), itemsBean.getGoodsList().get(++i)));
            } else {
                goodsInfoLayout.addView(itemGooods(itemsBean.getGoodsList().get(i), null));
            }


        }

        return linearLayout;
    }

    /**
     * 选择规格
     *
     * @return
     */
    private LinearLayout itemSpecs() {
        // Inflates the spec-selection layout and returns it with no data bound.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_specs, null);

        return linearLayout;
    }

    /**
     * 商品详情
     *
     * @param bean1
     * @param bean2
     * @return
     */
    private LinearLayout itemGooods(final PromotionBean.PageBean.ItemsBean.GoodsListBean bean1, final PromotionBean.PageBean.ItemsBean.GoodsListBean bean2) {

        // Builds one row of up to two products from a single layout: bean1 fills the left half and
        // bean2 the right. A null bean1 leaves the left half as inflated, and a null bean2 hides
        // the right half.
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_promotion_goodsrecommd_info, null);
        if (bean1 != null) {
            final LinearLayout linearLayout1 = (LinearLayout) linearLayout.findViewById(R.id.layout1);
            //商品图片
            ImageView img1 = (ImageView) linearLayout.findViewById(R.id.cate_img1);
            ImageUtils.loadImageNormal(mContext, bean1.getGoodsImg(), img1);
            //促销标签
            ImageView promotionImg1 = (ImageView) linearLayout.findViewById(R.id.promotion_sign_img1);
            // Every product's badge is the page-wide promotion icon, requested with a resize query
            // asking for a width of 132.
            ImageUtils.loadImage(mContext, signImg + "?x-image-process=image/resize,w_132", promotionImg1);
            //商品名称
            TextView brandName1 = (TextView) linearLayout.findViewById(R.id.brand_name_tv1);
            brandName1.setText("" + bean1.getGoodsName());
            //商品促销
            TextView promotionName1 = (TextView) linearLayout.findViewById(R.id.promotion_tv1);
            // The promotion label is the page-wide tag, not a value read from the product.
            promotionName1.setText(tag);
            ImageView quanImg1 = (ImageView) linearLayout.findViewById(R.id.promotion_ticket_img1);
            //优惠券标签
            if (bean1.getCouponCodeList().size() > 0) {
                quanImg1.setVisibility(View.VISIBLE);

            } else {
                quanImg1.setVisibility(View.GONE);

            }
            //跳转商品详情
            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + bean1.getGoodsId()));

                }
            });
            //促销价格
            TextView priceTv1 = (TextView) linearLayout.findViewById(R.id.pric_tv1);
            //原始价格
            TextView adjustPriceTv1 = (TextView) linearLayout.findViewById(R.id.adjust_price_tv1);
            //adjustPriceList有数据代表特价，没有数据代表非特价
            if (bean1.getAdjustPriceList() != null) {
                // A non-empty list makes the first entry's adjustPrice the shown price and moves
                // the regular price into the struck-through view. The else branches below handle
                // both an empty and a null list by showing only the regular price and hiding that
                // view. For example, a regular price of 1200 with an adjusted price of 999 shows
                // 999 as the price and 1200 crossed out.
                if (bean1.getAdjustPriceList().size() > 0) {
                    adjustPriceTv1.setVisibility(View.VISIBLE);
                    priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getAdjustPriceList().get(0).getAdjustPrice(), true)));
                    adjustPriceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                    // Adds the strike-through flag to the paint's existing flags.
                    adjustPriceTv1.getPaint().setFlags(adjustPriceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    adjustPriceTv1.setVisibility(View.GONE);
                    priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                }

            } else {
                adjustPriceTv1.setVisibility(View.GONE);
                priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
            }


        }

        //第二个商品为null则隐藏
        final LinearLayout linearLayout2 = (LinearLayout) linearLayout.findViewById(R.id.layout2);
        // A null bean2 makes the right half INVISIBLE rather than GONE, so it still takes up its
        // space in the row and the left product keeps its position.
        if (bean2 != null) {
            linearLayout2.setVisibility(View.VISIBLE);
            //商品图片
            ImageView img2 = (ImageView) linearLayout2.findViewById(R.id.cate_img2);
            ImageUtils.loadImageNormal(mContext, bean2.getGoodsImg(), img2);
            //促销图片
            ImageView promotionImg2 = (ImageView) linearLayout2.findViewById(R.id.promotion_sign_img2);
            ImageUtils.loadImage(mContext, signImg + "?x-image-process=image/resize,w_132", promotionImg2);
            //商品名称
            TextView brandName2 = (TextView) linearLayout2.findViewById(R.id.brand_name_tv2);
            brandName2.setText("" + bean2.getGoodsName());
            //商品促销名称
            TextView promotionName2 = (TextView) linearLayout.findViewById(R.id.promotion_tv2);
            promotionName2.setText(tag);
            ImageView quanImg2 = (ImageView) linearLayout2.findViewById(R.id.promotion_ticket_img2);
            //优惠券标签
            if (bean2.getCouponCodeList().size() > 0) {
                quanImg2.setVisibility(View.VISIBLE);
            } else {
                quanImg2.setVisibility(View.GONE);
            }
            // Tapping the right half opens the detail page for bean2 the same way as the left half
            // does for bean1.
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + bean2.getGoodsId()));

                }
            });
            //促销价格
            TextView priceTv2 = (TextView) linearLayout.findViewById(R.id.pric_tv2);
            //原始价格
            TextView adjustPriceTv2 = (TextView) linearLayout.findViewById(R.id.adjust_price_tv2);
            // Same pricing rule as for the left product, applied to bean2 and the right-hand price
            // views.
            if (bean2.getAdjustPriceList() != null) {
                if (bean2.getAdjustPriceList().size() > 0) {
                    adjustPriceTv2.setVisibility(View.VISIBLE);
                    priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getAdjustPriceList().get(0).getAdjustPrice(), true)));
                    adjustPriceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                    adjustPriceTv2.getPaint().setFlags(adjustPriceTv2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    adjustPriceTv2.setVisibility(View.GONE);
                    priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                }

            } else {
                adjustPriceTv2.setVisibility(View.GONE);
                priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
            }


        } else {
            linearLayout2.setVisibility(View.INVISIBLE);
        }

        return linearLayout;
    }


}
