/*
 * Connects GoodsDetailActivity to its layout. The constructor looks up each required view by
 * resource ID and stores it in the matching activity field. It also attaches a debouncing click
 * listener to nine views, and every listener calls the activity's goodsDetailOnClick. The plain
 * references to those nine views are kept in this object's own fields so unbind can detach their
 * listeners later. Use is construct once, then unbind once: unbind nulls the activity's view
 * fields, removes the listeners, and throws if called a second time.
 */
package com.evsavik.matrobbc.module.gooddetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsavik.matrobbc.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses a null value to
   * detect a repeated unbind.
   */
  private GoodsDetailActivity target;

  /**
   * The nine views that receive click listeners. They are held here because three of them
   * (customer service, share, back) have no activity field, and unbind must reach every one to
   * clear its listener.
   */
  private View btnBottomBarAddToCartView;
  private View layoutBottomBarShoppingBagView;
  private View tvBottomBarStoreView;
  private View btnBottomBarBuyNowView;
  private View tvCommentItemBestRateView;
  private View tvBottomBarFocusView;
  private View ivTitleCustomerServiceView;
  private View ivTitleShareView;
  private View layoutActivityBackView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups span the whole window; the
    // content must already be inflated or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException if the ID is absent, naming
    // the field from the description string. A widget of the wrong class also throws, so a layout
    // change that swaps widget types fails here rather than later.
    target.bannerTopPartGoodsBanner = Utils.findRequiredViewAsType(source, R.id.banner_topPart_goodsBanner, "field 'bannerTopPartGoodsBanner'", Banner.class);
    target.tcWebViewGoodsDetailWebView = Utils.findRequiredViewAsType(source, R.id.tcWebView_goodsDetail_webView, "field 'tcWebViewGoodsDetailWebView'", WebView.class);
    // Views that are both fields and click targets take three steps. findRequiredView fetches the
    // plain View, castView checks and casts it for the activity field, and the plain reference is
    // saved for unbind. The description names both field and method so a missing view is reported
    // against each.
    View view = Utils.findRequiredView(source, R.id.btn_bottomBar_addToCart, "field 'btnBottomBarAddToCart' and method 'goodsDetailOnClick'");
    target.btnBottomBarAddToCart = Utils.castView(view, R.id.btn_bottomBar_addToCart, "field 'btnBottomBarAddToCart'", Button.class);
    btnBottomBarAddToCartView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it by posting to the main thread. So if add-to-cart and buy-now are tapped within
    // the same frame, only the first tap reaches goodsDetailOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The anonymous listener captures the target parameter, so each view keeps the activity
        // reachable until unbind clears its listener. The activity receives the clicked view and
        // must tell the nine sources apart itself.
        target.goodsDetailOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bottomBar_ShoppingBag, "field 'layoutBottomBarShoppingBag' and method 'goodsDetailOnClick'");
    // The view with this ID must be a TextView, or castView throws even though findRequiredView
    // found it.
    target.layoutBottomBarShoppingBag = Utils.castView(view, R.id.layout_bottomBar_ShoppingBag, "field 'layoutBottomBarShoppingBag'", TextView.class);
    layoutBottomBarShoppingBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottomBar_store, "field 'tvBottomBarStore' and method 'goodsDetailOnClick'");
    target.tvBottomBarStore = Utils.castView(view, R.id.tv_bottomBar_store, "field 'tvBottomBarStore'", TextView.class);
    tvBottomBarStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottomBar_buyNow, "field 'btnBottomBarBuyNow' and method 'goodsDetailOnClick'");
    target.btnBottomBarBuyNow = Utils.castView(view, R.id.btn_bottomBar_buyNow, "field 'btnBottomBarBuyNow'", Button.class);
    btnBottomBarBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    // Display-only views such as this get a field but no listener, so unbind only has to null
    // their fields.
    target.layoutBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.layout_bottomBar_container, "field 'layoutBottomBarContainer'", ConstraintLayout.class);
    target.layoutPromotionItemContainer = Utils.findRequiredViewAsType(source, R.id.layout_promotionItem_container, "field 'layoutPromotionItemContainer'", LinearLayout.class);
    target.layoutGoodsActivityContainer = Utils.findRequiredViewAsType(source, R.id.layout_goodsActivity_container, "field 'layoutGoodsActivityContainer'", ConstraintLayout.class);
    target.tvGoodsBannerBrandName = Utils.findRequiredViewAsType(source, R.id.tv_goodsBanner_brandName, "field 'tvGoodsBannerBrandName'", TextView.class);
    target.tvGoodsBannerGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsBanner_goodsName, "field 'tvGoodsBannerGoodsName'", TextView.class);
    target.tvGoodsBannerAdjustPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsBanner_adjustPrice, "field 'tvGoodsBannerAdjustPrice'", TextView.class);
    target.tvGoodsInfoGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsInfo_goodsName, "field 'tvGoodsInfoGoodsName'", TextView.class);
    target.tvGoodsInfoSkuNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsInfo_skuNum, "field 'tvGoodsInfoSkuNum'", TextView.class);
    target.tvGoodsInfoDetailSkuValue = Utils.findRequiredViewAsType(source, R.id.tv_goodsInfo_detailSkuValue, "field 'tvGoodsInfoDetailSkuValue'", TextView.class);
    target.tvGoodsInfoStoreName = Utils.findRequiredViewAsType(source, R.id.tv_goodsInfo_storeName, "field 'tvGoodsInfoStoreName'", TextView.class);
    target.tvGoodsInfoDetailBrandName = Utils.findRequiredViewAsType(source, R.id.tv_goodsInfo_detailBrandName, "field 'tvGoodsInfoDetailBrandName'", TextView.class);
    target.tvCommentItemCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_commentItem_commentsCount, "field 'tvCommentItemCommentsCount'", TextView.class);
    // The best-rate text is clickable as well and goes through the same shared handler as the
    // bottom-bar buttons.
    view = Utils.findRequiredView(source, R.id.tv_commentItem_bestRate, "field 'tvCommentItemBestRate' and method 'goodsDetailOnClick'");
    target.tvCommentItemBestRate = Utils.castView(view, R.id.tv_commentItem_bestRate, "field 'tvCommentItemBestRate'", TextView.class);
    tvCommentItemBestRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    // The field name differs from its resource ID; it is tv_commentContent_commentTime that must
    // exist in the layout.
    target.userPublishTimeText = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_commentTime, "field 'userPublishTimeText'", TextView.class);
    target.tvCommentContentSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_skuInfo, "field 'tvCommentContentSkuInfo'", TextView.class);
    target.tvCommentContentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_content, "field 'tvCommentContentContent'", TextView.class);
    target.tvSkuItemSelectedSku = Utils.findRequiredViewAsType(source, R.id.tv_skuItem_selectedSku, "field 'tvSkuItemSelectedSku'", TextView.class);
    target.tvCommentContentNickName = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_nickName, "field 'tvCommentContentNickName'", TextView.class);
    // Another clickable bottom-bar view, bound with the same find, cast, save and listen sequence
    // as the buttons above.
    view = Utils.findRequiredView(source, R.id.tv_bottomBar_focus, "field 'tvBottomBarFocus' and method 'goodsDetailOnClick'");
    target.tvBottomBarFocus = Utils.castView(view, R.id.tv_bottomBar_focus, "field 'tvBottomBarFocus'", TextView.class);
    tvBottomBarFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    target.tvCommentContentNothingTip = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_nothingTip, "field 'tvCommentContentNothingTip'", TextView.class);
    target.layoutCommentContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_commentContent_container, "field 'layoutCommentContentContainer'", ConstraintLayout.class);
    target.ivCommentContentUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_commentContent_userIcon, "field 'ivCommentContentUserIcon'", ImageView.class);
    target.rvGoodsRecommendGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goodsRecommend_goodsList, "field 'rvGoodsRecommendGoodsList'", XRecyclerView.class);
    target.tvBottomBarShoppingBagMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_bottomBar_shoppingBagMsgCount, "field 'tvBottomBarShoppingBagMsgCount'", TextView.class);
    target.layoutSkuItemContainer = Utils.findRequiredViewAsType(source, R.id.layout_skuItem_container, "field 'layoutSkuItemContainer'", LinearLayout.class);
    target.layoutGoodsRecommendContainer = Utils.findRequiredViewAsType(source, R.id.layout_goodsRecommend_container, "field 'layoutGoodsRecommendContainer'", LinearLayout.class);
    target.layoutTopPartBannerIndicator = Utils.findRequiredViewAsType(source, R.id.layout_topPart_bannerIndicator, "field 'layoutTopPartBannerIndicator'", LinearLayout.class);
    target.layoutGoodsDetailWebViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_goodsDetail_webViewContainer, "field 'layoutGoodsDetailWebViewContainer'", LinearLayout.class);
    target.layoutGoodsInfoBaseInfoContainer = Utils.findRequiredViewAsType(source, R.id.layout_goodsInfo_baseInfoContainer, "field 'layoutGoodsInfoBaseInfoContainer'", LinearLayout.class);
    target.layoutCouponItemContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_couponItem_contentContainer, "field 'layoutCouponItemContentContainer'", LinearLayout.class);
    target.layoutCouponItemContainer = Utils.findRequiredViewAsType(source, R.id.layout_couponItem_container, "field 'layoutCouponItemContainer'", LinearLayout.class);
    target.tvGoodsBannerOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsBanner_originalPrice, "field 'tvGoodsBannerOriginalPrice'", TextView.class);
    target.llGoodDetailPromotion = Utils.findRequiredViewAsType(source, R.id.ll_goodDetail_promotion, "field 'llGoodDetailPromotion'", LinearLayout.class);
    target.layoutCommentItemContainer = Utils.findRequiredViewAsType(source, R.id.layout_commentItem_container, "field 'layoutCommentItemContainer'", LinearLayout.class);
    target.layoutCommentContentPersonalInfo = Utils.findRequiredViewAsType(source, R.id.layout_commentContent_personalInfo, "field 'layoutCommentContentPersonalInfo'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The description names only the method, so this view gets a listener but no activity field.
    // ivTitleCustomerServiceView is the only reference the binding keeps for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_customerService, "method 'goodsDetailOnClick'");
    ivTitleCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    // The share icon is bound the same way: listener only, with the plain view saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'goodsDetailOnClick'");
    ivTitleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
    // The back area also routes through goodsDetailOnClick rather than a dedicated handler, so the
    // activity handles its click among the others.
    view = Utils.findRequiredView(source, R.id.layout_activity_back, "method 'goodsDetailOnClick'");
    layoutActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goodsDetailOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the rest of unbind can still clear
    // the activity's views after the binding is marked spent.
    GoodsDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree. A field later
    // bound in the constructor needs a matching line here.
    target.bannerTopPartGoodsBanner = null;
    target.tcWebViewGoodsDetailWebView = null;
    target.btnBottomBarAddToCart = null;
    target.layoutBottomBarShoppingBag = null;
    target.tvBottomBarStore = null;
    target.btnBottomBarBuyNow = null;
    target.layoutBottomBarContainer = null;
    target.layoutPromotionItemContainer = null;
    target.layoutGoodsActivityContainer = null;
    target.tvGoodsBannerBrandName = null;
    target.tvGoodsBannerGoodsName = null;
    target.tvGoodsBannerAdjustPrice = null;
    target.tvGoodsInfoGoodsName = null;
    target.tvGoodsInfoSkuNum = null;
    target.tvGoodsInfoDetailSkuValue = null;
    target.tvGoodsInfoStoreName = null;
    target.tvGoodsInfoDetailBrandName = null;
    target.tvCommentItemCommentsCount = null;
    target.tvCommentItemBestRate = null;
    target.userPublishTimeText = null;
    target.tvCommentContentSkuInfo = null;
    target.tvCommentContentContent = null;
    target.tvSkuItemSelectedSku = null;
    target.tvCommentContentNickName = null;
    target.tvBottomBarFocus = null;
    target.tvCommentContentNothingTip = null;
    target.layoutCommentContentContainer = null;
    target.ivCommentContentUserIcon = null;
    target.rvGoodsRecommendGoodsList = null;
    target.tvBottomBarShoppingBagMsgCount = null;
    target.layoutSkuItemContainer = null;
    target.layoutGoodsRecommendContainer = null;
    target.layoutTopPartBannerIndicator = null;
    target.layoutGoodsDetailWebViewContainer = null;
    target.layoutGoodsInfoBaseInfoContainer = null;
    target.layoutCouponItemContentContainer = null;
    target.layoutCouponItemContainer = null;
    target.tvGoodsBannerOriginalPrice = null;
    target.llGoodDetailPromotion = null;
    target.layoutCommentItemContainer = null;
    target.layoutCommentContentPersonalInfo = null;
    target.nestedScrollView = null;
    target.flContent = null;

    // Removing each listener breaks the chain from view to listener to activity. Each of the nine
    // saved views is cleared and then nulled in turn. A view given a listener in the constructor
    // without an entry here would keep the activity reachable.
    btnBottomBarAddToCartView.setOnClickListener(null);
    btnBottomBarAddToCartView = null;
    layoutBottomBarShoppingBagView.setOnClickListener(null);
    layoutBottomBarShoppingBagView = null;
    tvBottomBarStoreView.setOnClickListener(null);
    tvBottomBarStoreView = null;
    btnBottomBarBuyNowView.setOnClickListener(null);
    btnBottomBarBuyNowView = null;
    tvCommentItemBestRateView.setOnClickListener(null);
    tvCommentItemBestRateView = null;
    tvBottomBarFocusView.setOnClickListener(null);
    tvBottomBarFocusView = null;
    ivTitleCustomerServiceView.setOnClickListener(null);
    ivTitleCustomerServiceView = null;
    ivTitleShareView.setOnClickListener(null);
    ivTitleShareView = null;
    layoutActivityBackView.setOnClickListener(null);
    layoutActivityBackView = null;
  }
}
