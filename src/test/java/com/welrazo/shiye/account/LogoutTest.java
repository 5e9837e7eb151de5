/*
 * Checks the two logout paths: the settings' exit row, and an account-error prompt raised by
 * posting User.UserEvent(-2) on EventBus while the Mine tab is shown. The first test seeds a
 * role-3 account with a device id and two messages, then confirms the message rows and the
 * provider label appear on home. After logout it expects the backend's device id, the login state
 * and all request headers to be gone, and home back on tab 1 with the plain labels and empty
 * message rows. The second test expects the login screen to open and home to return to tab 1.
 */
package com.welrazo.shiye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.RequestHeaders;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: log out from the settings' exit row; the account is cleared and the home tab shows the logged-out state, without its messages. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is prepared here; each test logs in its own role-3 account.
        TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void exitRowClearsTheAccountAndShowsHomeLoggedOut() throws Exception {
        AccountObj account = TestBackend.login(3);
        JSONObject user = TestBackend.backend().users.get(account.getUserId());
        // Logout is expected to remove this device id from the backend's user record.
        user.put("deviceid", "device-1");
        for (int i = 1; i <= 2; i++) {
            JSONObject message = new JSONObject();
            message.put("id", i);
            message.put("title", "消息" + i);
            // The timestamps are two minutes in the past, so each message has a time for home to
            // show in its time row.
            message.put("time", System.currentTimeMillis() - 120000);
            user.getJSONArray("messages").add(message);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first message title on home shows that the account's messages were loaded before
        // logout.
        Screens.waitFor(() -> "消息1".equals(((TextView) main.findViewById(R.id.tv_newsone)).getText().toString()), 5000);
        assertEquals(main.getString(R.string.main_bottom_fac2_text), ((TextView) main.findViewById(R.id.tv_first)).getText().toString());
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // Gives the Mine tab time to show before tv_settings is looked up and tapped.
        Screens.settle(200);
        Accounts.tap(main.findViewById(R.id.tv_settings));
        SettingsActivity settings = Screens.follow(SettingsActivity.class);
        Accounts.tap(settings.findViewById(R.id.rl_exit_activity_setting));
        // The exit row asks for confirmation in a dialog, which is found by its ok button.
        Accounts.tap(Accounts.dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok));

        Screens.waitFor(settings::isFinishing, 5000);
        assertFalse(user.containsKey("deviceid"));
        assertFalse(AccountObj.isLogin());
        // Logout must leave no request headers at all, including the "code" header that LoginTest
        // checks after login.
        assertTrue(RequestHeaders.getHeaders().isEmpty());
        Screens.waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_botton_1)).isChecked()
                && main.getString(R.string.main_bottom_2_text).equals(((TextView) main.findViewById(R.id.tv_first)).getText().toString()), 5000);
        assertEquals(main.getString(R.string.main_bottom_2_text), ((RadioButton) main.findViewById(R.id.rb_botton_2)).getText().toString());
        // The logged-out home shows none of the account's messages or their times.
        Screens.waitFor(() -> ((TextView) main.findViewById(R.id.tv_newsone)).getText().length() == 0, 5000);
        // Besides the first title, the second title and both time rows must also be empty.
        for (int id : new int[]{R.id.tv_newstwo, R.id.tv_timeone, R.id.tv_timetwo}) {
            assertEquals("", ((TextView) main.findViewById(id)).getText().toString());
        }
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // With no account, the fifth tab opens login again.
        Screens.follow(LoginActivity.class);
    }

    /** The account-error prompt, confirmed while the Mine tab is shown: back on home with tab 1 checked and the plain tab labels. */
    @Test
    public void anAccountErrorOnTheMineTabReturnsHomeLoggedOut() throws Exception {
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(200);
        // The event is posted directly on the default EventBus, without going through the backend,
        // and the app answers it with the account-error dialog.
        EventBus.getDefault().post(new User.UserEvent(-2));
        Accounts.tap(Accounts.dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok));

        Screens.follow(LoginActivity.class);
        assertFalse(AccountObj.isLogin());
        Screens.waitFor(() -> ((RadioButton) main.findViewById(R.id.rb_botton_1)).isChecked(), 5000);
        assertEquals(main.getString(R.string.main_bottom_2_text), ((RadioButton) main.findViewById(R.id.rb_botton_2)).getText().toString());
    }
}
