/*
 * Tests both ways of changing the password: forgot-password from the login screen, and
 * change-password from account security. Each path fills the shared form with the SMS code the
 * TestShop server recorded for TestShop.PHONE. The change is then proved on a login screen: the
 * old password must give 密码错误 and the new one must give 登录成功.
 */
package com.evsavik.matrobbc.module.forgetpass.activity;

import static com.evsavik.matrobbc.UserSteps.click;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.type;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.mine.settings.activity.UpdatePwdActivity;
import com.evsavik.matrobbc.module.mine.settings.activity.UserAccountActivity;
import com.evsavik.matrobbc.module.register.activity.LoginAndRegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Activity login = loginScreen();
        click(login, R.id.tv_loginRegister_forgetPass);
        // follow returns the activity the login screen started, which must be
        // ForgetPassWordActivity.
        Activity form = follow(login);
        assertTrue(form instanceof ForgetPassWordActivity);
        setPassword(form, "new2024");

        // The same login screen is reused for both attempts after the reset.
        logIn(login, TestShop.PASSWORD);
        TestShop.until(() -> shown("密码错误"));
        logIn(login, "new2024");
        TestShop.until(() -> shown("登录成功"));
    }

    @Test
    public void theSignedInCustomerChangesThePasswordFromAccountSecurity() throws Exception {
        shop.signIn();
        Activity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        LinearLayout rows = account.findViewById(R.id.item_layout);
        // Row 10 of item_layout leads to account security. The test waits until the row has a
        // click listener, because clicking before then would start nothing.
        TestShop.until(() -> rows.getChildAt(10).hasOnClickListeners());
        rows.getChildAt(10).performClick();
        Activity security = follow(account);
        click(security, R.id.no_pass_layout);
        Activity form = follow(security);
        assertTrue(form instanceof UpdatePwdActivity);
        setPassword(form, "changed7");

        Activity login = loginScreen();
        // A new login screen checks that the stored password changed.
        logIn(login, TestShop.PASSWORD);
        TestShop.until(() -> shown("密码错误"));
        logIn(login, "changed7");
        TestShop.until(() -> shown("登录成功"));
    }

    /** Both password forms share their ids: phone, SMS code, the new password twice. */
    private void setPassword(Activity form, String password) {
        type(form, R.id.et_forgetPassword_loginPhone, TestShop.PHONE);
        click(form, R.id.tv_forgetPassword_verify);
        // The code is read only once the server has recorded one, because the verify click
        // requests it asynchronously.
        TestShop.until(() -> shop.server.smsCode(TestShop.PHONE) != null);
        type(form, R.id.et_forgetPassword_code, shop.server.smsCode(TestShop.PHONE));
        type(form, R.id.et_forgetPassword_password, password);
        type(form, R.id.et_forgetPassword_repeatPassword, password);
        click(form, R.id.btn_forgetPassword_submit);
        // The helper returns only after 操作成功 shows, so the login checks run against the changed
        // password.
        TestShop.until(() -> shown("操作成功"));
    }

    /** The login screen as the personal centre's tab opens it. */
    private static Activity loginScreen() {
        // The extras lastSelectedIndex 0 and index 4 reproduce the intent sent by the personal
        // centre's tab.
        return Robolectric.buildActivity(LoginAndRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class)
                        .putExtra("lastSelectedIndex", 0).putExtra("index", 4)).setup().get();
    }

    /**
     * TestShop.PHONE is the user name. The caller waits for the outcome text itself.
     */
    private static void logIn(Activity login, String password) {
        type(login, R.id.et_loginRegister_userName, TestShop.PHONE);
        type(login, R.id.et_loginRegister_pass, password);
        click(login, R.id.btn_loginRegister_login);
    }
}
