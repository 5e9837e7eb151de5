package com.welrazo.shiye.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.net.responses.bank.BankCardObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.SplashActivity;
import com.welrazo.shiye.ui.activity.finance.BalancePaymentActivity;
import com.welrazo.shiye.ui.activity.finance.BankListActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceCardAddActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceCardListActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceCardVerityActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceDepositActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceDetailActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceManagerActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceRechargeActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceScoreDetailActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceScoreManagerActivity;
import com.welrazo.shiye.ui.activity.finance.FinanceScorePayCashActivity;
import com.welrazo.shiye.ui.activity.finance.FundManagerActivity;
import com.welrazo.shiye.ui.activity.finance.TransactDetailActivity;
import com.welrazo.shiye.ui.activity.login.VipRechargeActivity;
import com.welrazo.shiye.ui.support.event.PayResultEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** Wallet: balance, recharge, withdraw, bank cards, points, VIP and balance payment, each from MainActivity as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    // Job 1: the balance from the home card, and the finance hub from the Mine tab.
    @Test
    public void homeOpensTheBalanceAndTheHubLeadsToFundScoreAndCards() throws Exception {
        JSONObject user = user(TestBackend.login(1).getUserId());
        user.put("balance", "128.50");
        MainActivity main = main();
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        Screens.waitFor(() -> text(fund, R.id.tv_fund).equals("128.50"), 5000);
        Screens.shoot(fund, "wallet-fund");

        FinanceManagerActivity hub = hub(main);
        tap(hub, R.id.rl_fund);
        Screens.follow(FundManagerActivity.class);
        tap(hub, R.id.rl_score);
        Screens.follow(FinanceScoreManagerActivity.class);
        tap(hub, R.id.rl_card);
        Screens.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null, 5000);
        Screens.follow(FinanceCardAddActivity.class);
    }

    // Job 2: a point card bought with Alipay or WeChat makes an unpaid order; only a paid result (set here) shows success.
    @Test
    public void rechargeMakesAnOrderThatThePaymentServicesLeaveUnpaid() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        FinanceRechargeActivity recharge = openFund(main(), R.id.rl_money, FinanceRechargeActivity.class);
        RecyclerView cards = recharge.findViewById(R.id.rv_time_card_list);
        RecyclerView types = recharge.findViewById(R.id.rv_type);
        try { Screens.waitFor(() -> cards.getChildCount() == 3 && types.getChildCount() == 2, 5000); } catch (AssertionError e) { System.out.println("DEBUG " + cards.getChildCount() + " " + types.getChildCount() + " types " + types.getAdapter().getItemCount() + " " + types.getHeight() + " " + cards.getAdapter().getItemCount() + " " + cards.getHeight() + Screens.texts(recharge)); throw e; }
        Screens.waitFor(() -> Screens.texts(recharge).toString().contains("1点=1元"), 5000);
        Screens.shoot(recharge, "wallet-recharge");
        cards.getChildAt(1).performClick();
        ((CheckBox) recharge.findViewById(R.id.cb_agree)).setChecked(true);
        tap(recharge, R.id.tv_recharge);

        JSONObject order = waitForOrder(userId, 1);
        assertEquals("48", order.getString("pay_money"));
        assertEquals("1", order.getString("order_type"));
        Screens.waitFor(() -> recharge.getString(R.string.pay_result_error).equals(toast()), 5000);
        assertEquals("1", order.getString("order_process"));

        types.getChildAt(1).performClick();
        tap(recharge, R.id.tv_recharge);
        waitForOrder(userId, 2);
        Screens.waitFor(() -> recharge.getString(R.string.intail_wechat_tip).equals(toast()), 5000);
        assertEquals("0", user(userId).getString("balance"));

        PayResultEvent.postPaySuccessWithMessage(order.getString("order_id"));
        idle();
        assertEquals(recharge.getString(R.string.recharge_success), dialogText(R.id.tv_message));
    }

    // Job 8 (with job 7's screen): a VIP combo paid from the balance with the pay password.
    @Test
    public void vipPaidFromTheBalanceWithThePayPassword() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        user(userId).put("balance", "100.00");
        user(userId).put("withdrawPassword", "123456");
        VipRechargeActivity vip = openFund(main(), R.id.rl_vip, VipRechargeActivity.class);
        RecyclerView types = vip.findViewById(R.id.rv_type);
        Screens.waitFor(() -> types.getChildCount() == 3 && text(vip, R.id.tv_time).equals("1个月"), 5000);
        types.getChildAt(2).performClick();
        tap(vip, R.id.tv_recharge);

        BalancePaymentActivity pay = followWhenStarted(vip, BalancePaymentActivity.class);
        assertEquals("30元", text(pay, R.id.tv_price));
        Screens.shoot(pay, "wallet-balance-pay");
        ((EditText) pay.findViewById(R.id.et_password)).setText("123456");
        tap(pay, R.id.tv_confirm);
        Screens.waitFor(() -> dialogText(R.id.tv_message) != null, 10000);
        assertEquals(vip.getString(R.string.recharge_vip_add_success), dialogText(R.id.tv_message));
        assertEquals("70.00", user(userId).getString("balance"));
        assertEquals(1, user(userId).getIntValue("isVip"));
        JSONObject order = waitForOrder(userId, 1);
        assertEquals("4", order.getString("order_process"));
        assertEquals("3", order.getString("pay_type"));
    }

    // --- helpers: the app as a user drives it ---

    private JSONObject user(long userId) {
        return backend.users.get(userId);
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(300);
        return main;
    }

    /** Mine tab, then "my finance". */
    private static FinanceManagerActivity hub(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        idle();
        tap(main, R.id.tv_finance_manager);
        return Screens.follow(FinanceManagerActivity.class);
    }

    /** Home's balance card, then one row of the fund screen. */
    private static <T extends Activity> T openFund(MainActivity main, int row, Class<T> screen) {
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        tap(fund, row);
        return followWhenStarted(fund, screen);
    }

    static <T extends Activity> T followWhenStarted(Activity from, Class<T> screen) {
        Screens.waitFor(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null, 10000);
        return Screens.follow(screen);
    }

    private JSONObject waitForOrder(long userId, int count) {
        Screens.waitFor(() -> orders(userId).size() >= count, 5000);
        return (JSONObject) orders(userId).get(0);
    }

    private JSONArray orders(long userId) {
        JSONArray mine = new JSONArray();
        for (Object row : backend.table("payorders")) {
            if (((JSONObject) row).getString("buyer_id").equals(String.valueOf(userId))) mine.add(row);
        }
        return mine;
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A text of the dialog on top (null when none is showing). */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
