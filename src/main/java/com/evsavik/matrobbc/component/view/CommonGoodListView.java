/*
 * Builds a goods-list floor. Goods are laid out two per row, with a trailing specs bar. The
 * constructor sets the background, then walks getGoodsList in pairs and asks itemGooods for each
 * row. itemGooods fills the image, brand, name and price of each half and attaches a click that
 * opens the goods detail screen through doClick. When an item has adjusted prices, the first
 * adjusted price is shown as the price. The original price is then shown struck through beside it.
 */
package com.evsavik.matrobbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.utils.PriceUtils;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

@SuppressLint("ViewConstructor")
public class CommonGoodListView extends LinearLayout {

    public CommonGoodListView(Context context, CommonLayoutBean.FloorsBean bean) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.item_common_goodslist, this);
        LinearLayout goodsInfoLayout = findViewById(R.id.good_list_layout);
        // A background image wins over a colour; with neither, the layout's own background stays.
        if (StringUtils.isEmpty(bean.getBackGroundImgX())) {
            //背景色
            if (!StringUtils.isEmpty(bean.getBackGroundColorX())) {
                goodsInfoLayout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
            }
        } else {
            //背景图片
            ImageUtils.LoadImgToBackground(getContext(), bean.getBackGroundImgX(), goodsInfoLayout);
        }
        // 每行放两件商品，最后一件落单时单独一行
        for (int i = 0; i < bean.getGoodsList().size(); i++) {
            // When a pair exists, the extra i++ plus the loop's own increment moves on by two. For
            // example, five goods give rows (0,1), (2,3) and (4,null).
            if (i + 1 < bean.getGoodsList().size()) {
                goodsInfoLayout.addView(itemGooods(bean.getGoodsList().get(i), bean.getGoodsList().get(i + 1)));
                i++;
            } else {
                goodsInfoLayout.addView(itemGooods(bean.getGoodsList().get(i), null));
            }
        }
        // The specs bar is appended last, even when the goods list is empty.
        goodsInfoLayout.addView(itemSpecs());
    }

    /**
     * 添加规格栏
     */
    private LinearLayout itemSpecs() {
        // Inflating with a null root means the layout_* attributes on the layout's root element
        // are not applied.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.item_specs, null);
        return linearLayout;
    }

    /**
     * 添加商品
     */
    private LinearLayout itemGooods(final CommonLayoutBean.FloorsBean.GoodsListBean bean1
        , final CommonLayoutBean.FloorsBean.GoodsListBean bean2) {
        // Also inflated with a null root; the row gets its layout params from the parent when it
        // is added.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext())
            .inflate(R.layout.item_common_goodslist_info, null);
        if (bean1 != null) {
            LinearLayout linearLayout1 = linearLayout.findViewById(R.id.layout1);
            ImageView img1 = linearLayout.findViewById(R.id.cate_img);
            ImageUtils.loadImageNormal(getContext(), bean1.getGoodsImg(), img1);
            //品牌名称
            TextView brandName = linearLayout.findViewById(R.id.brand_name_tv);
            brandName.setText(bean1.getBrandName());
            //分类名称
            TextView cateName = linearLayout.findViewById(R.id.cate_name_tv);
            cateName.setText(bean1.getName());
            //价格
            TextView priceTxt1 = linearLayout.findViewById(R.id.good_info_price1);
            TextView adjustPriceTv1 = linearLayout.findViewById(R.id.good_adjust_price1);
            // A null list and an empty list are handled the same way. The strike-through view is
            // hidden, and the plain price is shown with a literal "¥ " prefix instead of the
            // rmb_sign_value format.
            if (bean1.getAdjustPriceList() != null) {
                if (bean1.getAdjustPriceList().size() > 0) {
                    adjustPriceTv1.setVisibility(VISIBLE);
                    // The "" + turns the adjusted price into a String for priceThousandAddComma,
                    // whatever its type. Only the first adjusted entry is used.
                    priceTxt1.setText(String.format(getResources().getString(R.string.rmb_sign_value),
                        PriceUtils.priceThousandAddComma("" + bean1.getAdjustPriceList().get(0).getAdjustPrice(), true)));

                    adjustPriceTv1.setText(String.format(getResources().getString(R.string.rmb_sign_value),
                        PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                    // setFlags replaces the paint's flags rather than adding to them, so the
                    // current flags are kept and strike-through is added to them.
                    adjustPriceTv1.getPaint().setFlags(adjustPriceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    adjustPriceTv1.setVisibility(GONE);
                    priceTxt1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getPrice(), true));
                }
            } else {
                adjustPriceTv1.setVisibility(GONE);
                priceTxt1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getPrice(), true));
            }

            linearLayout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(bean1);
                }
            });
        }
        // bean2 is null for the lone last item of an odd list, so the right half is left as
        // inflated and has no click listener.
        if (bean2 != null) {
            LinearLayout linearLayout2 = linearLayout.findViewById(R.id.layout2);
            ImageView img2 = linearLayout2.findViewById(R.id.cate_img2);
            ImageUtils.loadImageNormal(getContext(), bean2.getGoodsImg(), img2);
            //品牌名称
            TextView brandName2 = linearLayout2.findViewById(R.id.brand_name_tv2);
            brandName2.setText(bean2.getBrandName());
            //分类名称
            TextView cateName2 = linearLayout2.findViewById(R.id.cate_name_tv2);
            cateName2.setText(bean2.getName());
            //价格
            TextView priceTxt2 = linearLayout.findViewById(R.id.good_info_price2);
            TextView adjustPriceTv2 = linearLayout.findViewById(R.id.good_adjust_price2);
            // Same price rules as the first half: the first adjusted price shows as the price, and
            // the original price is struck through.
            if (bean2.getAdjustPriceList() != null) {
                if (bean2.getAdjustPriceList().size() > 0) {
                    adjustPriceTv2.setVisibility(VISIBLE);
                    priceTxt2.setText(String.format(getResources().getString(R.string.rmb_sign_value),
                        PriceUtils.priceThousandAddComma("" + bean2.getAdjustPriceList().get(0).getAdjustPrice(), true)));

                    adjustPriceTv2.setText(String.format(getResources().getString(R.string.rmb_sign_value),
                        PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                    // The strike-through flag is ORed into the existing flags, as for the first
                    // half, so other paint flags are kept.
                    adjustPriceTv2.getPaint().setFlags(adjustPriceTv2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    adjustPriceTv2.setVisibility(GONE);
                    priceTxt2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getPrice(), true));
                }
            } else {
                adjustPriceTv2.setVisibility(GONE);
                priceTxt2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getPrice(), true));
            }
            linearLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doClick(bean2);
                }
            });
        }
        return linearLayout;
    }

    /**
     * Every goods item opens the detail screen; the id is sent as a String built with "" +.
     */
    private void doClick(CommonLayoutBean.FloorsBean.GoodsListBean bean) {
        ActivityUtils.startActivity(new Intent(getContext(), GoodsDetailActivity.class)
            .putExtra("current_goods_id", "" + bean.getGoodsId()));
    }
}
