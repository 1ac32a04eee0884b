/*
 * Tests the categories tab without signing in. The left list shows the top categories and the
 * right list shows the chosen category's subcategories. A leaf opens SearchGoodActivity, whose
 * results must hold that leaf's goods only. Text is read with innerText, and clicks go to the
 * parent of the text view that find returns.
 */
package com.evsavik.matrobbc.module.categories.fragment;

import static com.evsavik.matrobbc.UserSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowView.innerText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.globalsearch.activity.SearchGoodActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void theTreeShowsAndALeafOpensTheSearchOfItsCategory() {
        // Child 1 of rg_main_column is the categories tab.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_main_column)).getChildAt(1)).performClick();
        View tops = main.findViewById(R.id.catebars_recycler_view);
        View right = main.findViewById(R.id.catebarvos_recycler_view);
        // the right pane gets its rows set while the left one lays out: a layout pass shows them
        TestShop.until(() -> {
            right.requestLayout();
            return innerText(right).contains("外套");
        });
        assertTrue(innerText(tops).endsWith("服装 数码 食品"));
        // The right pane's text also holds the 下拉刷新 header, which is stripped before the
        // comparison.
        assertEquals("服装 T恤 外套", innerText(right).replace("下拉刷新 ", ""));

        ((View) find(tops, "数码").getParent()).performClick();
        // Once 数码 is chosen, the right pane is laid out again on each poll until its 耳机 leaf
        // appears.
        TestShop.until(() -> {
            right.requestLayout();
            return innerText(right).contains("耳机");
        });
        ((View) find(right, "耳机").getParent()).performClick();
        // The intent is read at once, with no wait, so the leaf click must start the search within
        // the click itself.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        Activity results = Robolectric.buildActivity(SearchGoodActivity.class, search).setup().get();
        View list = results.findViewById(R.id.recycler_view);
        // Both headphone goods must appear and the phone must not, so the search is narrowed to
        // the 耳机 category rather than run over every good.
        TestShop.until(() -> innerText(list).contains("降噪蓝牙耳机"));
        assertTrue(innerText(list).contains("有线耳机"));
        assertFalse(innerText(list).contains("智能手机X1"));
    }
}
