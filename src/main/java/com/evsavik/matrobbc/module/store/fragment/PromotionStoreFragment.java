/*
 * Shows one promotion page, built from a server response, as a header image, a coloured background
 * and sections of goods laid out two per row. getInstance stores the page id, onInitView restores
 * it and wires the check-all button, and each time the fragment becomes visible loadData asks the
 * presenter for the page. On success the callback saves tag, signImg and promotionIds into fields,
 * then builds sections with itemRecommd, which builds rows with itemGooods. Those row builders and
 * the check-all click read the saved fields, so they show whatever the last successful load
 * stored.
 */
package com.evsavik.matrobbc.module.store.fragment;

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

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.promotion.PromotionBean;
import com.evsavik.matrobbc.module.store.event.PromotionEvent;
import com.evsavik.matrobbc.module.store.presenter.PromotionStorePresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class PromotionStoreFragment extends BaseFragment {

    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.promotion_head_img)
    ImageView promotionHeadImg;
    @BindView(R.id.check_all_tv)
    TextView checkAllTv;
    /**
     * Set in getInstance and again read back from the arguments in onInitView; only the arguments
     * copy survives when Android re-creates the fragment through its no-argument constructor.
     */
    private String pageId;
    private PromotionStorePresenter presenter;
    /**
     * Overwritten only when a response carries a non-empty icon, so an earlier icon stays in use
     * when a later response has none.
     */
    private String signImg;
    /**
     * Mobile tag text put on every goods cell; empty until the first successful load.
     */
    private String tag = "";

    /**
     * Empty until the first successful load; the check-all click sends whatever value it holds at
     * that moment.
     */
    private String promotionIds = "";

    /**
     * Page background; its colour comes from the response's bgColor, with white when that is
     * empty.
     */
    @BindView(R.id.rl_guide)
    LinearLayout layout;

    /**
     * The page id goes into the arguments Bundle as well as the field, because Android restores
     * arguments, but not plain fields, when it re-creates a fragment.
     */
    public static PromotionStoreFragment getInstance(String pageId) {
        PromotionStoreFragment promotionStoreFragment = new PromotionStoreFragment();
        promotionStoreFragment.pageId = pageId;
        Bundle args = new Bundle();
        args.putString("pageId", pageId);
        promotionStoreFragment.setArguments(args);
        return promotionStoreFragment;
    }

    @Override
    protected void onInitView(View rootView) {
        // Without arguments, as when the fragment is made without getInstance, pageId keeps
        // whatever value it already holds.
        if (getArguments() != null) {
            pageId = getArguments().getString("pageId");
        }
        // onFragmentVisibleChange also creates a presenter, replacing this one; loadData always
        // uses whichever presenter was assigned last.
        presenter = new PromotionStorePresenter(this);
        checkAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the goods search with the current promotionIds as the "promotionIds"
                // extra, then posts the same ids in a PromotionEvent on the default EventBus.
                startActivity(new Intent(mContext, SearchGoodActivity.class).putExtra("promotionIds",""+promotionIds));
                EventBus.getDefault().post(new PromotionEvent(promotionIds));

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotion_store;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onNetReload(View v) {
        // Retrying after a network error simply fetches the same page again.
        loadData();
    }

    /**
     * Builds one section: loads its title image, then adds a row per pair of goods. With 5 goods
     * the rows hold (0,1), (2,3) and (4, none).
     */
    private LinearLayout itemRecommd(PromotionBean.PageBean.ItemsBean itemsBean) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_store_home_goodsrecommd, null);

        ImageView imageView = layout.findViewById(R.id.title_img);

        ImageUtils.loadImageNormal(mContext, itemsBean.getTitleImg(), imageView);

        LinearLayout goodsInfoLayout = layout.findViewById(R.id.recommd_layout);

        // Goods are shown two per row; an odd last item gets a row of its own
        for (int i = 0; i < itemsBean.getGoodsList().size(); i++) {
            // The ++i inside the call consumes the partner item, so together with the loop's own
            // i++ the index advances by two per pair. With 3 goods: i=0 gives (0,1) and i ends at
            // 2; then 3 < 3 is false, so item 2 is paired with null.
            if (i + 1 < itemsBean.getGoodsList().size()) {
                goodsInfoLayout.addView(itemGooods(itemsBean.getGoodsList().get(i), itemsBean.getGoodsList().get(++i)));
            } else {
                goodsInfoLayout.addView(itemGooods(itemsBean.getGoodsList().get(i), null));
            }
        }

        return layout;
    }

    /**
     * Inflates item_specs and returns it without binding any data.
     */
    private LinearLayout itemSpecs() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_specs, null);
        return layout;
    }

    /**
     * Fills one two-cell row. A null bean1 leaves the first cell as inflated; a null bean2 hides
     * the second cell.
     */
    private LinearLayout itemGooods(PromotionBean.PageBean.ItemsBean.GoodsListBean bean1, PromotionBean.PageBean.ItemsBean.GoodsListBean bean2) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_promotion_goodsrecommd_info, null);

        if (bean1 != null) {

            LinearLayout linearLayout1 = layout.findViewById(R.id.layout1);

            ImageView img1 = layout.findViewById(R.id.cate_img1);
            ImageUtils.loadImageNormal(mContext, bean1.getGoodsImg(), img1);

            ImageView promotionImg1 = layout.findViewById(R.id.promotion_sign_img1);
            // The resize query suffix is appended to signImg as stored, so every cell's sign image
            // uses the icon saved by the last load that had one.
            ImageUtils.loadImage(mContext, signImg + "?x-image-process=image/resize,w_132", promotionImg1);

            TextView brandName1 = layout.findViewById(R.id.brand_name_tv1);
            brandName1.setText("" + bean1.getGoodsName());

            TextView promotionName1 =  layout.findViewById(R.id.promotion_tv1);
            // Uses tag from the last successful load; rows are built only after loadData has set
            // it.
            promotionName1.setText(tag);

            ImageView quanImg1 = layout.findViewById(R.id.promotion_ticket_img1);

            // The coupon badge shows when the goods has at least one coupon code and is removed
            // from the layout otherwise.
            if(bean1.getCouponCodeList().size()>0){
                quanImg1.setVisibility(View.VISIBLE);
            }else{
                quanImg1.setVisibility(View.GONE);
            }

            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The goods id is passed to the detail screen as a string extra under
                    // "current_goods_id".
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + bean1.getGoodsId()));
                }
            });

            TextView priceTv1 = layout.findViewById(R.id.pric_tv1);

            TextView adjustPriceTv1 = layout.findViewById(R.id.adjust_price_tv1);

            // When an adjusted price exists, the first adjusted price becomes the main price and
            // the regular price moves to the second view, struck through. For example, price 1200
            // with adjusted 999 shows 999 as the main price and 1200 crossed out. With a null or
            // empty list, the second view is hidden and the regular price is shown.
            if (bean1.getAdjustPriceList() != null) {
                if(bean1.getAdjustPriceList().size()>0){
                    adjustPriceTv1.setVisibility(View.VISIBLE);
                    priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getAdjustPriceList().get(0).getAdjustPrice(), true)));
                    adjustPriceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags, such as
                    // anti-aliasing, and only adds the strike-through.
                    adjustPriceTv1.getPaint().setFlags(adjustPriceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    adjustPriceTv1.setVisibility(View.GONE);
                    priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                }

            }else{
                adjustPriceTv1.setVisibility(View.GONE);
                priceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
            }

        }

        // Looked up before the null check because both branches below change this cell's
        // visibility.
        LinearLayout linearLayout2 = layout.findViewById(R.id.layout2);

        if (bean2 != null) {

            linearLayout2.setVisibility(View.VISIBLE);
            ImageView img2 = linearLayout2.findViewById(R.id.cate_img2);
            ImageUtils.loadImageNormal(mContext, bean2.getGoodsImg(), img2);

            ImageView promotionImg2 = linearLayout2.findViewById(R.id.promotion_sign_img2);
            ImageUtils.loadImage(mContext, signImg + "?x-image-process=image/resize,w_132", promotionImg2);

            TextView brandName2 = linearLayout2.findViewById(R.id.brand_name_tv2);
            brandName2.setText("" + bean2.getGoodsName());

            TextView promotionName2 =  layout.findViewById(R.id.promotion_tv2);
            promotionName2.setText(tag);

            ImageView quanImg2 = linearLayout2.findViewById(R.id.promotion_ticket_img2);

            if(bean2.getCouponCodeList().size()>0){
                quanImg2.setVisibility(View.VISIBLE);
            }else{
                quanImg2.setVisibility(View.GONE);
            }

            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("current_goods_id", "" + bean2.getGoodsId()));
                }
            });
            TextView priceTv2 = layout.findViewById(R.id.pric_tv2);

            TextView adjustPriceTv2 = layout.findViewById(R.id.adjust_price_tv2);

            if (bean2.getAdjustPriceList() != null) {
                if(bean2.getAdjustPriceList().size()>0){
                    adjustPriceTv2.setVisibility(View.VISIBLE);
                    priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getAdjustPriceList().get(0).getAdjustPrice(), true)));
                    adjustPriceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                    adjustPriceTv2.getPaint().setFlags(adjustPriceTv2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    adjustPriceTv2.setVisibility(View.GONE);
                    priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                }
            }else{
                adjustPriceTv2.setVisibility(View.GONE);
                priceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
            }

        } else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so a lone item stays in the
            // first cell's position instead of the row reflowing.
            linearLayout2.setVisibility(View.INVISIBLE);
        }

        return layout;
    }

    /**
     * Builds a fresh presenter on every visibility change and reloads only when the fragment
     * becomes visible, so each return to this page fetches it again and rebuilds the rows.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        presenter = new PromotionStorePresenter(this);
        if (isVisible) {

            loadData();

        }
    }

    private void loadData() {
        // Needs presenter set and pageId from the arguments; both come from the fragment's setup
        // before this runs.
        presenter.promotionPage(pageId, new MyCallBack<BaseBean<PromotionBean>>() {
            @Override
            public void callback(BaseBean<PromotionBean> obj) {
                // Code "0" marks success. Any other code shows the server message and hides
                // checkAllTv. A later success makes checkAllTv visible again.
                if (obj.getCode().equals("0")) {
                    mBaseLoadService.showSuccess();
                    checkAllTv.setVisibility(View.VISIBLE);
                    // Clears the previous sections first so that a repeated load replaces the rows
                    // instead of stacking duplicates.
                    promotionLayout.removeAllViews();
                    // tag and signImg are set before the rows below are built, since the rows
                    // read them.
                    tag = obj.getData().getPage().getDataX().getMobileTag();

                    if (!StringUtils.isEmpty(obj.getData().getPage().getDataX().getIcon())) {
                        signImg = obj.getData().getPage().getDataX().getIcon();
                    }
                    if (obj.getData().getPage().getItems().size() > 0) {
                        for (int i = 0; i < obj.getData().getPage().getItems().size(); i++) {
                            promotionLayout.addView(itemRecommd(obj.getData().getPage().getItems().get(i)));
                        }
                    }

                    // The header image is loaded after the sections are added, from the response's
                    // themeImg.
                    ImageUtils.loadImageNormal(mContext, obj.getData().getPage().getDataX().getThemeImg(), promotionHeadImg);

                    if (StringUtils.isEmpty(obj.getData().getPage().getDataX().getBgColor())) {
                        layout.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        // Color.parseColor accepts strings such as "#RRGGBB", "#AARRGGBB" or a
                        // known colour name.
                        layout.setBackgroundColor(Color.parseColor(obj.getData().getPage().getDataX().getBgColor()));
                    }


                    // Stored last; the check-all click reads this value when it fires.
                    promotionIds = obj.getData().getPage().getDataX().getPromotionId();

                } else {

                    // Shows the server message as a failure tip for 1500 ms on promotionLayout;
                    // rows from any earlier success stay on screen.
                    QmuiUtils.Tips.showTips(mContext, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), promotionLayout, 1500L);

                    checkAllTv.setVisibility(View.GONE);

                }
            }

            // Does nothing, so after a failed request the views keep their state from the last
            // load.
            @Override
            public void failed(BaseBean<PromotionBean> obj) {

            }
        });
    }

}
