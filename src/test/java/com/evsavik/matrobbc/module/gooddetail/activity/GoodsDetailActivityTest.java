/*
 * Tests GoodsDetailActivity for goods 1 with a signed-in customer. It covers the shown info,
 * browsing history, sku price and stock, the description WebView, reviews, customer service,
 * coupons, favourites and add-to-cart. open builds the screen from a goods id and waits for its
 * name. Checks read the screen and the server's db, filtered to customer 1 by row and cartCount.
 * addToCart and choose work in the spec popup that getPopUpWindow exposes.
 */
package com.evsavik.matrobbc.module.gooddetail.activity;

import static com.evsavik.matrobbc.UserSteps.find;
import static com.evsavik.matrobbc.UserSteps.text;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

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
        // The id is passed as a String extra under CURRENT_GOODS_ID. Waiting for the name ensures
        // the detail has loaded before any check.
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra(GoodsDetailActivity.CURRENT_GOODS_ID, goodsId)).setup().get();
        TestShop.until(() -> name.contentEquals(text(screen, R.id.tv_goodsInfo_goodsName)));
    }

    @Test
    public void showsTheGoodsItsSkusDescriptionAndReviewsAndCustomerService() {
        shop.signIn();
        open("1", "纯棉短袖T恤");
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.layout_topPart_bannerIndicator)).getChildCount());
        assertEquals("59", text(screen, R.id.tv_goodsBanner_adjustPrice));
        assertEquals("星河购物中心", text(screen, R.id.tv_goodsInfo_storeName));
        assertTrue(innerText(screen.findViewById(R.id.layout_goodsInfo_baseInfoContainer)).contains("材质: 纯棉"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Opening the goods records a history row for customer 1 and goods 1, and its time must
        // start with today's local date in yyyy-MM-dd form.
        assertTrue(row("history", "goodsId", 1).get("time").getAsString().startsWith(today));

        // another SKU shows its price and stock
        screen.findViewById(R.id.layout_skuItem_container).performClick();
        // The popup's content view is taken once, so XL and L are switched within the same window.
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
        // The description reaches the WebView through loadDataWithBaseURL, and its data must hold
        // the goods text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("纯棉短袖T恤，星河优选出品。"));
        assertEquals("(2)", text(screen, R.id.tv_commentItem_commentsCount));
        assertEquals("50%好评", text(screen, R.id.tv_commentItem_bestRate));
        assertEquals("面料柔软，穿着很舒服，尺码标准。", text(screen, R.id.tv_commentContent_content));
        screen.findViewById(R.id.tv_commentItem_bestRate).performClick();
        // Clicking the rate starts CommentsListActivity, which is then built from that intent.
        Intent reviews = shadowOf(screen).getNextStartedActivity();
        CommentsListActivity list = Robolectric.buildActivity(CommentsListActivity.class, reviews).setup().get();
        View all = list.getWindow().getDecorView();
        // The review list is laid out again on each poll until the second review's text shows.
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
        // The coupon window is found through the application's latest popup, not through
        // getPopUpWindow.
        TestShop.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(innerText(coupons).contains("星河购物中心全场可用"));
        coupons.findViewById(R.id.btn_goodInfo_operate).performClick();
        TestShop.until(() -> !coupons.findViewById(R.id.btn_goodInfo_operate).isShown());
        // Claiming hides the button and stores customer 1's coupon 1 in customerCoupons with
        // status 0.
        assertEquals(0, row("customerCoupons", "couponId", 1).get("status").getAsInt());

        // favourite on and off (or off and on, if the seed's favourites hold it)
        boolean followed = row("followGoods", "goodsId", 1) != null;
        for (int i = 0; i < 2; i++) {
            // now is an effectively final copy of the flipped flag, so the lambda can capture it.
            // For example, with no favourite at the start, the first pass expects 已关注 and a
            // followGoods row, and the second expects 关注 and no row.
            boolean now = followed = !followed;
            screen.findViewById(R.id.tv_bottomBar_focus).performClick();
            TestShop.until(() -> (now ? "已关注" : "关注").equals(text(screen, R.id.tv_bottomBar_focus)));
            assertEquals(now, row("followGoods", "goodsId", 1) != null);
        }

        // one L to the cart, then all 15 more: past the stock of 15
        int inCart = row("carts", "skuId", 102) == null ? 0 : row("carts", "skuId", 102).get("num").getAsInt();
        // inCart is the L line's num, or 0 when absent. count is the badge expected after one more
        // L: customer 1's summed cart nums plus 1, computed before the add.
        String count = String.valueOf(cartCount() + 1);
        addToCart(1);
        TestShop.until(() -> count.equals(text(screen, R.id.tv_bottomBar_shoppingBagMsgCount)));
        assertEquals(inCart + 1, row("carts", "skuId", 102).get("num").getAsInt());
        // This asks for 15 more on top of inCart + 1. With a stock of 15 the dialog says 库存不足, and
        // neither the line nor the badge changes.
        addToCart(15);
        TestShop.until(() -> innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存不足"));
        assertEquals(inCart + 1, row("carts", "skuId", 102).get("num").getAsInt());
        assertEquals(count, text(screen, R.id.tv_bottomBar_shoppingBagMsgCount));
    }

    /** The signed-in customer's row of the list whose field is the id, or null. */
    private JsonObject row(String key, String field, int id) {
        // A list missing from db counts as empty, giving null. Only rows with customerId 1 and
        // field equal to id match, and the first such row wins.
        JsonArray rows = shop.server.db().has(key) ? shop.server.db().getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("customerId").getAsInt() == 1 && o.get(field).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    private int cartCount() {
        int count = 0;
        // Sums num over customer 1's carts lines, which is 0 when db has no carts list.
        for (JsonElement e : shop.server.db().has("carts") ? shop.server.db().getAsJsonArray("carts") : new JsonArray()) {
            count += e.getAsJsonObject().get("customerId").getAsInt() == 1 ? e.getAsJsonObject().get("num").getAsInt() : 0;
        }
        return count;
    }

    /** Add to cart: choose L in the spec window, raise the quantity to num and confirm. */
    private void addToCart(int num) {
        screen.findViewById(R.id.btn_bottomBar_addToCart).performClick();
        View sku = screen.getPopUpWindow().getContentView();
        choose(sku, "L");
        // The count starts at 1, so num - 1 plus clicks reach num; num 1 clicks nothing.
        for (int i = 1; i < num; i++) {
            sku.findViewById(R.id.right_container_id).performClick();
        }
        sku.findViewById(R.id.tv_confirm).performClick();
    }

    /** Ticks the spec value in the spec window. */
    private static void choose(View window, String value) {
        // Lays out the window again on each poll until find sees the value, then clicks the view
        // that was found.
        TestShop.until(() -> {
            window.requestLayout();
            return find(window, value) != null;
        });
        find(window, value).performClick();
    }
}
