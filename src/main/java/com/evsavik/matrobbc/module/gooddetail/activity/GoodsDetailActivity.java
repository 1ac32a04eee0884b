/*
 * Shows one product's detail page and handles buying it. onInitView reads the goods id from the
 * intent and asks GoodDetailPresenter for the detail. The callback passes the response to
 * updateUI, which fills the banner, prices, props, promotions, coupons, best comment, spec popup
 * data, HTML description and recommended grid, then loads the store's customer-service keys. Add
 * to cart and buy now need a SKU confirmed in FlowPopWindow, which sets the shared fields
 * currentSkuID, skuName, goodsNum, price and adjustPrice. A finished order returns with request
 * code 200, and resetBaseInfo then redraws prices from the stored detail in value.
 */
package com.evsavik.matrobbc.module.gooddetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.InterfaceUI;
import com.evsavik.matrobbc.base.MyCallBack;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.bean.ZhichiBean;
import com.evsavik.matrobbc.module.gooddetail.banner.GlideImageLoader;
import com.evsavik.matrobbc.module.gooddetail.bean.AddToCartReturnBean;
import com.evsavik.matrobbc.module.gooddetail.bean.CouponBean;
import com.evsavik.matrobbc.module.gooddetail.bean.GoodDetailBean;
import com.evsavik.matrobbc.module.gooddetail.bean.SpecsInfoBean;
import com.evsavik.matrobbc.module.gooddetail.presenter.GoodDetailPresenter;
import com.evsavik.matrobbc.module.gooddetail.util.ActivityUtil;
import com.evsavik.matrobbc.module.gooddetail.view.FlowPopWindow;
import com.evsavik.matrobbc.module.gooddetail.view.GoodDetailPromotionView;
import com.evsavik.matrobbc.module.gooddetail.view.GoodsDetailYouHuiPopupWindow;
import com.evsavik.matrobbc.module.gooddetail.view.GoodsPicsPopWindow;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.event.JumpEvent;
import com.evsavik.matrobbc.module.mine.order.evaluation.activity.CommentsListActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.evsavik.matrobbc.module.store.activity.StoreHomeActivity;
import com.evsavik.matrobbc.utils.Mylog;
import com.evsavik.matrobbc.utils.PriceUtils;
import com.evsavik.matrobbc.utils.QmuiUtils;
import com.evsavik.matrobbc.utils.WXShareUtils;
import com.evsavik.matrobbc.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.ConsultingContent;
import com.sobot.chat.api.model.Information;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import wss.www.ycode.cn.rxandroidlib.BaseAdapter.ViewHolder;
import wss.www.ycode.cn.rxandroidlib.BaseAdapter.recyclerview.CommonAdapter;
import wss.www.ycode.cn.rxandroidlib.utils.ImageUtils;
import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;
import wss.www.ycode.cn.rxandroidlib.utils.StringUtils;

/**
 * 商品详情页
 */
public class GoodsDetailActivity extends BaseActivity implements InterfaceUI<BaseBean<GoodDetailBean>> {

    /**
     * Intent extra key for the goods id. onInitView reads it, and each recommended item puts it
     * when opening another detail page.
     */
    public static final String CURRENT_GOODS_ID = "current_goods_id";
    /**
     * Gives other classes the LoadSir service that onInitView registers on the scroll view. It is
     * null until onInitView has run.
     */
    public LoadService getmBaseLoadService() {
        return mBaseLoadService;
    }

    /**
     * Gives other classes the bottom bar container, which stays hidden until the first detail
     * response succeeds.
     */
    public ConstraintLayout getLayoutBottomBarContainer() {
        return layoutBottomBarContainer;
    }

    /**
     * Wraps nestedScrollView for LoadSir. A successful detail response calls showSuccess on it,
     * and a reload tap calls presenterGetDataFromServer again.
     */
    protected LoadService mBaseLoadService;

    //详情页Presenter
    private GoodDetailPresenter presenter;
    //商品ID
    private String goodsId;
    //推荐列表适配器
    private CommonAdapter hotGoodsAdapter;

    /**
     * Built in recyclerViewInit as a three-column grid for the recommended goods.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * UI组件
     */
    //规格选择浮层
    private FlowPopWindow goodsSkuPopWindow;
    //优惠券弹出框
    private GoodsDetailYouHuiPopupWindow youHuiJuanPopupWindow;
    //Banner的indicator图片指示器的List
    private List<ImageView> indicatorsIvList;
    //默认商品规格弹出框中商品的默认图片URL
    private String skuPopUpWindowDefaultImageURL;
    //已经选中的sku视图，需要显示的字符串
    private String skuName;
    //Indicator被选中以及未被选中的状态图片
    private int mIndicatorSelectedResId = R.mipmap.indeicator_selected;
    /**
     * Drawables swapped by createIndicator and updateIndicators to mark which banner page is
     * showing.
     */
    private int mIndicatorUnselectedResId = R.mipmap.indeicator_unselected;
    //默认购买的商品数量
    private int goodsNum = 0;

