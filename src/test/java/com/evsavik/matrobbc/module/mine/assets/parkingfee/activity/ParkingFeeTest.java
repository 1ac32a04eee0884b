/*
 * Walks the parking-fee flow for the signed-in customer: the card's store list, its bound plates,
 * binding plates through the on-screen keyboard, and the pay page opened for a chosen plate. bind
 * taps each character's key under the activity's content view and confirms in the popup window,
 * which is found through the application's shadow. A too-short plate is refused with a dialog, and
 * its popup is cancelled before a valid plate is bound and paid for.
 */
package com.evsavik.matrobbc.module.mine.assets.parkingfee.activity;

import static com.evsavik.matrobbc.UserSteps.dialogTexts;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 停车缴费: the store of the card, its bound plates, binding one more on the plate keyboard, and
 * the pay page with the plate filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeeTest {

    @Rule
    public TestShop shop = new TestShop();

    /** Types the plate on the keyboard and confirms it in the popup. */
    private void bind(Activity plates, String plate) {
        // After the keys are typed, the popup must show at least the first and last characters of
        // the plate before 确定 is tapped; for 粤B12345 that means 粤 and 5.
        tap(plates.findViewById(R.id.tl), "添加");
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char key : plate.toCharArray()) {
            tap(plates.findViewById(android.R.id.content), String.valueOf(key));
        }
        assertTrue(texts(popup).containsAll(Arrays.asList(plate.substring(0, 1), plate.substring(plate.length() - 1))));
        tap(popup, "确定");
    }

    @Test
    public void aPlateBoundOnTheKeyboardOpensThePayPage() throws Exception {
        shop.signIn();
        Activity stores = Robolectric.buildActivity(ParkingFeeActivity.class).setup().get();
        TestShop.until(() -> shown(stores).contains("88010001"));
        tap(stores.findViewById(R.id.recycler_view), "星河购物中心");
        Activity plates = follow(stores);
        TestShop.until(() -> shown(plates).contains("京A12345"));
        assertTrue(shown(plates).contains("王美丽"));

        bind(plates, "京B1");
        TestShop.until(() -> dialogTexts().contains("车牌号格式不正确"));
        // The refused plate's popup is cancelled, so the next bind opens a fresh one.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "取消");

        bind(plates, "粤B12345");
        TestShop.until(() -> shown(plates).contains("粤B12345"));
        // The valid plate adds one entry to the cars array, next to the seeded plate.
        assertEquals(2, shop.server.db().getAsJsonArray("cars").size());

        tap(plates.findViewById(R.id.recycler_view), "粤B12345");
        tap(plates.findViewById(R.id.pay_btn), "去缴费");
        Activity pay = follow(plates);
        // The pay activity puts its WebView first inside wv_option, and the loaded url carries the
        // chosen plate in its lpn parameter.
        WebView page = (WebView) ((ViewGroup) pay.findViewById(R.id.wv_option)).getChildAt(0);
        assertEquals("https://pay.parking.example/store1?lpn=粤B12345", shadowOf(page).getLastLoadedUrl());
    }
}
