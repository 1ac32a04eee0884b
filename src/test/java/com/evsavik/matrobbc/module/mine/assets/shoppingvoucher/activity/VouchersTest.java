/*
 * Walks the shopping-voucher screen after sign-in. It checks the summary lines for cash vouchers,
 * exchange tickets and recharge tickets, then each section's store list and detail screens. Every
 * test starts from signedIn(), which opens VouchersActivity and waits for its summary. A test then
 * clicks a section and uses follow to get the screen that click opened. It waits with
 * TestShop.until before reading list rows, because the lists fill only after the screen is up. All
 * expected texts and amounts come from the data behind shop.server.
 */
package com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.lay;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.text;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My shopping vouchers: the balances, the cash vouchers, the exchange tickets, the recharge tickets. */
@RunWith(RobolectricTestRunner.class)
public class VouchersTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void theBalancesLeadToEachStoresCashVouchers() throws Exception {
        // The summary adds up only usable cash vouchers, so 170 here and 70 at the first store
        // must stay consistent with each other.
        VouchersActivity vouchers = signedIn();
        assertEquals("代金券，共有¥ 170可用", text(vouchers, R.id.charge_tv));
        assertEquals("参加店铺，共有1家", text(vouchers, R.id.recharge_tv));

        vouchers.findViewById(R.id.charge_layout).performClick();
        Activity charges = follow(vouchers);
        View stores = charges.findViewById(R.id.recycler_view);
        // 数码港 is waited for as a row that appears once the store list has loaded; asserting
        // earlier would read an empty list.
        TestShop.until(() -> texts(lay(stores)).contains("数码港"));
        // the used voucher and the expired one are not counted
        assertTrue(texts(row(stores, "星河购物中心")).contains("¥70"));
        // A store whose only voucher is used or expired gets no row at all, not a row showing
        // zero.
        assertFalse(texts(stores).contains("鲜果食铺"));
        row(stores, "星河购物中心").findViewById(R.id.detail_btn).performClick();
        Activity detail = follow(charges);
        TestShop.until(() -> texts(lay(detail.findViewById(R.id.recycler_view))).contains("星河购物中心全场通用"));
        assertEquals("星河购物中心代金券", text(detail, R.id.store_name));
        assertEquals("¥70", text(detail, R.id.useable_count_tv));
        // Each voucher row carries one text starting with 有效期, so counting them counts the usable
        // vouchers of the store; two vouchers make up its ¥70.
        assertEquals(2, texts(detail.findViewById(R.id.recycler_view)).stream().filter(t -> t.startsWith("有效期")).count());
    }

    @Test
    public void theExchangeTicketsShowByStore() throws Exception {
        VouchersActivity vouchers = signedIn();
        vouchers.findViewById(R.id.exchange_layout).performClick();
        Activity exchange = follow(vouchers);
        View stores = exchange.findViewById(R.id.recycler_view);
        TestShop.until(() -> texts(lay(stores)).contains("鲜果食铺"));
        // Clicking store_layout expands the store's row, and only then do its ticket texts become
        // part of the row's view tree.
        row(stores, "星河购物中心").findViewById(R.id.store_layout).performClick();
        List<String> shown = texts(lay(row(stores, "星河购物中心")));
        assertTrue(shown.contains("满500元加1元换购纯棉T恤"));
        // The 圆领 ticket belongs to the same store but is expected to be hidden, for example as
        // used or expired.
        assertFalse(shown.contains("满300元加1元换购圆领T恤"));
    }

    @Test
    public void theRechargeTicketsShowTheirBalanceRecordsAndExpiredOnes() throws Exception {
        VouchersActivity vouchers = signedIn();
        vouchers.findViewById(R.id.recharge_layout).performClick();
        Activity tickets = follow(vouchers);
        View stores = tickets.findViewById(R.id.rv_rechargeTicket_list);
        TestShop.until(() -> texts(lay(stores)).contains("星河购物中心"));
        // The store row shows both parts of the balance: the principal 1650 and the gift 300.
        assertTrue(texts(row(stores, "星河购物中心")).containsAll(Arrays.asList("1650", "300")));
        row(stores, "星河购物中心").performClick();
        Activity detail = follow(tickets);
        // The detail screen loads on its own, so the test waits for the principal before reading
        // the gift and expiry fields.
        TestShop.until(() -> "1650".equals(text(detail, R.id.tv_rechargeTicketDetail_useablePrincipal)));
        assertEquals("300", text(detail, R.id.tv_rechargeTicketDetail_useableGift));
        assertEquals("（有效期截止到2030-12-31）", text(detail, R.id.tv_rechargeTicketDetail_expired));
        View records = detail.findViewById(R.id.rv_rechargeTicketDetail_list);
        // 650 is a text in one of the balance records; waiting for it means the record list has
        // been bound.
        TestShop.until(() -> texts(lay(records)).contains("650"));
        assertTrue(texts(records).contains("2026-03-02~2030-12-31"));

        // right_title on the detail screen opens the expired tickets.
        detail.findViewById(R.id.right_title).performClick();
        Activity expired = follow(detail);
        View list = expired.findViewById(R.id.rv_rechargeInvalid_list);
        // The expired list is checked by its validity range and then by its two amounts, 200 and
        // 30.
        TestShop.until(() -> texts(lay(list)).contains("2023-06-06~2024-06-05"));
        assertTrue(texts(list).containsAll(Arrays.asList("200", "30")));
    }

    /**
     * Signs in, builds VouchersActivity through create, start and resume, and waits until the
     * exchange summary is non-empty, since the summary arrives after setup returns. Asserting the
     * two usable exchange tickets here pins the seed that every test relies on.
     */
    private VouchersActivity signedIn() {
        shop.signIn();
        VouchersActivity vouchers = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        TestShop.until(() -> text(vouchers, R.id.exchange_tv).length() > 0);
        assertEquals("换购券，共有2张可用", text(vouchers, R.id.exchange_tv));
        return vouchers;
    }
}
