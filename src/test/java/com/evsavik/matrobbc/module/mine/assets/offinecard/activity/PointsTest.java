/*
 * Exercises the points screens of the one seeded card, and checks the shop's store after each
 * action. open signs in, builds a screen with customerCardId 1 in its intent, and waits for a
 * given text. card reads the first entry of the cards array. The tests cover an exchange and the
 * records it leaves, a gift the balance can't cover, and claiming one of the card's coupons.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import static com.evsavik.matrobbc.UserSteps.dialogTexts;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 积分兑换 of the seeded card (1180 points): the balance and gifts, exchanging a gift and the
 * records it leaves, a gift that costs too much, and fetching the card's coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Rule
    public TestShop shop = new TestShop();

    /** A screen of the card, opened as LineCardDetailActivity opens it. */
    private Activity open(Class<? extends Activity> screen, String shows) {
        // Signs in on every call, then passes the card id as an intent extra. It returns once
        // shows appears, because the screen's content arrives asynchronously.
        shop.signIn();
        Activity a = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("customerCardId", "1")).setup().get();
        TestShop.until(() -> shown(a).contains(shows));
        return a;
    }

    private JsonObject card() {
        // Relies on the card under test being the first entry of the cards array.
        return shop.server.db().getAsJsonArray("cards").get(0).getAsJsonObject();
    }

    @Test
    public void exchangingAGiftSpendsThePointsAndShowsInTheRecords() throws Exception {
        Activity points = open(IntegralActivity.class, "不锈钢保温杯");
        TestShop.until(() -> shown(points).contains("1180"));
        assertTrue(shown(points).containsAll(Arrays.asList("800分", "兑换门店：星河购物中心", "50元品牌券")));
        tap(points.findViewById(R.id.recycler_view), "不锈钢保温杯");
        Activity gift = follow(points);
        tap(gift.findViewById(R.id.exchange_tv), "立即兑换");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok), "确认兑换");
        TestShop.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.code_tv) != null);
        // The exchange code is displayed with tab characters; with them removed it is the trade
        // number the records screen shows after 交易号：.
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.code_tv)).getText().toString().replace("\t", "");
        // 1180 points minus the gift's 800 leaves 380.
        assertEquals(380, card().get("points").getAsInt());

        tap(points.findViewById(R.id.exchange_record), "兑换记录");
        Activity exchanges = follow(points);
        TestShop.until(() -> shown(exchanges).contains("不锈钢保温杯"));
        assertTrue(shown(exchanges).contains("800积分"));
        // The records screen is opened directly with the same card id, and must list the exchange
        // with its 800-point debit.
        Activity records = open(RecordActivity.class, "交易号：" + code);
        assertTrue(shown(records).contains("积　分：-800"));
    }

    @Test
    public void aGiftDearerThanThePointsIsRefused() throws Exception {
        Activity points = open(IntegralActivity.class, "定制旅行箱");
        TestShop.until(() -> shown(points).contains("1180"));
        tap(points.findViewById(R.id.recycler_view), "定制旅行箱");
        Activity gift = follow(points);
        tap(gift.findViewById(R.id.exchange_tv), "立即兑换");
        // After the refusal nothing has changed in the store: the points stay at 1180 and the
        // exchange list keeps its single seeded entry.
        assertTrue(dialogTexts().contains("积分不足！"));
        assertEquals(1180, card().get("points").getAsInt());
        assertEquals(1, shop.server.db().getAsJsonArray("giftExchanges").size());
    }

    @Test
    public void aFetchedCardCouponJoinsMyCoupons() throws Exception {
        Activity coupons = open(CouponAtivity.class, "满100减10");
        assertTrue(shown(coupons).contains("已领完"));
        // the card's coupons and my coupons (the second page) load apart
        TestShop.until(() -> shown(coupons).contains("立即使用"));
        assertEquals(1, Collections.frequency(shown(coupons), "立即使用"));
        tap(coupons.findViewById(R.id.view_pager), "立即领取");
        // Claiming adds a second usable coupon. The card's coupons grow to two and the source
        // coupon's remaining count drops to 99.
        TestShop.until(() -> Collections.frequency(shown(coupons), "立即使用") == 2);
        assertTrue(shown(coupons).contains("已领取"));
        assertEquals(2, card().getAsJsonArray("coupons").size());
        assertEquals(99, shop.server.db().getAsJsonArray("cardCoupons").get(0).getAsJsonObject().get("remain").getAsInt());
    }
}
