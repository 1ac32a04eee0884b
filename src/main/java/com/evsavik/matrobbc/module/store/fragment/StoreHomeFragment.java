/*
 * Builds a store's home page as a vertical stack of floors, choosing each view by the floor's
 * type: 1 becomes an image carousel, 2 a grid of recommended goods, and 3 a single image that
 * opens a coupon popup. The floor list arrives through getInstance, or is decoded from the
 * Gson-encoded arguments when the system recreates the fragment, and onCreateView then calls
 * initData once to fill homeLayout. Taps on carousel slides and goods cells turn an item's type
 * and its comma-joined data ids into an Intent for the search, goods-detail or promotion screens,
 * carrying storeId and storeName along. Http runs a given Observable on the io scheduler, delivers
 * results on the main thread bound to this fragment's lifecycle, and sends code "5005" replies to
 * the login screen instead of to the caller.
 */
package com.evsavik.matrobbc.module.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.home.adapter.HomeGlideImageLoader;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.activity.StoreSearchActivity;
import com.evsavik.matrobbc.module.store.bean.CouponsBean;
import com.evsavik.matrobbc.module.store.bean.StoreHomeBean;
import com.evsavik.matrobbc.module.store.popwindow.CouponsPopupWindow;
import com.evsavik.matrobbc.module.store.presenter.StoreHomeFragmentPresenter;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;
import wss.www.ycode.cn.rxandroidlib.utils.ToastUtil;
import wss.www.ycode.cn.rxandroidlib.utils.Util;

/**
 * 门店主页
 */

public class StoreHomeFragment extends RxFragment {


    Unbinder unbinder;
    /**
     * Container that initData appends one view per recognised floor to, in list order.
     */
    private LinearLayout homeLayout;
    /**
     * Floors in display order, either set by getInstance or decoded from the "floors" argument in
     * onCreateView.
     */
    private List<StoreHomeBean.FloorsBean> floorsBean;
    /**
     * Used for inflating, image loading, building Intents and showing toasts; when getInstance did
     * not set it, onCreateView falls back to getActivity().
     */
    private Context mContext;
    private NestedScrollView nestedScrollView;
    /**
     * Latest coupon list fetched by the image floor's click handler; initPop passes it to the
     * popup, so it must be assigned before initPop runs.
     */
    private List<CouponsBean.ListBean> coupList;
    /**
     * Sent with the coupon request and added to every search Intent built here.
     */
    private String storeId;
    private String storeName;
    /**
     * Created in onCreateView with this fragment; it makes the coupon requests and is handed on to
     * the coupon popup.
     */
    private StoreHomeFragmentPresenter presenter;

    /**
     * State goes into plain fields and into the arguments Bundle, so a fragment recreated by the
     * system reads it back in onCreateView. floorsBean must be non-null before onCreateView, since
     * initData iterates it. mContext must be an Activity, because setBackgroundAlpha casts it.
     */
    public static StoreHomeFragment getInstance(Context context, String storeName, String storeId, List<StoreHomeBean.FloorsBean> bean) {
        StoreHomeFragment fragment = new StoreHomeFragment();
        fragment.storeId = storeId;
        fragment.storeName = storeName;
        fragment.floorsBean = bean;
        fragment.mContext = context;
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        args.putString("storeName", storeName);
        // The bean list is serialised to a JSON string so it can travel in the Bundle as plain
        // text; onCreateView reads it back with a TypeToken that keeps the generic list type.
        args.putString("floors", new Gson().toJson(bean));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments only when floorsBean is null, which is the case after the system
        // recreates the fragment; an instance built by getInstance keeps the values already set on
        // its fields.
        if (floorsBean == null && getArguments() != null) {
            storeId = getArguments().getString("storeId");
            storeName = getArguments().getString("storeName");
            floorsBean = new Gson().fromJson(getArguments().getString("floors"), new TypeToken<List<StoreHomeBean.FloorsBean>>() {
            }.getType());
        }
        // Plain fields are lost on recreation, so the hosting activity is used here, which also
        // keeps the Activity cast in setBackgroundAlpha valid.
        if (mContext == null) {
            mContext = getActivity();
        }
        View rootView = View.inflate(getActivity(), R.layout.fragment_home_store, null);
        homeLayout = (LinearLayout) rootView.findViewById(R.id.home_layout);
        nestedScrollView = (NestedScrollView) rootView.findViewById(R.id.nested_scroll_view);
        // Created before initData, so the presenter field is set by the time the click handlers
        // built there can fire.
        presenter = new StoreHomeFragmentPresenter(this);
        initData();
        return rootView;
    }

