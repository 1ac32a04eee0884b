/*
 * Renders a three-image floor from a CommonLayoutBean.FloorsBean. The constructor inflates
 * item_common_three_goods, sets the common_layout background from either an image or a color, then
 * fills first_good_img, sec_good_img and third_good_img from data entries 0, 1 and 2. Every filled
 * image forwards taps with its own DataBean to doClick, which picks the target activity from the
 * entry's link type. A shorter list leaves later images unbound, and extra entries are ignored.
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
 * 三个商品楼层
 */
public class CommonThreeGoodView extends LinearLayout {
    public CommonThreeGoodView(Context context, CommonLayoutBean.FloorsBean mFloorsBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_common_three_goods, this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.common_layout);
        // The color branch runs only when the background image string is empty, so a floor that
        // sets both shows the image. A color string that Color.parseColor cannot read makes it
        // throw IllegalArgumentException out of this constructor.
        if (StringUtils.isEmpty(mFloorsBean.getBackGroundImgX())) {
            if (!StringUtils.isEmpty(mFloorsBean.getBackGroundColorX())) {
                layout.setBackgroundColor(Color.parseColor(mFloorsBean.getBackGroundColorX()));
            }
        } else {
            ImageUtils.LoadImgToBackground(getContext(), mFloorsBean.getBackGroundImgX(), layout);
        }
        // The size checks make each slot independent: with two entries, slots 0 and 1 load and the
        // third image keeps its layout default with no click listener. A null entry at any index
        // leaves just that slot unbound.
        if (mFloorsBean.getDataX().size() >0){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(0);
            if (bean != null){
                ImageView img = (ImageView)findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img);
                // Each block declares its own bean, and the anonymous listener captures that
                // value. Tapping the third image therefore opens entry 2's link, not the last one
                // assigned.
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
                ImageView img = (ImageView)findViewById(R.id.sec_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img);
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doClick(bean);
                    }
                });
            }
        }
        // The third slot exists only in this floor type; the other floors bind at most two
        // entries.
        if (mFloorsBean.getDataX().size() >2){
            CommonLayoutBean.FloorsBean.DataBean bean = mFloorsBean.getDataX().get(2);
            if (bean != null){
                ImageView img = (ImageView)findViewById(R.id.third_good_img);
                ImageUtils.loadImageNormal(getContext(), bean.getImg(), img);
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doClick(bean);
                    }
                });
            }
        }
    }

    /**
     * Builds one Intent per supported link type and passes linkVal as the target's extra. An empty
     * link type, or one not listed below, leaves the tap without effect.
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
                // Both list targets are SearchGoodActivity with linkVal under "id"; only the
                // "type" extra differs, "4" for the page case and "1" for brand.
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
