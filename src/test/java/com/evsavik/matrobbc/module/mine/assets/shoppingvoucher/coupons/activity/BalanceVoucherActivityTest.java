package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsavik.matrobbc.module.mine.CentreScreens.row;
import static com.evsavik.matrobbc.module.mine.CentreScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceVoucherActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void showsMyCouponsByStoreAndStateAndUsingOneSearchesItsGoods() {
        shop.signIn();
        // a usable whole-store coupon of 星河购物中心 and a used goods coupon of 数码港
        add("coupons", "{id: 901, storeId: 1, name: '星河满百减二十', amount: 20, minAmount: 100, startTime: '2024-01-01 00:00:00', endTime: '2099-12-31 23:59:59', goodsIds: []}");
        add("coupons", "{id: 902, storeId: 2, name: '耳机立减券', amount: 50, minAmount: 0, startTime: '2024-01-01 00:00:00', endTime: '2099-12-31 23:59:59', goodsIds: [7, 8]}");
        add("customerCoupons", "{id: 901, couponId: 901, customerId: 1, status: 0}");
        add("customerCoupons", "{id: 902, couponId: 902, customerId: 1, status: 1}");

        BalanceVoucherActivity coupons = Robolectric.buildActivity(BalanceVoucherActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(list, "数码港") != null);
        row(list, "星河购物中心").findViewById(R.id.store_layout).performClick();
        row(list, "数码港").findViewById(R.id.store_layout).performClick();
        assertTrue(texts(row(list, "星河购物中心")).containsAll(Arrays.asList("20", "满100元可用", "全店通用", "立即使用")));
        assertTrue(texts(row(list, "数码港")).containsAll(Arrays.asList("50", "无门槛", "限指定商品")));
        assertFalse(texts(row(list, "数码港")).contains("立即使用"));

        row(list, "星河购物中心").findViewById(R.id.btn_goodInfo_operate).performClick();
        Intent search = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("901", search.getStringExtra("couponCodeIds"));
    }

    private void add(String key, String json) {
        JsonObject db = shop.server.db();
        if (!db.has(key)) {
            db.add(key, new JsonArray());
        }
        db.getAsJsonArray(key).add(new JsonParser().parse(json));
    }
}
