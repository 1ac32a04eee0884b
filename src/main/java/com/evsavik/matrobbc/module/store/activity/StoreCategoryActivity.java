/*
 * Shows one store's product categories as a three-level browser. On the left is a list of
 * first-level categories, on the right a list of second-level categories, and each second-level
 * row holds a nested list of third-level entries. onInitView binds the widgets and listeners, and
 * onInitData asks the presenter for the category tree and the support-chat credentials. When a
 * first-level row is bound as selected, its children become catebarvosBeans and initCatebarvos
 * builds a new second-level adapter. That adapter's convert sets recyclerView, emptyTv and
 * catebarvosChildBeans and then calls initCatebarvosChild, so these fields carry state from one
 * method to the other. The search box, the "all" row and taps on third-level entries open
 * StoreSearchActivity with storeId and storeName extras.
 */
package com.evsavik.matrobbc.module.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.store.bean.StoreCateBean;
import com.evsavik.matrobbc.module.store.popwindow.CustomWin;
import com.evsavik.matrobbc.module.store.presenter.StoreCategoryPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.util.ArrayList;
import java.util.List;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.OnItemClickListener;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

public class StoreCategoryActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_title2)
    TextView rightTitle2;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.query)
    TextView query;
    @BindView(R.id.catebars_recycler_view)
    XRecyclerView catebarsRecyclerView;
    @BindView(R.id.catebarvos_recycler_view)
    XRecyclerView catebarvosRecyclerView;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.category_layout)
    LinearLayout categoryLayout;
    @BindView(R.id.service_layout)
    LinearLayout serviceLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Wraps llContent so the load state can be switched. A reload tap reruns onInitData, and the
     * category-tree reply calls showSuccess.
     */
    protected LoadService mBaseLoadService;

    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    /**
     * Starts empty and is replaced by the server list in onInitData, whose first element is
     * preselected.
     */
    private List<StoreCateBean.ListBean> catebarsBeans = new ArrayList<>();//一级分类
    /**
     * Reassigned, not copied, to the children list of the selected first-level row each time that
     * row is bound.
     */
    private List<StoreCateBean.ListBean.ChildrenBeanX> catebarvosBeans = new ArrayList<>();//二级分类
    /**
     * Holds the children of the second-level row being bound at that moment. initCatebarvosChild
     * reads it right away, so it only means something during one convert call.
     */
    private List<StoreCateBean.ListBean.ChildrenBeanX.ChildrenBean> catebarvosChildBeans = new ArrayList<>();//三级分类
    private StoreCategoryPresenter presenter;
    private String storeId;
    private LinearLayoutManager mLayoutManager;
    private CommonAdapter<StoreCateBean.ListBean> catebarsAdapter;
    private CustomWin popwin;
    /**
     * emptyTv and recyclerView point at the views inside whichever second-level row was bound
     * last.
     */
    private TextView emptyTv;
    private XRecyclerView recyclerView;
    /**
     * androidAppKey and groupId stay null until getZhichiInfo answers. Until then the service
     * button builds an Information but starts no chat.
     */
    private String androidAppKey;//商家客服appKey
    private String groupId;//商家客服id
    private String storeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_store;
    }
    @Override
    protected void onInitView() {
        mBaseLoadService = LoadSir.getDefault().register(llContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        presenter = new StoreCategoryPresenter(this);

        // Both extras can be null. storeId is passed on to every presenter call and to every
        // StoreSearchActivity launch.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        title.setTextColor(getResources().getColor(R.color.c000000));
        title.setText(storeName);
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
        // Pull-refresh and load-more are turned off, so the first-level list acts as a plain fixed
        // list.
        catebarsRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        catebarsRecyclerView.setLayoutManager(mLayoutManager);
        catebarsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        catebarsRecyclerView.setPullRefreshEnabled(false);
        catebarsRecyclerView.setLoadingMoreEnabled(false);
         // Binding a selected first-level row swaps catebarvosBeans to that row's children and
         // rebuilds the second-level list. Null children are shown as an empty list.
         catebarsAdapter = new CommonAdapter<StoreCateBean.ListBean>(mContext, R.layout.item_catebar, catebarsBeans, 1) {
            @Override
            public void convert(ViewHolder holder, final StoreCateBean.ListBean bean) {
                TextView titleTv = holder.getView(R.id.title_tv);
                titleTv.setText(bean.getName());
                View view = holder.getView(R.id.sign_view);
                if (bean.isSelect()) {
                    view.setBackgroundColor(getResources().getColor(R.color.C0A369));
                    titleTv.setTextColor(getResources().getColor(R.color.c333333));
                    catebarvosBeans = bean.getChildren() != null ? bean.getChildren()
                            : new ArrayList<StoreCateBean.ListBean.ChildrenBeanX>();
                    initCatebarvos();
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                    titleTv.setTextColor(getResources().getColor(R.color.c666666));
                }
            }
        };
        catebarsRecyclerView.setAdapter(catebarsAdapter);
        catebarsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The click position is one more than the list index, so a tap reported at
                // position 1 selects catebarsBeans.get(0). Rebinding after the change lets convert
                // rebuild the second-level list for the new selection.
                catebarsBeans.get(position - 1).setSelect(true);
                // Clears the selection on every other row so only the tapped one stays marked, and
                // refreshes the adapter so convert runs again.
                for (int i = 0; i < catebarsBeans.size(); i++) {
                    if (i != position - 1) {
                        catebarsBeans.get(i).setSelect(false);
                        catebarsAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreCategoryActivity.this, StoreSearchActivity.class).putExtra("storeId", storeId)
                        .putExtra("storeName", storeName));
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);//显示评价图标
                info.setSkillSetId(groupId);//在代理后台客服分流，建立客服组中的客服组id。
                // Chat opens only when both the app key and the group id are non-empty. The user
                // fields come from the profile stored through SP_AppStatus.
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }

            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the search box, plus a "showAll" extra holding the string "true"
                // rather than a boolean.
                startActivity(new Intent(StoreCategoryActivity.this, StoreSearchActivity.class).putExtra("storeId", storeId)
                        .putExtra("storeName", storeName).putExtra("showAll", "true"));
            }
        });
    }
    /**
     * Reruns both requests, the category tree and the chat credentials.
     */
    private void onNetReload(View v) {
        onInitData();
    }
    @Override
    protected void onInitData() {
        // The two requests are independent and write separate fields, so the order of their
        // replies does not matter.
        presenter.salesDirTree(storeId, new MyCallBack<BaseBean<StoreCateBean>>() {
            @Override
            public void callback(BaseBean<StoreCateBean> obj) {
                mBaseLoadService.showSuccess();
                // An empty list leaves the screen as it was; only a non-empty list replaces the
                // first-level data.
                if (obj.getData().getList().size() > 0) {
                    catebarsBeans = obj.getData().getList();
                    // Preselects the first row, and initCatebarvos is called directly so the
                    // second-level list shows without any click.
                    catebarsBeans.get(0).setSelect(true);
                    catebarsAdapter.setData(catebarsBeans);
                    initCatebarvos();
                }
            }

            @Override
            public void failed(BaseBean<StoreCateBean> obj) {

            }
        });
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
    }

    /**
     * Each call makes a new layout manager and a new adapter over the current catebarvosBeans. It
     * also overwrites mLayoutManager, which then no longer refers to the first-level list's
     * manager.
     */
    private void initCatebarvos() {
        catebarvosRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        catebarvosRecyclerView.setLayoutManager(mLayoutManager);
        catebarvosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        catebarvosRecyclerView.setPullRefreshEnabled(false);
        catebarvosRecyclerView.setLoadingMoreEnabled(false);
        CommonAdapter<StoreCateBean.ListBean.ChildrenBeanX> catebarvosAdapter = new CommonAdapter<StoreCateBean.ListBean.ChildrenBeanX>(mContext, R.layout.item_catebarvos
                , catebarvosBeans, 1) {
            @Override
            public void convert(ViewHolder holder, final StoreCateBean.ListBean.ChildrenBeanX bean) {
                TextView titleTv = holder.getView(R.id.catebarvos_title);
                titleTv.setText(bean.getName());
                // recyclerView, catebarvosChildBeans and emptyTv must all be set before
                // initCatebarvosChild, which reads all three fields.
                recyclerView = holder.getView(R.id.recycler_view);
                catebarvosChildBeans = bean.getChildren() != null ? bean.getChildren()
                        : new ArrayList<StoreCateBean.ListBean.ChildrenBeanX.ChildrenBean>();
                emptyTv = holder.getView(R.id.tv_empty_data_context);
                initCatebarvosChild();

            }
        };
        catebarvosRecyclerView.setAdapter(catebarvosAdapter);
        catebarvosAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

    }

    /**
     * Needs recyclerView, emptyTv and catebarvosChildBeans set by the caller's convert. Calling it
     * at any other time would set up whichever row was bound last.
     */
    private void initCatebarvosChild() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // XRecyclerView shows emptyTv in place of the list when the third-level entries are empty.
        recyclerView.setEmptyView(emptyTv);

        CommonAdapter<StoreCateBean.ListBean.ChildrenBeanX.ChildrenBean> catebarvosChildAdapter = new CommonAdapter<StoreCateBean.ListBean.ChildrenBeanX.ChildrenBean>(mContext, R.layout.item_cate_info
                , catebarvosChildBeans, 1) {
            @Override
            public void convert(ViewHolder holder, final StoreCateBean.ListBean.ChildrenBeanX.ChildrenBean bean) {
                LinearLayout layout = holder.getView(R.id.cate_info_layout);
                final int type = bean.getType();
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ids = bean.getId();
                        // Only types 1, 2 and 3 open the search screen. For example, type 2
                        // launches it with storeCateIds set to the entry's id, while types 0, 4 or
                        // 5 do nothing.
                        if (type > 0 && type < 5) {//判断分类级别
                            // 列表
                            if (type != 4){
                                // String concatenation turns a null storeName, storeId or id into
                                // the text "null" in the extras.
                                startActivity(new Intent(mContext, StoreSearchActivity.class).putExtra("storeName", "" + storeName)
                                        .putExtra("storeId", "" + storeId).putExtra("storeCateIds", ""+ids));
                            }
                        }
                    }
                });
                TextView titleTv = holder.getView(R.id.cate_name_tv);
                titleTv.setText(bean.getName());
                ImageView img = holder.getView(R.id.cate_img);
                // Appends an image-process query with a width of 248 to the picture URL before
                // loading it into cate_img.
                ImageUtils.loadImage(mContext, bean.getHeadPic() + "?x-image-process=image/resize,w_248", img);
            }
        };
        recyclerView.setAdapter(catebarvosChildAdapter);
        // Runs once for each bound second-level row, since convert calls this method for every
        // row.
        dismissProgressDialog();
    }

    /**
     * Each tap on the more icon creates a new CustomWin for this store and dims the window to 0.7
     * alpha behind it.
     */
    private void initPop() {
        popwin = new CustomWin(this, storeId);
        popwin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popwin.setAnimationStyle(R.style.anim_sku_bottom);
        popwin.showAtLocation(title, Gravity.TOP, 480, 200);
        //设置背景色
        setBackgroundAlpha(0.7f);
    }
    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, where 1.0 is opaque; the popup is shown with 0.7.
        WindowManager.LayoutParams lp = mContext.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow()
                .setAttributes(lp);
    }

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through StoreCategoryActivity_ViewBinding, with the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }

}
