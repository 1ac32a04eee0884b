/*
 * Builds an image carousel floor from a FloorsBean. It keeps only the entries that have an image
 * and feeds their URLs to the Banner. It adds one indicator dot per image and updates the dots as
 * pages change. A click maps the banner position back to the original entry through listIdx, and
 * doClick opens the screen that entry's link type names. All of this happens in the constructor,
 * in order: inflate, filter, build dots, attach listeners, then start the banner and its autoplay.
 */
package com.evsavik.matrobbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.home.adapter.HomeGlideImageLoader;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

@SuppressLint("ViewConstructor")
public class CommonBannerView extends LinearLayout {
    public CommonBannerView(Context context, final CommonLayoutBean.FloorsBean bean) {
        super(context);
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.item_banner, this);
        int mIndicatorSelectedResId = R.mipmap.indeicator_selected;
        //指示器非选中
        int mIndicatorUnselectedResId = R.mipmap.indeicator_unselected;
        Banner homeBanner = findViewById(R.id.home_banner);
        LinearLayout bannerIndeicatorContainer = findViewById(R.id.banner_native_indeicator_container);
        // listImgs and listIdx grow together, so listIdx.get(p) is the dataX index of banner image
        // p. For example, if entry 1 has an empty image, dataX indices 0, 2 and 3 give listIdx [0,
        // 2, 3], and banner position 1 opens entry 2.
        List<String> listImgs = new ArrayList<>();
        final List<Integer> listIdx = new ArrayList<>();
        for (int i = 0; i < bean.getDataX().size(); i++) {
            if (!StringUtils.isEmpty(bean.getDataX().get(i).getImg())) {
                // The resize query is appended to every kept URL, so each source image must accept
                // it.
                listImgs.add(bean.getDataX().get(i).getImg() + "?x-image-process=image/resize,w_1500");
                listIdx.add(i);
            }
        }
        // With a single image this list stays null, so its one ImageView is added with no image
        // resource and the page listener never updates it.
        List<ImageView> indicatorsIvList = null;
        if (listImgs.size() > 1) {
            indicatorsIvList = new ArrayList<>();
        }
        // Clearing first means only the dots built below are in the container.
        bannerIndeicatorContainer.removeAllViews();
        // With no images, no dots, loader or image list are set, but the click listener and start
        // calls below still run.
        if (listImgs.size() > 0) {
            for (int j = 0; j < listImgs.size(); j++) {
                ImageView iv = new ImageView(getContext());
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, so the gap between dots is 40 px whatever the screen
                // density.
                params.leftMargin = 20;
                params.rightMargin = 20;
                if (listImgs.size() > 1) {
                    if (j == 0) {
                        iv.setImageResource(mIndicatorSelectedResId);
                    } else {
                        iv.setImageResource(mIndicatorUnselectedResId);
                    }
                    indicatorsIvList.add(iv);
                }
                bannerIndeicatorContainer.addView(iv, params);
            }
            homeBanner.setImageLoader(new HomeGlideImageLoader());
            if (homeBanner.isActivated()) {
                homeBanner.stopAutoPlay();
            }
            homeBanner.setImages(listImgs);
            // The anonymous listener needs an effectively final reference to the dot list.
            final List<ImageView> finalIndicatorsIvList = indicatorsIvList;
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The dot whose index equals the selected position is marked selected, and all
                    // others are cleared. For example, with three images and position 2, dots 0
                    // and 1 get the unselected image and dot 2 the selected one.
                    if (listImgs.size() > 1) {
                        for (int i = 0; i < listImgs.size(); i++) {
                            if (finalIndicatorsIvList == null || finalIndicatorsIvList.get(i) == null) {
                                continue;
                            }
                            if (i == position) {
                                finalIndicatorsIvList.get(i).setImageResource(mIndicatorSelectedResId);
                            } else {
                                finalIndicatorsIvList.get(i).setImageResource(mIndicatorUnselectedResId);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is translated through listIdx, because entries without images were
                // skipped.
                doClick(bean, listIdx.get(position));

            }
        });
        homeBanner.setBannerStyle(0);
        // start() builds the pages from the loader, images and style set above, so those must be
        // set before it.
        homeBanner.start();
        homeBanner.startAutoPlay();
    }

    /**
     * position is a dataX index, not a banner index. An empty or unmatched link type does nothing.
     * Both goodsList cases open SearchGoodActivity with the link value as "id" and differ only in
     * the "type" extra.
     */
    private void doClick(CommonLayoutBean.FloorsBean bean, int position) {
        if (!StringUtils.isEmpty(bean.getDataX().get(position).getLinkType())) {
            switch (bean.getDataX().get(position).getLinkType()) {
                case "goodsDetail":
                    ActivityUtils.startActivity(new Intent(getContext(), GoodsDetailActivity.class)
                        .putExtra("current_goods_id", bean.getDataX().get(position).getLinkVal()));
                    break;
                case "promotion":
                    ActivityUtils.startActivity(new Intent(getContext(), PromotionActivity.class)
                        .putExtra("pageId",bean.getDataX().get(position).getLinkVal()));
                    break;
                case "goodsList_page":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                        .putExtra("type","4")
                        .putExtra("id",bean.getDataX().get(position).getLinkVal()));
                    break;
                case "goodsList_brand":
                    ActivityUtils.startActivity(new Intent(getContext(), SearchGoodActivity.class)
                        .putExtra("type","1")
                        .putExtra("id",bean.getDataX().get(position).getLinkVal()));
                    break;
            }
        }
    }
}
