/*
 * Shows the goods pictures full screen in a swipeable pager. The constructor stores the URLs and a
 * start index, then initPop inflates the layout, and initViewPager builds one zoomable PhotoView
 * page per URL and attaches the adapter and page listener. The title shows the current page as
 * position/total and is updated by setPos and by swipes. Tapping a photo or the background
 * dismisses the popup. Dismissing calls the activity's status bar method with white and true.
 */
package com.evsavik.matrobbc.module.gooddetail.view;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.module.gooddetail.banner.GlideImageLoader;
import com.evsavik.matrobbc.utils.Mylog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;

/**
 * 商品图片viewpager
 */


public class GoodsPicsPopWindow extends PopupWindow {
    private final BaseActivity activity;
    private ViewPagerFix viewPager;
    private List<String> picList;
    private List<View> itemViews;
    /**
     * Zero-based index of the page to show; the constructor stores it, but only setPos moves the
     * pager to it.
     */
    private int pos = 1;
    private TextView title;
    public GoodsPicsPopWindow(BaseActivity activity, List<String> picList,int pos) {
        this.activity = activity;
        this.picList = picList;
        this.pos = pos ;
        initPop();
    }
    /**
     * Moves the pager and rewrites the title; for example, pos 2 with five pictures shows the
     * third page and the title "3/5". With no pictures the title is left as it was. Call this
     * after construction to show the starting page, since the constructor does not.
     */
    public void setPos(int pos){
        this.pos = pos;
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
        if (itemViews.size() > 0) {
            title.setText(pos + 1 + "/" + itemViews.size());
        }
    }
    /**
     * Only onPageSelected does any work, writing the same one-based "n/total" title that setPos
     * writes.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Mylog.printf("GoodsPicsPopWindow","..........position=%d",position);
            if (itemViews.size() > 0 ) {
                title.setText(position + 1 + "/" + itemViews.size());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private void initPop(){
        View popView = View.inflate(activity, R.layout.goods_pics_popup, null);
        viewPager  = popView.findViewById(R.id.viewpager);
        // Touches on the root view outside the photos close the popup; taps on a photo are handled
        // by its own listener further down.
        popView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOnDismissListener(new onDismissListener());
        title = popView.findViewById(R.id.title);
        //初始化ViewPager
        initViewPager();
    }

    private class onDismissListener implements OnDismissListener{

        @Override
        public void onDismiss() {
            activity.setmStatusBarColorAndFontColor(R.color.white,true);
        }
    }


    private void initViewPager() {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        itemViews = new ArrayList<>();
        // With no URLs the list stays empty, the adapter reports zero pages, and this class never
        // sets the title.
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                View view = layoutInflater.inflate(R.layout.goods_pic_view_pager_item, null);
                PhotoView photoView = view.findViewById(R.id.photoview);
                ImageUtils.loadImageNormal(activity,picList.get(i),photoView);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        dismiss();
                    }
                });
                itemViews.add(view);
            }
        }
        ViewPagerAdpater adapter = new ViewPagerAdpater();
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener instead of adding to a list of
        // them.
        viewPager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * banner图片轮播更新数据.
     */
    public void bannerImagesUpdateAndStart(List<String> bannerImages,Banner banner) {

        // A null or empty list leaves the banner untouched. Otherwise the banner gets the Glide
        // loader, a number indicator, autoplay off and a click handler that dismisses this popup,
        // and start is called last.
        if(null != bannerImages && bannerImages.size() >0){
            int size = bannerImages.size();
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置banner样式 显示数字indicator实心
            banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
            //停止自动轮播
            if(banner.isActivated()){
                banner.stopAutoPlay();
            }
            //设置banner的点击监听
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    dismiss();

                }
            });
            banner.setImages(bannerImages);
            banner.isAutoPlay(false);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    /**
     * Serves the prebuilt views in itemViews instead of inflating pages on demand, so each picture
     * keeps its view and loaded image for the life of the popup.
     */
    class ViewPagerAdpater extends PagerAdapter {

        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view here is required, because instantiateItem adds the same view
            // object again later and a view cannot be added while it still has a parent.
            View view = (View) object;
            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(itemViews.get(position));
            return itemViews.get(position);
        }

    }
}
