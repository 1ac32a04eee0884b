/*
 * Covers the order confirmation and pay screens: address, goods grouped by store, totals with
 * freight, store offers, coupons, exchange tickets, cash vouchers, the invoice choice, submitting,
 * and a payment answered as unpaid. For cart checkouts, a test calls the cart balance API itself,
 * puts its data into OderPayActivity.DataInit, and only then builds the activity, which reads that
 * data when created. The buy-now test gets its intent from the goods detail instead. Helpers read
 * and add records in shop.server's data under its lock. The tall screen qualifier keeps all of the
 * confirmation page's rows on screen.
 */
package com.evsavik.matrobbc.module.mine.order.oderpayment.activity;

import static com.evsavik.matrobbc.UserSteps.find;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity.VouchersActivity;
import com.evsavik.matrobbc.module.mine.order.activity.AllOrderActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.evsavik.matrobbc.module.mine.order.orderdetails.activity.OrderDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;

/** The order confirmation and the pay screen: address, totals, offers and vouchers, invoice, submitting and an unpaid payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OderPayActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void confirmWithACouponSubmitAndPayUnpaid() throws Exception {
        shop.signIn();
        // A store-1 coupon worth 23 from 120 and valid from 2020 to 2099, so it applies to the 197
        // of the first store.
        add("coupons", "{\"id\":901,\"storeId\":1,\"name\":\"满120减23\",\"amount\":\"23.00\","
                + "\"minAmount\":\"120.00\",\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2099-12-31 23:59:59\",\"goodsIds\":[]}");
        // Links coupon 901 to customer 1 with status 0; after the order it must read 1.
        add("customerCoupons", "{\"id\":901,\"couponId\":901,\"customerId\":1,\"status\":0}");
        // as the cart's settle button opens it: the answer of cart/balance for the checked lines
        String answer = RetrofitSingleton.getInstance().getApiService().buyNowFromCartsChecked("1,2,3").toBlocking().first();
        // DataInit must be set before buildActivity, because the confirmation screen reads it
        // while being set up.
        OderPayActivity.DataInit.setData(GsonUtils.<BaseBean<OderPayBean>>fromJson(answer, OderPayBean.class).getData());
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class).setup().get();

        assertEquals("王美丽", text(confirm.findViewById(R.id.tv_recevieAddress_name)));
        assertEquals("北京市/北京市/东城区 王府井大街1号", text(confirm.findViewById(R.id.tv_recevieAddress_address)));
        String goods = text(confirm.findViewById(R.id.oder_payment_goods_container));
        // The goods text must list 星河购物中心 with two M T-shirts and one striped T-shirt, then 数码港
        // with the wired earphones.
        assertTrue(goods, goods.matches("星河购物中心 .*纯棉短袖T恤 M .*x2 .*条纹圆领T恤 M .*数码港 .*有线耳机 3.5mm .*"));
        // 2 x 59 + 79 in the first store, 49 and 10 freight in the second
        assertEquals("¥ 246.00", text(confirm.findViewById(R.id.goods_price)));
        // Only the second store's order, at 49, pays freight.
        assertEquals("¥ 10.00", text(confirm.findViewById(R.id.freight_id)));
        // 246 plus 10 freight gives 256.
        assertEquals("¥ 256.00", text(confirm.findViewById(R.id.total_pay_id)));

        confirm.findViewById(R.id.youhuijuan_container_id).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list is bound only once the main looper runs, so it is idled before its rows
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(sheet.findViewById(R.id.recycler_view), "满120可用"));
        tap(sheet.findViewById(R.id.commit_tv));
        // Choosing the coupon lowers 256 by 23 to 233.
        TestShop.until(() -> text(confirm.findViewById(R.id.total_pay_id)).equals("¥ 233.00"));
        assertEquals("-¥ 23.00", text(confirm.findViewById(R.id.coupon_tv)));

        tap(confirm.findViewById(R.id.btn_forgetPassword_submit));
        TestShop.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        // One submission splits into one order per store, all sharing the main sn passed to the
        // pay screen.
        List<JsonObject> orders = ordersOf(payIntent.getStringExtra("sn"));
        assertEquals(2, orders.size());
        // The first store's order is 197 minus the 23 coupon, 174.00.
        assertEquals("174.00", orders.get(0).get("amount").getAsString());
        // The second store's order is 49 plus 10 freight, 59.00.
        assertEquals("59.00", orders.get(1).get("amount").getAsString());
        // The ordered cart lines are removed, leaving carts empty.
        assertEquals(0, shop.server.db().getAsJsonArray("carts").size());
        assertEquals(1, record("customerCoupons", 901).get("status").getAsInt());
        // Ordering the two T-shirts takes two units off SKU 101, leaving 18.
        assertEquals(18, stock(101));

        // The pay screen is built from the intent the confirmation started, so it carries the same
        // sn.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        View ways = pay.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(ways, "支付宝") != null);
        assertTrue(text(ways).contains("微信支付"));
        tap(row(ways, "支付宝"));
        tap(pay.findViewById(R.id.pay_btn));
        // the payment stand-in answers unpaid: the order list opens, the orders wait for payment
        TestShop.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // An unpaid answer opens the order list, and every order under the main sn keeps status 0.
        assertEquals(AllOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        for (JsonObject order : ordersOf(payIntent.getStringExtra("sn"))) {
            assertEquals(0, order.get("status").getAsInt());
        }
    }

    @Test
    public void buyNowFromTheGoodsDetailConfirmsTheChosenSku() throws Exception {
        shop.signIn();
        // Buy now from goods 1's detail, with size L chosen in the SKU popup.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailActivity.class).putExtra(GoodsDetailActivity.CURRENT_GOODS_ID, "1")).setup().get();
        TestShop.until(() -> text(detail.findViewById(R.id.tv_goodsInfo_goodsName)).equals("纯棉短袖T恤"));
        tap(detail.findViewById(R.id.btn_bottomBar_buyNow));
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's options are bound after the looper idles, so L can then be found and tapped.
        tap(find(sheet, "L"));
        tap(sheet.findViewById(R.id.tv_confirm));
        TestShop.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // The confirmation is built from the intent the detail page started, not from DataInit.
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Only the chosen SKU appears, with quantity 1.
        assertTrue(text(confirm.findViewById(R.id.oder_payment_goods_container)).matches("星河购物中心 .*纯棉短袖T恤 L .*x1 .*"));
        // 59 and the freight of an order under 99
        assertEquals("¥ 69.00", text(confirm.findViewById(R.id.total_pay_id)));
    }

    @Test
    public void offersAndVouchersLowerTheTotalAndAreUsedWithoutAnInvoiceOnceTurnedOff() throws Exception {
        shop.signIn();
        // Adds a cart line with the down jacket SKU 106 so the first store passes its 300
        // threshold.
        add("carts", "{\"id\":4,\"customerId\":1,\"skuId\":106,\"num\":1}");
        String answer = RetrofitSingleton.getInstance().getApiService().buyNowFromCartsChecked("1,2,4").toBlocking().first();
        OderPayActivity.DataInit.setData(GsonUtils.<BaseBean<OderPayBean>>fromJson(answer, OderPayBean.class).getData());
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class).setup().get();
        // 2 x 59 + 79 + 399 at 星河 reach its 满300减30
        assertEquals("-¥ 30.00", text(confirm.findViewById(R.id.reduction_tv)));
        // 118 plus 79 plus 399 is 596, less the 30 offer gives 566, with no freight over 99.
        assertEquals("¥ 566.00", text(confirm.findViewById(R.id.total_pay_id)));

        // the exchange ticket buys one T-shirt for 1 yuan, then 50 of the 70 in cash vouchers
        confirm.findViewById(R.id.exchange_ticket_layout).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The exchange ticket row is picked by its validity text.
        tap(row(sheet.findViewById(R.id.recycler_view), "有效期：至2030-06-30"));
        tap(sheet.findViewById(R.id.commit_tv));
        // The ticket buys a 59 T-shirt for 1, taking 58 off: 566 becomes 508.
        TestShop.until(() -> text(confirm.findViewById(R.id.total_pay_id)).equals("¥ 508.00"));
        confirm.findViewById(R.id.charge_ticket_layout).performClick();
        View cash = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The cash-voucher popup offers at most the 70 of usable vouchers.
        assertEquals("本次订单最多可使用¥70.00", text(cash.findViewById(R.id.count_num_tv)));
        ((TextView) cash.findViewById(R.id.charge_et)).setText("50");
        tap(cash.findViewById(R.id.commit_tv));
        // 50 of voucher cash brings 508 to 458.
        TestShop.until(() -> text(confirm.findViewById(R.id.total_pay_id)).equals("¥ 458.00"));

        // a company invoice chosen, then no invoice: the order goes without one
        tap(confirm.findViewById(R.id.invoice_rb_id));
        // A company invoice is picked first, so the later no-invoice choice must override it.
        tap(confirm.findViewById(R.id.company_radio_button_id));
        tap(confirm.findViewById(R.id.no_invoice_rb_id));
        tap(confirm.findViewById(R.id.btn_forgetPassword_submit));
        TestShop.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = ordersOf(shadowOf(confirm).getNextStartedActivity().getStringExtra("sn")).get(0);
        // The submitted order keeps the 458.00 total and has a JSON null invoice.
        assertEquals("[458.00, null]", "[" + order.get("amount").getAsString() + ", " + order.get("invoice") + "]");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra(OrderDetailsActivity.ORDRE_ID_EXTRAS, order.get("sn").getAsString())).setup().get();
        // The order detail shows the 30 offer, read through the order's sn.
        TestShop.until(() -> text(detail.findViewById(R.id.reduction_tv)).equals("-¥ 30.00"));
        VouchersActivity vouchers = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        // One of the two exchange tickets is now used.
        TestShop.until(() -> text(vouchers.findViewById(R.id.exchange_tv)).equals("换购券，共有1张可用"));
        // Using 50 of the 170 cash vouchers leaves 120.
        assertEquals("代金券，共有¥ 120可用", text(vouchers.findViewById(R.id.charge_tv)));
    }

    @Test
    public void eachStoreFooterShowsItsOwnOffer() throws Exception {
        shop.signIn();
        add("carts", "{\"id\":4,\"customerId\":1,\"skuId\":106,\"num\":1}");
        // All four lines: 596 at 星河 less 30, plus 49 and 10 freight at 数码港, is 625 before the
        // ticket.
        String answer = RetrofitSingleton.getInstance().getApiService().buyNowFromCartsChecked("1,2,3,4").toBlocking().first();
        OderPayActivity.DataInit.setData(GsonUtils.<BaseBean<OderPayBean>>fromJson(answer, OderPayBean.class).getData());
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class).setup().get();
        // the exchange ticket chosen at 星河, which has 满300减30; 数码港 has no offer
        confirm.findViewById(R.id.exchange_ticket_layout).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(row(sheet.findViewById(R.id.recycler_view), "有效期：至2030-06-30"));
        tap(sheet.findViewById(R.id.commit_tv));
        // The exchange ticket takes 58 off 625, giving 567.
        TestShop.until(() -> text(confirm.findViewById(R.id.total_pay_id)).equals("¥ 567.00"));
        List<String> offsets = new ArrayList<>();
        ViewGroup goods = confirm.findViewById(R.id.oder_payment_goods_container);
        // Each store block of the goods container is checked for its own promotion_layout;
        // children without one are skipped.
        for (int i = 0; i < goods.getChildCount(); i++) {
            View offset = goods.getChildAt(i).findViewById(R.id.promotion_layout);
            if (offset != null) {
                // A visible offer row records its amount text, a hidden one records GONE.
                offsets.add(offset.getVisibility() == View.VISIBLE ? text(offset.findViewById(R.id.promotion_count_tv)) : "GONE");
            }
        }
        // Only 星河 shows its 30 offer; 数码港's offer row is hidden.
        assertEquals("[¥ 30.00, GONE]", offsets.toString());
    }

    /** Adds a record to the stand-in's data (a coupon the seed may not have). */
    private void add(String key, String json) {
        // Every helper here holds the shop.server monitor while touching its data, so they do not
        // interleave with other code that locks the same object.
        synchronized (shop.server) {
            if (!shop.server.db().has(key)) {
                shop.server.db().add(key, new JsonArray());
            }
            // Creates the array first if the key is missing, then appends the parsed record at its
            // end.
            shop.server.db().getAsJsonArray(key).add(new JsonParser().parse(json));
        }
    }

    /**
     * Collects the orders whose mainSn equals the given one, in the order they are stored; records
     * without mainSn are skipped.
     */
    private List<JsonObject> ordersOf(String mainSn) {
        synchronized (shop.server) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement order : shop.server.db().getAsJsonArray("orders")) {
                if (order.getAsJsonObject().has("mainSn") && mainSn.equals(order.getAsJsonObject().get("mainSn").getAsString())) {
                    out.add(order.getAsJsonObject());
                }
            }
            return out;
        }
    }

    /**
     * Returns the first record of the named array with the given id, or null when none matches.
     */
    private JsonObject record(String key, int id) {
        synchronized (shop.server) {
            for (JsonElement e : shop.server.db().getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    /**
     * Searches every SKU of every good for the SKU id and returns its stock, or -1 when no SKU
     * matches.
     */
    private int stock(int skuId) {
        synchronized (shop.server) {
            for (JsonElement goods : shop.server.db().getAsJsonArray("goods")) {
                for (JsonElement sku : goods.getAsJsonObject().getAsJsonArray("skus")) {
                    if (sku.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                        return sku.getAsJsonObject().get("stock").getAsInt();
                    }
                }
            }
            return -1;
        }
    }
}
