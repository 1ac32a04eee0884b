/*
 * Logs in the customer from the server's data through the user tab of MainActivity, once with a
 * password and once with an SMS code. A wrong password and an old code must each show an error.
 * loginScreen builds the main activity and keeps it in main, so that assertSignedIn can check the
 * header and stored session of that same activity.
 */
package com.evsavik.matrobbc.module.register.activity;

import static com.evsavik.matrobbc.UserSteps.click;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.login.activity.VerCodeLoginActivity;
import com.evsavik.matrobbc.module.main.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestShop shop = new TestShop();

    /**
     * Set by loginScreen and read by assertSignedIn, so each test must call loginScreen first.
     */
    private MainActivity main;

    @Test
    public void theSeededCustomerLogsInWithThePasswordAndNotWithAWrongOne() throws Exception {
        Activity screen = loginScreen();
        type(screen, R.id.et_loginRegister_userName, TestShop.PHONE);
        type(screen, R.id.et_loginRegister_pass, "abc999");
        click(screen, R.id.btn_loginRegister_login);
        // A wrong password leaves the user on the screen with 密码错误 shown.
        TestShop.until(() -> shown("密码错误"));

        type(screen, R.id.et_loginRegister_pass, TestShop.PASSWORD);
        click(screen, R.id.btn_loginRegister_login);
        assertSignedIn();
    }

    @Test
    public void theSeededCustomerLogsInWithTheLastSmsCodeOnly() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_loginRegister_codeLogin);
        Activity screen = follow(login);
        assertTrue(screen instanceof VerCodeLoginActivity);
        type(screen, R.id.et_codeLogin_loginPhone, TestShop.PHONE);
        click(screen, R.id.tv_codeLogin_verify);
        // The server records the last code sent to each phone, and that value stays null until the
        // first request is handled.
        TestShop.until(() -> shop.server.smsCode(TestShop.PHONE) != null);
        String stale = shop.server.smsCode(TestShop.PHONE);
        // a minute later the button asks for another code
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        click(screen, R.id.tv_codeLogin_verify);
        // The second request replaces the code, so the test waits until the stored code differs
        // from the first one.
        TestShop.until(() -> !stale.equals(shop.server.smsCode(TestShop.PHONE)));

        type(screen, R.id.et_codeLogin_code, stale);
        click(screen, R.id.btn_codeLogin_login);
        // Only the latest code is accepted, and the earlier one gets the 验证码错误或已失效 message.
        TestShop.until(() -> shown("验证码错误或已失效"));
        type(screen, R.id.et_codeLogin_code, shop.server.smsCode(TestShop.PHONE));
        click(screen, R.id.btn_codeLogin_login);
        assertSignedIn();
    }

    /** The login screen as the personal centre's tab opens it. */
    private Activity loginScreen() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        return follow(main);
    }

    private void assertSignedIn() {
        TextView name = main.findViewById(R.id.nick_name_id);
        TestShop.until(() -> "小美".equals(name.getText().toString()));
        // Customer id "1" is the customer whose phone and password are in TestShop.
        assertEquals("1", SP_AppStatus.getCustomerId());
        assertTrue(SP_AppStatus.getKeyToken().length() > 0);
    }
}
