/*
 * Tests password login against the stub backend, with one role-3 user whose password is "secret1"
 * registered before each test. The main test starts on home's fifth tab, which opens login while
 * logged out, and logs in. It then checks the saved account, the "code" request header, the
 * provider label on the second tab, the nickname on the Mine tab and the device id reaching the
 * backend. The other two tests expect a toast and no login: one for a wrong password and one for
 * each form rule in turn.
 */
package com.welrazo.shiye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.RequestHeaders;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: log in with phone and password from the Mine tab; the wrong password shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
        user = Accounts.registered(backend, 3, "secret1");
    }

    @Test
    public void providerPasswordLoginSavesTheAccountAndShowsTheProviderTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // While logged out, checking the fifth tab opens the login screen instead of the Mine tab.
        LoginActivity login = Screens.follow(LoginActivity.class);
        Accounts.type(login, R.id.et_phone, user.getString("phoneNumber"));
        Accounts.type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.tv_login).performClick();
        // Login finishes the screen only on success.
        Screens.waitFor(login::isFinishing, 10000);
        Accounts.waitForBankData(backend);

        AccountObj account = AccountObj.getCurrentAccount();
        assertEquals(user.getLongValue("userId"), account.getUserId());
        assertEquals(user.getString("token"), account.getToken());
        // After login the token is sent as the "code" request header.
        assertEquals(account.getToken(), RequestHeaders.getHeaders().get("code"));
        // For a role-3 account the second tab takes the provider label; LogoutTest checks that it
        // returns to main_bottom_2_text.
        assertEquals(main.getString(R.string.main_bottom_fac2_text), ((RadioButton) main.findViewById(R.id.rb_botton_2)).getText().toString());
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // tv_name exists only once the Mine tab's view is in place, so the null check is part of
        // the condition that is retried.
        Screens.waitFor(() -> ((TextView) main.findViewById(R.id.tv_name)) != null
                && user.getString("nickname").equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 5000);
        // The device id reaches the backend through a later request, so its arrival is awaited.
        Screens.waitFor(() -> user.containsKey("deviceid"), 5000);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Accounts.type(login, R.id.et_phone, user.getString("phoneNumber"));
        Accounts.type(login, R.id.et_password, "secret2");
        Accounts.tapForToast(login, R.id.tv_login, "账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(AccountObj.isLogin());
    }

    @Test
    public void formRulesAreCheckedBeforeAnyRequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each tap reports only the first rule that fails, so the fields are filled in one step at
        // a time: empty phone, a 5-digit phone, missing password, then a 3-character password.
        Accounts.tapForToast(login, R.id.tv_login, "请输入手机号");
        Accounts.type(login, R.id.et_phone, "12345");
        Accounts.tapForToast(login, R.id.tv_login, "请输入合理的手机号");
        Accounts.type(login, R.id.et_phone, user.getString("phoneNumber"));
        Accounts.tapForToast(login, R.id.tv_login, "请输入密码");
        Accounts.type(login, R.id.et_password, "123");
        Accounts.tapForToast(login, R.id.tv_login, "密码错误");
        assertTrue(!login.isFinishing() && !AccountObj.isLogin());
    }
}
