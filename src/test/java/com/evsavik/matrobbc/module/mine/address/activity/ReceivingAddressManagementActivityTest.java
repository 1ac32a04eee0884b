/*
 * Drives the delivery-address screens under Robolectric against the signed-in test shop, and
 * checks both what the screens show and what the shop's JSON store holds afterwards. The first
 * test walks one list through add, edit, default and delete. Its steps depend on the two seeded
 * rows and on the ids 1, 2 and 3 the store gives them. Activities started for a result are built
 * by hand from the recorded intent, and their result is fed back with receiveResult, because
 * Robolectric does not start a second activity by itself. The address helper reads the store while
 * holding the server's lock.
 */
package com.evsavik.matrobbc.module.mine.address.activity;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.base.bean.BaseBean;
import com.evsavik.matrobbc.base.utils.GsonUtils;
import com.evsavik.matrobbc.module.mine.citypicker.AddressCheckActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.bean.OderPayBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import wss.www.ycode.cn.rxandroidlib.networks.RetrofitSingleton;

/** The delivery addresses: list, add with the region picker, edit and set as default, delete, pick for an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ReceivingAddressManagementActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Before
    public void signIn() {
        shop.signIn();
    }

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        // setup takes the activity through create, start and resume, so the list request goes out.
        // Waiting for the second seeded row keeps the assertions from running before the answer
        // arrives.
        ReceivingAddressManagementActivity list = Robolectric.buildActivity(ReceivingAddressManagementActivity.class).setup().get();
        View rows = list.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(rows, "天河路100号") != null);
        // The seeded default row shows its default sign, while the second row's sign is GONE; the
        // edit further down flips this.
        View home = row(rows, "王府井大街1号");
        assertEquals("北京市/北京市/东城区 王府井大街1号", text(home.findViewById(R.id.receiving_detail)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.receving_default_sign).getVisibility());
        assertEquals(View.GONE, row(rows, "天河路100号").findViewById(R.id.receving_default_sign).getVisibility());

        // add one, its area from the region picker
        tap(list.findViewById(R.id.add_address_btn));
        // follow builds the activity the list just started, so from here on the add form is the
        // screen under test.
        AddressDetailActivity add = (AddressDetailActivity) follow(list);
        ((TextView) add.findViewById(R.id.content_receving_name_edit)).setText("李雷");
        ((TextView) add.findViewById(R.id.content_receving_phone_edit)).setText("13700000002");
        ((TextView) add.findViewById(R.id.content_receving_detail_edit)).setText("南京路8号");
        tap(add.findViewById(R.id.receving_area_layout));
        // The area row starts the region picker for a result. The recorded intent is used twice:
        // to build the picker and as the request key passed to receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        AddressCheckActivity picker = Robolectric.buildActivity(AddressCheckActivity.class, pick.intent).setup().get();
        // Province, city and district are tapped in that order. The picker finishes itself after
        // the third tap, which the next assertion checks.
        for (String place : new String[] {"上海市", "上海市", "黄浦区"}) {
            tap(row(picker.findViewById(R.id.region_recycler_view), place));
        }
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent back to the form as the framework would;
        // without this the area field stays empty.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("上海市/上海市/黄浦区", text(add.findViewById(R.id.content_receving_area_edit)));
        tap(add.findViewById(R.id.save_btn));
        // The new address gets id 3, after the two seeded ones. The wait polls the store because
        // the save is answered asynchronously.
        TestShop.until(() -> address(3) != null);
        assertEquals("310101", address(3).get("areaId").getAsString());
        assertEquals("13700000002", address(3).get("receiverPhone").getAsString());
        assertFalse(address(3).get("isDefault").getAsBoolean());

        // edit the second one and make it the default; its area stays
        tap(row(rows, "天河路100号").findViewById(R.id.edit_img));
        AddressDetailActivity edit = (AddressDetailActivity) follow(list);
        // The edit form loads the address over the network, so the test waits for the detail text
        // before changing it.
        TestShop.until(() -> text(edit.findViewById(R.id.content_receving_detail_edit)).equals("天河路100号"));
        // The form shows the phone masked, yet after saving the store still holds the full number
        // checked below.
        assertEquals("139 **** 0001", text(edit.findViewById(R.id.content_receving_phone_edit)));
        ((TextView) edit.findViewById(R.id.content_receving_detail_edit)).setText("天河路200号");
        tap(edit.findViewById(R.id.title_def));
        tap(edit.findViewById(R.id.save_btn));
        TestShop.until(() -> address(2).get("address").getAsString().equals("天河路200号"));
        // Making address 2 the default also clears the flag on address 1.
        assertTrue(address(2).get("isDefault").getAsBoolean());
        assertFalse(address(1).get("isDefault").getAsBoolean());
        // The area was not touched during the edit, so its seeded id is kept.
        assertEquals("440106", address(2).get("areaId").getAsString());
        assertEquals("13900000001", address(2).get("receiverPhone").getAsString());

        // the list shows what changed; delete the first one
        TestShop.until(() -> row(rows, "南京路8号") != null && row(rows, "天河路200号") != null);
        assertEquals(View.VISIBLE, row(rows, "天河路200号").findViewById(R.id.receving_default_sign).getVisibility());
        tap(row(rows, "王府井大街1号").findViewById(R.id.tv_delete));
        // Deleting asks for confirmation first; the ok button of the latest dialog confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        TestShop.until(() -> row(rows, "王府井大街1号") == null);
        assertNull(address(1));
    }

    @Test
    public void savingAnAddressThatDidNotLoadAsksForThePhone() {
        // No address has id 99, so the form is never filled in. With only a name typed, saving
        // stops at the phone check and the form stays open.
        AddressDetailActivity edit = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class).putExtra("addressId", "99")).setup().get();
        ((TextView) edit.findViewById(R.id.content_receving_name_edit)).setText("李雷");
        tap(edit.findViewById(R.id.save_btn));
        assertTrue(shown("手机号码不能为空"));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aSaveThatCannotReachTheShopCanBeTappedAgain() throws Exception {
        AddressDetailActivity edit = Robolectric.buildActivity(AddressDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressDetailActivity.class).putExtra("addressId", "2")).setup().get();
        TestShop.until(() -> text(edit.findViewById(R.id.content_receving_detail_edit)).equals("天河路100号"));
        // With the server stopped the save request fails. The button is unclickable while the
        // request runs and has to become clickable again, otherwise the user could not retry.
        shop.server.stop();
        View save = edit.findViewById(R.id.save_btn);
        save.performClick();
        assertFalse(save.isClickable());
        TestShop.until(save::isClickable);
    }

    @Test
    public void theOrderConfirmationPicksAnAddressFromTheList() throws Exception {
        // The order screen reads its data from the static DataInit, so a real buyNow answer from
        // the shop is parsed and stored before the activity is built.
        String answer = RetrofitSingleton.getInstance().getApiService().buyNow("116", "1").toBlocking().first();
        OderPayActivity.DataInit.setData(GsonUtils.<BaseBean<OderPayBean>>fromJson(answer, OderPayBean.class).getData());
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class).setup().get();
        assertEquals("北京市/北京市/东城区 王府井大街1号", text(confirm.findViewById(R.id.tv_recevieAddress_address)));

        tap(confirm.findViewById(R.id.ll_orderPay_showAddressContainer));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        // Built from the intent the order screen sent, the list acts as a picker: tapping a row's
        // content finishes it, and the chosen address goes back as its result.
        Activity list = Robolectric.buildActivity(ReceivingAddressManagementActivity.class, pick.intent).setup().get();
        View rows = list.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(rows, "天河路100号") != null);
        tap(row(rows, "天河路100号").findViewById(R.id.cl_content));
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The order screen formats the address without a space before the street and masks the
        // phone without spaces, unlike the list and the editor.
        assertEquals("广东省/广州市/天河区天河路100号", text(confirm.findViewById(R.id.tv_recevieAddress_address)));
        assertEquals("139****0001", text(confirm.findViewById(R.id.tv_recevieAddress_phone)));
    }

    /**
     * Returns the stored address with the given id, or null when none matches, as after a delete.
     * The scan of the addresses array runs while synchronized on the server object.
     */
    private JsonObject address(int id) {
        synchronized (shop.server) {
            for (JsonElement e : shop.server.db().getAsJsonArray("addresses")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
