/*
 * Shows one store's home screen: a tab strip over a pager whose pages come from the store's
 * navigation entries, plus follow and unfollow, search, category, customer-service chat and a
 * more-options popup. onInitView wires the click handlers, reads the storeId extra and creates the
 * presenter, and onInitData relies on that presenter to request the chat credentials and the store
 * front. The store-front callback fills storeName, followStore and the fragment and title lists,
 * then attaches a fresh adapter. storeName, androidAppKey and groupId stay null until their
 * callbacks run, so taps made before then carry those nulls. A LoadSir wrapper on the pager reruns
 * onInitData on reload, and a main-thread event subscriber can jump to the first tab or reload.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.bean.StoreHomeBean;
import com.evsavik.matrobbc.module.store.fragment.PromotionStoreFragment;
import com.evsavik.matrobbc.module.store.fragment.StoreHomeFragment;
import com.evsavik.matrobbc.module.store.fragment.StoreNewFragment;
import com.evsavik.matrobbc.module.store.fragment.StoreWebFragment;
import com.evsavik.matrobbc.module.store.popwindow.CustomWin;
import com.evsavik.matrobbc.module.store.presenter.StoreHomePresenter;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, using the layout returned by
 * getLayoutId.
 */
public class StoreHomeActivity extends BaseActivity {
    /**
     * Its click handler is attached in onInitData rather than onInitView, so it is set again on
     * every reload.
     */
    @BindView(R.id.query)
    TextView query;
    /**
     * tab
     */
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    /**
     * viewpage内容
     */
    @BindView(R.id.home_vp)
    ViewPager homeVp;
    /**
     * Opens StoreSearchActivity with the extra showAll set to the string "true", which the query
     * box leaves out.
     */
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.category_layout)
    LinearLayout categoryLayout;
    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Follow toggle; its background switches between the focused and unfocused icons to mirror
     * followStore.
     */
    @BindView(R.id.focus_img)
    ImageView focusImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.home_content)
    LinearLayout homeContent;
    /**
     * A new instance replaces this one on each successful store-front load.
     */
    private MyPagerAdapter mAdapter;
    /**
     * Array copy of titles made on each load; the adapter is built from the list, not from this
     * array.
     */
    private String[] mTitles;
    private CustomWin popwin;
    /**
     * Read from the "storeId" intent extra and passed to every presenter call and outgoing intent;
     * null if the extra is absent.
     */
    private String storeId;
    private String storeName;

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    /**
     * Registered on homeVp in onInitView; the store-front callback calls showSuccess before it
     * checks the response code.
     */
    protected LoadService mBaseLoadService;
    private StoreHomePresenter presenter;
    /**
     * Chooses between addStore and delStore on tap; changes only when the server answers with code
     * "0".
     */
    private boolean followStore = false;
    List<String> storeItems = new ArrayList<>();
    /**
     * The adapter keeps a reference to this list, so onInitData assigns a new one before
     * refilling.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The same instance is cleared and refilled on each load, and the adapter uses it directly for
     * page count and titles.
     */
    private List<String> titles = new ArrayList<>();
    private List<StoreHomeBean.NavsBean> navsBeans = new ArrayList<>();

    /**
     * androidAppKey and groupId come from getZhichiInfo; the chat starts only when both are
     * non-empty.
     */
    private String androidAppKey;
    private String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_store;
    }

    @Override
    protected void onInitView() {
        // A reload tap goes through onNetReload to onInitData, which repeats both requests.
        mBaseLoadService = LoadSir.getDefault().register(homeVp, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        title.setTextColor(getResources().getColor(R.color.c000000));
        rightImg.setBackgroundResource(R.mipmap.icon_more_point);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        focusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no customer id stored, the tap opens LoginAndRegisterActivity instead of
                // calling the presenter.
                if (SP_AppStatus.getCustomerId().equals(""))
                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                else {
                    // The flag and icon flip only on code "0", so a failed request leaves both as
                    // they were and shows the server message.
                    if (!followStore) {
                        presenter.addStore(storeId, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    followStore = true;
                                    focusImg.setBackgroundResource(R.mipmap.icon_store_focused);
                                    QmuiUtils.Tips.showTips(StoreHomeActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "关注店铺成功", homeVp, 1500);
                                } else
                                    QmuiUtils.Tips.showTips(StoreHomeActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), homeVp, 1500);
                            }

                            @Override
                            public void failed(BaseBean obj) {

                            }
                        });
                    } else {
                        presenter.delStore(storeId, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    followStore = false;
                                    focusImg.setBackgroundResource(R.mipmap.icon_store_focus);
                                    QmuiUtils.Tips.showTips(StoreHomeActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "取消关注店铺成功", homeVp, 1500);
                                } else
                                    QmuiUtils.Tips.showTips(StoreHomeActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), homeVp, 1500);
                            }

                            @Override
                            public void failed(BaseBean obj) {

                            }
                        });
                    }
                }
            }
        });
        // The click handlers read storeId when tapped, so reading it after they are attached still
        // gives them the value.
        storeId = getIntent().getStringExtra("storeId");

        // onInitData calls this presenter, so it must be created before any data load.
        presenter = new StoreHomePresenter(this);
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreHomeActivity.this, StoreSearchActivity.class).putExtra("storeId", storeId).putExtra("storeName", storeName).putExtra("showAll", "true"));
            }
        });
        categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreHomeActivity.this, StoreCategoryActivity.class).putExtra("storeId", storeId).putExtra("storeName", storeName));
            }
        });

        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the stored profile values and the key and group id last
                // returned by getZhichiInfo.
                Information info = new Information();
                info.setAppkey(androidAppKey);
                //用户id，必须是唯一值,请开发者自行传入
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                info.setSkillSetId(groupId);
                // If either value is empty, for example before the Zhichi response arrives, the
                // tap does nothing.
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
            }
        });
    }

    private void onNetReload(View v) {
        onInitData();
    }

    @Override
    protected void onInitData() {
        // A new list is assigned so the adapter already on the pager keeps its old pages until the
        // callback installs a new adapter.
        mFragments = new ArrayList<>();
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreHomeActivity.this, StoreSearchActivity.class).putExtra("storeId", storeId).putExtra("storeName", storeName));
            }
        });
        // This request and storeFront are independent, and nothing orders their callbacks relative
        // to each other.
        presenter.getZhichiInfo(storeId, new MyCallBack<ZhichiBean>() {
            @Override
            public void callback(ZhichiBean obj) {
                androidAppKey = obj.getAndroidAppKey();
                groupId = obj.getGroupId();
            }

            @Override
            public void failed(ZhichiBean obj) {

            }
        });
        presenter.storeFront(storeId, new MyCallBack<BaseBean<StoreHomeBean>>() {
            @Override
            public void callback(BaseBean<StoreHomeBean> obj) {
                // Called before the code check, so a non-"0" response clears the loading state but
                // leaves the old pages in place.
                mBaseLoadService.showSuccess();
                if (obj.getCode().equals("0")) {
                    storeName = obj.getData().getStoreName();
                    title.setText(storeName);
                    if (obj.getData().isFollowStore()) {
                        followStore = true;
                        focusImg.setBackgroundResource(R.mipmap.icon_store_focused);
                    } else {
                        followStore = false;
                        focusImg.setBackgroundResource(R.mipmap.icon_store_focus);
                    }

                    navsBeans = obj.getData().getNavs();
                    mFragments.clear();
                    titles.clear();
                    // Each nav entry becomes one page: type 0 is the home floors, 5 a web page, 4
                    // a promotion page, and any other type a goods list keyed by the type.
                    for (int i = 0; i < navsBeans.size(); i++) {
                        if (navsBeans.get(i).getType() == 0) {
                            Fragment fragment = StoreHomeFragment.getInstance(mContext, storeName, storeId, obj.getData().getFloors());
                            mFragments.add(fragment);
                        } else {
                            if (navsBeans.get(i).getType() == 5) {
                                // Types 5 and 4 use only the first data entry's id, so their data
                                // list must not be empty.
                                String goodsId = navsBeans.get(i).getData().get(0).getId();
                                Fragment fragment = StoreWebFragment.getInstance(goodsId);
                                mFragments.add(fragment);
                            } else {
                                if (navsBeans.get(i).getType() == 4) {
                                    String pageId = navsBeans.get(i).getData().get(0).getId();
                                    Fragment fragment = PromotionStoreFragment.getInstance(pageId);
                                    mFragments.add(fragment);
                                } else {
                                    // Joins the data ids with commas; ids "a" and "b" give "a,b,"
                                    // and then "a,b". An empty data list leaves "", which the
                                    // length check keeps from being cut.
                                    String ids = "";
                                    List<StoreHomeBean.NavsBean.DataBean> dataBeans = navsBeans.get(i).getData();
                                    for (int j = 0; j < dataBeans.size(); j++) {
                                        ids = ids + dataBeans.get(j).getId() + ",";
                                    }
                                    if (ids.length() > 0)
                                        ids = ids.substring(0, ids.length() - 1);
                                    // The type is passed as text, so type 2 becomes "2".
                                    Fragment fragment = StoreNewFragment.getInstance(storeId, navsBeans.get(i).getType() + "", ids);
                                    mFragments.add(fragment);
                                }

                            }

                        }
                        // The title is added in the same pass as its fragment, so index i in both
                        // lists refers to the same page.
                        titles.add(navsBeans.get(i).getNavName());
                    }
                    mTitles = new String[titles.size()];
                    titles.toArray(mTitles);
                    // Uses the list constructor, so the adapter shares the titles list rather than
                    // a copy.
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, titles);
                    homeVp.setAdapter(mAdapter);
                    // The tab strip is rebound to the new adapter, so its tabs follow the newly
                    // filled titles.
                    tablayout.setViewPager(homeVp);
                    homeVp.setCurrentItem(0);

                }
            }

            @Override
            public void failed(BaseBean<StoreHomeBean> obj) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Alpha runs from 0.0, fully transparent, to 1.0, opaque; initPop passes 0.7 to dim the
        // screen behind the popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    private void initPop() {
        // A new popup is built on every tap and keyed to the current storeId.
        popwin = new CustomWin(this, storeId);
        popwin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popwin.setAnimationStyle(R.style.anim_sku_bottom);
        // Anchored to the title view, with x and y offsets given in pixels.
        popwin.showAtLocation(title, Gravity.TOP, 480, 200);
        setBackgroundAlpha(0.7f);
    }

    /**
     * Page count comes from titleList while pages come from fragmentList, so both lists must have
     * the same length.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titleList;

        /**
         * This constructor copies the titles into a new ArrayList, while the list constructor
         * below keeps the caller's list.
         */
        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
            super(fm);
            this.fragmentList = fragmentList;
            titleList = new ArrayList<String>(Arrays.asList(titles));
        }

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
            super(fm);
            this.fragmentList = fragmentList;
            titleList = titles;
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
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged rather than
            // reuse existing ones.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are intentionally not destroyed
        }

        /**
         * Swaps in both lists and notifies the pager; because of POSITION_NONE, every page is
         * created again.
         */
        public void recreateItems(List<Fragment> fragmentList, List<String> titleList) {
            this.fragmentList = fragmentList;
            this.titleList = titleList;
            notifyDataSetChanged();
        }

    }

    /**
     * onCreate中绑定黄油刀。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate so the view fields are filled for this activity.
        ButterKnife.bind(this);
    }

    /**
     * 监听需要传递的消息
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEventMainThread(JumpEvent event) {
        // The two messages are checked separately: "storeIndex" selects the first tab, and
        // "refresh" reloads everything through onInitData.
        if (event.getMessage().equals("storeIndex")) {
            homeVp.setCurrentItem(0);
        }
        if (event.getMessage().equals("refresh")) {
            onInitData();
        }
    }
}
