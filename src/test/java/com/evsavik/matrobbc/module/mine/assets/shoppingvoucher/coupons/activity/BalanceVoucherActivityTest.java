/*
 * Opens the coupon list after sign-in. It checks that each store's row shows its coupon with
 * amount, threshold and scope, and that the usable coupon's button starts a goods search limited
 * to that coupon. Both store rows are expanded by clicking their store_layout before their texts
 * are read.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.coupons.activity;

import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;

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
        // the seed's coupons: a usable whole-store one of 数码港 and a used one of 鲜果食铺
        BalanceVoucherActivity coupons = Robolectric.buildActivity(BalanceVoucherActivity.class).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recycler_view);
        // 鲜果食铺 comes after 数码港 in the list, so its row being present is taken as the whole list
        // having been bound.
        TestShop.until(() -> row(list, "鲜果食铺") != null);
        // Each store row starts collapsed; clicking store_layout shows the coupons inside it.
        row(list, "数码港").findViewById(R.id.store_layout).performClick();
        row(list, "鲜果食铺").findViewById(R.id.store_layout).performClick();
        assertTrue(texts(row(list, "数码港")).containsAll(Arrays.asList("100", "满1000元可用", "全店通用", "立即使用")));
        assertTrue(texts(row(list, "鲜果食铺")).containsAll(Arrays.asList("5", "满50元可用")));
        // The used coupon still shows its amount and threshold but no use button.
        assertFalse(texts(row(list, "鲜果食铺")).contains("立即使用"));

        row(list, "数码港").findViewById(R.id.btn_goodInfo_operate).performClick();
        // The click only starts an intent, which Robolectric records, so the target class and
        // extras are read from the recorded intent.
        Intent search = shadowOf(coupons).getNextStartedActivity();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        // couponCodeIds carries the id of the 数码港 coupon as a string.
        assertEquals("3", search.getStringExtra("couponCodeIds"));
    }
}
