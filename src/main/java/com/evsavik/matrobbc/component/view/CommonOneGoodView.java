/*
 * Shows a floor made of one full-width picture taken from the first data entry. It scales the
 * picture's height to keep its aspect ratio across the screen width. A tap routes by the entry's
 * link type to the goods detail, promotion or goods-search screen.
 */
package com.evsavik.matrobbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import wss.www.ycode.cn.rxandroidlib.utils.TDevice;

@SuppressLint("ViewConstructor")
public class CommonOneGoodView extends LinearLayout {
    ImageView imageView;

    public CommonOneGoodView(Context context, final CommonLayoutBean.FloorsBean bean) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.item_common_one_good, this);
        imageView = findViewById(R.id.img);
        // Only dataX entry 0 is used, so the floor needs at least one entry. The division runs in
        // the getters' own type before the result is stored as a float.
        float scale = bean.getDataX().get(0).getPicWidth()
            / bean.getDataX().get(0).getPicHeight();
        float screenWidth = TDevice.getScreenWidth(); //屏幕宽度
        // The height keeps the picture's ratio at full screen width. For example, a 1500 × 750
        // picture gives scale 2, so a 1080 px screen gives a 540 px height.
        float heightPx = screenWidth / scale;
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.width = (int) screenWidth;
        para.height = (int) heightPx;
        imageView.setLayoutParams(para);
        // The same resize query as the banner floor is appended to the image URL.
        ImageUtils.loadImage(getContext(), bean.getDataX().get(0).getImg() + "?x-image-process=image/resize,w_1500", imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unmatched link type leaves the tap with no effect. The two goodsList
                // cases differ only in the "type" extra.
                if (!StringUtils.isEmpty(bean.getDataX().get(0).getLinkType())) {
                    switch (bean.getDataX().get(0).getLinkType()) {
                        case "goodsDetail":
                            ActivityUtils.startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                                    .putExtra("current_goods_id",bean.getDataX().get(0).getLinkVal()));
                            break;
                        case "promotion":
                            ActivityUtils.startActivity(new Intent(getContext(), PromotionActivity.class)
                                    .putExtra("pageId",bean.getDataX().get(0).getLinkVal()));
                            break;
                        case "goodsList_page":
                            ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                                    .putExtra("type","4")
                                    .putExtra("id",bean.getDataX().get(0).getLinkVal()));
                            break;
                        case "goodsList_brand":
                            ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                                    .putExtra("type","1")
                                    .putExtra("id",bean.getDataX().get(0).getLinkVal()));
                            break;
                    }
                }

            }
        });
    }
}
