/*
 * Robolectric tests that log a user in on the backend stub, start MainActivity, then check the
 * values the home tab loads, where the header shortcuts and the Mine hub rows lead, and that
 * ResponseHandler sends a call again after a server error.
 */
package com.welrazo.shiye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceManagerActivity;
import com.welrazo.shiye.ui.activity.finance.FundManagerActivity;
import com.welrazo.shiye.ui.activity.growth.GrowingDiaryActivity;
import com.welrazo.shiye.ui.activity.login.UserInfoActivity;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;
import com.welrazo.shiye.ui.activity.safe.SafeActivity;
import com.welrazo.shiye.ui.fragments.main.BorrowFragment;
import com.welrazo.shiye.ui.fragments.main.LoansFragment;
import com.welrazo.shiye.utils.rx.ResponseHandler;

import io.reactivex.Flowable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard from the backend, its header shortcuts, and the Mine hub's entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Runs before each test: the first backend() call starts the stub and clears state left by an
     * earlier test's Application, and grantAll stops permission requests from blocking the
     * screens.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void homeShowsBalancePointsLatestMessagesAndBanners() throws Exception {
        // backend() hands back the running stub, so the user record changed below is the one the
        // app reads when MainActivity loads.
        backendstub.Backend b = TestBackend.backend();
        AccountObj account = TestBackend.login(1);
        JSONObject user = b.users.get(account.getUserId());
        // Sent as "12.5" and expected on screen as "12.50"; the test waits on that text as the
        // sign that the dashboard has loaded.
        user.put("balance", "12.5");
        user.put("integral", 30);
        JSONArray messages = user.getJSONArray("messages");
        for (int i = 1; i <= 3; i++) {
            JSONObject message = new JSONObject();
            message.put("id", i);
            message.put("title", "消息" + i);
            // Each message is dated two minutes back and already read (isRead 1), which is why the
            // red dot is expected to be GONE.
            message.put("time", System.currentTimeMillis() - 120000);
            message.put("isRead", 1);
            messages.add(message);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView finance = main.findViewById(R.id.tv_finance);
        // Polls the main looper for up to 5000 ms; the other fields are checked only once the
        // balance has arrived.
        Screens.waitFor(() -> finance.getText().toString().equals("12.50"), 5000);
        assertEquals("30", ((TextView) main.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("消息1", ((TextView) main.findViewById(R.id.tv_newsone)).getText().toString());
        assertEquals("消息2", ((TextView) main.findViewById(R.id.tv_newstwo)).getText().toString());
        // Three messages are added, but only the first two rows are expected to show them.
        assertFalse(main.findViewById(R.id.tv_newsthress).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.iv_newsred).getVisibility());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_image)).getAdapter().getCount());
    }

    @Test
    public void headerShortcutsSwitchTabsAndOpenScreens() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first header shortcut is expected to switch to the second bottom tab and check its
        // button; the third one leads to BorrowFragment.
        main.findViewById(R.id.ll_header_first).performClick();
        assertTrue(StartTest.shown(main) instanceof LoansFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_botton_2)).isChecked());
        main.findViewById(R.id.ll_header_third).performClick();
        assertTrue(StartTest.shown(main) instanceof BorrowFragment);
        main.findViewById(R.id.ll_finance).performClick();
        // follow fails unless the next started activity is FundManagerActivity, and then starts
        // it.
        Screens.follow(FundManagerActivity.class);
    }

    @Test
    public void mineHubEntriesOpenTheirScreens() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // Gives the tab switch 200 ms of looper time before the rows are tapped.
        Screens.settle(200);
        // rows[i] and screens[i] are paired by index, so both arrays must stay the same length and
        // in the same order.
        int[] rows = {R.id.tv_profile, R.id.tv_finance_manager, R.id.tv_growing_diary, R.id.tv_safe, R.id.tv_settings};
        Class<?>[] screens = {UserInfoActivity.class, FinanceManagerActivity.class, GrowingDiaryActivity.class, SafeActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each tap must start exactly the paired screen; nextScreen skips intents that name no
            // component.
            assertEquals(screens[i].getName(), Screens.nextScreen().getComponent().getClassName());
        }
    }

    // Every call goes through ResponseHandler: a server error (status -1) is retried after the account refresh, and each retry
    // sends the call once more.
    @Test
    public void aCallThatMeetsAServerErrorIsSentOnceMoreOnItsRetry() throws Exception {
        TestBackend.login(1);
        // A one-element array so the deferred lambda can count the calls it makes.
        int[] calls = {0};
        // defer builds a fresh response on each subscription: call 1 gets STATUS_SERVER_ERROR and
        // call 2 gets STATUS_SUCCESS, so the retry is seen as a second subscription.
        BaseResponse<Object> answer = new ResponseHandler<BaseResponse<Object>>(Flowable.defer(() -> {
            BaseResponse<Object> response = new BaseResponse<>();
            response.setStatus(++calls[0] == 1 ? BaseResponse.STATUS_SERVER_ERROR : BaseResponse.STATUS_SUCCESS);
            return Flowable.just(response);
        })).fetch().blockingFirst();
        assertTrue(answer.success());
        // Exactly two calls: the failing one and its single retry.
        assertEquals(2, calls[0]);
    }
}
