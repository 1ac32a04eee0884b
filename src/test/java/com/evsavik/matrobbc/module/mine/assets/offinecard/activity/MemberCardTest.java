/*
 * Runs the offline-card screens against the signed-in test shop: the store list, a card's detail
 * with its refreshing QR dialog, paging in the list, changing to another card, opening a card
 * through the member form, and editing member info. Most tests enter through cardList, which signs
 * in and waits for the seeded store, and then follow each started activity to the next screen.
 * Results are checked on screen and in the shop's cards array, which card reads. One test adds
 * stores and card types before signing in so that the list has a second page. Another empties the
 * cards so that the customer has none.
 */
package com.evsavik.matrobbc.module.mine.assets.offinecard.activity;

import static com.evsavik.matrobbc.UserSteps.dialogTexts;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.followWhenStarted;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.mine.citypicker.AddressCheckActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 线下卡: the stores with a card, the card's detail and QR code, changing to a card issued at the
 * counter, opening a card through the member form, and updating the member info.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    /**
     * A fresh shop per test, so changes one test makes to the store do not reach the others.
     */
    @Rule
    public TestShop shop = new TestShop();

    /**
     * Signs in and only then builds the list, so a test that changes the store must do so before
     * calling this. Returns once the seeded store name is shown.
     */
    private Activity cardList() {
        shop.signIn();
        Activity list = Robolectric.buildActivity(LineCardActivity.class).setup().get();
        TestShop.until(() -> shown(list).contains("星河购物中心"));
        return list;
    }

    /**
     * Linear scan of the cards array by id; returns null when no card has it.
     */
    private JsonObject card(int id) {
        for (int i = 0; i < shop.server.db().getAsJsonArray("cards").size(); i++) {
            JsonObject card = shop.server.db().getAsJsonArray("cards").get(i).getAsJsonObject();
            if (card.get("id").getAsInt() == id) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void theBoundCardOpensItsDetailAndQrCode() throws Exception {
        Activity list = cardList();
        assertTrue(shown(list).contains("88010001"));
        tap(list.findViewById(R.id.recycler_view), "星河购物中心");
        Activity detail = follow(list);
        assertTrue(shown(detail).containsAll(Arrays.asList("金卡", "卡号：88010001")));

        detail.findViewById(R.id.qr_img).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        // The QR code is fetched after the dialog opens, and the countdown text appears only once
        // it has arrived.
        TestShop.until(() -> texts(qr.findViewById(R.id.time_tv)).size() == 1);
        assertTrue(texts(qr.getWindow().getDecorView()).contains("二维码自动刷新："));
    }

    @Test
    public void theQrCodeCountsDownAgainAfterAFailedFetchAndStopsWhenClosed() throws Exception {
        Activity list = cardList();
        tap(list.findViewById(R.id.recycler_view), "星河购物中心");
        Activity detail = follow(list);
        detail.findViewById(R.id.qr_img).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        TextView time = qr.findViewById(R.id.time_tv);
        TestShop.until(() -> time.getText().length() > 0);
        // the shop can't be reached when the code runs out: the countdown starts again
        shop.server.stop();
        // Advances the main looper by 121 seconds so the countdown runs out. With the shop stopped
        // the refresh fails, and the check that follows expects the count to have restarted above
        // 100 anyway.
        shadowOf(Looper.getMainLooper()).idleFor(121, TimeUnit.SECONDS);
        TestShop.until(() -> Integer.parseInt(time.getText().toString()) > 100);
        // closed, the countdown stops
        tap(qr.findViewById(R.id.tv_btn));
        // tv_btn closes the dialog. Five more idle seconds must leave the text unchanged, which
        // shows the timer stopped.
        String left = time.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(left, time.getText().toString());
    }

    /** On a 1080x1920 phone's density ten rows are more than a screen, so page 2 loads at the end. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void aStoreOfTheSecondPageOpensItsOwnForm() throws Exception {
        // eleven more stores with a card: twelve rows, ten a page
        for (int i = 1; i <= 11; i++) {
            // Ids 11 to 21 stay clear of the seeded ids, and each card type's storeId matches its
            // store. For example, i = 1 gives store 11 named 分店1 and code prefix 8811.
            shop.server.db().getAsJsonArray("stores").add(new JsonParser().parse(
                    "{\"id\": " + (10 + i) + ", \"name\": \"分店" + i + "\", \"logo\": \"/img/store1.png\"}"));
            shop.server.db().getAsJsonArray("cardTypes").add(new JsonParser().parse("{\"id\": " + (10 + i) + ", \"storeId\": "
                    + (10 + i) + ", \"cardTypeName\": \"银卡\", \"codePrefix\": \"88" + (10 + i) + "\", \"storeRules\": \"/img/card_rules1.png\", \"parkingPay\": 0}"));
        }
        // Signing in happens only now, after the store has been extended, so the first list
        // request already sees all the stores.
        Activity list = cardList();
        View rows = list.findViewById(R.id.recycler_view);
        // the end of page 1 comes to rest: page 2 loads, and a further drag brings its rows in
        TestShop.until(() -> {
            // Each pass drags once and then checks. The early drags bring page 1's end to rest and
            // trigger the page 2 load; later drags scroll its rows into view.
            dragUp(rows);
            return shown(list).contains("分店11");
        });
        tap(rows, "分店11");
        // A store without a bound card opens the member form, titled with that store's own name.
        assertTrue(shown(followWhenStarted(list)).contains("请填写以下资料办理分店11线下卡"));
    }

    /** A finger drags the list up by a screen and lets go at rest. */
    private static void dragUp(View list) {
        // All events share one downTime t. Each move advances the event time by 100 ms, and the up
        // comes a full second after the last move, so the finger is at rest when it lifts and the
        // list does not fling.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1200, 0));
        // From y 1200 down to -1200 in 100-pixel steps: 24 moves covering 2400 pixels.
        for (int y = 1100; y >= -1200; y -= 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, -1200, 0));
    }

    @Test
    public void changingTheCardBindsTheCardIssuedAtTheCounter() throws Exception {
        Activity list = cardList();
        tap(list.findViewById(R.id.recycler_view), "星河购物中心");
        Activity detail = follow(list);
        tap(detail.findViewById(R.id.right_title), "换卡");
        Activity cards = followWhenStarted(detail);
        // The row label holds the card type and the number of the card issued at the counter.
        // Choosing it opens a form prefilled from the member's stored data.
        tap(cards.findViewById(R.id.card_list_layout), "银卡:   88010002");
        Activity form = follow(cards);
        assertEquals("王美丽", ((EditText) form.findViewById(R.id.name_edit)).getText().toString());
        form.findViewById(R.id.btn_forgetPassword_submit).performClick();

        assertTrue(shown(followWhenStarted(form)).contains("卡号：88010002"));
        // Changing moves the customer from card 1 to card 2, and the old card's customerId drops
        // to 0.
        assertEquals(1, card(2).get("customerId").getAsInt());
        assertEquals(0, card(1).get("customerId").getAsInt());
    }

    @Test
    public void aCustomerWithoutCardOpensOneThroughTheMemberForm() throws Exception {
        // Replacing cards with an empty array leaves the customer with no card, so the store row
        // shows 未绑定 and leads to the member form.
        shop.server.db().add("cards", new JsonArray());
        Activity list = cardList();
        assertTrue(shown(list).contains("未绑定"));
        tap(list.findViewById(R.id.recycler_view), "星河购物中心");
        Activity form = followWhenStarted(list);
        assertTrue(shown(form).contains("请填写以下资料办理星河购物中心线下卡"));

        // the form's own check: every field filled in
        ((EditText) form.findViewById(R.id.name_edit)).setText("");
        // An empty name trips the form's own completeness check, which answers with a dialog.
        form.findViewById(R.id.btn_forgetPassword_submit).performClick();
        assertTrue(dialogTexts().contains("请完善会员资料"));

        ((EditText) form.findViewById(R.id.name_edit)).setText("王美丽");
        form.findViewById(R.id.add_layout).performClick();
        // peek leaves the intent queued, so follow can still build the picker from it and
        // receiveResult can use it as the request key.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        AddressCheckActivity picker = (AddressCheckActivity) follow(form);
        // Calling onItemClick directly with positions 0, 0 and 2 picks the first province, the
        // first city and the third district; the form shows them joined by hyphens.
        picker.onItemClick(null, 0);
        picker.onItemClick(null, 0);
        picker.onItemClick(null, 2);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(shown(form).contains("北京市-北京市-朝阳区"));
        form.findViewById(R.id.btn_forgetPassword_submit).performClick();

        // Opening a card binds card 1, the card with this number, to customer 1 and stores the
        // hyphen-joined area in its province field.
        assertTrue(shown(followWhenStarted(form)).contains("卡号：88010001"));
        JsonObject card = card(1);
        assertEquals("北京市-北京市-朝阳区", card.get("province").getAsString());
        assertEquals(1, card.get("customerId").getAsInt());
    }

    @Test
    public void theMemberInfoIsShownAndUpdated() throws Exception {
        Activity list = cardList();
        tap(list.findViewById(R.id.recycler_view), "星河购物中心");
        Activity detail = follow(list);
        detail.findViewById(R.id.detail_layout).performClick();
        Activity form = follow(detail);
        EditText address = form.findViewById(R.id.address_et);
        // The form loads the member info asynchronously, so the test waits for the address before
        // reading the rest.
        TestShop.until(() -> address.getText().toString().equals("王府井大街1号"));
        assertTrue(shown(form).containsAll(Arrays.asList("女", "1990-05-20", "北京市-北京市-东城区")));

        address.setText("王府井大街8号");
        form.findViewById(R.id.btn_forgetPassword_submit).performClick();
        TestShop.until(() -> card(1).get("contactAddress").getAsString().equals("王府井大街8号"));
        // The sex field was left unchanged, and it is still stored as the string 1 after the
        // update.
        assertEquals("1", card(1).get("sex").getAsString());

        // the rules link opens the store's rules picture
        form.findViewById(R.id.rules_tv).performClick();
        // The rules link passes the store's rules image path in the url extra, and the screen it
        // opens shows the 会员章程 title.
        assertTrue(shadowOf(form).peekNextStartedActivity().getStringExtra("url").endsWith("/img/card_rules1.png"));
        assertTrue(shown(follow(form)).contains("会员章程"));
    }
}
