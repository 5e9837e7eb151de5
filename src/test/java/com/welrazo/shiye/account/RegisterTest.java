/*
 * Tests registration against the stub backend through the role-choice tiles, the register form and
 * its agreement link. The provider test goes from home's fifth tab to login, registration and the
 * provider tile, then fills the form and opens the agreement. After registering it expects home to
 * show the welcome notice, and an account with role 3, the hashed password and the backend's
 * token. The borrower test expects a wrong code to be refused, then the right one to log in with
 * role 1, and a seeded borrow request to show today as the registration date. The last test checks
 * the known-phone refusal and the form's local rules.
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
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.agreement.AgreementActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowDetailActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.login.RegisterActivity;
import com.welrazo.shiye.ui.activity.login.RegisterBeforeActivity;
import com.welrazo.shiye.utils.HashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 4: register as borrower or provider with an SMS code, the password twice and the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void providerRegistersReadsTheAgreementAndIsLoggedIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        LoginActivity login = Screens.follow(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterBeforeActivity before = Screens.follow(RegisterBeforeActivity.class);
        // The provider tile leads to role 3, as asserted after registering.
        before.findViewById(R.id.cl_typestatusserve).performClick();
        RegisterActivity register = Screens.follow(RegisterActivity.class);

        // A phone with no account in the backend, so the code request is accepted.
        String phone = "13712340001";
        Accounts.type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_timecode).performClick();
        // The code is read only once the backend holds one for this phone.
        Screens.waitFor(() -> Accounts.smsCode(backend, phone, 1) != null, 5000);
        Accounts.type(register, R.id.et_code, Accounts.smsCode(backend, phone, 1));
        Accounts.type(register, R.id.et_password, "secret1");
        Accounts.type(register, R.id.et_surepassword, "secret1");
        // With the code and matching passwords filled in, the register button becomes enabled.
        assertTrue(register.findViewById(R.id.tv_register).isEnabled());

        register.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = Screens.follow(AgreementActivity.class);
        com.tencent.smtt.sdk.WebView page = agreement.findViewById(R.id.wb_content);
        // The agreement page shows the backend's agreement2.html; the register screen stays alive
        // underneath, so it is tapped directly afterwards.
        assertEquals(backend.link("web/agreement2.html"), page.getUrl());

        register.findViewById(R.id.tv_register).performClick();
        Screens.waitFor(register::isFinishing, 10000);
        // Registration finishes the form and opens home.
        MainActivity home = Screens.follow(MainActivity.class);
        // The backend's welcome notice is Home's latest message.
        Screens.waitFor(() -> "注册成功".equals(((TextView) home.findViewById(R.id.tv_newsthress)).getText().toString()), 10000);
        AccountObj account = AccountObj.getCurrentAccount();
        assertEquals(phone, account.getPhoneNumber());
        assertEquals(3, account.getRoleType());
        JSONObject stored = backend.users.get(account.getUserId());
        // The backend stores HashUtils.hash of the password, not the password itself.
        assertEquals(HashUtils.hash("secret1"), stored.getString("password"));
        assertEquals(stored.getString("token"), account.getToken());
    }

    @Test
    public void borrowerTileRegistersRoleOneAndAWrongCodeIsRefused() throws Exception {
        RegisterBeforeActivity before = Robolectric.buildActivity(RegisterBeforeActivity.class).setup().get();
        before.findViewById(R.id.cl_typestatus).performClick();
        RegisterActivity register = Screens.follow(RegisterActivity.class);
        String phone = "13712340002";
        Accounts.type(register, R.id.et_phone, phone);
        register.findViewById(R.id.tv_timecode).performClick();
        Screens.waitFor(() -> Accounts.smsCode(backend, phone, 1) != null, 5000);
        Accounts.type(register, R.id.et_password, "secret1");
        Accounts.type(register, R.id.et_surepassword, "secret1");
        // The code is typed last, so the only field that can fail is the wrong code "111111".
        Accounts.type(register, R.id.et_code, "111111");
        Accounts.tapForToast(register, R.id.tv_register, "验证码错误");
        assertFalse(AccountObj.isLogin());

        // The same code sent earlier is expected to work after the failed attempt.
        Accounts.type(register, R.id.et_code, Accounts.smsCode(backend, phone, 1));
        register.findViewById(R.id.tv_register).performClick();
        Screens.waitFor(AccountObj::isLogin, 10000);
        assertEquals(1, AccountObj.getCurrentAccount().getRoleType());

        // A request of the new borrower shows the day they registered.
        JSONObject request = new JSONObject();
        // The borrow request is added straight into the backend's table for the new user, with no
        // borrow flow in the app.
        request.put("borrowId", backend.newId());
        request.put("userId", AccountObj.getCurrentAccount().getUserId());
        request.put("amount", "5");
        request.put("authentication", new com.alibaba.fastjson.JSONArray());
        backend.table("borrows").add(request);
        BorrowDetailActivity.start(register, request.getLongValue("borrowId"));
        BorrowDetailActivity detail = Screens.follow(BorrowDetailActivity.class);
        // The registration date is shown as yyyy-MM-dd in local time, so a user registered in this
        // test shows today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Screens.waitFor(() -> today.equals(((TextView) detail.findViewById(R.id.tv_registertime)).getText().toString()), 10000);
    }

    @Test
    public void formRulesAndAKnownPhone() throws Exception {
        JSONObject known = Accounts.registered(backend, 1, "secret1");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Accounts.type(register, R.id.et_phone, known.getString("phoneNumber"));
        // A phone that is already registered is refused at the code request.
        Accounts.tapForToast(register, R.id.tv_timecode, "该手机号已注册");
        Accounts.type(register, R.id.et_phone, "13712340003");
        Accounts.type(register, R.id.et_code, "123456");
        Accounts.type(register, R.id.et_password, "12345");
        // A 5-character password keeps the register button disabled, yet tapping it still shows
        // the 6-20 length toast.
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());
        Accounts.tapForToast(register, R.id.tv_register, "密码位数请输入6-20个字");
        Accounts.type(register, R.id.et_password, "secret1");
        Accounts.type(register, R.id.et_surepassword, "secret2");
        // Passwords that differ bring up the mismatch toast, and the button stays disabled.
        Accounts.tapForToast(register, R.id.tv_register, "两次输入的密码不一致哦");
        assertFalse(register.findViewById(R.id.tv_register).isEnabled());
    }
}
