/*
 * Checks the forgotten-password screen against the stub backend, with a user whose password is
 * "secret1" registered before each test. The first test reaches the screen from the login link,
 * requests a code, types it with the same new password twice and submits. It then expects the
 * backend to hold HashUtils.hash of the new password. The second test walks the form's refusals
 * one at a time and checks that the stored hash is still that of "secret1".
 */
package com.welrazo.shiye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.login.ForgetPwdActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.utils.HashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
        user = Accounts.registered(backend, 1, "secret1");
    }

    @Test
    public void newPasswordIsStoredAfterTheCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPwdActivity forget = Screens.follow(ForgetPwdActivity.class);
        String phone = user.getString("phoneNumber");
        Accounts.type(forget, R.id.et_phone, phone);
        TextView timeCode = forget.findViewById(R.id.tv_timecode);
        timeCode.performClick();
        // The countdown reaching 59 shows that the backend accepted the code request for this
        // registered phone.
        Screens.waitFor(() -> "59".equals(timeCode.getText().toString()), 5000);
        Accounts.type(forget, R.id.et_code, Accounts.smsCode(backend, phone, 3));
        Accounts.type(forget, R.id.et_password, "newpass1");
        Accounts.type(forget, R.id.et_surepassword, "newpass1");
        forget.findViewById(R.id.tv_commit).performClick();
        // The screen finishes only on success, so the stored hash is read after the reset has
        // completed.
        Screens.waitFor(forget::isFinishing, 10000);
        assertEquals(HashUtils.hash("newpass1"), user.getString("password"));
    }

    @Test
    public void rulesAndAWrongCode() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        Accounts.type(forget, R.id.et_phone, "13900002222");
        // A phone that is not registered is refused at the code request with the not-registered
        // toast.
        Accounts.tapForToast(forget, R.id.tv_timecode, "该手机号未注册");
        Accounts.type(forget, R.id.et_phone, user.getString("phoneNumber"));
        Accounts.type(forget, R.id.et_code, "000000");
        Accounts.type(forget, R.id.et_password, "newpass1");
        Accounts.type(forget, R.id.et_surepassword, "newpass2");
        // Passwords that differ are refused with their own toast before the wrong code is
        // reported.
        Accounts.tapForToast(forget, R.id.tv_commit, "两次输入的密码不一致哦");
        Accounts.type(forget, R.id.et_surepassword, "newpass1");
        // With matching passwords the submit goes ahead, and "000000" is then rejected as a wrong
        // code.
        Accounts.tapForToast(forget, R.id.tv_commit, "验证码错误");
        assertFalse(forget.isFinishing());
        assertEquals(HashUtils.hash("secret1"), user.getString("password"));
    }
}
