/*
 * Opens the followed goods and stores screen. It checks the goods are listed newest first, removes
 * one good with its row's delete button, then removes one store through the stores tab's edit
 * mode. After each removal it checks both the list and the matching array in shop.server's data,
 * so the UI and the stored follows must agree.
 */
package com.evsavik.matrobbc.module.mine.focus;

import static com.evsavik.matrobbc.UserSteps.row;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFocusActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void listsFollowedGoodsAndStoresNewestFirstAndRemovesOne() {
        shop.signIn();
        MyFocusActivity focus = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        XRecyclerView goods = focus.findViewById(R.id.recycler_view);
        TestShop.until(() -> row(goods, "条纹圆领T恤") != null);
        List<String> shown = texts(goods);
        // Newest first means 坚果礼盒, then 降噪蓝牙耳机, then 条纹圆领T恤 in the flattened texts of the list.
        assertTrue(shown.indexOf("坚果礼盒") < shown.indexOf("降噪蓝牙耳机") && shown.indexOf("降噪蓝牙耳机") < shown.indexOf("条纹圆领T恤"));

        // a swipe shows the row's delete button
        row(goods, "降噪蓝牙耳机").findViewById(R.id.tv_delete).performClick();
        // Removal goes through the server, so the row disappears only after the answer arrives.
        TestShop.until(() -> row(goods, "降噪蓝牙耳机") == null);
        // Three followed goods minus the deleted one leave two records in followGoods.
        assertEquals(2, shop.server.db().getAsJsonArray("followGoods").size());

        // the stores tab, edit mode: tick one and delete
        focus.findViewById(R.id.rb_type).performClick();
        // The stores list is found inside the second child of focus_fragment; the goods list is
        // reached by id from the activity itself.
        XRecyclerView stores = ((ViewGroup) focus.findViewById(R.id.focus_fragment)).getChildAt(1).findViewById(R.id.recycler_view);
        TestShop.until(() -> row(stores, "数码港") != null && row(stores, "鲜果食铺") != null);
        // right_title switches the stores list into edit mode, where each row's checkbox can be
        // ticked.
        focus.findViewById(R.id.right_title).performClick();
        ((CheckBox) row(stores, "数码港").findViewById(R.id.checkbox_img)).setChecked(true);
        focus.findViewById(R.id.btn_delete).performClick();
        TestShop.until(() -> row(stores, "数码港") == null);
        assertTrue(row(stores, "鲜果食铺") != null);
        // Only the ticked store is deleted: 鲜果食铺 stays in the list and one record is left in
        // followStores.
        assertEquals(1, shop.server.db().getAsJsonArray("followStores").size());
    }
}
