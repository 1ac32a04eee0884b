/*
 * Covers recharging at a store against the signed-in test shop. The tests choose a store, settle
 * an amount to see its gift, create the recharge and pick a payment method. They then refund one
 * of a day's recharges, cancel that refund, and view a refund already completed. Lists are laid
 * out with lay before their texts are read, and each step waits for the shop's answer before
 * checking. Results are read from the preCharges and preChargeRefunds arrays of the shop's store.
 */
package com.evsavik.matrobbc.module.mine.assets.recharge.activity;

import static com.evsavik.matrobbc.UserSteps.dialogTexts;
import static com.evsavik.matrobbc.UserSteps.find;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.lay;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.text;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Recharge at a store: settle, create and pay a recharge; refund a day's recharge and cancel it. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void aRechargeIsSettledCreatedAndPaidButStaysUnpaid() throws Exception {
        shop.signIn();
        RechargeStoreActivity stores = Robolectric.buildActivity(RechargeStoreActivity.class).setup().get();
        View storeList = stores.findViewById(R.id.rv_rechargeStore_list);
        TestShop.until(() -> texts(lay(storeList)).contains("星河购物中心"));
        row(storeList, "星河购物中心").performClick();
        RechargeActivity recharge = follow(stores);
        // The recharge screen loads its store asynchronously, so the test waits for the name
        // before using the form.
        TestShop.until(() -> "星河购物中心".equals(text(recharge, R.id.tv_recharge_storename)));
        assertTrue(texts(recharge.findViewById(R.id.ll_recharge_activity_list)).contains("1000元"));

        ((EditText) recharge.findViewById(R.id.et_recharge_money)).setText("1200");
        // Pre-submitting settles the amount: 1200 earns a 120 gift for a total of 1320. Submit is
        // enabled only after that answer.
        recharge.findViewById(R.id.tv_recharge_preSubmit).performClick();
        TestShop.until(() -> recharge.findViewById(R.id.submit_tv).isEnabled());
        assertEquals("120", text(recharge, R.id.tv_recharge_gift));
        assertEquals("1320", text(recharge, R.id.tv_recharge_total));
        // Counted before submitting, so the last assertion can prove the double click below added
        // exactly one recharge.
        int before = shop.server.db().getAsJsonArray("preCharges").size();
        // a second tap before the answer makes no second recharge
        tap(recharge.findViewById(R.id.submit_tv));
        // A second click sent before the answer arrives must not create a second recharge.
        recharge.findViewById(R.id.submit_tv).performClick();
        TestShop.until(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        JsonArray all = shop.server.db().getAsJsonArray("preCharges");
        // The newest preCharge is the one just made, and its sn must match the one handed to the
        // pay screen.
        JsonObject made = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("1200", made.get("amount").getAsString());
        assertEquals("120", made.get("giftAmount").getAsString());

        PayRechargeActivity pay = follow(recharge);
        assertEquals(made.get("sn").getAsString(), pay.getIntent().getStringExtra("sn"));
        View ways = pay.findViewById(R.id.recycler_view);
        TestShop.until(() -> texts(lay(ways)).contains("支付宝"));
        // Chooses 支付宝 by clicking the container of its row, then submits.
        row(ways, "支付宝").findViewById(R.id.pay_container_id).performClick();
        pay.findViewById(R.id.submit_tv).performClick();
        // the payment stand-in answers "not paid": the cashier closes and the recharge stays unpaid
        TestShop.until(pay::isFinishing);
        assertEquals("AlipayAPP", made.get("paymentType").getAsString());
        assertEquals(0, made.get("status").getAsInt());
        assertEquals(before + 1, shop.server.db().getAsJsonArray("preCharges").size());
    }

    @Test
    public void aDaysRechargeIsRefundedThenTheRefundCancelled() throws Exception {
        shop.signIn();
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeRecordActivity.class).putExtra("storeId", "1")).setup().get();
        View days = records.findViewById(R.id.recycler_view);
        TestShop.until(() -> texts(lay(days)).contains("2026-03-01"));
        // The day row shows the day's total of 2300, while its detail shows 2000 of principal.
        assertTrue(texts(row(days, "2026-03-01")).contains("2300"));
        row(days, "2026-03-01").performClick();
        RechargeRecordDetailActivity day = follow(records);
        TestShop.until(() -> texts(lay(day.findViewById(R.id.recycler_view))).contains("CZ20260301002"));
        assertEquals("2000", text(day, R.id.tv_rechargeRecordDetail_principal));

        day.findViewById(R.id.tv_rechargeRecordDetail_apply).performClick();
        RechargeRefundActivity refund = follow(day);
        // only the untouched recharge of the day can be refunded
        TestShop.until(() -> texts(refund.findViewById(R.id.ll_rechargeRefund_list)).contains("CZ20260301002"));
        // Only one recharge of the day is offered for refund, so the list has exactly one child.
        assertEquals(1, ((ViewGroup) refund.findViewById(R.id.ll_rechargeRefund_list)).getChildCount());
        refund.findViewById(R.id.cl_recharge).performClick();
        assertEquals("1000", text(refund, R.id.tv_rechargeRefund_principal));
        ((ViewGroup) refund.findViewById(R.id.ll_rechargeRefund_reason)).getChildAt(0).findViewById(R.id.item_container).performClick();
        // The first refund reason was chosen just above, and the store later holds it as 不想要了.
        refund.findViewById(R.id.tv_rechargeRefund_submit).performClick();
        // The confirmation popup is a field of the activity that is set after submit. For 1000 of
        // principal it shows 180 of gift.
        TestShop.until(() -> refund.mPopupWindow != null);
        assertEquals("180", ((TextView) refund.mPopupWindow.getContentView().findViewById(R.id.rv_rechargeRefund_gift)).getText().toString());
        refund.mPopupWindow.getContentView().findViewById(R.id.pop_refund_submit).performClick();
        TestShop.until(() -> dialogTexts().contains("您的退款申请已提交"));
        JsonArray refunds = shop.server.db().getAsJsonArray("preChargeRefunds");
        JsonObject applied = refunds.get(refunds.size() - 1).getAsJsonObject();
        // The refund names its recharge by sn inside a JSON array.
        assertEquals("[\"CZ20260301002\"]", applied.get("preChargeSns").toString());
        assertEquals("不想要了", applied.get("reason").getAsString());

        // The refund detail is built directly from the order sn and store id, as if it had been
        // opened from elsewhere.
        RechargeRefundDetailActivity detail = Robolectric.buildActivity(RechargeRefundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeRefundDetailActivity.class)
                        .putExtra("orderSn", "CZ20260301002").putExtra("storeId", "1")).setup().get();
        TestShop.until(() -> "退款中".equals(text(detail, R.id.tv_rechargeRefundDetail_status)));
        assertEquals(applied.get("sn").getAsString(), text(detail, R.id.tv_rechargeRefundDetail_number));
        detail.findViewById(R.id.tv_rechargeRefundDetail_cancel).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestShop.until(() -> dialogTexts().toString().contains("您的退款已取消"));
        // Cancelling sets the refund's status to 3 and removes refundSn from the recharge at index
        // 2.
        assertEquals(3, applied.get("status").getAsInt());
        assertFalse(shop.server.db().getAsJsonArray("preCharges").get(2).getAsJsonObject().has("refundSn"));
    }

    @Test
    public void aRefundedRechargeShowsItsRefundWithoutCancel() throws Exception {
        // A refund that is already done shows its time and reason, and hides its cancel button.
        shop.signIn();
        RechargeRefundDetailActivity detail = Robolectric.buildActivity(RechargeRefundDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeRefundDetailActivity.class)
                        .putExtra("orderSn", "CZ20260520001").putExtra("storeId", "1")).setup().get();
        TestShop.until(() -> "已退款".equals(text(detail, R.id.tv_rechargeRefundDetail_status)));
        assertEquals("2026-05-22 10:00:00", text(detail, R.id.tv_rechargeRefundDetail_time));
        assertEquals("不想要了", text(detail, R.id.tv_rechargeRefundDetail_reason));
        assertTrue(texts(detail.findViewById(R.id.ll_rechargeRefundDetail_list)).contains("CZ20260520001"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_rechargeRefundDetail_cancel).getVisibility());
    }
}
