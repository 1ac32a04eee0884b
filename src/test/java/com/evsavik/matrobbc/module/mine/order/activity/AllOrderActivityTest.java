/*
 * Covers the order list's tabs and what each state's row buttons do. It checks paying, cancelling,
 * confirming receipt, deleting, buying again, and the order detail with its invoice and express
 * tracks. Buttons are found by tag, confirmation dialogs are accepted through ShadowDialog, and
 * each effect is checked in shop.server's data through order(id). A signed-in customer is required
 * before any list opens, so signIn runs before each test.
 */
package com.evsavik.matrobbc.module.mine.order.activity;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.orders;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The orders of the personal centre: the tabs by state and what each state's buttons do, the
 * order detail with its express tracks, and the invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class AllOrderActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    /**
     * Runs before every test, because each list and action below is requested for the signed-in
     * customer.
     */
    @Before
    public void signIn() {
        shop.signIn();
    }

    @Test
    public void tabsListTheOrdersOfTheirStateWithTheButtonsItAllows() throws Exception {
        // orders("0") opens the tab of orders waiting for payment; other stores' orders must not
        // appear there.
        Activity toPay = orders("0");
        View row = row(toPay, "星河购物中心");
        assertTrue(texts(row).containsAll(Arrays.asList("未付款", "立即付款", "取消订单")));
        assertNull(row(toPay, "数码港"));
        row.findViewWithTag("payBtn").performClick();
        // Paying starts the pay screen only after a server answer, so the test waits for the
        // started activity before taking it.
        TestShop.until(() -> shadowOf(toPay).peekNextStartedActivity() != null);
        Intent pay = shadowOf(toPay).getNextStartedActivity();
        // The pay screen gets the order's sn and order time as two string extras, joined here so
        // one assertion checks both.
        assertEquals("20240605100001 2024-06-05 10:00:00", pay.getStringExtra("sn") + " " + pay.getStringExtra("orderTime"));

        // cancelling the order to pay puts its two T-shirts back in stock
        row.findViewWithTag("cancelBtn").performClick();
        // Cancelling asks for confirmation first; clicking the dialog's ok button is what sends
        // the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Status 5 is what a cancelled order is expected to carry.
        TestShop.until(() -> order(1).get("status").getAsInt() == 5);
        // The first good's first SKU reads 22 afterwards: its stock plus the two T-shirts of the
        // cancelled order.
        assertEquals(22, shop.server.db().getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt());

        Activity shipped = orders("2");
        row(shipped, "鲜果食铺").findViewWithTag("receivedBtn").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming receipt on the shipped tab moves order 3 to status 3.
        TestShop.until(() -> order(3).get("status").getAsInt() == 3);
    }

    @Test
    public void finishedOrdersAreDeletedAndBoughtAgain() throws Exception {
        // An empty state opens the list of all orders, where rows are found by their state text.
        Activity all = orders("");
        assertTrue(texts(row(all, "已完成")).contains("删除订单"));
        row(all, "已完成").findViewWithTag("deleteOrderBtn").performClick();
        // A deleted order is removed from the orders array, so order(5) then returns null.
        TestShop.until(() -> order(5) == null);

        row(all, "已取消").findViewWithTag("buyAgainBtn").performClick();
        TestShop.until(() -> shadowOf(all).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        JsonArray carts = shop.server.db().getAsJsonArray("carts");
        JsonObject line = carts.get(carts.size() - 1).getAsJsonObject();
        // Buying again adds the cancelled order's SKU to the end of carts for customer 1 with
        // quantity 1, then opens MainActivity.
        assertEquals("[1, 120, 1]", "[" + line.get("customerId") + ", " + line.get("skuId") + ", " + line.get("num") + "]");
    }

    @Test
    public void theDetailShowsTheOrderItsTracksAndInvoice() throws Exception {
        Activity shipped = orders("2");
        View row = row(shipped, "鲜果食铺");
        row.findViewWithTag("invoiceDetailBtn").performClick();
        TestShop.until(() -> shadowOf(shipped).peekNextStartedActivity() != null);
        Intent invoice = shadowOf(shipped).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        // The invoice opens as a VIEW intent on an image URL made of the server's base URL and the
        // order's sn.
        assertEquals(shop.server.url() + "img/invoice/20240601100003.png", invoice.getData().toString());

        row.findViewById(R.id.ll_comment_goodlist).performClick();
        Activity detail = follow(shipped);
        // The detail loads after it opens, so the test waits for the order sn before reading the
        // rest of the page.
        TestShop.until(() -> texts(detail.getWindow().getDecorView()).contains("20240601100003"));
        String shown = texts(detail.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("已发货") && shown.contains("红富士苹果 2.5kg") && shown.contains("公司")
                && shown.contains("北京星河科技有限公司") && shown.contains("¥ 165.90"));

        detail.findViewById(R.id.check_express).performClick();
        Activity express = follow(detail);
        TestShop.until(() -> row(express, "派送") != null);
        String tracks = texts(express.getWindow().getDecorView()).toString();
        // Tracks are listed newest first, so the delivery step 派送 comes before the shipping step
        // 商家已发货.
        assertTrue(tracks, tracks.contains("顺丰速运") && tracks.indexOf("派送") < tracks.indexOf("商家已发货"));
    }

    /**
     * Scans the orders array by id on each call and returns the live record, or null when no order
     * has that id, which is how a deletion is seen.
     */
    private JsonObject order(int id) {
        for (int i = 0; i < shop.server.db().getAsJsonArray("orders").size(); i++) {
            JsonObject o = shop.server.db().getAsJsonArray("orders").get(i).getAsJsonObject();
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }
}
