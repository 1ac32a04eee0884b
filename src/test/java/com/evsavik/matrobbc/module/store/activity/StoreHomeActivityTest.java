/*
 * Walks the store pages reached from the stores tab of MainActivity: a store's goods and tabs,
 * claiming a coupon, following and unfollowing, its categories and its search. A second test adds
 * a nav with no ids to check that it still appears as a tab, and a third opens a promotion page.
 * shows polls until a view's text has every expected string. tip reads the latest dialog's
 * message, and follows and last read the server's tables.
 */
package com.evsavik.matrobbc.module.store.activity;

import static com.evsavik.matrobbc.UserSteps.find;
import static com.evsavik.matrobbc.UserSteps.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.promotion.PromotionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreHomeActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void theStoresTabOpensAStoreWithItsCouponsFollowCategoriesAndSearch() {
        shop.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_main_column)).getChildAt(2)).performClick();
        View stores = main.findViewById(R.id.fragment_storeList_recycler);
        shows(stores, "星河购物中心", "数码港", "鲜果食铺");
        ((View) find(stores, "星河购物中心").getParent()).performClick();
        Activity store = follow(main);
        View page = store.getWindow().getDecorView();
        shows(page, "纯棉短袖T恤", "牛仔夹克");
        assertEquals("星河购物中心", ((TextView) store.findViewById(R.id.title)).getText().toString());
        // innerText joins the tab titles with single spaces.
        assertEquals("首页 外套 活动 推荐", innerText(store.findViewById(R.id.tablayout)));

        // the coupon floor lists the store's coupons; one is claimed
        store.findViewById(R.id.home_img).performClick();
        TestShop.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(innerText(coupons).contains("星河购物中心全场可用"));
        assertTrue(innerText(coupons).contains("星河购物中心指定商品可用"));
        coupons.findViewById(R.id.btn_goodInfo_operate).performClick();
        // The trailing comma keeps couponId 1 from matching 10 or 12 in the last claimed row.
        TestShop.until(() -> last("customerCoupons").contains("\"couponId\":1,"));

        // follow and unfollow (or the other way, if the seed's favourites hold the store)
        boolean followed = follows();
        for (int i = 0; i < 2; i++) {
            // now is a fresh local on each turn because the lambda can capture only an effectively
            // final variable, and followed keeps changing.
            boolean now = followed = !followed;
            store.findViewById(R.id.focus_img).performClick();
            TestShop.until(() -> tip().equals(now ? "✓ 关注店铺成功" : "✓ 取消关注店铺成功"));
            assertEquals(now, follows());
        }

        // its categories: a leaf lists the store's goods of that category
        store.findViewById(R.id.category_layout).performClick();
        Activity categories = follow(store);
        View right = categories.findViewById(R.id.catebarvos_recycler_view);
        shows(right, "T恤", "外套");
        // The left list ends with the top-level category whose children are on the right.
        assertTrue(innerText(categories.findViewById(R.id.catebars_recycler_view)).endsWith("服装"));
        ((View) find(right, "外套").getParent()).performClick();
        View coats = follow(categories).findViewById(R.id.recycler_view);
        shows(coats, "轻薄羽绒外套", "牛仔夹克");
        // The coat category list must not contain any T恤 goods.
        assertFalse(innerText(coats).contains("T恤"));

        // its search
        store.findViewById(R.id.query).performClick();
        Activity search = follow(store);
        ((EditText) search.findViewById(R.id.query_et)).setText("T恤");
        search.findViewById(R.id.operate_tv).performClick();
        shows(search.findViewById(R.id.recycler_view), "纯棉短袖T恤", "条纹圆领T恤");
    }

    @Test
    public void aListNavWithoutIdsIsATabToo() {
        // The nav is added to the first store page before MainActivity is built, so the store
        // screen sees it when it loads.
        shop.server.db().getAsJsonArray("storePages").get(0).getAsJsonObject().getAsJsonArray("navs")
                .add(new JsonParser().parse("{\"type\": 3, \"navName\": \"全部\"}"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_main_column)).getChildAt(2)).performClick();
        View stores = main.findViewById(R.id.fragment_storeList_recycler);
        shows(stores, "星河购物中心");
        ((View) find(stores, "星河购物中心").getParent()).performClick();
        Activity store = follow(main);
        shows(store.getWindow().getDecorView(), "纯棉短袖T恤");
        assertEquals("首页 外套 活动 推荐 全部", innerText(store.findViewById(R.id.tablayout)));
    }

    @Test
    public void thePromotionPageShowsItsGoods() {
        // as a banner of the home page opens it
        Activity promotion = Robolectric.buildActivity(PromotionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PromotionActivity.class).putExtra("pageId", "1")).setup().get();
        shows(promotion.findViewById(R.id.promotion_layout), "轻薄羽绒外套", "牛仔夹克", "纯棉短袖T恤", "条纹圆领T恤");
        assertEquals("星河秋冬焕新", ((TextView) promotion.findViewById(R.id.title)).getText().toString());
        assertTrue(innerText(promotion.findViewById(R.id.promotion_layout)).contains("满300减30"));
    }

    private static String tip() {
        // Returns "" while no dialog has been shown, so the comparison in the follow loop fails
        // and the poll keeps going instead of throwing.
        return ShadowDialog.getLatestDialog() == null ? "" : innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim();
    }

    /** Whether the signed-in customer follows store 1. */
    private boolean follows() {
        // The followStores table may be absent, which counts as not following.
        JsonArray rows = shop.server.db().has("followStores") ? shop.server.db().getAsJsonArray("followStores") : new JsonArray();
        for (JsonElement e : rows) {
            // Both ids must be 1, the signed-in customer and the first store.
            if (e.getAsJsonObject().get("customerId").getAsInt() == 1 && e.getAsJsonObject().get("storeId").getAsInt() == 1) {
                return true;
            }
        }
        return false;
    }

    private String last(String key) {
        JsonArray rows = shop.server.db().getAsJsonArray(key);
        // Returns "" for an empty table, otherwise the last row printed as JSON.
        return rows.size() == 0 ? "" : rows.get(rows.size() - 1).toString();
    }

    /** Waits until the view shows all the texts. */
    private static void shows(View view, String... texts) {
        // Each poll requests a new layout, then checks the texts in order, and the first one
        // missing ends that poll with false.
        TestShop.until(() -> {
            view.requestLayout();
            for (String text : texts) {
                if (!innerText(view).contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }
}