    private void initData() {

        // The three checks test a single type value, so each floor adds at most one view; any type
        // other than 1, 2 or 3 adds nothing.
        for (int i = 0; i < floorsBean.size(); i++) {
            if (floorsBean.get(i).getType() == 1) {
                homeLayout.addView(itemBanner(floorsBean.get(i).getFloorDatas()));
            }
            if (floorsBean.get(i).getType() == 2) {
                homeLayout.addView(itemRecommd(floorsBean.get(i)));
            }
            if (floorsBean.get(i).getType() == 3) {
                homeLayout.addView(itemImg(floorsBean.get(i)));
            }
        }
    }

    /**
     * banner item
     */
    private LinearLayout itemBanner(final List<StoreHomeBean.FloorsBean.FloorDatasBean> bannerList) {
        // The same two drawables are used for the first draw of the dots and for the updates made
        // in onPageSelected.
        int mIndicatorSelectedResId = R.mipmap.indeicator_selected; //选中的状态
        int mIndicatorUnselectedResId = R.mipmap.indeicator_unselected;//未选中状态
        // Stays null for zero or one image; only when there are two or more images are the dots
        // collected into this list and toggled on page changes.
        List<ImageView> indicatorsIvList = null;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_banner, null);
        final Banner homeBanner = (Banner) linearLayout.findViewById(R.id.home_banner);
        final LinearLayout indecatorContainer = (LinearLayout) linearLayout.findViewById(R.id.banner_native_indeicator_container);

        final List<String> listImgs = new ArrayList<>();
        final List<StoreHomeBean.FloorsBean.FloorDatasBean> shownBanners = new ArrayList<>();
        // Blank image URLs are skipped, so listImgs can be shorter than bannerList. Clicks map
        // the pager position back to bannerList through shownBanners.
        for (StoreHomeBean.FloorsBean.FloorDatasBean item : bannerList) {
            if (!StringUtils.isEmpty(item.getImgUrl())) {
                // Each shown URL gets a resize query suffix asking for a 1500-pixel width.
                listImgs.add(item.getImgUrl() + "?x-image-process=image/resize,w_1500");
                shownBanners.add(item);
            }
        }
        if (listImgs.size() > 1) {
            indicatorsIvList = new ArrayList<>();
        }
        // Cleared first so that the number of dots always equals the number of shown images.
        indecatorContainer.removeAllViews();

