/*
 * Robolectric tests that start the app from its launcher against a fresh local shop server for
 * each test. They take the first-launch guide through to the main tabs, open a goods detail, and
 * recreate the home screen. They also check that the personal-centre tab without a signed-in user
 * starts the login screen with both tab indexes. Server answers arrive off the main thread, so
 * checks on loaded content poll through TestShop.until.
 */
package com.evsavik.matrobbc;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.launch;
import static com.evsavik.matrobbc.UserSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.module.gooddetail.activity.GoodsDetailActivity;
import com.evsavik.matrobbc.module.guide.activity.GuideActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The rule points matrobbc.baseUrl at this test's server before the test runs, and
     * RetrofitSingleton.getInstance rebuilds its client when it sees the new address.
     */
    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void firstLaunchShowsTheGuideThenLaterLaunchesGoStraightToTheTabs() throws Exception {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        // Jumps to the guide's last page, where the start button is pressed.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_guide_start).performClick();
        Activity home = follow(guide);
        assertTrue(home instanceof MainActivity);

        // the home tab: the seed's three banners, the new-goods tabs named after their goods with
        // a strip of goods (brand and price) each
        TestShop.until(() -> texts(home.getWindow().getDecorView()).contains("智能手机X1"));
        // Three indicator children match the three seeded banners.
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.banner_native_indeicator_container)).getChildCount());
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(
                Arrays.asList("轻薄羽绒外套", "坚果礼盒", "暖冬", "¥ 399", "蓝调", "¥ 259")));
        // The list holds one child more than the four that are counted.
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.recycler_view)).getChildCount() - 1);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.home_yougou_scroll_view_container)).getChildCount());
        // a goods on the home opens its detail
        ((ViewGroup) home.findViewById(R.id.home_new_scroll_view_container)).getChildAt(1).performClick();
        Activity detail = follow(home);
        assertTrue(detail instanceof GoodsDetailActivity);
        TestShop.until(() -> "牛仔夹克".contentEquals(((TextView) detail.findViewById(R.id.tv_goodsInfo_goodsName)).getText()));

        // A second launch in the same test lands directly on MainActivity, since the first launch
        // already went through the guide.
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertEquals("[首页, 分类, 门店, 购物车, 我的]", texts(main.findViewById(R.id.rg_main_column)).toString());
    }

    @Test
    public void theHomeComesBackWhenTheSystemRecreatesIt() {
        // setup runs create, start and resume, so the home screen begins loading at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestShop.until(() -> texts(controller.get().getWindow().getDecorView()).contains("蓝调"));
        // as after a rotation: the new-goods tabs come back from their saved state
        controller.recreate();
        TestShop.until(() -> texts(controller.get().getWindow().getDecorView()).containsAll(Arrays.asList("蓝调", "¥ 259")));
    }

    @Test
    public void personalCentreWithoutSignedInUserOpensLogin() throws Exception {
        // The first launch is discarded so that the second one skips the guide and opens
        // MainActivity.
        launch();
        Activity main = launch();
        RadioGroup tabs = main.findViewById(R.id.rg_main_column);
        ((RadioButton) tabs.getChildAt(1)).performClick();
        ((RadioButton) tabs.getChildAt(4)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), login.getComponent().getClassName());
        // Index 4 is the tab that was clicked, and lastSelectedIndex 1 is the tab shown before it.
        assertEquals(4, login.getIntExtra("index", -1));
        // closing the login goes back to 分类, the tab shown before
        assertEquals(1, login.getIntExtra("lastSelectedIndex", -1));
    }
}
