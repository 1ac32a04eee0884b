/*
 * Tests SearchGoodActivity end to end. A keyword search lists matching goods, the price and sales
 * headers reorder them, and a keyword with no match shows the empty view. Each ordering check
 * polls the list's text until the expected order appears.
 */
package com.evsavik.matrobbc.module.globalsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowView.innerText;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchGoodActivityTest {

    @Rule
    public TestShop shop = new TestShop();

    private SearchGoodActivity screen;

    @Test
    public void aKeywordFindsItsGoodsTheSortsReorderThemAndNoMatchShowsTheEmptyView() {
        // as the home page's search bar opens it
        screen = Robolectric.buildActivity(SearchGoodActivity.class).setup().get();
        search("机");
        shows("智能手机X1", "老人手机A2", "降噪蓝牙耳机", "有线耳机");

        screen.findViewById(R.id.price_layout).performClick();
        // Price is clicked twice, and the second click must give the exact reverse of the first
        // order.
        shows("有线耳机", "老人手机A2", "降噪蓝牙耳机", "智能手机X1");
        screen.findViewById(R.id.price_layout).performClick();
        shows("智能手机X1", "降噪蓝牙耳机", "老人手机A2", "有线耳机");
        screen.findViewById(R.id.sales_layout).performClick();
        shows("有线耳机", "智能手机X1", "降噪蓝牙耳机", "老人手机A2");

        search("沙发");
        TextView empty = screen.findViewById(R.id.empty_content);
        TestShop.until(() -> empty.isShown());
        assertEquals("没有查到相关产品哦！", empty.getText().toString());
    }

    /**
     * Types the keyword into query_et and clicks operate_tv, as a user would.
     */
    private void search(String keyword) {
        ((EditText) screen.findViewById(R.id.query_et)).setText(keyword);
        screen.findViewById(R.id.operate_tv).performClick();
    }

    /** Waits until the list shows these goods in this order. */
    private void shows(String... names) {
        View list = screen.findViewById(R.id.recycler_view);
        TestShop.until(() -> {
            list.requestLayout();
            String text = innerText(list);
            // Each name's first index must be strictly past the previous one. Because at starts at
            // -1, a missing name (index -1) fails. For example, text "A B" with names A, B gives 0
            // > -1, then 2 > 0, so the result is true.
            int at = -1;
            for (String name : names) {
                if (text.indexOf(name) <= at) {
                    return false;
                }
                at = text.indexOf(name);
            }
            return true;
        });
    }
}
