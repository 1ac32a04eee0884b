/*
 * Tests the personal-centre tab of MainActivity. When signed out, opening the tab and opening its
 * message entry each start the login screen. When signed in, each entry starts its own screen, and
 * the header shows the customer's nickname and unread count. openTab builds the main activity and
 * taps the fifth tab, open taps an entry and checks what it started, and started reads and removes
 * the next started intent.
 */
package com.evsavik.matrobbc.module.mine.personalcenter.fragment;

import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.mine.assets.shoppingvoucher.activity.VouchersActivity;
import com.evsavik.matrobbc.module.mine.focus.MyFocusActivity;
import com.evsavik.matrobbc.module.mine.history.activity.HistoryActivity;
import com.evsavik.matrobbc.module.mine.message.activity.MessageActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void loggedOutTheEntriesAskForTheLogin() throws Exception {
        MainActivity main = openTab();
        // Opening the tab while signed out already starts the login screen, and started removes
        // that intent before the message entry is tapped.
        assertEquals(LoginAndRegisterActivity.class.getName(), started(main));
        tap(main.findViewById(R.id.xiaoxiContainerId));
        Activity messages = follow(main);
        // The message screen starts the login only after it is built, so the test waits with peek,
        // which leaves the intent queued, before started takes it.
        TestShop.until(() -> shadowOf(messages).peekNextStartedActivity() != null);
        assertEquals(LoginAndRegisterActivity.class.getName(), started(messages));
    }

    @Test
    public void loggedInShowsTheCustomerAndCountsAndOpensEachEntry() {
        shop.signIn();
        MainActivity main = openTab();
        // Each open removes the intent it checks, so every entry's assertion sees only the
        // activity that entry started.
        open(main, R.id.my_concern, MyFocusActivity.class);
        open(main, R.id.my_history, HistoryActivity.class);
        open(main, R.id.xiaoxiContainerId, MessageActivity.class);
        open(main, R.id.yue_e_juan, VouchersActivity.class);
        // customer/center: the name and the unread messages (two in the seed)
        TestShop.until(() -> "小美".equals(((TextView) main.findViewById(R.id.nick_name_id)).getText().toString()));
        assertEquals("2", ((TextView) main.findViewById(R.id.messageTipID)).getText().toString());
    }

    private static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.rg_main_column)).getChildAt(4)).performClick();
        // Polls until the tab's header view exists in the activity.
        TestShop.until(() -> main.findViewById(R.id.nick_name_id) != null);
        return main;
    }

    private static void open(Activity main, int entry, Class<? extends Activity> screen) {
        tap(main.findViewById(entry));
        assertEquals(screen.getName(), started(main));
    }

    private static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }
}
