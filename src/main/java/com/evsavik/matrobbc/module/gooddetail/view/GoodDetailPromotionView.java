/*
 * Builds one promotion row for the goods detail page: it inflates item_gooddetail_promotion into
 * itself and shows the section title only when first is true. It adds a tag-and-rules line built
 * by addActivities, and a tap opens PromotionActivity with the promotion's page id.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodDetailBean;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;

import wss.www.ycode.cn.rxandroidlib.manager.ActivityManager;

public class GoodDetailPromotionView extends LinearLayout {
    public GoodDetailPromotionView(final Context context, GoodDetailBean.PromotionInfoBean bean, boolean first) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_gooddetail_promotion, this);
        TextView tvPromotionTitle = (TextView) findViewById(R.id.tv_goodDetail_promotionTitle);
        if (first){
            tvPromotionTitle.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the title's space, so later rows keep the same
            // layout as the first.
            tvPromotionTitle.setVisibility(View.INVISIBLE);
        }

        LinearLayout promotionLayout = (LinearLayout) findViewById(R.id.layout_promotionItem_promotion);

        // The activity is started from the app manager's current activity, and pageId travels as a
        // string extra made by appending "" to the id.
        promotionLayout.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                //调活动界面
                ActivityManager.getAppManager().currentActivity().startActivity(
                        new Intent(getContext(), PromotionActivity.class)
                                .putExtra("pageId", bean.getPageId() + ""));
            }
        });
        LinearLayout promotionInfoLayout = (LinearLayout) findViewById(R.id.layout_detailContainer);
        promotionInfoLayout.addView(addActivities(bean));
    }

    private LinearLayout addActivities(GoodDetailBean.PromotionInfoBean bean) {
        LinearLayout activitiesAll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.huodong_text, null);
        TextView promotionTextView = (TextView) activitiesAll.findViewById(R.id.layout_couponItem_container);
        // Type 1 shows 满减 and 2 shows 满送; any other value, including 0, falls through to 预存.
        if (bean.getType()==1){
            promotionTextView.setText("满减");
        }else if (bean.getType()==2){
            promotionTextView.setText("满送");
        }else {
            promotionTextView.setText("预存");
        }
        TextView contentTextView = (TextView) activitiesAll.findViewById(R.id.youhuihuodong_content);
        contentTextView.setText(bean.getDiscountRules());
        return activitiesAll;
    }
}
