/*
 * Builds the shop home page from a single front-page request. The presenter returns a list of
 * floors, and each floor's numeric type picks the section it fills: 1 is the banner, 2 the
 * new-goods tabbed pager, 3 the two-column recommend grid, 5 the picture column and 8 the
 * horizontal selected row. Other types are skipped. Each section builder clears what the last load
 * put in its views before adding new ones, so pull-to-refresh, network retry and a "refresh" event
 * all rerun the same onInitData path. In the banner, grid, picture and selected sections, an
 * item's type and the comma-joined ids of its data entries decide whether a click opens the
 * search, goods-detail or promotion screen.
 */
package com.evsavik.matrobbc.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.fragment.BaseFragment;
import com.evsavik.matrobbc.callback.TimeoutCallback;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.home.adapter.HomeGlideImageLoader;
import com.evsavik.matrobbc.module.home.bean.FloorDataBean;
import com.evsavik.matrobbc.module.home.presenter.HomePresenter;
import com.evsavik.matrobbc.module.home.view.GridDecoration;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/*
 * 首页fragment
 *
 */

public class HomeNativeFragment extends BaseFragment implements
        OnTabSelectListener {
    /**
     * Holds the dot indicators; createIndicator rebuilds them and the banner code empties it when
     * only one image is shown.
     */
    @BindView(R.id.banner_native_indeicator_container)
    LinearLayout bannerIndeicatorContainer;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    /**
     * Row filled by initSelected; each child's index matches its item's index in the selected
     * floor list, which the click listeners depend on.
     */
    @BindView(R.id.home_yougou_scroll_view_container)
    LinearLayout youGouContainer;
    @BindView(R.id.tl)
    SlidingTabLayout tl;
    @BindView(R.id.news_head_img)
    ImageView newsHeadImg;
    /**
     * Pager for the type-2 floor, attached to the tab strip tl in initNewGoods.
     */
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    @BindView(R.id.goods_recommand_img)
    ImageView goodsRecommandImg;
    /**
     * Two-column recommend grid built by initGoodsRecommends from type-3 floors.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.youxuan_img)
    ImageView youxuanImg;
    /**
     * Column of pictures from type-5 floors; children line up by index with the id lists stored in
     * initPic.
     */
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;
    /**
     * Pull-to-refresh wrapper; its listener reruns onInitData and both the success and failure
     * callbacks close it.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.query)
    TextView query;


    private Unbinder unbinder;
    /**
     * Indicator dot views in banner order, rebuilt by createIndicator; updateIndicators reads it
     * by index, so it must hold at least as many entries as the banner has images.
     */
    private List<ImageView> indicatorsIvList;
    private int mIndicatorSelectedResId = R.mipmap.indeicator_selected;
    private int mIndicatorUnselectedResId = R.mipmap.indeicator_unselected;
    private Integer mBannerResTmp = R.mipmap.banner_test_pic;
    private List<View> viewList = new ArrayList<>();
    private List<View> yougouViewList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<FloorDataBean.ListBean.FloorDatasBean> newGoodsList = new ArrayList<>();
    List<FloorDataBean.ListBean.FloorDatasBean.DataBean> picData = new ArrayList<>();
    /**
     * Recommend grid adapter; set to null when a type-2 floor arrives and rebuilt whenever a
     * type-3 floor is processed.
     */
    private CommonAdapter<FloorDataBean.ListBean.FloorDatasBean> adapter;
    /**
     * Backing list given to the recommend adapter; it is cleared and refilled in place so it stays
     * the same list object across reloads.
     */
    private List<FloorDataBean.ListBean.FloorDatasBean> beans = new ArrayList<>();

    /**
     * New-goods pager adapter; it keeps mFragments and titles by reference, so clearing those
     * lists and notifying the adapter leaves the pager with zero pages.
     */
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private String[] mTitles;
    private HomePresenter presenter;
    /**
     * Kept so the previous grid decoration can be removed before a new one is added; without this,
     * each reload would add another decoration and the item spacing would pile up.
     */
    private GridDecoration recommendDecoration;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_native_home;
    }

    @Override
    protected void onInitView(View rootView) {
        // The presenter must exist before onInitData runs, because every load path, including
        // refresh, retry and the event handler, calls it.
        presenter = new HomePresenter(HomeNativeFragment.this);
        query.setOnClickListener(view -> {
            startActivity(new Intent(mContext,SearchGoodActivity.class));
        });

        // Pull-to-refresh reloads the whole page through the same path as the first load.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onInitData();

            }
        });
    }


    @Override
    protected void onInitData() {

        // One request returns every floor; the success callback sends each floor to its section
        // builder by type, in list order.
        presenter.frontPage(new MyCallBack<BaseBean<FloorDataBean>>() {
            @Override
            public void callback(BaseBean<FloorDataBean> obj) {
                // Only code "0" rebuilds the page; any other code is handled as a failed request.
                if (obj.getCode().equals("0")) {
                    // Shows the content layout, then closes the refresh header after a 500 ms
                    // delay while the sections rebuild below.
                    mBaseLoadService.showSuccess();
                    refreshLayout.finishRefresh(500);
                    new ArrayList<>();
                    List<FloorDataBean.ListBean> floorDatas = obj.getData().getList();
                    // If two floors share a type, the later floor replaces what the earlier one
                    // built, because every builder clears its section first.
                    for (int i = 0; i < floorDatas.size(); i++) {
                        int type = floorDatas.get(
                                i).getType();
                        switch (type) {
                            case 1:
                                initBanner(floorDatas.get(
                                        i).getFloorDatas());
                                break;
                            case 2:
                                // Resets the new-goods pager before refilling it: mFragments and
                                // titles are the adapter's own lists, so after they are cleared
                                // notifyDataSetChanged reports zero pages, and POSITION_NONE makes
                                // the pager drop every old fragment.
                                mFragments.clear();
                                homeVp.removeAllViews();
                                adapter=null;
                                titles.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                newGoodsList = floorDatas.get(
                                        i).getFloorDatas();
                                // An empty new-goods floor leaves the pager empty and keeps the
                                // previous head image, since initNewGoods is skipped.
                                if (newGoodsList.size() > 0) {
                                    initNewGoods(newGoodsList, floorDatas.get(
                                            i).getHeadPic());

                                }
                                break;
                            case 3:
                                initGoodsRecommends(floorDatas.get(
                                        i).getFloorDatas(), floorDatas.get(
                                        i).getHeadPic());
                                break;
                            case 5:
                                initPic(floorDatas.get(
                                        i).getFloorDatas());
                                break;
                            case 8:
                                initSelected(floorDatas.get(
                                        i).getFloorDatas(), floorDatas.get(
                                        i).getHeadPic());
                                break;
                            default:
                                break;

                        }
                    }
                } else {
                    failed(obj);
                }
            }

            // A failed request finishes the refresh spinner and shows the timeout page.
            @Override
            public void failed(BaseBean<FloorDataBean> obj) {
                refreshLayout.finishRefresh();
                mBaseLoadService.showCallback(TimeoutCallback.class);
            }
        });
    }

    @Override
    protected void onNetReload(View v) {
        // Retry from the load-service error page runs the full page load again.
        onInitData();
    }

    // 初始化banner面板数据
    private void initBanner(List<FloorDataBean.ListBean.FloorDatasBean> bannerList) {
        // Each URL gets an image-processing query asking for a resize to width 1500; the list
        // stays parallel to bannerList, so a click position indexes both lists.
        List bannerImages = new ArrayList();
        for (FloorDataBean.ListBean.FloorDatasBean list : bannerList) {
            bannerImages.add(list.getImgUrl()
                    + "?x-image-process=image/resize,w_1500");
        }
        bannerImagesUpdateAndStart(bannerImages, bannerList);
    }


    // banner面板更新以及展示
    private void bannerImagesUpdateAndStart(List bannerImages, List<FloorDataBean.ListBean.FloorDatasBean> bannerList) {
        // A null or empty list leaves the banner as it was. With more than one image, one dot is
        // built per image. With a single image the dots are removed and never updated, because the
        // page listener also requires size > 1.
        if (bannerImages != null && bannerImages.size() > 0) {
            if (bannerImages.size() > 1) {
                createIndicator(bannerImages.size());
            } else {
                bannerIndeicatorContainer.removeAllViews();
            }
            homeBanner.setImageLoader(new HomeGlideImageLoader());
            // Auto-play is stopped before the images are swapped, when the banner reports itself
            // activated, and started again at the end of this method.
            if (homeBanner.isActivated()) {
                homeBanner.stopAutoPlay();
            }
            homeBanner.setImages(bannerImages);
            // 设置监听
            homeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Example: three images with page 1 selected give dot 1 the selected icon and
                    // dots 0 and 2 the unselected one.
                    if (bannerImages.size() > 1) {
                        updateIndicators(position, bannerImages.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            homeBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    int type = bannerList.get(
                            position).getType();
                    // Joins the ids of the clicked item's data entries with commas. Ids 7 and 9
                    // build "7,9,", and the trim below turns that into "7,9".
                    String values = "";
                    for (int i = 0; i < bannerList.get(
                            position).getDataX().size(); i++) {
                        values = values + bannerList.get(
                                position).getDataX().get(
                                i).getId() + ",";
                    }
                    if (!StringUtils.isEmpty(values)) {
                        values = values.substring(0, values.length() - 1);
                    }
                    // Routing by type: 1 and 2 here, and 3 in its own branch below, open search
                    // with the type and ids. Type 5 opens goods detail with the ids as
                    // current_goods_id, type 4 opens the promotion page with them as pageId, and
                    // any other type opens nothing. The same rule is repeated in the grid,
                    // selected and picture click handlers.
                    if (type > 0 && type < 5 && type != 4&&type!=3) {

                        List<FloorDataBean.ListBean.FloorDatasBean.DataBean> datasBeanList = bannerList.get(
                                position).getDataX();

                        startActivity(new Intent(mContext,
                                SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + values));
                    }
                    if (type == 5) {
                        startActivity(new Intent(mContext,
                                GoodsDetailActivity.class)
                                .putExtra("current_goods_id", ""
                                        + values));
                    }
                    if (type == 4) {
                        startActivity(new Intent(mContext,
                                PromotionActivity.class)
                                .putExtra("pageId", "" + values));
                    }
                    if (type==3){
                        startActivity(new Intent(mContext,
                                SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + values));
                    }
                }
            });
            homeBanner.setBannerStyle(0);
            homeBanner.start();
            homeBanner.startAutoPlay();
        }
    }

    /**
     * 构建面板指示圆点,数量为图片数量
     *
     * @param size 图片数量
     */
    private void createIndicator(int size) {
        // Rebuilds the dots from scratch on each call, so a reload with a different image count
        // leaves no stale dots. Dot 0 starts selected to match the banner's first page, and each
        // dot gets 20 px margins on both sides.
        indicatorsIvList = new ArrayList<>();
        bannerIndeicatorContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.leftMargin = 20;
            llp.rightMargin = 20;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorsIvList.add(imageView);
            bannerIndeicatorContainer.addView(imageView, llp);
        }
    }


    /**
     * 跟新面板指示点
     *
     * @param focusedPosition 焦点位置
     * @param imgSize         指示点数量
     */
    private void updateIndicators(int focusedPosition, int imgSize) {
        // Repaints every dot so only the focused one shows the selected icon. imgSize must not
        // exceed the size of indicatorsIvList; that holds here because both come from the same
        // bannerImages count.
        for (int i = 0; i < imgSize; i++) {
            if (indicatorsIvList != null && indicatorsIvList.get(i) != null) {
                if (i == focusedPosition) {
                    indicatorsIvList.get(i).setImageResource(mIndicatorSelectedResId);
                } else {
                    indicatorsIvList.get(i).setImageResource(mIndicatorUnselectedResId);
                }
            }
        }
    }

    //初始化新品滑动面板

    private void initNewGoods(List<FloorDataBean.ListBean.FloorDatasBean> newList, String newsHeadImg1) {

        // The section head image loads first. Then each item gets a NewGoodsBaseFragment built
        // from its name, a width-1500 image URL and the item itself, and its name is added as the
        // matching tab title.
        ImageUtils.loadImageNormal(mContext, newsHeadImg1, newsHeadImg);
        for (int i = 0; i < newList.size(); i++) {
            Fragment fragment = NewGoodsBaseFragment.getInstance(newList.get(i).getName(), newList.get(i).getImgUrl() + "?x-image-process=image/resize,w_1500", newList.get(i));
            mFragments.add(fragment);
            titles.add(newList.get(i).getName());

        }


        mTitles = new String[titles.size()];
        titles.toArray(mTitles);
        // The adapter receives the title list itself rather than a copy, which is what lets the
        // reset in onInitData empty it. The tab strip is attached after setAdapter, and the pager
        // goes back to the first tab.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragments, titles);
        homeVp.setAdapter(mAdapter);
        tl.setViewPager(homeVp);
        homeVp.setCurrentItem(0);
    }

    // 初始化 商家推荐

    private void initGoodsRecommends(List<FloorDataBean.ListBean.FloorDatasBean> recommandList, String goodsRecommandImg1) {
        // Replaces the grid contents: beans is cleared and refilled in place, then a fresh
        // two-column GridLayoutManager is installed.
        ImageUtils.loadImageNormal(mContext, goodsRecommandImg1, goodsRecommandImg);
        beans.clear();
        recyclerView.removeAllViews();
        beans.addAll(recommandList);
        recyclerView.setHasFixedSize(true);
//设置布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        int color = getResources().getColor(R.color.graywhite);
        if (recommendDecoration != null) {
            recyclerView.removeItemDecoration(recommendDecoration);
        }
        recommendDecoration = new GridDecoration(mContext, 1, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {

                // Picks per position which of the four entries get offsets: position 1 sets
                // entries 2 and 3, position 2 sets entry 3 and position 4 sets entry 0. Positions
                // 0, 3 and 5 onward get none.
                boolean[] booleans = {false, false, false, false};
                switch (itemPosition) {
                    case 0:

                        break;
                    case 1:
                        booleans[2] = true;
                        booleans[3] = true;
                        break;

                    case 2:

                        booleans[3] = true;
                        break;
                    case 4:
                        booleans[0] = true;
                        break;

                }
                return booleans;
            }

        };
        recyclerView.addItemDecoration(recommendDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<FloorDataBean.ListBean.FloorDatasBean>(mContext, R.layout.item_good_pic, beans) {
            @Override
            public void convert(wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder holder, final FloorDataBean.ListBean.FloorDatasBean bean) {
                ImageView imageView1 = holder.getView(R.id.img_guide_guideImgFirst);
                // Grid images are requested at width 652, and each image carries its own click
                // routing built from the bound bean.
                ImageUtils.loadImageNormal(mContext, bean.getImgUrl() + "?x-image-process=image/resize,w_652", imageView1);
                imageView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int type = bean.getType();
                        String ids = "";
                        // Ids are joined as in the banner; here the trim is guarded by the entry
                        // count, so an item with no data entries sends an empty id.
                        for (int i = 0; i < bean.getDataX().size(); i++) {
                            ids = ids + bean.getDataX().get(i).getId() + ",";
                        }
                        if (bean.getDataX().size() > 0) {
                            ids = ids.substring(0, ids.length() - 1);
                        }

                        if (type > 0 && type < 5 && type != 4 && type != 3) {
                            startActivity(new Intent(mContext,
                                    SearchGoodActivity.class)
                                    .putExtra("type", "" + type)
                                    .putExtra("id", "" + ids));
                        }
                        if (type == 5) {
                            startActivity(new Intent(mContext,
                                    GoodsDetailActivity.class)
                                    .putExtra("current_goods_id", ""
                                            + ids));
                        }
                        if (type == 4) {
                            startActivity(new Intent(mContext,
                                    PromotionActivity.class)
                                    .putExtra("pageId", "" + ids));
                        }
                        if (type==3){
                            startActivity(new Intent(mContext,
                                    SearchGoodActivity.class)
                                    .putExtra("type", "" + type)
                                    .putExtra("id", "" + ids));
                        }
                    }
                });
            }

        };

        recyclerView.setAdapter(adapter);
        // XRecyclerView's own pull-refresh and load-more are turned off, so refresh comes only
        // from the outer SmartRefreshLayout.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);


    }


    //初始化 优选

    private void initSelected(List<FloorDataBean.ListBean.FloorDatasBean> selectedList, String selectedUrl) {
        // Loads the section head image, then clears the row before adding one card per item, so a
        // reload does not append to the old cards.
        ImageUtils.loadImageNormal(mContext, selectedUrl, youxuanImg);
        youGouContainer.removeAllViews();
            for (int i = 0; i < selectedList.size(); i++) {
                youGouContainer.addView(setGoodInfo(selectedList.get(
                        i).getImgUrl()));
            }

        // Listeners are attached by child index in a second pass; finalI also indexes
        // selectedList, which works because the children were added in list order.
        for (int i = 0; i < youGouContainer.getChildCount(); i++) {
            final int finalI = i;
            youGouContainer.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ids = "";

                    for (int i = 0; i < selectedList.get(
                            finalI).getDataX().size(); i++) {
                        ids = ids + selectedList.get(
                                finalI).getDataX().get(
                                i).getId() + ",";
                    }
                    if (!StringUtils.isEmpty(ids)) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    int type = selectedList.get(
                            finalI).getType();

                    if (type > 0 && type < 5 && type != 4 && type != 3) {
                        startActivity(new Intent(mContext, SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + ids));

                    }
                    if (type == 5) {
                        startActivity(new Intent(mContext,
                                GoodsDetailActivity.class)
                                .putExtra("current_goods_id", ""
                                        + ids));
                    }
                    if (type == 4) {
                        startActivity(new Intent(mContext,
                                PromotionActivity.class)
                                .putExtra("pageId", ids));
                    }
                    if (type==3){
                        startActivity(new Intent(mContext,
                                SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + ids));
                    }
                }
            });
        }
    }

    // 初始化 图片面板

    private void initPic(List<FloorDataBean.ListBean.FloorDatasBean> picList) {
        // Clears the column, then adds one picture per item and stores that item's data list at
        // the same index in data, so the click handler can find it by child position.
        picLayout.removeAllViews();
        List data = new ArrayList();
        for (int j = 0; j < picList.size(); j++) {
            picLayout.addView(setGoodPicView(picList.get(
                    j).getImgUrl()));
            data.add(picList.get(j).getDataX());
        }

        for (int i = 0; i < picLayout.getChildCount(); i++) {
            final int finalI = i;
            picLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String ids = "";
                    // data is a raw List, so the stored entry is cast back to the data-bean list
                    // before its ids are joined.
                    List<FloorDataBean.ListBean.FloorDatasBean.DataBean> datasBeanList = (List<FloorDataBean.ListBean.FloorDatasBean.DataBean>) data.get(finalI);
                    for (int j = 0; j < datasBeanList.size(); j++) {
                        ids = ids + datasBeanList.get(j).getId() + ",";
                    }

                    if (!StringUtils.isEmpty(ids)) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    int type = picList.get(
                            finalI).getType();
                    if (type > 0 && type < 5 && type != 4 && type != 3) {
                        startActivity(new Intent(mContext,
                                SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + ids));
                    }
                    if (type == 5) {
                        startActivity(new Intent(mContext,
                                GoodsDetailActivity.class)
                                .putExtra("current_goods_id", ""
                                        + ids));
                    }
                    if (type == 4) {
                        startActivity(new Intent(mContext,
                                PromotionActivity.class)
                                .putExtra("pageId", "" + ids));
                    }
                    if (type==3){
                        startActivity(new Intent(mContext,
                                SearchGoodActivity.class)
                                .putExtra("type", "" + type)
                                .putExtra("id", "" + ids));
                    }
                }
            });
        }

    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated; they stay bound until
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public HomeNativeFragment() {
        // Required empty public constructor
    }

    /*
    设置优品面板
     */

    private LinearLayout setGoodInfo(String imageUrl) {
        // The card is inflated with no parent, so LinearLayout.addView later gives it the row's
        // default layout parameters; its image is requested at width 880.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_view_pager2, null);
        ImageView imageView0 = (ImageView) linearLayout.findViewById(R.id.view_pager_content);
        ImageUtils.loadImageNormal(mContext, imageUrl + "?x-image-process=image/resize,w_880", imageView0);
        return linearLayout;

    }


    private LinearLayout setGoodRecommdView(String bean, String imgUrl2) {

        // Builds a card with two images from two URLs, each requested at width 652.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_home_goods_recommend_layout, null);
        ImageView imageView1 = (ImageView) linearLayout.findViewById(R.id.img_guide_guideImgFirst);
        ImageView imageView2 = (ImageView) linearLayout.findViewById(R.id.img_guide_guideImgSec);

        ImageUtils.loadImageNormal(mContext, bean + "?x-image-process=image/resize,w_652", imageView1);
        ImageUtils.loadImageNormal(mContext, imgUrl2 + "?x-image-process=image/resize,w_652", imageView2);

        return linearLayout;

    }

    private LinearLayout setGoodPicView(String url) {
        // Same pattern as setGoodInfo, used for the picture column, with images requested at width
        // 1500.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.home_view_pager3, null);
        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.img);
        ImageUtils.loadImageNormal(mContext, url + "?x-image-process=image/resize,w_1500", imageView);
        return linearLayout;
    }

    /**
     * Pager adapter over parallel fragment and title lists. The title list sets the page count, so
     * both lists must have the same length or getItem will index past the fragment list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;


        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String titles[]) {
            super(fm);
            this.fragmentList = fragmentList;
            // The array constructor copies the titles into a new list. The list constructor below
            // keeps the caller's list, so later changes to that list change the pager.
            this.titleList = new ArrayList<>(Arrays.asList(titles));
        }

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titles;
        }

        @Override
        public int getCount() {

            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on each
            // notifyDataSetChanged, so all pages are rebuilt from the current lists.
            return POSITION_NONE;
        }

        public void recreateItems(List<Fragment> newFragmentList, List<String> newTitles) {

            // Swaps both lists and notifies; with POSITION_NONE this rebuilds every page from the
            // new lists.
            fragmentList = newFragmentList;
            titleList = newTitles;
            notifyDataSetChanged();
        }
    }


    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // Event bus messages arrive on the main thread. "refresh" reloads the whole page, and
        // "nonet" shows the timeout page without making a request.
        if (event.getMessage().equals("refresh")) {
            onInitData();
        }
        if (event.getMessage().equals("nonet")) {
            mBaseLoadService.showCallback(TimeoutCallback.class);
        }
    }


}
