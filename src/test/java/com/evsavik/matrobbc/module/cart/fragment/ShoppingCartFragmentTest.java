/*
 * Tests the cart tab of MainActivity against the TestShop rule's server, reading and editing that
 * server's JSON db directly. Setup signs in, opens the fourth bottom tab and waits for a known
 * row. Each test then clicks controls on rows found by sku name and checks both the screen and the
 * db. The helpers search again on every call, so they see the current views and data.
 */
package com.evsavik.matrobbc.module.cart.fragment;

import static com.evsavik.matrobbc.UserSteps.tap;
import static com.evsavik.matrobbc.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.order.oderpayment.activity.OderPayActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The cart tab: lines by store, quantity, selection, delete, favourites and settling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ShoppingCartFragmentTest {

    @Rule
    public TestShop shop = new TestShop();

    private MainActivity main;

    @Before
    public void openCartTab() {
        // Sign-in runs before MainActivity is built; the line after the build opens the cart by
        // clicking child 3 of rg_main_column.
        shop.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_main_column)).getChildAt(3)).performClick();
        // No test starts until this row is bound, so the row(...) lookups below find a loaded
        // cart.
        TestShop.until(() -> row("有线耳机 3.5mm") != null);
    }

    @Test
    public void linesByStoreQuantityAndSettlingTheSelection() {
        String shown = text(main.findViewById(R.id.cart_recycleView));
        // The regex fixes the order: each store name precedes its own lines, and the 星河购物中心 group
        // comes before 数码港.
        assertTrue(shown, shown.matches(".*星河购物中心.*纯棉短袖T恤 M.*条纹圆领T恤 M.*数码港.*有线耳机 3.5mm.*"));
        // the running promotion of 星河's goods, none for the other store's
        assertEquals("满300减30", ((TextView) row("纯棉短袖T恤 M").findViewById(R.id.promotion_tv)).getText().toString());
        assertEquals(View.GONE, row("有线耳机 3.5mm").findViewById(R.id.activity_layout).getVisibility());

        // another buyer took the rest: one more than the stock now is refused
        sku(101).addProperty("stock", 2);
        // sku(101) is the T-shirt M sku; its stock now equals the quantity already shown, 2, so
        // the plus click must be refused and the value must stay 2.
        row("纯棉短袖T恤 M").findViewById(R.id.right_container_id).performClick();
        // getLatestDialog is null-checked because no dialog may have shown yet when polling
        // starts.
        TestShop.until(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("库存不足"));
        assertEquals("2", ((TextView) row("纯棉短袖T恤 M").findViewById(R.id.tv_value)).getText().toString());
        row("纯棉短袖T恤 M").findViewById(R.id.left_container_id).performClick();
        TestShop.until(() -> cart(1).get("num").getAsInt() == 1);

        row("有线耳机 3.5mm").findViewById(R.id.rl_guide).performClick();
        // Only the headphone line is selected, so the total is its ¥ 49 alone and the count is 1;
        // the T-shirt line edited above is not included.
        assertEquals("¥ 49", ((TextView) main.findViewById(R.id.tv_shopcart_total)).getText().toString());
        assertEquals("结算(1)", ((TextView) main.findViewById(R.id.btn_check_out)).getText().toString());
        main.findViewById(R.id.btn_check_out).performClick();
        // peek waits without consuming the started intent; getNextStartedActivity then takes it,
        // and the pay screen is built from that same intent.
        TestShop.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OderPayActivity.class.getName(), next.getComponent().getClassName());
        OderPayActivity confirm = Robolectric.buildActivity(OderPayActivity.class, next).setup().get();
        // 49 and the freight of an order under 99
        assertEquals("¥ 59.00", ((TextView) confirm.findViewById(R.id.total_pay_id)).getText().toString());
        assertTrue(text(confirm.findViewById(R.id.oder_payment_goods_container)).contains("有线耳机 3.5mm"));
    }

    @Test
    public void deletingAndMovingToFavouritesTakeTheLinesOut() {
        // a delete with nothing chosen leaves edit mode; the next tap on 编辑 enters it again
        tap(main.findViewById(R.id.cart_tv_edit));
        tap(main.findViewById(R.id.btn_delete));
        tap(main.findViewById(R.id.cart_tv_edit));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_delete).getVisibility());
        row("有线耳机 3.5mm").findViewById(R.id.rl_guide).performClick();
        // In edit mode with the headphone line selected, delete removes the row on screen and its
        // carts entry, id 3, on the server.
        main.findViewById(R.id.btn_delete).performClick();
        TestShop.until(() -> row("有线耳机 3.5mm") == null);
        assertNull(cart(3));

        tap(main.findViewById(R.id.cart_tv_edit));
        row("条纹圆领T恤 M").findViewById(R.id.rl_guide).performClick();
        main.findViewById(R.id.btn_focus_on_id).performClick();
        // Moving to favourites asks for confirmation in a popup, and its ok_btn is reached through
        // the application's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_btn).performClick();
        TestShop.until(() -> row("条纹圆领T恤 M") == null);
        assertNull(cart(2));
        // |= keeps the flag true once any followGoods entry pairs customer 1 with goods 2,
        // whatever the order or number of entries.
        boolean followed = false;
        for (JsonElement f : shop.server.db().getAsJsonArray("followGoods")) {
            followed |= f.getAsJsonObject().get("customerId").getAsInt() == 1 && f.getAsJsonObject().get("goodsId").getAsInt() == 2;
        }
        assertTrue(followed);
    }

    /** The cart row showing the sku name, or null. */
    private View row(String skuName) {
        return row(main.findViewById(R.id.cart_recycleView), skuName);
    }

    /**
     * Depth-first in child order, this returns the first match. A match is a tv_product_name_id
     * TextView whose text equals skuName exactly. The search then climbs parent by parent to the
     * view whose parent is a RecyclerView, which is the whole item. It returns null when nothing
     * matches.
     */
    private static View row(View view, String skuName) {
        if (view.getId() == R.id.tv_product_name_id && ((TextView) view).getText().toString().equals(skuName)) {
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), skuName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject cart(int id) {
        // Holding the server's monitor stops other code that synchronizes on shop.server from
        // changing db mid-walk. An absent id gives null, which the delete checks expect.
        synchronized (shop.server) {
            for (JsonElement line : shop.server.db().getAsJsonArray("carts")) {
                if (line.getAsJsonObject().get("id").getAsInt() == id) {
                    return line.getAsJsonObject();
                }
            }
            return null;
        }
    }

    private JsonObject sku(int skuId) {
        // Returns the sku's own JsonObject from the tree db() gave, not a copy, so edits such as
        // the stock change above are made in that tree.
        synchronized (shop.server) {
            for (JsonElement goods : shop.server.db().getAsJsonArray("goods")) {
                for (JsonElement sku : goods.getAsJsonObject().getAsJsonArray("skus")) {
                    if (sku.getAsJsonObject().get("skuId").getAsInt() == skuId) {
                        return sku.getAsJsonObject();
                    }
                }
            }
            return null;
        }
    }
}
