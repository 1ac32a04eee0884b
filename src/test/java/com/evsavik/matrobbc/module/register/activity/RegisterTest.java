/*
 * Registers a new phone through the register mode of the login screen. It opens the protocol link,
 * is refused for the phone that is already registered, and is refused again for a wrong code
 * before the real code signs the new customer in. register fills every field and submits, so each
 * attempt sends the phone, code and password together.
 */
package com.evsavik.matrobbc.module.register.activity;

import static com.evsavik.matrobbc.UserSteps.click;
import static com.evsavik.matrobbc.UserSteps.follow;
import static com.evsavik.matrobbc.UserSteps.shown;
import static com.evsavik.matrobbc.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.TestShop;
import com.evsavik.matrobbc.module.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wss.www.ycode.cn.rxandroidlib.utils.SP_AppStatus;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public TestShop shop = new TestShop();

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndIsSignedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_user);
        Activity screen = follow(main);
        // This click switches the same screen from login to its register form.
        click(screen, R.id.tv_loginRegister_registerTitleSmall);
        TextView protocol = screen.findViewById(R.id.tv_loginRegister_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        assertTrue(follow(screen) instanceof RegistrationProtocolActivity);

        register(screen, TestShop.PHONE, "123456");
        // TestShop.PHONE is already a customer, so registering it shows 该手机号已注册.
        TestShop.until(() -> shown("该手机号已注册"));

        String phone = "13900000001";
        type(screen, R.id.et_loginRegister_phone, phone);
        click(screen, R.id.tv_loginRegister_registerVerify);
        TestShop.until(() -> shop.server.smsCode(phone) != null);
        String code = shop.server.smsCode(phone);
        // The wrong code keeps the first five characters and swaps the last one between 0 and 1,
        // for example 482910 becomes 482911 and 482913 becomes 482910.
        register(screen, phone, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        TestShop.until(() -> shown("验证码错误或已失效"));

        register(screen, phone, code);
        TextView name = main.findViewById(R.id.nick_name_id);
        // A new customer's header shows the phone where the nickname would be.
        TestShop.until(() -> phone.equals(name.getText().toString()));
        assertEquals(phone, SP_AppStatus.getPhone());
        assertTrue(SP_AppStatus.getKeyToken().length() > 0);
        // The new customer is stored at index 1, after the first customer, with its password as
        // typed.
        assertEquals("pass1234", shop.server.db().getAsJsonArray("customers").get(1).getAsJsonObject().get("password").getAsString());
    }

    /**
     * Both password fields get the same value, so no failure here comes from a repeat mismatch.
     */
    private static void register(Activity screen, String phone, String code) {
        type(screen, R.id.et_loginRegister_phone, phone);
        type(screen, R.id.et_loginRegister_registerCode, code);
        type(screen, R.id.et_loginRegister_registerPass, "pass1234");
        type(screen, R.id.et_loginRegister_registerRepeatPass, "pass1234");
        click(screen, R.id.btn_loginRegister_register);
    }
}
