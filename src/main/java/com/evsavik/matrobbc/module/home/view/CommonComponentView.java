/*
 * Builds Android views for home-page floors described by CommonLayoutBean.FloorsBean. Each add
 * method inflates its own layout resource and, for most floor types, paints a background: an image
 * when one is given, otherwise a parsed color. It then loads item images through ImageUtils and
 * returns the root LinearLayout for the caller to place. Every method relies on the activity field
 * for inflation, screen width and string resources. The brand floor keeps its list and
 * RecyclerView in instance fields, so each call replaces those of the previous call.
 */
package com.evsavik.matrobbc.module.home.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.component.bean.CommonLayoutBean;
import com.evsavik.matrobbc.module.home.adapter.HomeGlideImageLoader;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.sobot.chat.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class CommonComponentView {
    private BaseActivity activity;

    private CommonComponentView(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the single shared instance held by the nested holder class.
     */
    public static CommonComponentView getInstance() {
        return CommonComponentViewHolder.instance;
    }

    /**
     * Initialization-on-demand holder: the JVM creates instance the first time getInstance touches
     * this class, and class initialization runs only once.
     */
    private static class CommonComponentViewHolder {
        private static CommonComponentView instance = new CommonComponentView(CommonComponentView.getInstance().activity);
    }



    /**
     * Inflates a spacer floor and fills its bg_view with the floor's background color; no data
     * items are read.
     */
    private LinearLayout addBlank(CommonLayoutBean.FloorsBean bean) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_blank, null);
        View bgView=layout.findViewById(R.id.bg_view);
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on strings it cannot parse. A bad or null color therefore
        // aborts building this floor, and the same holds for every parseColor call below.
        bgView.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        return layout;
    }

    /**
     * 品牌
     */
    List<CommonLayoutBean.FloorsBean.DataBean> beans;
    /**
     * beans and recyclerView are reassigned by each addBrand call, so they always refer to the
     * most recently built brand floor.
     */
    RecyclerView recyclerView;
    private BrandAdapter mAdapter;

    /**
     * Builds a brand grid of three columns whose cells are square logos a third of the screen
     * wide. A background image takes precedence over the background color.
     */
    private LinearLayout addBrand(CommonLayoutBean.FloorsBean bean) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_brand, null);
        LinearLayout linearLayout= (LinearLayout) layout.findViewById(R.id.brand_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            linearLayout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),linearLayout);
        }
        // The adapter gets this new list rather than the bean's own list, so later changes to that
        // list object do not reach the adapter. ArrayList.addAll throws NullPointerException if
        // getDataX returns null.
        beans=new ArrayList<>();
        beans.addAll(bean.getDataX());
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new BrandAdapter(beans));
        // Tells RecyclerView that adapter changes will not change its own size, so it can skip a
        // relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        // 声明一个网格布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity,3);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(mLayoutManager);
        // 给RecyclerView设置默认动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return layout;
    }


    /**
     * This is an inner class rather than a static one, so it can reach the enclosing activity for
     * screen width and image loading.
     */
    public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.VH> {
        private List<CommonLayoutBean.FloorsBean.DataBean> mDatas;

        public BrandAdapter(List<CommonLayoutBean.FloorsBean.DataBean> data) {
            mDatas = data;
        }

        @Override
        public void onBindViewHolder(VH holder, final int position) {
            ViewGroup.LayoutParams para;
            para = holder.imageView.getLayoutParams();
            // Width and height both use the integer third of the screen width, so each logo is
            // square. For example, a screen 1080 px wide gives 360 x 360, and one 1081 px wide
            // also gives 360.
            para.width = ScreenUtils.getScreenWidth(activity)/3;
            para.height = ScreenUtils.getScreenWidth(activity)/3;
            holder.imageView.setLayoutParams(para);
            ImageUtils.loadImage(activity,mDatas.get(position).getBrandLogoUrl(), holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the list given to the constructor, which is the same object as
            // the beans field.
            return mDatas.size();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false lets the item XML's layout params take effect
            // while RecyclerView attaches the view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_brand_info, parent, false);
            VH vh = new VH(v);
            return vh;
        }

        /**
         * Caches the logo ImageView so binding does not repeat findViewById.
         */
        public class VH extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public VH(View v) {
                super(v);
                imageView=  (ImageView) v.findViewById(R.id.img);
            }
        }
    }


    /**
     * Builds an auto-playing image carousel with a row of dot indicators underneath. Only items
     * with a non-empty image URL are shown, and the dots appear only when there are at least two
     * images.
     */
    private LinearLayout addBanner(CommonLayoutBean.FloorsBean bean) {
        int mIndicatorSelectedResId = R.mipmap.indeicator_selected;
        int mIndicatorUnselectedResId = R.mipmap.indeicator_unselected;
        List<ImageView> indicatorsIvList =null;
        LinearLayout bannerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_banner, null);
        Banner homeBanner = (Banner) bannerLayout.findViewById(R.id.home_banner);
        LinearLayout bannerIndeicatorContainer = (LinearLayout) bannerLayout.findViewById(R.id.banner_native_indeicator_container);

        List<String> listImgs = new ArrayList<>();
        for (int i = 0; i < bean.getDataX().size(); i++) {
            if (!StringUtils.isEmpty(bean.getDataX().get(i).getImg())) {
                // Appends an image-processing query that asks for a resize to width 1500 before
                // the URL reaches the banner loader.
                listImgs.add(bean.getDataX().get(i).getImg()+"?x-image-process=image/resize,w_1500");
            }
        }
        // With zero or one image, indicatorsIvList stays null; the listener's null check below
        // relies on this.
        if (listImgs.size() > 1) {
            indicatorsIvList = new ArrayList<>();
        }

        // Makes sure the indicator row starts empty, so the dots added below match listImgs one
        // for one.
        bannerIndeicatorContainer.removeAllViews();
        if (listImgs.size() > 0) {
            for (int i = 0; i < listImgs.size(); i++) {
                ImageView imageView = new ImageView(activity);//创建图片
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);//创建图片布局参数
                // Each dot gets 20 px on both sides, so neighbouring dots sit 40 px apart.
                params.leftMargin = 20;
                params.rightMargin = 20;

                //此条件成立说明多余一条轮播图，需要显示指示器，否则默认不需要
                if (listImgs.size() > 1) {
                    if (i == 0) {
                        imageView.setImageResource(mIndicatorSelectedResId);
                    } else {
                        imageView.setImageResource(mIndicatorUnselectedResId);
                    }
                    indicatorsIvList.add(imageView);
                }

                // The ImageView is added even when there is only one image, but it then has no
                // drawable set, so the single-image case shows no dot.
                bannerIndeicatorContainer.addView(imageView, params);
            }

            // The banner is given an image loader and images only when at least one URL exists.
            // start and startAutoPlay below still run when the list is empty.
            homeBanner.setImageLoader(new HomeGlideImageLoader());
            if(homeBanner.isActivated()){
                homeBanner.stopAutoPlay();
            }
            homeBanner.setImages(listImgs);
            // An anonymous class can capture only effectively final locals, and indicatorsIvList
            // is reassigned above, so this final copy is what the listener reads.
            final List<ImageView> finalIndicatorsIvList = indicatorsIvList;
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Marks only the dot at position as selected and resets all the others. For
                    // example, with three images and position 2, dot 2 gets the selected drawable
                    // and dots 0 and 1 get the unselected one.
                    if (listImgs.size() > 1) {
                        for (int i = 0; i < listImgs.size(); i++) {
                            if (finalIndicatorsIvList != null && finalIndicatorsIvList.get(i) != null) {
                                if (i == position) {
                                    finalIndicatorsIvList.get(i).setImageResource(mIndicatorSelectedResId);
                                } else {
                                    finalIndicatorsIvList.get(i).setImageResource(mIndicatorUnselectedResId);
                                }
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
            }
        });
        homeBanner.setBannerStyle(0);
        // start builds the banner from the images and settings given above, and startAutoPlay then
        // begins the timed page changes, so this order follows all the configuration calls.
        homeBanner.start();
        homeBanner.startAutoPlay();
        return bannerLayout;
    }

    /**
     * 单个商品
     */

    private LinearLayout addOneGood(CommonLayoutBean.FloorsBean bean) {
        // Shows one full-width image whose height keeps the picture's aspect ratio. Only the first
        // data item is read, and an empty list throws IndexOutOfBoundsException.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_one_good, null);
        ImageView imageView= (ImageView) layout.findViewById(R.id.img);
        // For example, a picture of 750 x 375 gives a scale of 2, so on a screen 1080 px wide the
        // image becomes 1080 x 540 after the cast to int.
        float scale=bean.getDataX().get(0).getPicWidth()/bean.getDataX().get(0).getPicHeight();
        int width= ScreenUtils.getScreenWidth(activity);
        float height=(float) width/scale;
        ViewGroup.LayoutParams para;
        para = imageView.getLayoutParams();
        para.width = width;
        para.height = (int)height;
        imageView.setLayoutParams(para);
        ImageUtils.loadImage(activity,bean.getDataX().get(0).getImg()+"?x-image-process=image/resize,w_1500",imageView);
        return layout;
    }

    /**
     * 二个商品
     */

    private LinearLayout addTwoGood(CommonLayoutBean.FloorsBean bean) {
        // Fills a two-slot floor from the first two data items. A missing or null item leaves its
        // slot with whatever the layout XML defines.
        LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_two_goods, null);
        LinearLayout layout= (LinearLayout) linearLayout.findViewById(R.id.common_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            layout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),layout);
        }

        ImageView img1 = (ImageView) linearLayout.findViewById(R.id.first_good_img);
        ImageView img2 = (ImageView) linearLayout.findViewById(R.id.sec_good_img);

        // The size checks let a floor with fewer items still render without an index error.
        if (bean.getDataX().size() > 0) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(0);
            if (dataBean != null) {
                ImageUtils.loadImageNormal(activity,dataBean.getImg(), img1);
            }
        }
        if (bean.getDataX().size() > 1) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(1);
            if (dataBean != null) {
                ImageUtils.loadImageNormal(activity,dataBean.getImg(), img2);
            }
        }
        return linearLayout;
    }

    /**
     * 三个商品
     */

    private LinearLayout addThreeGood(CommonLayoutBean.FloorsBean bean) {
        // Same pattern as the two-item floor, with a third slot fed from data item 2. findViewById
        // runs only for slots that have data.
        LinearLayout linearLayout =(LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_three_goods, null);
        LinearLayout layout= (LinearLayout) linearLayout.findViewById(R.id.common_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            layout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),layout);
        }
        if (bean.getDataX().size() > 0) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(0);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);
            }
        }
        if (bean.getDataX().size() > 1) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(1);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.sec_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);
            }
        }
        if (bean.getDataX().size() > 2) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(2);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.third_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);            }
        }
        return linearLayout;
    }


    /**
     * 二大一小图
     */

    private LinearLayout addTwoScaleOneGood(CommonLayoutBean.FloorsBean bean) {
        // Loads only data items 0 and 1, into first_good_img and sec_good_img. Any other images
        // come from the layout XML.
        LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_two_scale_one_goods, null);
        LinearLayout layout= (LinearLayout) linearLayout.findViewById(R.id.common_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            layout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),layout);
        }
        if (bean.getDataX().size() > 0) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(0);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);
            }
        }
        if (bean.getDataX().size() > 1) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(1);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.sec_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);            }
        }
        return linearLayout;
    }

    /**
     * 一大二小图
     */

    private LinearLayout addOneScaleTwoGood(CommonLayoutBean.FloorsBean bean) {
        // Like addTwoScaleOneGood, it fills first_good_img and sec_good_img from the first two
        // data items, using its own layout resource.
        LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_one_scale_two_goods, null);
        LinearLayout layout= (LinearLayout) linearLayout.findViewById(R.id.common_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            layout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),layout);
        }

        if (bean.getDataX().size() > 0) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(0);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.first_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);
            }
        }
        if (bean.getDataX().size() > 1) {
            CommonLayoutBean.FloorsBean.DataBean dataBean = bean.getDataX().get(1);
            if (dataBean != null) {
                ImageView img= (ImageView) linearLayout.findViewById(R.id.sec_good_img);
                ImageUtils.loadImageNormal(activity, dataBean.getImg(), img);            }
        }
        return linearLayout;
    }

    /**
     * Lays goods out two per row and then appends one spec row after all goods rows. It reads
     * getGoodsList, not getDataX.
     */
    private LinearLayout addGoodList(CommonLayoutBean.FloorsBean bean) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_goodslist, null);
        LinearLayout goodsInfoLayout = (LinearLayout) linearLayout.findViewById(R.id.good_list_layout);
        if(StringUtils.isEmpty(bean.getBackGroundImgX())){
            goodsInfoLayout.setBackgroundColor(Color.parseColor(bean.getBackGroundColorX()));
        }else {
            ImageUtils.LoadImgToBackground(activity,bean.getBackGroundImgX(),goodsInfoLayout);
        }
        for (int i=0;i<bean.getGoodsList().size();i++){
            // When a partner exists, ++i consumes it, and the loop's own i++ then moves to the
            // next unpaired good. For example, with 5 goods the rows are (0,1), (2,3) and
            // (4,null).
            if(i+1< bean.getGoodsList().size()){
                // 每行两个商品，第二个商品已占用，跳过
                goodsInfoLayout.addView(itemGooods(bean.getGoodsList().get(i), bean.getGoodsList().get(++i)));
            }else {
                goodsInfoLayout.addView(itemGooods(bean.getGoodsList().get(i),null));
            }
        }
        // The spec row is added last, so it always ends the list, even when there are no goods.
        goodsInfoLayout.addView(itemSpecs());
        return linearLayout;
    }

    /**
     * Inflates the static spec row, which carries no data.
     */
    private LinearLayout itemSpecs(){
        LinearLayout linearLayout= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_specs, null);
        return linearLayout;
    }
    /**
     * Fills the left slot from bean1 and the right slot from bean2. A null bean leaves its slot
     * exactly as the layout XML inflates it.
     */
    private LinearLayout itemGooods(CommonLayoutBean.FloorsBean.GoodsListBean bean1,CommonLayoutBean.FloorsBean.GoodsListBean bean2) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_common_goodslist_info, null);
        if (bean1 != null) {
                //商品1
            LinearLayout  linearLayout1= (LinearLayout) linearLayout.findViewById(R.id.layout1);
            ImageView  img1= (ImageView) linearLayout.findViewById(R.id.cate_img);
            ImageUtils.loadImageNormal(activity,bean1.getGoodsImg(), img1);
            TextView  brandName= (TextView) linearLayout.findViewById(R.id.brand_name_tv);
            brandName.setText(bean1.getBrandName());
            TextView cateName= (TextView) linearLayout.findViewById(R.id.cate_name_tv);
            cateName.setText(bean1.getName());
            TextView priceTxt1 = (TextView) linearLayout.findViewById(R.id.good_info_price1);
            TextView adjustPriceTv1 = (TextView) linearLayout.findViewById(R.id.good_adjust_price1);
            // A non-empty adjust-price list shows its first entry as the price and the regular
            // price struck through beside it. A null or empty list hides the second text and shows
            // "¥ " plus the regular price.
            if (bean1.getAdjustPriceList() != null) {
                if (bean1.getAdjustPriceList().size() > 0) {
                    adjustPriceTv1.setVisibility(View.VISIBLE);
                    // Appending "" turns the adjust price into a String for priceThousandAddComma,
                    // and the rmb_sign_value resource supplies the currency format.
                    priceTxt1.setText(String.format(activity.getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getAdjustPriceList().get(0).getAdjustPrice()+"", true)));
                    adjustPriceTv1.setText(String.format(activity.getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean1.getPrice(), true)));
                    adjustPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    adjustPriceTv1.setVisibility(View.GONE);
                    priceTxt1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getPrice(), true));
                }

            } else {
                adjustPriceTv1.setVisibility(View.GONE);
                priceTxt1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getPrice(), true));
            }


            linearLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        if(bean2!=null){
                //商品2
            LinearLayout  linearLayout2= (LinearLayout) linearLayout.findViewById(R.id.layout2);
            // The image and name views are looked up inside layout2, while the price views below
            // are looked up from the row root.
            ImageView  img2= (ImageView) linearLayout2.findViewById(R.id.cate_img2);
            ImageUtils.loadImageNormal(activity,bean2.getGoodsImg(), img2);
            TextView  brandName2= (TextView) linearLayout2.findViewById(R.id.brand_name_tv2);;
            brandName2.setText(bean2.getBrandName());
            TextView cateName2= (TextView) linearLayout2.findViewById(R.id.cate_name_tv2);;
            cateName2.setText(bean2.getName());
            TextView priceTxt2 = (TextView) linearLayout.findViewById(R.id.good_info_price2);
            TextView adjustPriceTv2 = (TextView) linearLayout.findViewById(R.id.good_adjust_price2);
            if (bean2.getAdjustPriceList() != null) {
                if (bean2.getAdjustPriceList().size() > 0) {
                    adjustPriceTv2.setVisibility(View.VISIBLE);
                    priceTxt2.setText(String.format(activity.getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getAdjustPriceList().get(0).getAdjustPrice()+"", true)));
                    adjustPriceTv2.setText(String.format(activity.getResources().getString(R.string.rmb_sign_value), PriceUtils.priceThousandAddComma(bean2.getPrice(), true)));
                    adjustPriceTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                } else {
                    adjustPriceTv2.setVisibility(View.GONE);
                    priceTxt2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getPrice(), true));
                }

            } else {
                adjustPriceTv2.setVisibility(View.GONE);
                priceTxt2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getPrice(), true));
            }

            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        return linearLayout;
    }


}
