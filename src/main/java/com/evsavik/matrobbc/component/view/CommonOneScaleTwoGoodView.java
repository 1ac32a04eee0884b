/*
 * Builds one floor of a configurable page from a CommonLayoutBean.FloorsBean. The constructor
 * inflates item_common_one_scale_two_goods into this LinearLayout, paints the common_layout
 * background, and binds the first two data entries to first_good_img and sec_good_img. Each bound
 * image gets a click listener that hands its own DataBean to doClick, which turns the entry's link
 * type into an activity launch. Entries after index 1 are not shown.
 */
package com.evsavik.matrobbc.component.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 一大两小商品楼层
 */
public class CommonOneScaleTwoGoodView extends LinearLayout {

    public CommonOneScaleTwoGoodView(Context context, CommonLayoutBean.FloorsBean mFloorsBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_common_one_scale_two_goods, this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.common_layout);
        // A background image takes precedence, and the color is applied only when no image is
        // given. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
        // and that exception leaves the constructor.
        if (StringUtils.isEmpty(mFloorsBean.getBackGroundImgX())) {
            if (!StringUtils.isEmpty(mFloorsBean.getBackGroundColorX())) {
                layout.setBackgroundColor(Color.parseColor(mFloorsBean.getBackGroundColorX()));
            }
        } else {
            ImageUtils.LoadImgToBackground(getContext(), mFloorsBean.getBackGroundImgX(), layout);
        }
        // Each slot is guarded by the list size, so a floor with one entry fills only the first
        // image. The second image then keeps its layout default and gets no listener. A null entry
        // is skipped the same way.
        if (mFloorsBean.getDataX().size() >0){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(0);
            if (bean != null){
                ImageView img = (ImageView)findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img);
                // The listener captures this slot's bean, so a tap routes to the entry whose image
                // was loaded here.
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doClick(bean);
                    }
                });
            }
        }
        if (mFloorsBean.getDataX().size() >1){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(1);
            if (bean != null){
                ImageView img2 = (ImageView)findViewById(R.id.sec_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img2);
                img2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doClick(bean);
                    }
                });
            }
        }
    }
    /**
     * Maps an entry's link type to an Intent that carries linkVal under the extra key each target
     * reads. An empty type, or any value outside the four cases, does nothing.
     */
    private void doClick(CommonLayoutBean.FloorsBean.DataBean bean) {
        if (!StringUtils.isEmpty(bean.getLinkType())){
            switch (bean.getLinkType()){
                case "goodsDetail":
                    ActivityUtils.startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra("current_goods_id", bean.getLinkVal()));
                    break;
                case "promotion":
                    ActivityUtils.startActivity(new Intent(getContext(), PromotionActivity.class).putExtra("pageId", bean.getLinkVal()));
                    break;
                // Both list cases open SearchGoodActivity with linkVal as "id" and differ only in
                // the "type" extra: "4" here and "1" for brand.
                case "goodsList_page":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class).putExtra("type", "4").putExtra("id", bean.getLinkVal()));
                    break;
                case "goodsList_brand":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class).putExtra("type", "1").putExtra("id", bean.getLinkVal()));
                    break;
            }
        }
    }
}