        if (listImgs.size() > 0) {
            // With exactly one image, one dot view is still added to the container, but it gets no
            // image resource and is not tracked.
            for (int i = 0; i < listImgs.size(); i++) {
                ImageView imgInd = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, so two neighbouring dots end up 20 + 20 = 40 px apart.
                lp.leftMargin = 20;
                lp.rightMargin = 20;
                if (listImgs.size() > 1) {
                    if (i == 0) {
                        imgInd.setImageResource(mIndicatorSelectedResId);

                    } else {
                        imgInd.setImageResource(mIndicatorUnselectedResId);
                    }
                    indicatorsIvList.add(imgInd);
                }

                indecatorContainer.addView(imgInd, lp);
            }
            homeBanner.setImageLoader(new HomeGlideImageLoader());
            // Autoplay is stopped before the images are replaced; it is started again at the end
            // of this method.
            if (homeBanner.isActivated()) {
                homeBanner.stopAutoPlay();
            }
            homeBanner.setImages(listImgs);
            // Copied into a final local so the anonymous page listener can capture it.
            final List<ImageView> finalIndicatorsIvList = indicatorsIvList;
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is used as an index into the dots: with three images and
                    // position 1, dot 1 gets the selected drawable and dots 0 and 2 the unselected
                    // one. The loop is bounded by listImgs, so a position outside that range marks
                    // no dot as selected.
                    if (listImgs.size() > 1) {
                        //循环遍历小圆点    ，当当前位置为选中位置时，将其设置为 指定图片
                        for (int i = 0; i < listImgs.size(); i++) {
                            if (finalIndicatorsIvList != null) {
                                if (finalIndicatorsIvList.get(i) == null) {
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
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // The click listener is installed even when no image was shown.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The pager position counts only shown slides, so it is first looked up in
                // shownBanners and then mapped back to its index in bannerList. Example:
                // bannerList [A with a blank URL, B, C] gives shownBanners [B, C], and position 1
                // maps to C at index 2. indexOf uses equals, so for two equal entries it returns
                // the first.
                position = bannerList.indexOf(shownBanners.get(position));
                int type = bannerList.get(position).getType();
                String value = "";
                // Collects the ids of every data entry on the clicked banner, separated by commas.
                for (int i = 0; i < bannerList.get(position).getDataX().size(); i++) {
                    value += bannerList.get(position).getDataX().get(i).getId() + ",";
                }
                // Drops the trailing comma from the joined ids. For example, ids 12 and 34 give
                // "12,34". With no entries, value stays empty.
                value = value.isEmpty() ? value : value.substring(0, value.length() - 1);
                // Together these bounds leave only types 1 and 2, which open the search screen
                // with the joined ids as "id".
                if (type > 0 && type < 5 && type != 4 && type != 3) {
                    bannerList.get(position).getDataX();
                    startActivity(new Intent(mContext, StoreSearchActivity.class)
                            .putExtra("type", type + "")
                            .putExtra("id", value)
                            .putExtra("storeId", storeId)
                            .putExtra("storeName", storeName));
                }

                // The whole joined string is sent as the goods id, so a banner with ids 12 and 34
                // sends "12,34".
                if (type == 5) {
                    startActivity(new Intent(mContext, GoodsDetailActivity.class)
                            .putExtra("current_goods_id", value)
                    );
                }
                if (type == 3) {
                    startActivity(new Intent(mContext, StoreSearchActivity.class)
                            .putExtra("type", type + "")
                            .putExtra("id", value)
                            .putExtra("storeId", storeId)
                            .putExtra("storeName", storeName));
                }
                // Type 6 is handled only by the carousel and sends the ids as "storeCateIds"; the
                // goods cells below have no type 6 branch.
                if (type == 6) {
                    startActivity(new Intent(mContext, StoreSearchActivity.class)
                            .putExtra("type", type + "")
                            .putExtra("storeCateIds", value)
                            .putExtra("storeId", storeId)
                            .putExtra("storeName", storeName));
                }
                // Type 4 opens the promotion screen with the joined ids as pageId; types outside 1
                // to 6 fall through every branch and do nothing.
                if (type == 4) {
                    startActivity(new Intent(mContext, PromotionActivity.class)
                            .putExtra("pageId", value + ""));
                }
            }
        });
        homeBanner.setBannerStyle(0);
        // Called after the loader, images and listeners are set, so the pages are built with them;
        // autoplay starts after that.
        homeBanner.start();
        homeBanner.startAutoPlay();
        return linearLayout;
    }


    /**
     * 图片item
     */
    private LinearLayout itemImg(final StoreHomeBean.FloorsBean bean) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_img, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.home_img);
        // The head picture is loaded so that it fills the view's width.
        ImageUtils.loadIntoUseFitWidth(mContext, bean.getHeadPic(), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new coupon request for this store. Only a reply with code "0"
                // replaces coupList and opens the popup; other codes and failures leave the screen
                // unchanged.
                presenter.storeCoupons(storeId, new MyCallBack<BaseBean<CouponsBean>>() {
                    @Override
                    public void callback(BaseBean<CouponsBean> obj) {
                        if (obj.getCode().equals("0")) {
                            coupList = obj.getData().getList();
                            initPop();
                        }
                    }

                    @Override
                    public void failed(BaseBean<CouponsBean> obj) {

                    }
                });
            }
        });
        return linearLayout;
    }

    private void initPop() {
        // The popup gets this fragment and the presenter as well as the list.
        CouponsPopupWindow couponsPopupWindow = new CouponsPopupWindow(this, presenter, coupList);
        couponsPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体动画效果
        couponsPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
        // Anchored at the bottom of the fragment's root view, so getView() must still return a
        // view when the reply arrives.
        couponsPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity window to alpha 0.5 once the popup is shown.
        setBackgroundAlpha(0.5f);
    }



    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Reads the window attributes, changes only alpha, and writes them back; the new value
        // takes effect only when setAttributes is called. Alpha runs from 0, fully transparent, to
        // 1, opaque.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * 推荐商品
     */
    private LinearLayout itemRecommd(final StoreHomeBean.FloorsBean goodsList) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_store_home_goodsrecommd, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.title_img);
        // When headPic is blank the header image is hidden instead of left empty.
        if (!StringUtils.isEmpty(goodsList.getHeadPic())) {
            ImageUtils.loadImageNormal(mContext, goodsList.getHeadPic(), imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        LinearLayout goodsInfoLayout = (LinearLayout) linearLayout.findViewById(R.id.recommd_layout);
        // Entries are taken in pairs, and the extra i++ inside moves the loop forward by two per
        // full row. Example: five entries give rows (0,1), (2,3) and then (4, null), the last with
        // its second slot empty.
        for (int i = 0; i < goodsList.getFloorDatas().size(); i++) {
            if (i + 1 < goodsList.getFloorDatas().size()) {
                StoreHomeBean.FloorsBean.FloorDatasBean first = goodsList.getFloorDatas().get(i);
                List<StoreHomeBean.FloorsBean.FloorDatasBean> floorDatas = goodsList.getFloorDatas();
                // two goods per row
                i++;
                goodsInfoLayout.addView(itemGooods(first, floorDatas.get(i)));
            } else {
                goodsInfoLayout.addView(itemGooods(goodsList.getFloorDatas().get(i), null));
            }
        }
        // The specs row is always appended after the goods rows, even when the floor has no goods.
        goodsInfoLayout.addView(itemSpecs());
        return linearLayout;
    }


    /**
     * 品规
     */
    private LinearLayout itemSpecs() {
        // Inflates a static layout with no data bound to it.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_specs, null);
        return linearLayout;
    }

    /**
     * goods-item
     *
     * @param bean1
     */
    private LinearLayout itemGooods(final StoreHomeBean.FloorsBean.FloorDatasBean bean1, final StoreHomeBean.FloorsBean.FloorDatasBean bean2) {
        // Each filled slot shows the image of the floor entry and the brand, value and price of
        // its first data entry.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_store_home_goodsrecommd_info, null);
        // Either slot may be null. A null slot, or one with no data entries, leaves that half of
        // the row with the layout's default content and no click listener.
        if (bean1 != null && !bean1.getDataX().isEmpty()) {
            LinearLayout layout1 = (LinearLayout) linearLayout.findViewById(R.id.layout1);
            ImageView img1 = (ImageView) linearLayout.findViewById(R.id.cate_img);
            ImageUtils.loadImageNormal(mContext, bean1.getImgUrl(), img1);
            TextView brandTv1 = (TextView) linearLayout.findViewById(R.id.brand_name_tv);
            brandTv1.setText(bean1.getDataX().get(0).getBrandName());
            TextView cateTv1 = (TextView) linearLayout.findViewById(R.id.cate_name_tv);
            cateTv1.setText(bean1.getDataX().get(0).getValue());

            TextView price1 = (TextView) linearLayout.findViewById(R.id.good_info_price1);
            TextView adjust1 = (TextView) linearLayout.findViewById(R.id.good_adjust_price1);
            // With no adjusted-price list, or an empty one, the main price shows getPrice prefixed
            // with "¥ " and the second view is hidden. With at least one adjustment, the main
            // price shows the first adjusted price and the second view shows the original price
            // struck through, both formatted through rmb_sign_value. Example: price 1200 and first
            // adjustment 999 give 999 as the main price and a struck-through 1200.
            if (bean1.getDataX().get(0).getAdjustPriceList() == null) {
                adjust1.setVisibility(View.GONE);
                price1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getDataX().get(0).getPrice(), true));
            } else {
                if (bean1.getDataX().get(0).getAdjustPriceList().size() > 0) {
                    adjust1.setVisibility(View.VISIBLE);
                    price1.setText(String.format(getResources().getString(R.string.rmb_sign_value), (PriceUtils.priceThousandAddComma(bean1.getDataX().get(0).getAdjustPriceList().get(0).getAdjustPrice() + "", true))));
                    adjust1.setText(String.format(getResources().getString(R.string.rmb_sign_value), (PriceUtils.priceThousandAddComma(bean1.getDataX().get(0).getPrice(), true))));
                    // Adds the strike-through flag to the paint's existing flags.
                    adjust1.getPaint().setFlags(adjust1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    adjust1.setVisibility(View.GONE);
                    price1.setText("¥ " + PriceUtils.priceThousandAddComma(bean1.getDataX().get(0).getPrice(), true));
                }
            }
            // The cell uses its own entry's type, not the floor's. Types 1, 2 and 3 open the
            // search screen, 5 the goods detail and 4 the promotion screen; any other type, 6
            // included, does nothing.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = bean1.getType();
                    String value = "";
                    for (int i = 0; i < bean1.getDataX().size(); i++) {
                        value += bean1.getDataX().get(i).getId() + ",";
                    }
                    // The guard above ensures at least one data entry, so value always ends with a
                    // comma here and trimming one character is in range.
                    value = value.substring(0, value.length() - 1);
                    if (type > 0 && type < 5 && type != 4 && type != 3) {
                        bean1.getDataX();
                        startActivity(new Intent(mContext, StoreSearchActivity.class)
                                .putExtra("type", type + "")
                                .putExtra("id", value)
                                .putExtra("storeId", storeId)
                                .putExtra("storeName", storeName));
                    }
                    if (type == 5) {
                        startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                .putExtra("current_goods_id", value)
                        );
                    }
                    if (type == 3) {
                        startActivity(new Intent(mContext, StoreSearchActivity.class)
                                .putExtra("type", type + "")
                                .putExtra("id", value)
                                .putExtra("storeId", storeId)
                                .putExtra("storeName", storeName));
                    }

                    if (type == 4) {
                        startActivity(new Intent(mContext, PromotionActivity.class)
                                .putExtra("pageId", value + ""));
                    }
                }
            });
        }
        // The second slot mirrors the first, using the ids that end in 2. Image and text views are
        // looked up inside layout2, while the price views are looked up in the whole row.
        if (bean2 != null && !bean2.getDataX().isEmpty()) {
            LinearLayout layout2 = (LinearLayout) linearLayout.findViewById(R.id.layout2);
            ImageView img2 = (ImageView) layout2.findViewById(R.id.cate_img2);
            ImageUtils.loadImageNormal(mContext, bean2.getImgUrl(), img2);
            TextView brandTv2 = (TextView) layout2.findViewById(R.id.brand_name_tv2);
            brandTv2.setText(bean2.getDataX().get(0).getBrandName());
            TextView cateTv2 = (TextView) layout2.findViewById(R.id.cate_name_tv2);
            cateTv2.setText(bean2.getDataX().get(0).getValue());
            TextView price2 = (TextView) linearLayout.findViewById(R.id.good_info_price2);
            TextView adjust2 = (TextView) linearLayout.findViewById(R.id.good_adjust_price2);
            if (bean2.getDataX().get(0).getAdjustPriceList() == null) {
                adjust2.setVisibility(View.GONE);
                price2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getDataX().get(0).getPrice(), true));
            } else {
                if (bean2.getDataX().get(0).getAdjustPriceList().size() > 0) {
                    adjust2.setVisibility(View.VISIBLE);
                    price2.setText(String.format(getResources().getString(R.string.rmb_sign_value), (PriceUtils.priceThousandAddComma(bean2.getDataX().get(0).getAdjustPriceList().get(0).getAdjustPrice() + "", true))));
                    adjust2.setText(String.format(getResources().getString(R.string.rmb_sign_value), (PriceUtils.priceThousandAddComma(bean2.getDataX().get(0).getPrice(), true))));
                    adjust2.getPaint().setFlags(adjust2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    adjust2.setVisibility(View.GONE);
                    price2.setText("¥ " + PriceUtils.priceThousandAddComma(bean2.getDataX().get(0).getPrice(), true));
                }
            }

            // Same routing as the first slot, based on bean2's own type and ids.
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = bean2.getType();
                    String value = "";
                    for (int i = 0; i < bean2.getDataX().size(); i++) {
                        value += bean2.getDataX().get(i).getId() + ",";
                    }
                    value = value.substring(0, value.length() - 1);
                    if (type > 0 && type < 5 && type != 4 && type != 3) {
                        bean2.getDataX();
                        startActivity(new Intent(mContext, StoreSearchActivity.class)
                                .putExtra("type", type + "")
                                .putExtra("id", value)
                                .putExtra("storeId", storeId)
                                .putExtra("storeName", storeName));
                    }
                    if (type == 5) {
                        startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                .putExtra("current_goods_id", value)
                        );
                    }
                    if (type == 3) {
                        startActivity(new Intent(mContext, StoreSearchActivity.class)
                                .putExtra("type", type + "")
                                .putExtra("id", value)
                                .putExtra("storeId", storeId)
                                .putExtra("storeName", storeName));
                    }
                    if (type == 4) {
                        startActivity(new Intent(mContext, PromotionActivity.class)
                                .putExtra("pageId", value + ""));
                    }
                }
            });
        }

        return linearLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // 添加compose
    public <T> void Http(Observable request, final rx.Subscriber<T> subscriber) {
        // Work is subscribed on the io scheduler and results are observed on the main thread.
        // bindToLifecycle ends the stream at the lifecycle event opposite to the one where it was
        // subscribed, so callbacks stop once the fragment is past that point.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<T>bindToLifecycle())
                .subscribe(new rx.Subscriber<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Forwards onStart so the caller hears of the subscription before any item
                        // arrives.
                        subscriber.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        // Forwarded in every case, including after a "5005" reply whose onNext was
                        // withheld from the caller.
                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's onError runs first; the logging and toasts come after it.
                        // Only SocketException, and errors not matched by any branch while the
                        // network is connected, show a toast; HTTP, timeout and parse errors show
                        // none. SocketTimeoutException is not a subclass of SocketException, so it
                        // reaches its own branch.
                        subscriber.onError(e);
                        Log.e("===", "接口错误--" + e.getMessage());
                        if (e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                        } else if (e instanceof SocketException) {
                            ToastUtil.showShort(mContext, "未知的网络错误");

                        } else if (e instanceof SocketTimeoutException) {

                        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                            Log.e("===", "接口500-解析错误");

                        } else {
                            if (Util.isNetworkConnected(mContext))
                                ToastUtil.showShort(mContext, "未知错误");
                        }
                    }

                    @Override
                    public void onNext(T t) {

                        // Values that are not BaseBean, and BaseBean replies with code "0", pass
                        // straight to the caller. Any other code also passes through, except
                        // "5005", which the caller never receives.
                        if (t instanceof BaseBean) {
                            BaseBean bean = (BaseBean) t;
                            if (!bean.getCode().equals("0")) {
                                if (StringUtils.isEmpty(bean.getMessage())) {
                                }
                                // 5005: token invalid, go to login
                                if (bean.getCode().equals("5005")) {
                                    // The stored token is cleared before the login screen opens,
                                    // so the next request does not send the rejected token.
                                    SP_AppStatus.setKeyToken("");

                                    // The login screen is opened with both its index extras set to
                                    // 0.
                                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class)
                                            .putExtra("lastSelectedIndex", 0)
                                            .putExtra("index", 0));

                                } else {
                                    subscriber.onNext(t);
                                }
                            } else {
                                subscriber.onNext(t);
                            }
                        } else {
                            subscriber.onNext(t);
                        }

                    }
                });
    }


}
