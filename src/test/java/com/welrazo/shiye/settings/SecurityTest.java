/*
 * Walks the security-centre flows from the Mine tab against the test backend: changing the bound
 * phone in two SMS-checked steps, changing the login password, setting the withdrawal password,
 * and the e-mail row. The get-code button must be tapped before Taps.smsCode is called. That
 * method polls for up to 5 s for the smsCodes row that matches the phone and a purpose number: 2
 * for the phone change, 3 for the login password and 4 for the withdrawal password. Confirmation
 * dialogs are reached through Taps.dialog, and outcomes are checked on the backend user record and
 * on result codes.
 */
package com.welrazo.shiye.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.safe.ChangeLoginPwdActivity;
import com.welrazo.shiye.ui.activity.safe.ChangePasswordActivity;
import com.welrazo.shiye.ui.activity.safe.SafeActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity;
import com.welrazo.shiye.ui.activity.safe.SafeNotifyNextActivity;
import com.welrazo.shiye.utils.HashUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The security centre: bound phone, login password, withdrawal password and the e-mail row. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Before
    public void setUp() throws Exception {
        Taps.start();
    }

    @After
    public void tearDown() {
        Taps.idle();
    }

    @Test
    public void changeBoundPhoneWithCodesToTheOldAndTheNewPhone() throws Exception {
        AccountObj account = TestBackend.login(1);
        String oldPhone = account.getPhoneNumber();
        // The parentheses make the sum numeric before concatenation. User 1 gives 139 followed by
        // 20000001, that is 13920000001; without them the result would be 139200000001.
        String newPhone = "139" + (20000000 + account.getUserId());
        // Opens a fresh MainActivity, selects the Mine tab button, taps tv_safe and follows it to
        // the security screen.
        SafeActivity safe = Taps.fromMine(R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.rl_phone).performClick();
        SafeNotifyActivity notify = Screens.follow(SafeNotifyActivity.class);
        // Without this tap the backend holds no code for the old phone, and smsCode would time
        // out.
        notify.findViewById(R.id.tv_code_get).performClick();
        ((EditText) notify.findViewById(R.id.et_code)).setText(Taps.smsCode(oldPhone, 2));
        notify.findViewById(R.id.tv_next).performClick();
        // The second step starts only after the backend has checked the code, so the test waits
        // for it.
        Screens.waitFor(() -> shadowOf(notify).peekNextStartedActivity() != null, 5000);
        SafeNotifyNextActivity next = Screens.follow(SafeNotifyNextActivity.class);

        EditText phone = next.findViewById(R.id.tv_value);
        phone.setText(newPhone);
        // The get-code button on the second step is enabled only once the typed number is
        // accepted.
        Screens.waitFor(() -> next.findViewById(R.id.tv_code_get).isEnabled(), 5000);
        next.findViewById(R.id.tv_code_get).performClick();
        ((EditText) next.findViewById(R.id.et_code)).setText(Taps.smsCode(newPhone, 2));
        next.findViewById(R.id.tv_next).performClick();
        // The change is sent only when the confirmation dialog is submitted.
        Taps.dialog().findViewById(R.id.tv_submit).performClick();

        assertEquals(newPhone, Taps.user(account.getUserId()).getString("phoneNumber"));
        // Both the backend record and the cached current account carry the new number.
        assertEquals(newPhone, AccountObj.getCurrentAccount().getPhoneNumber());
        // The second step finishes with result code 2. Handing that result to the first step makes
        // it finish too, so the user lands back on the security screen.
        assertEquals(2, shadowOf(next).getResultCode());
        shadowOf(notify).receiveResult(new Intent(notify, SafeNotifyNextActivity.class), shadowOf(next).getResultCode(),
                shadowOf(next).getResultIntent());
        assertTrue(notify.isFinishing());
        Screens.shoot(safe, "settings-safe");
    }

    @Test
    public void wrongCodeForTheOldPhoneStopsAtTheFirstStep() throws Exception {
        TestBackend.login(1);
        SafeActivity safe = Taps.fromMine(R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.rl_phone).performClick();
        SafeNotifyActivity notify = Screens.follow(SafeNotifyActivity.class);
        // Next stays disabled while the code field is empty.
        assertFalse(notify.findViewById(R.id.tv_next).isEnabled());
        ((EditText) notify.findViewById(R.id.et_code)).setText("000000");
        notify.findViewById(R.id.tv_next).performClick();
        // A wrong code gives the error toast, and nextScreen being null shows that no screen was
        // started.
        Screens.waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertNull(Screens.nextScreen());
    }

    @Test
    public void changeLoginPasswordWithACode() throws Exception {
        AccountObj account = TestBackend.login(1);
        SafeActivity safe = Taps.fromMine(R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.rl_password_login).performClick();
        ChangeLoginPwdActivity screen = Screens.follow(ChangeLoginPwdActivity.class);
        assertTrue(Screens.row(screen.findViewById(R.id.tv_phone)).contains("手机号"));
        // tv_timecode requests the code, and purpose 3 marks it as the login-password code.
        screen.findViewById(R.id.tv_timecode).performClick();
        ((EditText) screen.findViewById(R.id.et_code)).setText(Taps.smsCode(account.getPhoneNumber(), 3));
        ((EditText) screen.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) screen.findViewById(R.id.et_surepassword)).setText("newpass1");
        screen.findViewById(R.id.tv_commit).performClick();
        Taps.dialog().findViewById(R.id.tv_submit).performClick();
        // The backend stores HashUtils.hash of the new password, not the text that was typed.
        assertEquals(HashUtils.hash("newpass1"), Taps.user(account.getUserId()).getString("password"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginPasswordsThatDifferOrAreShortAreNotSent() throws Exception {
        AccountObj account = TestBackend.login(1);
        Taps.fromMine(R.id.tv_safe, SafeActivity.class).findViewById(R.id.rl_password_login).performClick();
        ChangeLoginPwdActivity screen = Screens.follow(ChangeLoginPwdActivity.class);
        ((EditText) screen.findViewById(R.id.et_code)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_password)).setText("12345");
        ((EditText) screen.findViewById(R.id.et_surepassword)).setText("12345");
        // The code is never checked, because both cases are stopped before any request. Idling
        // first re-enables clicks so the first commit is not dropped.
        Taps.idle();
        screen.findViewById(R.id.tv_commit).performClick();
        // Five characters is one short of the six the toast asks for.
        Screens.waitFor(() -> "请至少输入6位数密码".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) screen.findViewById(R.id.et_password)).setText("1234567");
        ((EditText) screen.findViewById(R.id.et_surepassword)).setText("7654321");
        Screens.settle(1500); // the app shows at most one toast a second
        screen.findViewById(R.id.tv_commit).performClick();
        Screens.waitFor(() -> "输入的新密码与确认新密码不同".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Gives any stray request time to land before checking that the user still has no password
        // field.
        Screens.settle(300);
        assertNull(Taps.user(account.getUserId()).getString("password"));
    }

    @Test
    public void setWithdrawalPasswordWithACode() throws Exception {
        AccountObj account = TestBackend.login(1);
        SafeActivity safe = Taps.fromMine(R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.rl_password_money).performClick();
        SafeNotifyActivity notify = Screens.follow(SafeNotifyActivity.class);
        assertEquals("验证手机号", ((TextView) notify.findViewById(R.id.tv_title)).getText().toString());
        notify.findViewById(R.id.tv_code_get).performClick();
        // Purpose 4 is the withdrawal-password code.
        String code = Taps.smsCode(account.getPhoneNumber(), 4);
        ((EditText) notify.findViewById(R.id.et_code)).setText(code);
        notify.findViewById(R.id.tv_next).performClick();
        Screens.waitFor(() -> shadowOf(notify).peekNextStartedActivity() != null, 5000);
        ChangePasswordActivity password = Screens.follow(ChangePasswordActivity.class);
        ((EditText) password.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) password.findViewById(R.id.et_confirm_password)).setText("654321");
        password.findViewById(R.id.tv_complete).performClick();
        Taps.dialog().findViewById(R.id.tv_submit).performClick();
        // Unlike the login password, this one is stored as typed, and the screen returns result
        // code 22.
        assertEquals("654321", Taps.user(account.getUserId()).getString("withdrawPassword"));
        assertEquals(22, shadowOf(password).getResultCode());
    }

    @Test
    public void emailRowAsksForNoCodeAndGoesNowhere() throws Exception {
        TestBackend.login(1);
        SafeActivity safe = Taps.fromMine(R.id.tv_safe, SafeActivity.class);
        safe.findViewById(R.id.rl_email).performClick();
        SafeNotifyActivity notify = Screens.follow(SafeNotifyActivity.class);
        assertEquals(notify.getString(R.string.safe_notify_title_email), ((TextView) notify.findViewById(R.id.tv_title)).getText().toString());
        // Counts the codes already sent, so the test can show that the get-code tap adds none.
        int codes = Taps.backend.table("smsCodes").size();
        notify.findViewById(R.id.tv_code_get).performClick();
        ((EditText) notify.findViewById(R.id.et_code)).setText("123456");
        notify.findViewById(R.id.tv_next).performClick();
        // Waits for any async request before checking that no code was added and no screen opened.
        Screens.settle(300);
        assertEquals(codes, Taps.backend.table("smsCodes").size());
        assertNull(Screens.nextScreen());
    }
}
