package com.evsavik.matrobbc.module.gooddetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.mine.order.evaluation.activity.CommentsListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    private GoodsDetailActivity screen;

    /** Opens the goods as the lists do and waits for its detail. */
    private void open(String goodsId, String name) {
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra(GoodsDetailActivity.CURRENT_GOODS_ID, goodsId)).setup().get();
        TestShop.until(() -> name.contentEquals(text(R.id.tv_goodsInfo_goodsName)));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsItsSkusDescriptionAndReviewsAndCustomerService() {
        shop.signIn();
        open("1", "纯棉短袖T恤");
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.layout_topPart_bannerIndicator)).getChildCount());
        assertEquals("59", text(R.id.tv_goodsBanner_adjustPrice));
        assertEquals("星河购物中心", text(R.id.tv_goodsInfo_storeName));
        assertTrue(innerText(screen.findViewById(R.id.layout_goodsInfo_baseInfoContainer)).contains("材质: 纯棉"));
        assertEquals("1", shop.server.db().getAsJsonArray("history").get(0).getAsJsonObject().get("goodsId").getAsString());

        // another SKU shows its price and stock
        screen.findViewById(R.id.layout_skuItem_container).performClick();
        View sku = screen.getPopUpWindow().getContentView();
        choose(sku, "XL");
        assertEquals("¥ 69", ((TextView) sku.findViewById(R.id.price)).getText().toString());
        assertEquals("库存0件", ((TextView) sku.findViewById(R.id.ku_cun_id)).getText().toString());
        choose(sku, "L");
        assertEquals("¥ 59", ((TextView) sku.findViewById(R.id.price)).getText().toString());
        assertEquals("库存15件", ((TextView) sku.findViewById(R.id.ku_cun_id)).getText().toString());
        screen.getPopUpWindow().dismiss();

        // the description and the reviews
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) screen.findViewById(R.id.tcWebView_goodsDetail_webView)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("纯棉短袖T恤，星河优选出品。"));
        assertEquals("(2)", text(R.id.tv_commentItem_commentsCount));
        assertEquals("50%好评", text(R.id.tv_commentItem_bestRate));
        assertEquals("面料柔软，穿着很舒服，尺码标准。", text(R.id.tv_commentContent_content));
        screen.findViewById(R.id.tv_commentItem_bestRate).performClick();
        Intent reviews = shadowOf(screen).getNextStartedActivity();
        CommentsListActivity list = Robolectric.buildActivity(CommentsListActivity.class, reviews).setup().get();
        View all = list.getWindow().getDecorView();
        TestShop.until(() -> {
            all.requestLayout();
            return innerText(all).contains("颜色和图片一致，洗后略有缩水。");
        });
        assertTrue(innerText(all).contains("匿名用户"));

        // customer service opens the chat, which is not available here
        screen.findViewById(R.id.iv_title_customerService).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimsACouponFollowsAndUnfollowsAndAddsToTheCartUpToTheStock() {
        shop.signIn();
        open("1", "纯棉短袖T恤");
        // (the promotion row above reuses the coupon row's id, so the bound row is taken)
        screen.layoutCouponItemContainer.performClick();
        TestShop.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(innerText(coupons).contains("星河购物中心全场可用"));
        coupons.findViewById(R.id.btn_goodInfo_operate).performClick();
        TestShop.until(() -> !coupons.findViewById(R.id.btn_goodInfo_operate).isShown());
        JsonObject claimed = last("customerCoupons");
        assertEquals("1", claimed.get("couponId").getAsString());
        assertEquals("0", claimed.get("status").getAsString());

        screen.findViewById(R.id.tv_bottomBar_focus).performClick();
        TestShop.until(() -> "已关注".equals(text(R.id.tv_bottomBar_focus)));
        assertEquals("1", last("followGoods").get("goodsId").getAsString());
        int follows = shop.server.db().getAsJsonArray("followGoods").size();
        screen.findViewById(R.id.tv_bottomBar_focus).performClick();
        TestShop.until(() -> "关注".equals(text(R.id.tv_bottomBar_focus)));
        assertEquals(follows - 1, shop.server.db().getAsJsonArray("followGoods").size());

        // one L to the cart, then all 15 more: past the stock of 15
        addToCart(1);
        TestShop.until(() -> "1".equals(text(R.id.tv_bottomBar_shoppingBagMsgCount)));
        assertEquals(1, last("carts").get("num").getAsInt());
        addToCart(15);
        TestShop.until(() -> innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存不足"));
        assertEquals(1, last("carts").get("num").getAsInt());
        assertEquals("1", text(R.id.tv_bottomBar_shoppingBagMsgCount));
    }

    private JsonObject last(String key) {
        return shop.server.db().getAsJsonArray(key).get(shop.server.db().getAsJsonArray(key).size() - 1).getAsJsonObject();
    }

    /** Add to cart: choose L in the spec window, raise the quantity to num and confirm. */
    private void addToCart(int num) {
        screen.findViewById(R.id.btn_bottomBar_addToCart).performClick();
        View sku = screen.getPopUpWindow().getContentView();
        choose(sku, "L");
        for (int i = 1; i < num; i++) {
            sku.findViewById(R.id.right_container_id).performClick();
        }
        sku.findViewById(R.id.tv_confirm).performClick();
    }

    /** Ticks the spec value in the spec window. */
    private static void choose(View window, String value) {
        TestShop.until(() -> {
            window.requestLayout();
            return find(window, value) != null;
        });
        find(window, value).performClick();
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
