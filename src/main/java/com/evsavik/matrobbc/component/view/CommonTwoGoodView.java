/*
 * Shows a two-image floor from a CommonLayoutBean.FloorsBean. The constructor inflates
 * item_common_two_goods, applies the background to common_layout, and keeps the container and both
 * image views in fields. Data entries 0 and 1 are loaded into those images, each with a listener
 * that sends its own DataBean to doClick, where the link type selects which activity to start.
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
 * 两个商品楼层
 */
public class CommonTwoGoodView extends LinearLayout {
    /**
     * The container and both image views are looked up once in the constructor and are non-null
     * afterwards when the layout defines these ids.
     */
    LinearLayout  layout;
    ImageView img1;
    ImageView img2;

    public CommonTwoGoodView(Context context, CommonLayoutBean.FloorsBean mFloorsBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_common_two_goods, this);
        layout = (LinearLayout) findViewById(R.id.common_layout);
        // An image background overrides the color, which is used only when the image string is
        // empty. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (StringUtils.isEmpty(mFloorsBean.getBackGroundImgX())) {
            if (!StringUtils.isEmpty(mFloorsBean.getBackGroundColorX())) {
                layout.setBackgroundColor(Color.parseColor(mFloorsBean.getBackGroundColorX()));
            }
        } else {
            ImageUtils.LoadImgToBackground(getContext(), mFloorsBean.getBackGroundImgX(), layout);
        }
        // The views are found before the data checks, so the fields are set even when the floor
        // has no entries.
        img1 = (ImageView) findViewById(R.id.first_good_img);
        img2 = (ImageView) findViewById(R.id.sec_good_img);
        // With an empty list neither image is loaded or clickable. With one entry only img1 is
        // bound, and a null entry skips its slot.
        if (mFloorsBean.getDataX().size() >0){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(0);
            if (bean != null){
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img1);
                img1.setOnClickListener(new OnClickListener() {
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
     * Routes a tapped entry by link type to an activity, putting linkVal in the extra that target
     * reads. Unknown or empty types fall through and do nothing.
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
                // Both list cases start SearchGoodActivity with linkVal as "id"; the "type" extra
                // is "4" for the page case and "1" for brand.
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
