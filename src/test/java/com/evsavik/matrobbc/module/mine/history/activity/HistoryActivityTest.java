/*
 * Opens the browsing history after sign-in. It checks that goods are listed newest first with
 * their store name, and that tapping a row starts the goods detail for that good. The started
 * intent is read from Robolectric's record, not by building the detail screen.
 */
package com.evsavik.matrobbc.module.mine.history.activity;

import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void showsTheGoodsLookedAtNewestFirstAndOpensOne() {
        shop.signIn();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        XRecyclerView list = history.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(list, "轻薄羽绒外套") != null);
        List<String> shown = texts(list);
        // Newest first reads 智能手机X1, then 红富士苹果, then 轻薄羽绒外套 in the list's texts.
        assertTrue(shown.indexOf("智能手机X1") < shown.indexOf("红富士苹果") && shown.indexOf("红富士苹果") < shown.indexOf("轻薄羽绒外套"));
        // Each history row also names the store that sells the good.
        assertTrue(texts(row(list, "智能手机X1")).contains("数码港"));

        // rl_guide is the clickable part of the row that opens the good.
        row(list, "红富士苹果").findViewById(R.id.rl_guide).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The good's id travels as the string extra current_goods_id, here 9 for 红富士苹果.
        assertEquals("9", detail.getStringExtra("current_goods_id"));
    }
}
