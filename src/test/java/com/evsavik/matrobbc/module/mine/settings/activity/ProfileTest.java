/*
 * Edits the signed-in customer's profile through the account screen and checks both the server's
 * first customer row and what the account shows after it reloads. It also opens the about page,
 * logs out, and checks that a request sent with a token the server no longer accepts sends the
 * user to login. The account rows are addressed by their child index in item_layout. edit drives
 * the text editors, field reads a stored customer field, and value reads a row's shown text.
 */
package com.evsavik.matrobbc.module.mine.settings.activity;

import static com.evsavik.matrobbc.UserSteps.click;
import static com.evsavik.matrobbc.UserSteps.find;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void eachEditChangesWhatTheAccountShowsNext() throws Exception {
        shop.signIn();
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        LinearLayout rows = account.findViewById(R.id.item_layout);
        // Row 2 shows the nickname. It is filled only after the account answer arrives, so the
        // test polls for it.
        TestShop.until(() -> "小美".equals(value(rows, 2)));

        // Row 4 opens a wheel popup, and item 0 is stored as gender "0", which the account later
        // shows as 男.
        rows.getChildAt(4).performClick();
        View wheel = shadowOf(account.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheel.findViewById(R.id.wv_option)).setCurrentItem(0);
        wheel.findViewById(R.id.btnSubmit).performClick();
        TestShop.until(() -> "0".equals(field("gender")));
        rows.getChildAt(5).performClick();
        // The expected birthday is today's date in yyyy-MM-dd, for example 2000-01-31, because the
        // dialog is confirmed without changing it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestShop.until(() -> today.equals(field("birthday")));

        // Rows 2, 3 and 7 hold the nickname, the real name and the ID number, each changed through
        // the same editor screen.
        edit(account, 2, "小美同学");
        edit(account, 3, "王小美");
        edit(account, 7, "110101199202021234");
        rows.getChildAt(8).performClick();
        Activity address = follow(account);
        // The address editor opens with the area already filled, so only the street detail is
        // typed.
        assertEquals("北京市/北京市/东城区", ((TextView) address.findViewById(R.id.content_receving_area_edit)).getText().toString());
        type(address, R.id.content_receving_detail_edit, "东单北大街2号");
        click(address, R.id.save_btn);
        TestShop.until(() -> "东单北大街2号".equals(field("address")));
        // Row 10 leads to the security screen, whose email entry opens one more editor.
        rows.getChildAt(10).performClick();
        Activity security = follow(account);
        click(security, R.id.email_layout);
        Activity email = follow(security);
        type(email, R.id.update_content_et, "mei@example.com");
        click(email, R.id.save_btn);
        TestShop.until(() -> shown("恭喜您，邮件发送成功！"));
        // The email is stored as soon as the success message shows.
        assertEquals("mei@example.com", field("email"));

        // back from the address editor with RESULT_OK the account asks customer/myAccount again
        shadowOf(account).receiveResult(new Intent(account, FullAddressActivity.class), Activity.RESULT_OK, new Intent());
        // The nickname row changes only once the reload has arrived, so the later rows are read
        // after this wait.
        TestShop.until(() -> "小美同学".equals(value(rows, 2)));
        assertEquals("王小美", value(rows, 3));
        assertEquals("男", value(rows, 4));
        assertEquals(today, value(rows, 5));
        assertEquals("110101199202021234", value(rows, 7));
        rows.getChildAt(8).performClick();
        // The address row hands the stored street detail to its editor as the address extra.
        assertEquals("东单北大街2号", shadowOf(account).getNextStartedActivity().getStringExtra("address"));
    }

    @Test
    public void aboutShowsTheVersionAndLogoutSignsOut() throws Exception {
        shop.signIn();
        // The token is kept so it can be put back after logout.
        String token = SP_AppStatus.getKeyToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        click(main, R.id.setIconId);
        Activity account = follow(main);
        LinearLayout rows = account.findViewById(R.id.item_layout);
        // the twelfth row (关于我们) comes with the account's answer
        TestShop.until(() -> rows.getChildCount() > 11 && rows.getChildAt(11).hasOnClickListeners());
        rows.getChildAt(11).performClick();
        assertEquals("当前版本  1.0.1", ((TextView) follow(account).findViewById(R.id.version_txt)).getText().toString());

        click(account, R.id.exit_btn);
        // Logout is asynchronous, so the test waits until the stored token is empty.
        TestShop.until(() -> SP_AppStatus.getKeyToken().isEmpty());
        assertTrue(follow(account) instanceof LoginAndRegisterActivity);
        click(main, R.id.rb_user);
        // With no token the user tab sends the user to login instead of the centre.
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the stand-in dropped the token: a request that still carries it is sent to the login
        SP_AppStatus.setKeyToken(token);
        Activity stale = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        TestShop.until(() -> SP_AppStatus.getKeyToken().isEmpty());
        // The account request comes back refused, the app clears the token it put back, and it
        // then starts the login screen.
        assertTrue(follow(stale) instanceof LoginAndRegisterActivity);
    }

    /** Opens the row's editor, types the new value and saves it. */
    private void edit(Activity account, int row, String value) throws Exception {
        ((LinearLayout) account.findViewById(R.id.item_layout)).getChildAt(row).performClick();
        Activity editor = follow(account);
        type(editor, R.id.update_content_et, value);
        click(editor, R.id.save_btn);
        // The wait searches the whole customers table as text for the new value.
        TestShop.until(() -> shop.server.db().getAsJsonArray("customers").toString().contains(value));
    }

    private String field(String name) {
        // Only the first customer row is read, the one the signed-in customer's edits change.
        JsonObject customer = shop.server.db().getAsJsonArray("customers").get(0).getAsJsonObject();
        return customer.get(name).getAsString();
    }

    private static String value(LinearLayout rows, int row) {
        // Each row shows its value in content_account_tv.
        return ((TextView) rows.getChildAt(row).findViewById(R.id.content_account_tv)).getText().toString();
    }
}