    //客服咨询用的商品描述
    private String goodInfo;
    /**
     * Flattened spec groups built by initSkuPopUpWindowData, which appends to this list.
     * showSkuPopUpWindow reads it only when it first creates the spec popup.
     */
    private List<SpecsInfoBean> specsInfoBeans = new ArrayList<>();
    //选中sku的id
    private String currentSkuID;
    //推荐商品的list
    private List<GoodDetailBean.RecommendInfoBean> recommendsList;
    //店铺ID
    private String storeId;
    /**
     * Set only by the getZhichiInfo callback in updateUI, together with groupId. The
     * customer-service button starts a chat only when both values are non-empty.
     */
    private String androidAppKey;
    private String groupId;
    /**
     * Mirrors the server's follow state for this product and picks whether the follow button calls
     * addGoods or delGoods.
     */
    private boolean isFollow;
    /**
     * Img, resoureUrl, brandName and price come from the response's customer-service info and fill
     * the consulting card sent with a chat. A spec confirmation also overwrites price, so after a
     * selection the card shows the chosen SKU's price.
     */
    private String Img;
    private String resoureUrl;
    private String brandName;
    private String price;
    private String bestRate;
    /**
     * Non-empty means the product, or the SKU chosen in the popup, has an adjusted price. The
     * original price is then shown struck through beside it.
     */
    private String adjustPrice;
    //详情HTML内容
    private String webviewDetailsStr;
    //购物车里的商品数量
    private int cartCout = 1;
    private   WeakReference<Activity> acts;
    @BindView(R.id.banner_topPart_goodsBanner)
    Banner bannerTopPartGoodsBanner;
    @BindView(R.id.tv_goodsBanner_brandName)
    TextView tvGoodsBannerBrandName;
    @BindView(R.id.tv_goodsBanner_goodsName)
    TextView tvGoodsBannerGoodsName;
    @BindView(R.id.tv_goodsBanner_adjustPrice)
    TextView tvGoodsBannerAdjustPrice;
    @BindView(R.id.layout_topPart_bannerIndicator)
    LinearLayout layoutTopPartBannerIndicator;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_goodsBanner_originalPrice)
    TextView tvGoodsBannerOriginalPrice;
    @BindView(R.id.tv_goodsInfo_goodsName)
    TextView tvGoodsInfoGoodsName;
    @BindView(R.id.layout_goodsInfo_baseInfoContainer)
    LinearLayout layoutGoodsInfoBaseInfoContainer;
    @BindView(R.id.tv_goodsInfo_skuNum)
    TextView tvGoodsInfoSkuNum;
    @BindView(R.id.tv_goodsInfo_storeName)
    TextView tvGoodsInfoStoreName;
    @BindView(R.id.tv_goodsInfo_detailBrandName)
    TextView tvGoodsInfoDetailBrandName;
    @BindView(R.id.btn_bottomBar_addToCart)
    Button btnBottomBarAddToCart;
    @BindView(R.id.tv_bottomBar_store)
    TextView tvBottomBarStore;
    @BindView(R.id.tv_bottomBar_focus)
    TextView tvBottomBarFocus;
    @BindView(R.id.layout_bottomBar_ShoppingBag)
    TextView layoutBottomBarShoppingBag;
    @BindView(R.id.tv_bottomBar_shoppingBagMsgCount)
    TextView tvBottomBarShoppingBagMsgCount;
    @BindView(R.id.btn_bottomBar_buyNow)
    Button btnBottomBarBuyNow;
    @BindView(R.id.tv_goodsInfo_detailSkuValue)
    TextView tvGoodsInfoDetailSkuValue;
    @BindView(R.id.tcWebView_goodsDetail_webView)
    WebView tcWebViewGoodsDetailWebView;
    @BindView(R.id.layout_goodsDetail_webViewContainer)
    LinearLayout layoutGoodsDetailWebViewContainer;
    //推荐商品列表
    @BindView(R.id.rv_goodsRecommend_goodsList)
    XRecyclerView rvGoodsRecommendGoodsList;
    //推荐商品容器
    @BindView(R.id.layout_goodsRecommend_container)
    LinearLayout layoutGoodsRecommendContainer;
    @BindView(R.id.layout_bottomBar_container)
    ConstraintLayout layoutBottomBarContainer;

    //页面内容容器
    @BindView(R.id.layout_goodsActivity_container)
    ConstraintLayout layoutGoodsActivityContainer;

    /**
     * 评论栏目
     ********/
    @BindView(R.id.tv_commentItem_commentsCount)
    TextView tvCommentItemCommentsCount;
    @BindView(R.id.tv_commentItem_bestRate)
    TextView tvCommentItemBestRate;
    @BindView(R.id.layout_commentItem_container)
    LinearLayout layoutCommentItemContainer;
    @BindView(R.id.tv_commentContent_skuInfo)
    TextView tvCommentContentSkuInfo;
    @BindView(R.id.tv_commentContent_content)
    TextView tvCommentContentContent;
    //用户信息
    @BindView(R.id.layout_commentContent_personalInfo)
    LinearLayout layoutCommentContentPersonalInfo;
    @BindView(R.id.iv_commentContent_userIcon)
    ImageView ivCommentContentUserIcon;
    @BindView(R.id.tv_commentContent_nickName)
    TextView tvCommentContentNickName;
    @BindView(R.id.tv_commentContent_nothingTip)
    TextView tvCommentContentNothingTip;
    @BindView(R.id.layout_commentContent_container)
    ConstraintLayout layoutCommentContentContainer;
    /**
     * Shows the creation time of the comment included with the detail.
     */
    @BindView(R.id.tv_commentContent_commentTime)
    TextView userPublishTimeText;

    @BindView(R.id.layout_skuItem_container)
    LinearLayout layoutSkuItemContainer;

    @BindView(R.id.tv_skuItem_selectedSku)
    TextView tvSkuItemSelectedSku;
    @BindView(R.id.ll_goodDetail_promotion)
    LinearLayout llGoodDetailPromotion;
    @BindView(R.id.layout_couponItem_container)
    LinearLayout layoutCouponItemContainer;
    @BindView(R.id.layout_couponItem_contentContainer)
    LinearLayout layoutCouponItemContentContainer;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private GoodsPicsPopWindow goodsPicsPopWindow;

    /**
     * Layout resource this activity hands to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goodsdetail_new;
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    @OnClick({R.id.layout_activity_back, R.id.iv_title_share, R.id.iv_title_customerService, R.id.layout_bottomBar_ShoppingBag, R.id.tv_bottomBar_store, R.id.tv_bottomBar_focus, R.id.btn_bottomBar_addToCart, R.id.btn_bottomBar_buyNow, R.id.tv_commentItem_bestRate})
    public void goodsDetailOnClick(View view) {
        switch (view.getId()) {
            //返回按钮
            case R.id.layout_activity_back:
                finish();
                break;
            //客服按钮点击事件
            case R.id.iv_title_customerService:
                // Builds the chat user from the stored customer profile and adds a product card
                // from the fields filled in updateUI. The chat starts only after getZhichiInfo has
                // supplied groupId and androidAppKey, so a tap before that does nothing.
                Information info = new Information();
                info.setAppkey(androidAppKey);
                info.setUid(SP_AppStatus.getCustomerId());
                info.setUname(SP_AppStatus.getNickName());
                info.setFace(SP_AppStatus.getCustomerImg());
                info.setTel(SP_AppStatus.getPhone());
                info.setShowSatisfaction(true);
                ConsultingContent consultingContent = new ConsultingContent();
                consultingContent.setSobotGoodsTitle(brandName);
                consultingContent.setSobotGoodsImgUrl(Img);
                consultingContent.setSobotGoodsFromUrl(resoureUrl);
                consultingContent.setSobotGoodsDescribe(goodInfo);
                consultingContent.setSobotGoodsLable(price);
                info.setConsultingContent(consultingContent);
                info.setSkillSetId(groupId);
                if (!StringUtils.isEmpty(groupId) && !StringUtils.isEmpty(androidAppKey)) {
                    SobotApi.startSobotChat(mContext, info);
                }
                break;
            //分享按钮
            case R.id.iv_title_share:
                // Position 0 shares a mini-program path that carries goodsId, with the first
                // banner image as cover, brandName as title and goodInfo as description. Any other
                // position shares a fixed download link with fixed texts.
                QmuiUtils.sharePopViewInit(this, new QmuiUtils.SharePopViewCB() {
                    @Override
                    public void callback(int position) {
                        if (position == 0) {
                            WXShareUtils.shareWXProgress(mContext, "pages/goodsdetail/index?goodsId=" + goodsId, skuPopUpWindowDefaultImageURL, brandName, goodInfo);
                        } else {
                            WXShareUtils.shareUrl(1, mContext, "http://appdown.example/appdown/down/index.jsp", "优品", "加入优品，享受生活");
                            //分享链接
                        }
                    }
                });
                break;
            //评价ListActivity跳转
            case R.id.tv_commentItem_bestRate:
                // Opens the full comment list for this goods id and passes bestRate along as an
                // extra.
                startActivity(new Intent(mContext, CommentsListActivity.class)
                        .putExtra("goodsId", goodsId)
                        .putExtra("bestRate", bestRate));
                break;
            //购物袋，回到主页的购物车页，并请求刷新购物车数据
            case R.id.layout_bottomBar_ShoppingBag:
                // Page 3 and UPDATE_CART_EXTRA ask MainActivity to open its cart page and reload
                // it. finish removes the detail page from the back stack.
                startActivity(new Intent(mContext, MainActivity.class)
                        .putExtra("page", 3)
                        .putExtra(MainActivity.UPDATE_CART_EXTRA, true));//请求更新数据的标志
                finish();
                break;
            //店铺点击事件
            case R.id.tv_bottomBar_store:
                startActivity(new Intent(mContext, StoreHomeActivity.class)
                        .putExtra("storeId", storeId + ""));
                // Tells EventBus subscribers that the user jumped to a store page.
                EventBus.getDefault().post(new JumpEvent("storeIndex"));
                break;
            case R.id.tv_bottomBar_focus:
                // Following needs a logged-in user, meaning a non-empty stored customer id.
                // Otherwise the login screen opens.
                if (isLogin()) {
                    if (!isFollow) {
                        // Only code "0" switches the button to the selected heart and "已关注" and
                        // sets isFollow. Any other code shows the server message. failed does
                        // nothing, so the button and isFollow stay as they were.
                        presenter.addGoods(goodsId, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
                                            "关注成功", layoutGoodsActivityContainer, 1500);
                                    // setCompoundDrawables draws a drawable at its own bounds, so
                                    // the bounds must be set to its minimum size first or the icon
                                    // is not drawn at that size.
                                    Drawable nav_up = getResources().getDrawable(R.mipmap.goods_detail_heart_selected);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tvBottomBarFocus.setCompoundDrawables(null, nav_up, null, null);
                                    tvBottomBarFocus.setText("已关注");
                                    isFollow = true;
                                } else {
                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                            obj.getMessage(), layoutGoodsActivityContainer, 1500);
                                }
                            }

                            @Override
                            public void failed(BaseBean obj) {
                            }
                        });
                    } else {
                        // Reverse of the follow branch. Code "0" restores the plain heart and "关注"
                        // and clears isFollow.
                        presenter.delGoods(goodsId, new MyCallBack<BaseBean>() {
                            @Override
                            public void callback(BaseBean obj) {
                                if (obj.getCode().equals("0")) {
                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_SUCCESS,
                                            "取消关注成功", layoutGoodsActivityContainer, 1500);
                                    Drawable nav_up = getResources().getDrawable(R.mipmap.goods_detail_heart);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tvBottomBarFocus.setCompoundDrawables(null, nav_up, null, null);
                                    tvBottomBarFocus.setText("关注");
                                    isFollow = false;
                                } else {
                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                            obj.getMessage(), layoutGoodsActivityContainer, 1500);
                                }
                            }

                            @Override
                            public void failed(BaseBean obj) {
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                }
                break;
            //点弹出对话框，添加至购物车按钮
            case R.id.btn_bottomBar_addToCart:
                // A SKU counts as chosen when skuName is non-empty and currentSkuID is not "0". In
                // that case the item goes straight to the cart. Adding to the cart checks no login
                // here, unlike buy now.
                if (!StringUtils.isEmpty(skuName) && skuName != null && !currentSkuID.equals("0")) {
                    addToGoodsCardHandle();
                } else {
                    //弹出规格选择窗口
                    showSkuPopUpWindow(new PopUpConfirmCallback() {
                        @Override
                        public void callback() {
                            if (currentSkuID.equals("0")) {
                                QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO,
                                        "请选择商品规格", layoutGoodsActivityContainer, 1500);
                            } else {
                                addToGoodsCardHandle();
                            }
                        }
                    });
                }

                break;
            case R.id.btn_bottomBar_buyNow:
                if (isLogin()) {
                    if (!StringUtils.isEmpty(skuName) && skuName != null && !currentSkuID.equals("0")) {
                        // goodsNum is the count taken from the popup's confirm, and its starting
                        // value is 0. A count of 0 shows the "库存不足" tip and no order is placed.
                        if (goodsNum != 0) {
                            // A response with data clears the SKU choice so the next purchase
                            // needs a new selection. It then hands the order to the pay screen
                            // through onOrderCommitSuccess. A response without data changes
                            // nothing.
                            presenter.buyNow(String.valueOf(currentSkuID), String.valueOf(goodsNum), new MyCallBack<BaseBean<OderPayBean>>() {
                                @Override
                                public void callback(BaseBean<OderPayBean> obj) {
                                    if (obj != null) {
                                        if (obj.getData() != null) {
                                            skuName = "";
                                            currentSkuID = "0";
                                            tvSkuItemSelectedSku.setText("");
                                            tvSkuItemSelectedSku.setVisibility(View.GONE);
                                            OderPayBean payBean = obj.getData();
                                            onOrderCommitSuccess(payBean);
                                        }
                                    }
                                }

                                @Override
                                public void failed(BaseBean<OderPayBean> obj) {
                                    if (obj != null) {
                                        // Failure messages go to the content container, which is
                                        // the same view as layoutGoodsActivityContainer.
                                        QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), getContentContainer(), 1500);
                                    }

                                }
                            });
                        } else {
                            QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "库存不足", layoutGoodsActivityContainer, 1500);
                        }


                    } else {
                        //弹出规格选择窗口
                        showSkuPopUpWindow(new PopUpConfirmCallback() {
                            @Override
                            public void callback() {
                                if (currentSkuID.equals("0")) {
                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO,
                                            "请选择商品规格", layoutGoodsActivityContainer, 1500);
                                } else {
                                    if (goodsNum != 0) {
                                        presenter.buyNow(String.valueOf(currentSkuID), String.valueOf(goodsNum), new MyCallBack<BaseBean<OderPayBean>>() {
                                            @Override
                                            public void callback(BaseBean<OderPayBean> obj) {
                                                if (obj != null) {
                                                    if (obj.getData() != null) {
                                                        skuName = "";
                                                        currentSkuID = "0";
                                                        tvSkuItemSelectedSku.setText("");
                                                        tvSkuItemSelectedSku.setVisibility(View.GONE);
                                                        OderPayBean payBean = obj.getData();
                                                        onOrderCommitSuccess(payBean);

                                                    }
                                                }
                                            }

                                            @Override
                                            public void failed(BaseBean<OderPayBean> obj) {
                                                if (obj != null) {
                                                    QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), getContentContainer(), 1500);
                                                }
                                            }
                                        });

                                    } else {
                                        QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL,
                                                "库存不足", layoutGoodsActivityContainer, 1500);
                                    }

                                }
                            }
                        });

                    }
                } else {
                    startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                }


                break;

            default:
                break;
        }
    }

    @Override
    protected void onInitView() {
        // Puts LoadSir's load states over the scroll view. Its reload callback asks for the detail
        // again through onNetReload.
        mBaseLoadService = LoadSir.getDefault().register(nestedScrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        // Tracks this page in ActivityUtil's list. Recommended-item clicks use that list to close
        // an older detail page, and onDestroy removes the entry.
        ActivityUtil.addActivity(this);
        setmStatusBarColorAndFontColor(com.evsavik.matrobbc.R.color.white, true);//设置状态栏为白色景底，黑色字体
        tvSkuItemSelectedSku.setVisibility(View.GONE);
        // The presenter must exist before presenterGetDataFromServer runs. goodsId stays null if
        // the intent lacks the extra.
        presenter = new GoodDetailPresenter(this);
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(CURRENT_GOODS_ID);
        }
        presenterGetDataFromServer();
    }

    private void onNetReload(View v) {
        presenterGetDataFromServer();
    }

    @Override
    protected void onInitData() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Banner autoplay runs only while the page is visible, because onStop stops it.
        bannerTopPartGoodsBanner.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page to Baidu mobile statistics. onPause reports the matching end.
        StatService.onResume(mContext);
        Mylog.printf(TAG, "....................onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(mContext);
        Mylog.printf(TAG, "....................onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerTopPartGoodsBanner.stopAutoPlay();
        Mylog.printf(TAG, "....................onStop");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void updateUI(BaseBean<GoodDetailBean> obj) {
        // The store id is read only when the detail response carries data.
        if (obj != null && obj.getData() != null) {
            // storeId is read first because getZhichiInfo and the store button both use it.
            storeId = obj.getData().getBaseInfo().getStoreId();
        }
        Map<String, String> parms1 = new HashMap<>();
        //默认活动条目不显示
        layoutPromotionItemContainer.setVisibility(View.GONE);
        if (obj != null) {
            // The detail is kept in a field because resetBaseInfo redraws prices from it later.
            value = obj.getData();
            /***
             * 详情页banner上部渲染
             * ***/
            if (value != null) {
                //购物车徽标数量
                if (value.getBottomInfo().getCartCount() > 0) {
                    // A count above zero shows the cart badge. Otherwise the badge becomes
                    // INVISIBLE, which still keeps its space in the bottom bar.
                    tvBottomBarShoppingBagMsgCount.setVisibility(View.VISIBLE);
                    tvBottomBarShoppingBagMsgCount.setText(value.getBottomInfo().getCartCount() + "");
                    cartCout = value.getBottomInfo().getCartCount();
                } else {
                    tvBottomBarShoppingBagMsgCount.setVisibility(View.INVISIBLE);
                }
                brandName = value.getCustomerServiceInfo().getTitle();
                goodInfo = value.getCustomerServiceInfo().getDesc();
                price = value.getCustomerServiceInfo().getPrice();
                Img = value.getCustomerServiceInfo().getThumbUrl();
                resoureUrl = value.getCustomerServiceInfo().getLink();
                //是否关注此商品
                if (value.getBottomInfo().isFollowGoods()) {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.goods_detail_heart_selected);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvBottomBarFocus.setCompoundDrawables(null, nav_up, null, null);
                    tvBottomBarFocus.setText("已关注");
                    isFollow = true;
                } else {
                    Drawable nav_up = getResources().getDrawable(R.mipmap.goods_detail_heart);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvBottomBarFocus.setCompoundDrawables(null, nav_up, null, null);
                    tvBottomBarFocus.setText("关注");
                    isFollow = false;
                }

                adjustPrice = value.getBaseInfo().getAdjustPrice();
                if (value.getBaseInfo().getBrandName() != null) {
                    tvGoodsBannerBrandName.setText(value.getBaseInfo().getBrandName());
                }
                if (value.getBaseInfo().getGoodsName() != null) {
                    tvGoodsBannerGoodsName.setText(value.getBaseInfo().getGoodsName());
                }
                // Example: price "1200" and adjustPrice "999" show "¥ " plus 1200 formatted by
                // priceThousandAddComma, struck through, with 999 formatted as the main price. An
                // empty adjustPrice hides the original-price view and shows 1200 as the main
                // price.
                if (!StringUtils.isEmpty(adjustPrice)) {
                    tvGoodsBannerOriginalPrice.setVisibility(View.VISIBLE);
                    tvGoodsBannerOriginalPrice.setText("¥ " + PriceUtils.priceThousandAddComma(value.getBaseInfo().getPrice(), true));
                    // OR-ing the strike-through bit into the current paint flags keeps the other
                    // flags already set.
                    tvGoodsBannerOriginalPrice.getPaint().setFlags(tvGoodsBannerOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(value.getBaseInfo().getAdjustPrice(), true));
                } else {
                    tvGoodsBannerOriginalPrice.setVisibility(View.GONE);
                    tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(value.getBaseInfo().getPrice(), true));
                }

                /***
                 * 详情页--商品基本信息渲染
                 * ***/
                if (value.getBaseInfo().getGoodsName() != null) {
                    tvGoodsInfoGoodsName.setText(value.getBaseInfo().getGoodsName());
                }
                if (value.getBaseInfo().getSn() != null) {
                    tvGoodsInfoSkuNum.setText(value.getBaseInfo().getSn());
                }
                if (value.getBaseInfo().getStoreName() != null) {
                    tvGoodsInfoStoreName.setText(value.getBaseInfo().getStoreName());
                }
                if (value.getBaseInfo().getBrandName() != null) {
                    tvGoodsInfoDetailBrandName.setText(value.getBaseInfo().getBrandName());
                }
                //参数信息
                for (GoodDetailBean.BaseInfoBean.PropsBean propsBeans : value.getBaseInfo().getProps()) {
                    // Each prop becomes one "name:" and value row made by setInfoItem, appended in
                    // list order.
                    layoutGoodsInfoBaseInfoContainer.addView(setInfoItem(propsBeans.getPropName(), propsBeans.getPropValue()));
                }



                if (value.getPromotionInfo() != null) {
                    if (value.getPromotionInfo().size() > 0) {
                        layoutPromotionItemContainer.setVisibility(View.VISIBLE);
                        //可以遍历添加
                        llGoodDetailPromotion.removeAllViews();
                        for (int i = 0; i < value.getPromotionInfo().size(); i++) {
                            llGoodDetailPromotion.addView(new GoodDetailPromotionView(mContext, value.getPromotionInfo().get(i), i == 0));

                        }
                    } else {
                        layoutPromotionItemContainer.setVisibility(View.GONE);
                    }

                } else {
                    layoutPromotionItemContainer.setVisibility(View.GONE);
                }

                if (value.getCouponCodeInfo() != null) {
                    if (value.getCouponCodeInfo().size() > 0) {
                        layoutCouponItemContainer.setVisibility(View.VISIBLE);
                        layoutCouponItemContentContainer.removeAllViews();
                        for (int i = 0; i < value.getCouponCodeInfo().size(); i++) {
                            // Each coupon is inflated as "满{startPoint}减{amount}", but only the
                            // first two are added to the row. For example, three coupons show two.
                            // Tapping the row opens the full coupon list through initPop for
                            // logged-in users.
                            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.coupon_text, null);
                            TextView textView = linearLayout.findViewById(R.id.coupon_tv);
                            textView.setText("满" + value.getCouponCodeInfo().get(i).getStartPoint() + "减" + value.getCouponCodeInfo().get(i).getAmount());
                            if (layoutCouponItemContentContainer.getChildCount() < 2) {
                                layoutCouponItemContentContainer.addView(linearLayout);
                            }
                        }
                        layoutCouponItemContainer.setOnClickListener(v -> {
                            if (isLogin()) {
                                initPop(obj.getData().getBaseInfo().getGoodsId());
                            } else {
                                startActivity(new Intent(mContext, LoginAndRegisterActivity.class));
                            }
                        });

                    } else {
                        layoutCouponItemContainer.setVisibility(View.GONE);
                    }

                } else {
                    layoutCouponItemContainer.setVisibility(View.GONE);
                }
                /***
                 * 详情页--商品最优评论信息渲染
                 * ***/
                if (value.getCommentInfo() != null && value.getCommentInfo().getTotal() > 0) {
                    // The best comment shows only when the total is above zero, and its comment
                    // object is then read without a null check. Otherwise the nickname block and
                    // content are hidden and the empty tip shows.
                    tvCommentContentNothingTip.setVisibility(View.GONE);
                    layoutCommentContentContainer.setVisibility(View.VISIBLE);
                    String customerImg = value.getCommentInfo().getComment().getHeadPic();
                    if (customerImg != null) {
                        ImageUtils.loadImageHeaderMan(this, customerImg, ivCommentContentUserIcon);
                    }
                    userPublishTimeText.setText(value.getCommentInfo().getComment().getCreateTime());
                    tvCommentContentSkuInfo.setText(value.getCommentInfo().getComment().getSpecValues());
                    tvCommentContentContent.setText(value.getCommentInfo().getComment().getContent());
                    tvCommentContentNickName.setText(value.getCommentInfo().getComment().getNickName());
                    tvCommentItemBestRate.setText(value.getCommentInfo().getGoodRate() + "好评");
                } else {
                    layoutCommentContentPersonalInfo.setVisibility(View.GONE);
                    tvCommentContentContent.setVisibility(View.GONE);
                    tvCommentContentNothingTip.setVisibility(View.VISIBLE);
                }
                // The comment count is shown only when the response includes commentInfo.
                if (value.getCommentInfo() != null) {
                    tvCommentItemCommentsCount.setText("(" + value.getCommentInfo().getTotal() + ")");
                }
                /**
                 * SKU弹出层数据
                 * **/
                if (value.getSpecInfo() != null && value.getSpecInfo().getSpecs().size() > 0) {
                    /**
                     * 组织数据
                     */
                    List<GoodDetailBean.SpecInfoBean.SpecsBean> specsBeans = new ArrayList<>();
                    // Copies the specs into a new list before flattening them into specsInfoBeans
                    // for the popup.
                    for (int i = 0; i < value.getSpecInfo().getSpecs().size(); i++) {
                        specsBeans.add(value.getSpecInfo().getSpecs().get(i));
                    }

                    //初始化popupWindow的数据
                    initSkuPopUpWindowData(specsBeans);
                    // Opening from the spec row passes no callback, so confirming there only
                    // updates the chosen-spec label and the prices.
                    layoutSkuItemContainer.setOnClickListener(view -> {
                        showSkuPopUpWindow(null);
                    });
                    //SKU列表
                    skusBean = value.getSpecInfo().getSkus();

                } else {
                    // Products without specs show a tip instead of the popup.
                    layoutSkuItemContainer.setOnClickListener(v -> {
                        QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_INFO,
                                "该商品无规格", layoutGoodsActivityContainer, 1500);
                    });
                }


                if (value.getBaseInfo() != null && value.getBaseInfo().getGoodsImgs().size() > 0) {
                    List<String> bannerImages = new ArrayList<>();
                    for (int i = 0; i < value.getBaseInfo().getGoodsImgs().size(); i++) {
                        if (i == 0) {
                            //第0张图片，默认显示到商品规格选择弹出框中
                            skuPopUpWindowDefaultImageURL = value.getBaseInfo().getGoodsImgs().get(0);
                        }
                        // Empty URLs are left out of the banner. For example, ["a", "", "c"] gives
                        // a two-page banner with two indicators.
                        if (!StringUtils.isEmpty(value.getBaseInfo().getGoodsImgs().get(i)) && value.getBaseInfo().getGoodsImgs().get(i) != null) {
                            bannerImages.add(value.getBaseInfo().getGoodsImgs().get(i));
                        }

                    }
                    //图片轮播设置
                    bannerImagesUpdateAndStart(bannerImages);
                }
                //商品详情，webview加载的详情HTML
                webviewDetailsStr = value.getBaseInfo().getGoodsMobileDesc();
                recommendsList = value.getRecommendInfo();
                // Loads the HTML description into the web view. Its container becomes visible only
                // when the page finishes loading.
                showGoodsDetailWebView(webviewDetailsStr);
                //加载商品推荐信息
                initRecommendHotGoodsList(value.getRecommendInfo());
                //获取店铺的客服配置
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

        }

    }
 /**
  * SKU list from the detail response, which is given to FlowPopWindow when it is first created.
  */
 private List<GoodDetailBean.SpecInfoBean.SkusBean> skusBean = new ArrayList<>();
    private void initPop(String goodsId) {

        // Fetches this product's coupons. Only code "0" with data builds a new popup on each call,
        // anchors it at the bottom of the screen and dims the window to 0.5.
        presenter.goodsDetailCoupons(goodsId, new MyCallBack<BaseBean<CouponBean>>() {
            @RequiresApi(api = Build.VERSION_CODES.DONUT)
            @Override
            public void callback(BaseBean<CouponBean> obj) {
                if (obj.getCode().equals("0")) {
                    if (obj.getData() != null) {

                        youHuiJuanPopupWindow = new GoodsDetailYouHuiPopupWindow(mContext, presenter, obj.getData().getCoupons());
                        youHuiJuanPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        youHuiJuanPopupWindow.setAnimationStyle(R.style.anim_sku_bottom);
                        youHuiJuanPopupWindow.showAtLocation(btnBottomBarBuyNow, Gravity.BOTTOM, 0, 0);
                        setBackgroundAlpha(0.5f);
                    }

                }


            }

            @Override
            public void failed(BaseBean<CouponBean> obj) {

            }
        });

    }

    /**
     * @param recommendsList RecyclerView初始化
     */

    private void initRecommendHotGoodsList(final List<GoodDetailBean.RecommendInfoBean> recommendsList) {
        // The grid is built 600 ms after posting. A null or empty list hides the recommendation
        // section instead.
        if (recommendsList != null && recommendsList.size() > 0) {
            layoutGoodsRecommendContainer.postDelayed(new Runnable() {

                @Override
                public void run() {
                    recyclerViewInit(recommendsList);
                }
            }, 600);
        } else {
            layoutGoodsRecommendContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void presenterGetDataFromServer() {
        // A success callback shows the content, reveals the bottom bar and renders the data. A
        // failure only shows the server message, if there is one, and leaves the LoadSir state
        // unchanged.
        presenter.getGoodDetailInfo(goodsId, new MyCallBack<BaseBean<GoodDetailBean>>() {

            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void callback(BaseBean<GoodDetailBean> obj) {
                mBaseLoadService.showSuccess();
                layoutBottomBarContainer.setVisibility(View.VISIBLE);
                updateUI(obj);
            }

            @Override
            public void failed(BaseBean<GoodDetailBean> obj) {
                if (obj != null) {
                    if (obj.getMessage() != null) {
                        QmuiUtils.Tips.showTips(GoodsDetailActivity.this, QMUITipDialog.Builder.ICON_TYPE_FAIL, obj.getMessage(), getContentContainer(), 1500, true);
                    }
                }
            }

        });
    }

    /**
     * 更新轮播图数据
     *
     * @param bannerImages 轮播图片URL集合
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void bannerImagesUpdateAndStart(final List<String> bannerImages) {
        if (bannerImages != null && bannerImages.size() > 0) {
            //对Indicator进行必要的初始化
            if (bannerImages.size() > 1) {
                //多于1张才需要显示indicator
                createIndicator(bannerImages.size());
            }

            bannerTopPartGoodsBanner.setImageLoader(new GlideImageLoader());
            if (bannerTopPartGoodsBanner.isActivated()) {
                //如果在运行中，则stop再开始其他的
                bannerTopPartGoodsBanner.stopAutoPlay();
            }

            bannerTopPartGoodsBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The tapped position and a copy of the image list go to the full-screen
                    // gallery popup.
                    List<String> urlList = new ArrayList<>();
                    urlList.addAll(bannerImages);
                    showBannerBigPicPopWindow(urlList, position);
                }
            });
            bannerTopPartGoodsBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    //更新indicator的图片内容
                    if (bannerImages.size() > 1) {
                        updateIndicators(position, bannerImages.size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            /**
             * 注意Banner的不同调用方式，有些需要在setImages之后进行的，有些需要在之前
             * **/
            bannerTopPartGoodsBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            bannerTopPartGoodsBanner.setImages(bannerImages);
            bannerTopPartGoodsBanner.start();
            bannerTopPartGoodsBanner.startAutoPlay();

        }

    }

    /**
     * @param size 轮播图片的Indicator的初始化，并进行UI的添加操作
     */
    private void createIndicator(int size) {
        //添加indicator的时候，记录indicator的引用
        indicatorsIvList = new ArrayList<>();
        layoutTopPartBannerIndicator.removeAllViews();
        //添加indicator的原点图片
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are raw pixels, so the gap between dots is 40 px whatever the
            // screen density.
            params.leftMargin = 20;
            params.rightMargin = 20;
            if (i == 0) {
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            //添加进集合
            indicatorsIvList.add(imageView);
            layoutTopPartBannerIndicator.addView(imageView, params);
        }

    }

    /**
     * @param focusedPosition 当前的图片位置
     * @param imgSize         总图片大小
     */
    private void updateIndicators(int focusedPosition, int imgSize) {
        // Sets the dot at focusedPosition to the selected image and every other dot to the
        // unselected one. imgSize and the list size both come from the same bannerImages.size().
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

    private void addToGoodsCardHandle() {
        // Sends the chosen SKU id and count as strings. The success tip shows before the code is
        // checked. Only code "0" clears the selection, sets the badge to the returned cart count
        // and redraws product-level prices.
        presenter.add2Cart(String.valueOf(currentSkuID), String.valueOf(goodsNum), new MyCallBack<AddToCartReturnBean>() {
            @Override
            public void callback(AddToCartReturnBean obj) {
                QmuiUtils.Tips.showTips(GoodsDetailActivity.this,
                        QMUITipDialog.Builder.ICON_TYPE_SUCCESS, "加入购物袋成功", layoutGoodsActivityContainer, 1500);
                if (obj.getCode().equals("0")) {
                    skuName = "";
                    //清空sku选择的信息，等待下次操作
                    currentSkuID = "0";
                    tvSkuItemSelectedSku.setText("");
                    tvSkuItemSelectedSku.setVisibility(View.GONE);
                    tvBottomBarShoppingBagMsgCount.setVisibility(View.VISIBLE);
                    tvBottomBarShoppingBagMsgCount.setText("" + obj.getData().getCartCount());
                    resetBaseInfo();
                }
            }

            @Override
            public void failed(AddToCartReturnBean obj) {
                // Shows the server's message as an info tip on failure.
                QmuiUtils.Tips.showTips(GoodsDetailActivity.this,
                        QMUITipDialog.Builder.ICON_TYPE_INFO, obj.getMessage(), layoutGoodsActivityContainer, 1500);
            }

        });
    }

    /**
     * Redraws the banner prices from the stored detail. This replaces any SKU price shown by the
     * popup. It needs value, so it works only after updateUI has received data.
     */
    private void resetBaseInfo() {
        if (!StringUtils.isEmpty(value.getBaseInfo().getAdjustPrice())) {
            tvGoodsBannerOriginalPrice.setVisibility(View.VISIBLE);
            tvGoodsBannerOriginalPrice.setText("¥ " + PriceUtils.priceThousandAddComma(value.getBaseInfo().getPrice(), true));
            tvGoodsBannerOriginalPrice.getPaint().setFlags(tvGoodsBannerOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(value.getBaseInfo().getAdjustPrice(), true));
        } else {
            tvGoodsBannerOriginalPrice.setVisibility(View.GONE);
            tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(value.getBaseInfo().getPrice(), true));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one onOrderCommitSuccess uses. Prices are reset whatever result
        // code the pay screen returns.
        if (requestCode == 200) {
            resetBaseInfo();
        }
    }

    /**
     * A user counts as logged in when a non-empty customer id is stored.
     */
    private boolean isLogin() {
        return !StringUtils.isEmpty(SP_AppStatus.getCustomerId());
    }

    public ConstraintLayout getContentContainer() {
        return layoutGoodsActivityContainer;
    }

    /**
     * Last detail received by updateUI, which resetBaseInfo reads from.
     */
    GoodDetailBean value;

    private void onOrderCommitSuccess(OderPayBean oderPayBean) {
        // The order goes to the pay screen through OderPayActivity.DataInit, not the intent. The
        // screen then starts for result with code 200.
        OderPayActivity.DataInit.setData(oderPayBean);
        Intent intent = new Intent(this, OderPayActivity.class);
        startActivityForResult(intent, 200);
    }

    /**
     * @param recommendsList XRecyclerView初始化
     */
    private void recyclerViewInit(final List<GoodDetailBean.RecommendInfoBean> recommendsList) {
        // The delayed call may run after onDestroy has cleared this field, hence the null check.
        // It locks on the same object that onDestroy locks on.
        if (rvGoodsRecommendGoodsList != null) {
            synchronized (rvGoodsRecommendGoodsList) {
                rvGoodsRecommendGoodsList.setHasFixedSize(true);
                gridLayoutManager = new GridLayoutManager(this, 3);
                rvGoodsRecommendGoodsList.setLayoutManager(gridLayoutManager);
                rvGoodsRecommendGoodsList.setItemAnimator(new DefaultItemAnimator());
                rvGoodsRecommendGoodsList.addItemDecoration(new SpaceItemDecoration(3));
                hotGoodsAdapter = new CommonAdapter<GoodDetailBean.RecommendInfoBean>(mContext, com.evsavik.matrobbc.R.layout.goods_details_tuijian_goods_item, recommendsList, 1) {
                    @Override
                    public void convert(ViewHolder holder, final GoodDetailBean.RecommendInfoBean bean) {
                        ImageView imageView = holder.getView(com.evsavik.matrobbc.R.id.good_img_id);
                        ImageUtils.loadImage(GoodsDetailActivity.this, bean.getGoodsImg(), imageView);
                        TextView name = holder.getView(R.id.name);
                        name.setText(bean.getGoodsName());
                        TextView price = holder.getView(R.id.price);
                        price.setText("¥ " + PriceUtils.priceThousandAddComma(bean.getPrice(), true));
                        LinearLayout container = holder.getView(R.id.tuijian_item_container);
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens another detail page for the tapped item. When ActivityUtil
                                // tracks more than one activity, it also asks ActivityUtil to
                                // remove an older one.
                                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                        .putExtra(CURRENT_GOODS_ID, bean.getGoodsId() + ""));
                                if (ActivityUtil.activityList.size() > 1) {
                                    ActivityUtil.removeOldActivity();
                                }
                            }
                        });


                    }
                };
                rvGoodsRecommendGoodsList.setAdapter(hotGoodsAdapter);
                //关闭刷新
                rvGoodsRecommendGoodsList.setPullRefreshEnabled(false);
            }

        }

    }

    /**
     * Accessors that give other classes the presenter, the chosen SKU id and the spec popup.
     */
    public GoodDetailPresenter getPresenter() {
        return presenter;
    }

    public String getCurrentSkuID() {
        return currentSkuID;
    }

    //获取规格选择浮层
    public FlowPopWindow getPopUpWindow() {
        return goodsSkuPopWindow;
    }

    /**
     * @param webviewData 商品详情HTML，用webView展示
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void showGoodsDetailWebView(String webviewData) {
        //使用webViewClient 进行拦截属性控制
        tcWebViewGoodsDetailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links open inside this web view, and returning true stops the default handling.
                webView.loadUrl(s);
                return true;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //详情webView 加载开始
                if (mContext != null) {
                    // Skips the page-start handling once the activity is finishing.
                    if (!mContext.isFinishing()) {
                        super.onPageStarted(webView, s, bitmap);
                    }
                }

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                //详情webView 加载完毕
                if (mContext != null) {
                    if (!mContext.isFinishing()) {
                        // The description container appears only after the HTML has finished
                        // loading, and only if the activity is not finishing.
                        layoutGoodsDetailWebViewContainer.setVisibility(View.VISIBLE);
                        super.onPageFinished(webView, s);
                    }
                }


            }

        });
        tcWebViewGoodsDetailWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        WebSettings mWebSettings = tcWebViewGoodsDetailWebView.getSettings();
        // Uses the cache when it can, then the network. Zoom is allowed, pages fit the screen
        // width in a single column, and file access is turned off.
        tcWebViewGoodsDetailWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //webview是否支持缩放
        tcWebViewGoodsDetailWebView.getSettings().setSupportZoom(true);
        //webview是否支持内置的缩放机制
        tcWebViewGoodsDetailWebView.getSettings().setBuiltInZoomControls(true);
        tcWebViewGoodsDetailWebView.getSettings().setUseWideViewPort(true);
        //设置WebView的布局算法
        tcWebViewGoodsDetailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        tcWebViewGoodsDetailWebView.getSettings().setLoadWithOverviewMode(true);
        //禁止访问本地文件
        tcWebViewGoodsDetailWebView.getSettings().setAllowFileAccess(false);
        //加载详情HTML数据
        tcWebViewGoodsDetailWebView.loadDataWithBaseURL(null, "" + webviewData, "text/html", "utf-8", null);
    }

    /**
     * Called after the spec popup's confirm has stored the selection.
     */
    private interface PopUpConfirmCallback {
        void callback();
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void showSkuPopUpWindow(PopUpConfirmCallback popUpConfirmCallback) {


        // The popup is built once, on first use, from the spec, SKU, image and price values
        // present then. Later calls reuse it. Each call dims the window to 0.7 and sets a new
        // listener, so the latest callback is the one that runs.
        if (specsInfoBeans != null && specsInfoBeans.size() > 0) {
            if (goodsSkuPopWindow == null) {
                goodsSkuPopWindow = new FlowPopWindow(this, specsInfoBeans, skusBean, skuPopUpWindowDefaultImageURL, price, adjustPrice);
                goodsSkuPopWindow.setAnimationStyle(R.style.anim_sku_bottom);
            }

            setBackgroundAlpha(0.7f);
            goodsSkuPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            goodsSkuPopWindow.showAtLocation(layoutGoodsActivityContainer, Gravity.BOTTOM, 0, 0);
            // 设置popu点击事件监听
            goodsSkuPopWindow.setPopUpWindowOnClickListener(new FlowPopWindow.OnPopUpWindowClickListener() {
                @Override
                public void onConfirmClick() {
                    //点击确认后的，获取规格，数量等数据
                    goodsNum = goodsSkuPopWindow.getGoodsBuyCount();
                    currentSkuID = goodsSkuPopWindow.getSkuId();
                    //获取已选择的sku名称及价格
                    skuName = goodsSkuPopWindow.getSkuName();
                    price = goodsSkuPopWindow.getPrice();
                    adjustPrice = goodsSkuPopWindow.getAdjustPrice();
                    if (!TextUtils.isEmpty(skuName)) {
                        //不为空
                        tvSkuItemSelectedSku.setVisibility(View.VISIBLE);
                        tvSkuItemSelectedSku.setText(skuName);
                    } else {
                        tvSkuItemSelectedSku.setText("");
                        tvSkuItemSelectedSku.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(price)) {
                        if (!StringUtils.isEmpty(price)) {
                            //有原价是填写，没有则不填写
                            tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(price, true));
                        }
                        // With an adjusted price the original shows beside it. Without one only
                        // the SKU price shows.
                        if (!StringUtils.isEmpty(adjustPrice)) {
                            //有调整价，原价划线
                            tvGoodsBannerOriginalPrice.setVisibility(View.VISIBLE);
                            tvGoodsBannerOriginalPrice.setText("¥ " + PriceUtils.priceThousandAddComma(price, true));
                            tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(adjustPrice, true));
                        } else {
                            tvGoodsBannerOriginalPrice.setVisibility(View.GONE);
                            tvGoodsBannerAdjustPrice.setText(PriceUtils.priceThousandAddComma(price, true));
                        }
                    }

                    // A null callback, as from the spec row, stops here after updating the
                    // display.
                    if (popUpConfirmCallback != null) {
                        popUpConfirmCallback.callback();
                    }

                }

                @Override
                public void onrResetButtonClick() {
                    // Reset clears the chosen SKU id to an empty string.
                    currentSkuID = "";
                }
            });
        } else {
            QmuiUtils.Tips.showTips(this, QMUITipDialog.Builder.ICON_TYPE_FAIL, "该商品无规格", getContentContainer(), 1500);
        }
    }


    /**
     * @param specs 从服务器端获取的规格数据
     */
    private void initSkuPopUpWindowData(List<GoodDetailBean.SpecInfoBean.SpecsBean> specs) {
        // Copies each spec's name, id and type, and each value's image, text and id, into
        // SpecsInfoBean objects appended to specsInfoBeans. Null or empty input adds nothing.
        if (specs != null && specs.size() > 0) {
            for (int i = 0; i < specs.size(); i++) {
                SpecsInfoBean specsInfoBean = new SpecsInfoBean();
                specsInfoBean.setSpecName(specs.get(i).getSpecName());
                specsInfoBean.setSpecId(specs.get(i).getSpecId());
                specsInfoBean.setType(specs.get(i).getType());
                List<SpecsInfoBean.SpecValuesBean> specValuesBeans = new ArrayList<>();
                for (int j = 0; j < specs.get(i).getSpecValues().size(); j++) {
                    SpecsInfoBean.SpecValuesBean specValuesBean = new SpecsInfoBean.SpecValuesBean();
                    specValuesBean.setSpecImg(specs.get(i).getSpecValues().get(j).getSpecImg());
                    specValuesBean.setSpecValue(specs.get(i).getSpecValues().get(j).getSpecValue());
                    specValuesBean.setSpecValueId(specs.get(i).getSpecValues().get(j).getSpecValueId());
                    specValuesBeans.add(specValuesBean);
                }
                specsInfoBean.setSpecValues(specValuesBeans);
                specsInfoBeans.add(specsInfoBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view, takes this page out of ActivityUtil's list and clears the
        // recycler field so a pending delayed grid build skips its work.
        super.onDestroy();
        webviewDestroy();
        ActivityUtil.removeActivity(this);
        if (rvGoodsRecommendGoodsList != null) {
            synchronized (rvGoodsRecommendGoodsList) {
                rvGoodsRecommendGoodsList = null;
            }
        }
    }

    /**
     * 此方法只可调用 此activity退出时
     * 销毁webview
     */
    private void webviewDestroy() {
        // Clears the web view's child views, history and form data. destroy runs inside a try that
        // ignores any throwable, and the field is then set to null.
        synchronized (tcWebViewGoodsDetailWebView) {
            if (tcWebViewGoodsDetailWebView != null) {
                tcWebViewGoodsDetailWebView.removeAllViews();
                tcWebViewGoodsDetailWebView.clearHistory();
                tcWebViewGoodsDetailWebView.clearFormData();
                try {
                    tcWebViewGoodsDetailWebView.destroy();
                } catch (Throwable t) {

                }
                tcWebViewGoodsDetailWebView = null;
            }
        }
    }


    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window. The coupon popup uses 0.5 and the spec popup uses
        // 0.7.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    private void showBannerBigPicPopWindow(List<String> imgUrlList, int pos) {
        // Shows a full-screen gallery at the tapped image and switches the status bar to black
        // with light text.
        goodsPicsPopWindow = new GoodsPicsPopWindow(this, imgUrlList, pos);
        goodsPicsPopWindow.setPos(pos);
        goodsPicsPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        goodsPicsPopWindow.showAtLocation(layoutGoodsActivityContainer, Gravity.CENTER, 0, 0);

        setmStatusBarColorAndFontColor(com.evsavik.matrobbc.R.color.black, false);//设置状态栏为黑色景底，白色字体


    }

    @BindView(R.id.layout_promotionItem_container)
    LinearLayout layoutPromotionItemContainer;

    /**
     * Builds one prop row. For example, name "材质" and value "棉" give "材质:" and "棉". Inflating with
     * no parent means the item root's layout attributes are not applied.
     */
    private LinearLayout setInfoItem(String name, String value) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.good_baseinfo_item, null);
        TextView nameTv = linearLayout.findViewById(R.id.propName);
        nameTv.setText(name + ":");
        TextView valueTv = linearLayout.findViewById(R.id.propValue);
        valueTv.setText(value);
        return linearLayout;
    }


}
