/*
 * Drives the SMS-code login screen and the used-accounts drop-down through Robolectric against the
 * stub backend, with one registered user created in setUp before each test. The main path runs
 * from home's header icon to the login screen, switches it to code mode, requests a code and waits
 * for the countdown. It then types the code the backend sent, logs in and compares the saved token
 * with the backend's. The other tests cover a wrong code, an unknown phone that gets the
 * registration prompt, and a drop-down row that fills the phone field and another that removes its
 * account.
 */
package com.welrazo.shiye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.login.RegisterBeforeActivity;
import com.welrazo.shiye.ui.adapters.login.LoginAccountAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: log in with an SMS code (60 s countdown; an unknown phone is offered registration) and the drop-down of used accounts. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    private Backend backend;
    /**
     * The backend's record for the registered user; tests read its phoneNumber and token from it.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
        // Role 1 is the role RegisterTest sees from the borrower tile; the password is not used by
        // these code-login tests.
        user = Accounts.registered(backend, 1, "secret1");
    }

    @Test
    public void smsCodeLoginStartsTheCountdownAndLogsIn() throws Exception {
        // Starts from home so that the login screen is reached the way a user reaches it, by
        // tapping the header icon.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_header).performClick();
        LoginActivity login = Screens.follow(LoginActivity.class);
        // Switches the form to code mode before the phone is typed and the code is requested.
        login.findViewById(R.id.login_fast).performClick();
        String phone = user.getString("phoneNumber");
        Accounts.type(login, R.id.et_phone, phone);
        TextView timeCode = login.findViewById(R.id.tv_timecode);
        timeCode.performClick();
        // The countdown label reading 59 shows that the code request was accepted and the timer
        // has ticked once; the button stays disabled while it counts.
        Screens.waitFor(() -> "59".equals(timeCode.getText().toString()), 5000);
        assertFalse(timeCode.isEnabled());
        Accounts.type(login, R.id.et_code, Accounts.smsCode(backend, phone, 6));
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes only after a successful login, so the token check below cannot
        // run before the request completes.
        Screens.waitFor(login::isFinishing, 10000);
        assertEquals(user.getString("token"), AccountObj.getCurrentAccount().getToken());
        Screens.follow(MainActivity.class);
        Accounts.waitForBankData(backend);
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        // Built directly, without home, because only the form and its error are checked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_fast).performClick();
        Accounts.type(login, R.id.et_phone, user.getString("phoneNumber"));
        login.findViewById(R.id.tv_timecode).performClick();
        // Waiting until the backend holds a code for this phone ensures that "000000" fails only
        // because it is wrong.
        Screens.waitFor(() -> Accounts.smsCode(backend, user.getString("phoneNumber"), 6) != null, 5000);
        Accounts.type(login, R.id.et_code, "000000");
        Accounts.tapForToast(login, R.id.tv_login, "验证码错误");
        assertFalse(AccountObj.isLogin());
    }

    @Test
    public void unregisteredPhoneIsOfferedRegistration() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_fast).performClick();
        // A phone with no account in the backend, so the code request opens the registration
        // prompt instead of starting a countdown.
        Accounts.type(login, R.id.et_phone, "13900001111");
        login.findViewById(R.id.tv_timecode).performClick();
        Screens.waitFor(() -> Accounts.dialogWith(R.id.tv_ok) != null, 5000);
        android.app.Dialog prompt = Accounts.dialogWith(R.id.tv_ok);
        assertEquals("您好，当前账号没有注册，是否前往注册？", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the prompt opens the role-choice screen that RegisterTest uses to start
        // registration.
        prompt.findViewById(R.id.tv_ok).performClick();
        Screens.follow(RegisterBeforeActivity.class);
    }

    @Test
    public void dropDownFillsAUsedAccountAndForgetsOne() throws Exception {
        // Logging in account 3 and then clearing it leaves the login screen logged out, while this
        // account is still expected in the used-accounts list.
        AccountObj other = TestBackend.login(3);
        AccountObj.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.cb_dropline).performClick();
        // The drop-down is a PopupWindow, so it is found through Robolectric's shadow of the
        // application as the latest one shown.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_list);
        // The list fills asynchronously, so its rows are counted only after at least one appears.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        // At most three accounts are shown: five saved accounts give three rows, two give two.
        assertEquals(Math.min(3, AccountObj.loginAccounts().size()), list.getAdapter().getItemCount());
        layout(list);
        // The account that logged in last is expected in the first row.
        assertEquals(other.getPhoneNumber(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_userphone)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(other.getPhoneNumber(), ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(popup.isShowing());

        login.findViewById(R.id.cb_dropline).performClick();
        layout(list);
        // Tapping a row's iv_error removes that account.
        list.getChildAt(0).findViewById(R.id.iv_error).performClick();
        LoginAccountAdapter adapter = (LoginAccountAdapter) list.getAdapter();
        // The removal can finish later, so this waits until the list is empty or its first row
        // belongs to another user.
        Screens.waitFor(() -> adapter.getItemCount() == 0 || adapter.getItem(0).getUserId() != other.getUserId(), 5000);
        for (AccountObj account : AccountObj.loginAccounts()) assertTrue(account.getUserId() != other.getUserId());
    }

    /**
     * A RecyclerView creates row views only after measure and layout, so without this getChildAt
     * returns null. The list is measured at exactly 1080 wide and at most 1920 high, then laid out
     * at its measured height.
     */
    private static void layout(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }
}
