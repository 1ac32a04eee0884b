/*
 * Runs the refund and return flows end to end under Robolectric against the TestShop rule's
 * server, checking both what the screens show and what is stored in its backOrders table. Each
 * test is signed in by the @Before method. It then goes from an order list or the after-sale list
 * into the apply screen, uses pickFirstReason to choose a reason through its popup, submits, and
 * follows the detail screen that gets started. The two backOrders helpers split the work: one
 * builds the after-sale list and waits for its rows, the other reads the stored rows for
 * assertions.
 */
package com.evsavik.matrobbc.module.mine.order.refund.activity;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.followWhenStarted;
import static com.evsavik.matrobbc.UserSteps.orders;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.mine.order.activity.BackOrderActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Refunds and returns: applied for from the order list and the after-sale list (the order's goods
 * and the reasons of the kind asked for), then their detail and list, the return's express
 * number, deleting, and confirming the balance of a return.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    /**
     * JUnit creates a new test instance for every test method, so each test gets its own TestShop
     * rule.
     */
    @Rule
    public TestShop shop = new TestShop();

    /**
     * Runs before every test here, so all three tests start signed in.
     */
    @Before
    public void signIn() {
        shop.signIn();
    }

    @Test
    public void aPaidOrderIsRefundedAndTheRefundShownAndDeleted() throws Exception {
        Activity orders = orders("1");
        // row finds the list row that holds the store's name, and the button in it is reached by
        // its view tag rather than by an id.
        row(orders, "数码港").findViewWithTag("returnMoneyBtn").performClick();
        Activity refund = follow(orders);
        // The goods arrive after the screen is built, so the test polls until the item text
        // appears.
        TestShop.until(() -> texts(refund.findViewById(R.id.goods_container)).contains("有线耳机 3.5mm"));
        // pickFirstReason chooses the first reason and returns every reason offered, so this
        // checks which reasons a refund offers.
        assertTrue(pickFirstReason(refund).contains("拍错/多拍"));
        ((EditText) refund.findViewById(R.id.comment_id)).setText("买重了");
        refund.findViewById(R.id.commit).performClick();
        Activity detail = followWhenStarted(refund);
        TestShop.until(() -> texts(detail.getWindow().getDecorView()).contains("待审核"));
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("退款详情", "订单号：20240604100002", "不想要了")));
        // Index 1 is the back order just created, stored after the one already in the table at
        // index 0. The count of 1 awaited after the delete at the end depends on this.
        JsonObject back = backOrders().get(1).getAsJsonObject();
        // type and orderId print as raw JSON numbers, while backRemark goes through getAsString
        // and so appears without quotes. The expected text therefore reads type 0, order 2 and the
        // remark typed above.
        assertEquals("[0, 2, 买重了]", "[" + back.get("type") + ", " + back.get("orderId") + ", " + back.get("backRemark").getAsString() + "]");

        // the order's 退款详情 opens this refund
        Activity again = orders("1");
        row(again, "数码港").findViewWithTag("returnMoneyInfoBtn").performClick();
        // getNextStartedActivity removes the intent from the queue, and backOrderId is read as a
        // string extra.
        assertEquals("2", shadowOf(again).getNextStartedActivity().getStringExtra("backOrderId"));

        // A null intent opens the after-sale list with no extras.
        Activity backs = backOrders(null);
        row(backs, "数码港").findViewWithTag("deleteBackOrderBtn").performClick();
        // The delete is asynchronous, so the test waits until only the first stored row is left.
        TestShop.until(() -> backOrders().size() == 1);
    }

    @Test
    public void aReceivedOrderIsReturnedAndTheExpressNumberAdded() throws Exception {
        Activity orders = orders("3");
        row(orders, "星河购物中心").findViewWithTag("returnGoodsBtn").performClick();
        Activity refund = follow(orders);
        // the T-shirt is already on its way back: only the jacket is left
        TestShop.until(() -> ((ViewGroup) refund.findViewById(R.id.goods_container)).getChildCount() == 1);
        assertTrue(texts(refund.findViewById(R.id.goods_container)).contains("轻薄羽绒外套 黑色"));
        // A return offers a different set of reasons than a refund.
        assertTrue(pickFirstReason(refund).contains("商品质量问题"));
        refund.findViewById(R.id.commit).performClick();
        Activity detail = followWhenStarted(refund);
        TestShop.until(() -> texts(detail.getWindow().getDecorView()).contains("待寄回商品"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("退货详情"));

        ((EditText) detail.findViewById(R.id.express_company_et)).setText("圆通速递");
        ((EditText) detail.findViewById(R.id.express_no_et)).setText("YT9000000001");
        detail.findViewById(R.id.submit_tv).performClick();
        TestShop.until(() -> texts(detail.getWindow().getDecorView()).contains("待商家收货"));
        JsonObject back = backOrders().get(1).getAsJsonObject();
        // express is printed as its JSON object, so its keys, quotes and order must match the
        // stored object exactly.
        assertEquals("[1, 尺码不合适, {\"shipper\":\"圆通速递\",\"trackingNo\":\"YT9000000001\"}]",
                "[" + back.get("type") + ", " + back.get("backReason").getAsString() + ", " + back.get("express") + "]");

        Activity backs = backOrders(null);
        // The list must show this new return and the older one awaiting confirmation, each in its
        // own row.
        TestShop.until(() -> row(backs, "待商家收货") != null && row(backs, "待确认退款") != null);
    }

    @Test
    public void aReturnLeadsToReturnTheRestAndToConfirmItsBalance() throws Exception {
        Activity backs = backOrders(null);
        TestShop.until(() -> row(backs, "待确认退款") != null);
        // A row in the 待确认退款 state still offers returnGoodsBtn, which leads to a return of the
        // remaining goods.
        row(backs, "待确认退款").findViewWithTag("returnGoodsBtn").performClick();
        Activity refund = follow(backs);
        TestShop.until(() -> texts(refund.findViewById(R.id.goods_container)).contains("轻薄羽绒外套 黑色"));
        assertTrue(pickFirstReason(refund).contains("与商品描述不符"));

        // Clicking the same row's goods area opens its detail instead of a new application.
        row(backs, "待确认退款").findViewById(R.id.ll_comment_goodlist).performClick();
        Activity detail = follow(backs);
        // complement_list becomes visible only once the detail has loaded.
        TestShop.until(() -> detail.findViewById(R.id.complement_list).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.complement_list).performClick();
        String balance = texts(follow(detail).getWindow().getDecorView()).toString();
        // Passing balance as the message prints the whole screen text if either amount is missing.
        assertTrue(balance, balance.contains("¥ 100.00") && balance.contains("¥378.00"));

        detail.findViewById(R.id.submit_tv).performClick();
        Activity pay = followWhenStarted(detail);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("补差单号：BP20240525000001"));
        // Submitting leaves the first stored back order with balance status 3.
        assertEquals(3, backOrders().get(0).getAsJsonObject().getAsJsonObject("balance").get("status").getAsInt());
    }

    /**
     * setup() runs the activity through create, start and resume. Rows contain "件商品" only once the
     * list has loaded, so the helper returns after row stops returning null.
     */
    private Activity backOrders(Intent intent) {
        Activity list = Robolectric.buildActivity(BackOrderActivity.class, intent).setup().get();
        TestShop.until(() -> row(list, "件商品") != null);
        return list;
    }

    /**
     * The table is read again on every call, so polling lambdas see what the server has changed
     * since.
     */
    private JsonArray backOrders() {
        return shop.server.db().getAsJsonArray("backOrders");
    }

    /** Opens the reasons, picks the first one and returns all that the screen offered. */
    private static List<String> pickFirstReason(Activity refund) {
        refund.findViewById(R.id.refund_case_item).performClick();
        // The reasons open in a popup, so they are reached through the application's latest popup
        // window, not through the activity.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup reasons = pop.getContentView().findViewById(R.id.content_container);
        // Only the first row's item_container is clicked, which selects the first reason.
        reasons.getChildAt(0).findViewById(R.id.item_container).performClick();
        pop.getContentView().findViewById(R.id.ok_btn).performClick();
        // ButterKnife takes the next click only after this one's frame
        shadowOf(Looper.getMainLooper()).idle();
        // The texts are read from the popup's rows after the choice, so they list every reason
        // that was offered.
        return texts(reasons);
    }
}
