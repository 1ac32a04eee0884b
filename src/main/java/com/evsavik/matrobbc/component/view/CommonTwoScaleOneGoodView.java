/*
 * Builds a floor from a CommonLayoutBean.FloorsBean by inflating item_common_two_scale_one_goods
 * and styling its common_layout with a background image or color. The first two data entries go
 * into first_good_img and sec_good_img, and each gets a listener that sends its own DataBean to
 * doClick to launch the linked screen. Entries after index 1 are not displayed.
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
 * 两小一大楼层
 */
public class CommonTwoScaleOneGoodView extends LinearLayout {
    /**
     * layout is always set by the constructor, but img1 and img2 are assigned only inside the data
     * checks. Each stays null unless its entry exists and is non-null.
     */
    LinearLayout  layout;
    ImageView img1;
    ImageView img2;

    public CommonTwoScaleOneGoodView(Context context, CommonLayoutBean.FloorsBean mFloorsBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_common_two_scale_one_goods, this);
        layout = (LinearLayout) findViewById(R.id.common_layout);
        // The background color applies only when no background image is given. Color.parseColor
        // throws IllegalArgumentException for a color string it cannot parse.
        if (StringUtils.isEmpty(mFloorsBean.getBackGroundImgX())) {
            if (!StringUtils.isEmpty(mFloorsBean.getBackGroundColorX())) {
                layout.setBackgroundColor(Color.parseColor(mFloorsBean.getBackGroundColorX()));
            }
        } else {
            ImageUtils.LoadImgToBackground(getContext(), mFloorsBean.getBackGroundImgX(), layout);
        }

        // Each lookup happens inside its guard, so with one entry img2 is never looked up and its
        // view keeps the layout default without a listener.
        if (mFloorsBean.getDataX().size() >0){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(0);
            if (bean != null){
                img1 = (ImageView) findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img1);
                // The captured bean ties the tap to this slot's entry, independent of the later
                // block's bean.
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
                img2 = (ImageView) findViewById(R.id.sec_good_img);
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
     * Chooses the target activity from the entry's link type and passes linkVal in that target's
     * extra. An empty type, or one matching none of the four cases, makes the tap a no-op.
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
                // Both list cases reuse SearchGoodActivity with linkVal as "id", told apart by the
                // "type" extra: "4" for page, "1" for brand.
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
