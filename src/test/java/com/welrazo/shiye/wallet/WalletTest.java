/*
 * Drives the app's wallet screens under Robolectric against an in-memory test backend, then checks
 * both what the screens show and what the backend's user records and tables hold afterwards. Each
 * test logs a user in, seeds that user's record or the backend tables (balance, pay password,
 * cards, audit documents), starts MainActivity or the splash, and moves through screens with the
 * helpers at the bottom. The instance helpers share the `backend` field set in setUp, and the
 * static helpers read Robolectric shadows for toasts, dialogs and started activities. Seeding has
 * to happen before the screen that loads the data opens. Each tap idles the main looper so the
 * work a click posts runs before the next check.
 */
package com.welrazo.shiye.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.welrazo.shiye.utils.UserStore;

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

    /**
     * The backend the app talks to: its `users` map and named tables are seeded by the helpers and
     * read back to check what the screens wrote.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Fetched before each test; the one test that replaces an entry in `backend.seed` puts the
        // old value back in a finally block.
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    // Job 1: the balance from the home card, and the finance hub from the Mine tab.
    @Test
    public void homeOpensTheBalanceAndTheHubLeadsToFundScoreAndCards() throws Exception {
        // The record is edited in place before MainActivity exists, so the fund screen's first
        // load already sees 128.50.
        JSONObject user = user(TestBackend.login(1).getUserId());
        user.put("balance", "128.50");
        MainActivity main = main();
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        // The balance arrives after the screen opens, so the test waits for the text rather than
        // reading it straight away.
        Screens.waitFor(() -> text(fund, R.id.tv_fund).equals("128.50"), 5000);
        assertTrue(Screens.row(fund.findViewById(R.id.tv_fund)).contains("余额"));
        Screens.shoot(fund, "wallet-fund");

        // The same MainActivity is reused: the hub is reached through the Mine tab, and each of
        // its three rows must start its own screen.
        FinanceManagerActivity hub = hub(main);
        tap(hub, R.id.rl_fund);
        Screens.follow(FundManagerActivity.class);
        tap(hub, R.id.rl_score);
        Screens.follow(FinanceScoreManagerActivity.class);
        tap(hub, R.id.rl_card);
        // No card is seeded, so the card row leads to the add-card screen and not the list; that
        // start does not happen within the tap's own idle, hence the wait.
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
        // Three point cards and at least one pay type must be bound before a card can be picked;
        // the proportion text arrives separately, so it gets its own wait.
        Screens.waitFor(() -> cards.getChildCount() == 3 && types.getChildCount() > 0, 5000);
        Screens.waitFor(() -> Screens.texts(recharge).toString().contains("1点=1元"), 5000);
        Screens.shoot(recharge, "wallet-recharge");
        // Picks the second point card; its price is what the order below must carry as pay_money.
        cards.getChildAt(1).performClick();
        ((CheckBox) recharge.findViewById(R.id.cb_agree)).setChecked(true);
        tap(recharge, R.id.tv_recharge);

        // The order is written to the backend even though no payment service completes it.
        JSONObject order = waitForOrder(userId, 1);
        assertEquals("48", order.getString("pay_money"));
        assertEquals("1", order.getString("order_type"));
        Screens.waitFor(() -> toasted(recharge.getString(R.string.pay_result_error)), 5000);
        // order_process stays "1" because no paid result has been posted yet.
        assertEquals("1", order.getString("order_process"));

        // A recharge that has not been paid must not credit the balance.
        assertEquals("0", user(userId).getString("balance"));

        // Posting the paid result by hand is the only way the success dialog appears; idle
        // delivers the event before the dialog is read.
        PayResultEvent.postPaySuccessWithMessage(order.getString("order_id"));
        idle();
        assertEquals(recharge.getString(R.string.recharge_success), dialogText(R.id.tv_message));
    }

    // Job 2: with no point card on offer none is selected, and a tap on recharge starts nothing.
    @Test
    public void rechargeWithNoPointCardOnOfferStartsNothing() throws Exception {
        TestBackend.login(1);
        // put returns the previous entry, which the finally block restores, so later tests still
        // see the seeded point cards.
        Object cards = backend.seed.put("pointCards", new JSONArray());
        try {
            FinanceRechargeActivity recharge = openFund(main(), R.id.rl_money, FinanceRechargeActivity.class);
            RecyclerView types = recharge.findViewById(R.id.rv_type);
            // Only the pay types are waited for, since the card list is expected to stay empty.
            Screens.waitFor(() -> types.getChildCount() > 0, 5000);
            ((CheckBox) recharge.findViewById(R.id.cb_agree)).setChecked(true);
            tap(recharge, R.id.tv_recharge);
            // A still-enabled button and an activity that is not finishing show that the tap
            // started no order or payment.
            assertTrue(recharge.findViewById(R.id.tv_recharge).isEnabled());
            assertFalse(recharge.isFinishing());
        } finally {
            backend.seed.put("pointCards", cards);
        }
    }

    // Job 8 (with job 7's screen): a VIP combo paid from the balance with the pay password.
    @Test
    public void vipPaidFromTheBalanceWithThePayPassword() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        user(userId).put("balance", "100.00");
        user(userId).put("withdrawPassword", "123456");
        VipRechargeActivity vip = openFund(main(), R.id.rl_vip, VipRechargeActivity.class);
        RecyclerView types = vip.findViewById(R.id.rv_type);
        // Three pay types and the default duration of one month must both be shown before the
        // pick, or the click could land on an unbound list.
        Screens.waitFor(() -> types.getChildCount() == 3 && text(vip, R.id.tv_time).equals("1个月"), 5000);
        // The third pay type is the one that opens the balance payment screen followed below.
        types.getChildAt(2).performClick();
        tap(vip, R.id.tv_recharge);

        BalancePaymentActivity pay = followWhenStarted(vip, BalancePaymentActivity.class);
        // The default combo costs 30, which the balance checks below rely on.
        assertEquals("30元", text(pay, R.id.tv_price));
        Screens.shoot(pay, "wallet-balance-pay");
        ((EditText) pay.findViewById(R.id.et_password)).setText("123456");
        tap(pay, R.id.tv_confirm);
        Screens.waitFor(() -> dialogText(R.id.tv_message) != null, 10000);
        assertEquals("开通成功", dialogText(R.id.tv_message));
        // 100.00 − 30 = 70.00: the price is taken from the balance only after the right password.
        assertEquals("70.00", user(userId).getString("balance"));
        assertEquals(1, user(userId).getIntValue("isVip"));
        JSONObject order = waitForOrder(userId, 1);
        // A balance payment moves the order from the unpaid "1" to "4", and pay_type "3" marks it
        // as paid from the balance.
        assertEquals("4", order.getString("order_process"));
        assertEquals("3", order.getString("pay_type"));
    }

    // Job 3: withdraw behind its gate (real name, pay password, a card), with the fee preview and a card picked from the list.
    @Test
    public void withdrawToAChosenCardAfterTheGate() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        JSONObject user = user(userId);
        user.put("balance", "500.00");
        user.put("trueName", "张三");
        user.put("withdrawPassword", "123456");
        // Bank "1" is seeded as the default card and bank "3" as a second card, so the withdraw
        // screen starts on the first and the picker can switch to the second.
        card(userId, "1", "6222020000001111", 1);
        card(userId, "3", "6225880000002222", 0);
        MainActivity main = main();
        FinanceManagerActivity hub = hub(main);
        tap(hub, R.id.rl_card);
        // Opening the card list copies the backend's cards into the local Realm; the count of 2
        // confirms both seeded cards arrived.
        FinanceCardListActivity list = followWhenStarted(hub, FinanceCardListActivity.class);
        assertEquals(2, count(BankCardObj.class));
        list.finish();

        FinanceDepositActivity deposit = openFund(main, R.id.rl_withdraw, FinanceDepositActivity.class);
        // The fee rate 0.006 is loaded asynchronously; the fee preview below depends on it.
        Screens.waitFor(() -> text(deposit, R.id.tv_poundage).contains("0.006"), 5000);
        assertEquals("中国工商银行", text(deposit, R.id.tv_bank_title));
        ((EditText) deposit.findViewById(R.id.et_count)).setText("100");
        // Fee preview: 100 × 0.006 = 0.6, recomputed as soon as the amount text changes.
        assertEquals("收取手续费0.6元", text(deposit, R.id.tv_usable));

        tap(deposit, R.id.cl_bank);
        FinanceCardListActivity picker = Screens.follow(FinanceCardListActivity.class);
        RecyclerView cards = picker.findViewById(R.id.rv_list);
        Screens.waitFor(() -> cards.getAdapter().getItemCount() == 2, 5000);
        // Row 1 is the non-default card; `row` scrolls it into view first so its holder exists.
        row(cards, 1).performClick();
        idle();
        // Picking a card finishes the picker and hands the card back to the withdraw screen, which
        // relabels its bank and the card's last four digits.
        assertTrue(picker.isFinishing());
        assertEquals("招商银行", text(deposit, R.id.tv_bank_title));
        assertEquals("储蓄卡 尾号2222", text(deposit, R.id.tv_bank_type));
        Screens.shoot(deposit, "wallet-withdraw");

        tap(deposit, R.id.tv_withdraw);
        Screens.waitFor(() -> dialogText(R.id.tv_message) != null, 5000);
        // 500.00 − 100 − 0.6 = 399.40: both the amount and the fee leave the balance.
        assertEquals("399.40", user.getString("balance"));
        JSONObject record = (JSONObject) backend.table("walletRecords").get(0);
        // The wallet record carries the amount plus the fee (100.60) and names the chosen bank
        // with the card's last four digits.
        assertEquals("100.60", record.getString("Money"));
        assertTrue(record.getString("Remark").contains("招商银行(2222)"));
    }

    // Job 4: add a card (holder, number), verify it (type, bank, mobile, branch, SMS code), then list and delete it.
    @Test
    public void addVerifyAndBindACardThenDeleteItFromTheList() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        // Started through the splash so the account, banks and cards are synced the way a real
        // launch does before the hub is used.
        MainActivity main = startApp();
        FinanceManagerActivity hub = hub(main);
        tap(hub, R.id.rl_card);
        FinanceCardAddActivity add = followWhenStarted(hub, FinanceCardAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6222020000003333");
        tap(add, R.id.tv_next);
        // The verify screen is started for a result; its intent is kept so the result can be
        // handed back at the end, since Robolectric does not carry results between activities on
        // its own.
        Intent verityIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        FinanceCardVerityActivity verity = Screens.follow(FinanceCardVerityActivity.class);

        tap(verity, R.id.ctl_card_type);
        Dialog types = dialogWith(R.id.rv_content);
        RecyclerView typeList = types.findViewById(R.id.rv_content);
        // The card-type dialog lists two types; the first gives the label checked next.
        Screens.waitFor(() -> typeList.getChildCount() == 2, 5000);
        typeList.getChildAt(0).performClick();
        idle();
        assertEquals("储蓄卡", text(verity, R.id.tv_card_type));
        tap(verity, R.id.ctl_card_bank);
        BankListActivity banks = Screens.follow(BankListActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.rv_list);
        // Four banks are listed; the third one must come back as the verify screen's bank.
        Screens.waitFor(() -> bankList.getChildCount() == 4, 5000);
        bankList.getChildAt(2).performClick();
        idle();
        assertEquals("招商银行", text(verity, R.id.tv_card_bank));
        ((EditText) verity.findViewById(R.id.et_card_mobile)).setText("13900001234");
        ((EditText) verity.findViewById(R.id.et_card_sub_branch)).setText("深圳南山支行");
        tap(verity, R.id.tv_get_verity_code);
        // The SMS code is read from the backend's smsCodes table for this mobile with tap 5, and
        // typed in exactly as a user would copy it.
        Screens.waitFor(() -> smsCode("13900001234", 5) != null, 5000);
        ((EditText) verity.findViewById(R.id.et_card_verity_code)).setText(smsCode("13900001234", 5));
        Screens.shoot(verity, "wallet-card-verity");
        tap(verity, R.id.tv_commit);
        Screens.waitFor(() -> dialogWith(R.id.tv_submit) != null, 5000);
        dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit).performClick();
        assertTrue(verity.isFinishing());
        // Feeds the verify screen's result back to the add screen by hand, which is what makes the
        // add screen finish and store the card.
        shadowOf(add).receiveResult(verityIntent, Activity.RESULT_OK, shadowOf(verity).getResultIntent());
        Screens.waitFor(add::isFinishing, 5000);
        // Exactly one card now exists locally and the newest backend row holds the bank name, the
        // last four digits and the branch.
        assertEquals(1, count(BankCardObj.class));
        JSONObject card = (JSONObject) backend.table("bankCards").get(backend.table("bankCards").size() - 1);
        assertEquals("招商银行", card.getString("CardName"));
        assertEquals("3333", card.getString("Number"));
        assertEquals("深圳南山支行", card.getString("agent"));

        tap(hub, R.id.rl_card);
        FinanceCardListActivity list = followWhenStarted(hub, FinanceCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.rv_list);
        Screens.waitFor(() -> cards.getChildCount() == 1, 5000);
        Screens.shoot(list, "wallet-cards");
        // A long press opens the delete confirmation and its OK button removes the card.
        cards.getChildAt(0).performLongClick();
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        // Waits for both the list text and the local Realm count, as they are updated separately.
        Screens.waitFor(() -> !String.join(" ", Screens.texts(list)).contains("3333") && count(BankCardObj.class) == 0, 5000);
        assertTrue(mine("bankCards", userId).isEmpty());
    }

    // Job 5: points exchanged for cash; then the balance history and the points history, each with one record opened.
    @Test
    public void pointsForCashThenBothHistoriesAndOneRecordEach() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        // 150 points are seeded so that both the exchange and the range test have room to spend
        // 100.
        user(userId).put("integral", 150);
        MainActivity main = main();
        tap(main, R.id.ll_score);
        FinanceScoreManagerActivity score = Screens.follow(FinanceScoreManagerActivity.class);
        Screens.waitFor(() -> text(score, R.id.tv_fund).equals("150"), 5000);
        tap(score, R.id.tv_score);
        FinanceScorePayCashActivity cash = Screens.follow(FinanceScorePayCashActivity.class);
        Screens.waitFor(() -> text(cash, R.id.tv_score).equals("150"), 5000);
        ((EditText) cash.findViewById(R.id.et_pay_cash)).setText("100");
        Screens.shoot(cash, "wallet-points-cash");
        // Laying the screen out gives the confirm button a real height, which proves it is
        // actually visible and not collapsed.
        Screens.layout(cash);
        assertTrue(cash.findViewById(R.id.tv_pay_cash).getHeight() > 0);
        tap(cash, R.id.tv_pay_cash);
        Screens.waitFor(() -> dialogText(R.id.tv_message) != null, 5000);
        // 100 of the 150 points are spent and 10.00 credited: as these numbers show, 100 points
        // buy 10.
        assertEquals(50, user(userId).getIntValue("integral"));
        assertEquals("10.00", user(userId).getString("balance"));

        tap(score, R.id.tv_detail);
        TransactDetailActivity points = Screens.follow(TransactDetailActivity.class);
        RecyclerView pointRows = points.findViewById(R.id.rv_content);
        Screens.waitFor(() -> pointRows.getChildCount() == 1, 5000);
        // The points history shows the spend as "-100"; opening the row shows its description.
        assertTrue(Screens.texts(points).contains("-100"));
        pointRows.getChildAt(0).performClick();
        FinanceScoreDetailActivity pointDetail = Screens.follow(FinanceScoreDetailActivity.class);
        assertTrue(Screens.texts(pointDetail).toString().contains("积分兑换现金10元"));

        // The first MainActivity is still alive, so its balance card is tapped again to reach the
        // fund screen with the new balance.
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        Screens.waitFor(() -> text(fund, R.id.tv_fund).equals("10.00"), 5000);
        tap(fund, R.id.tv_detail);
        TransactDetailActivity history = Screens.follow(TransactDetailActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_content);
        Screens.waitFor(() -> rows.getChildCount() == 1, 5000);
        // The balance history shows the credit as "+10.00"; its detail repeats the remark and the
        // balance after it.
        assertTrue(Screens.texts(history).contains("+10.00"));
        rows.getChildAt(0).performClick();
        FinanceDetailActivity detail = Screens.follow(FinanceDetailActivity.class);
        Screens.shoot(detail, "wallet-record");
        assertEquals("兑换100积分", text(detail, R.id.tv_remark_data));
        assertEquals("10.00", text(detail, R.id.tv_balance_value));
    }

    // Job 6: the wage-card and bank-statement audit states, from Mine > my info.
    @Test
    public void wageCardAndStatementAuditStates() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        // Two documents are seeded with different audit states so that the screen shows two
        // different audit texts.
        document(userId, "card", "1");
        document(userId, "wage", "3");
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        idle();
        tap(main, R.id.tv_mine_info);
        Activity info = Screens.follow(com.welrazo.shiye.ui.activity.personal.MineInfoActivity.class);
        RecyclerView items = info.findViewById(R.id.rv_content);
        // The info list is filled asynchronously, so the row is searched by its text once it
        // appears.
        Screens.waitFor(() -> rowWithText(items, "工资卡") != null, 5000);
        rowWithText(items, "工资卡").performClick();
        com.welrazo.shiye.ui.activity.banks.MineBanksActivity banks = Screens.follow(com.welrazo.shiye.ui.activity.banks.MineBanksActivity.class);
        Screens.waitFor(() -> text(banks, R.id.tv_particle).equals("审核失败"), 5000);
        // The two seeded states appear as the two audit texts on the screen; tapping the first row
        // leads to the real-name screen.
        assertEquals("审核成功", text(banks, R.id.tv_sesame_fan));
        Screens.shoot(banks, "wallet-wage-card");
        tap(banks, R.id.rl_particle);
        Screens.follow(com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity.class);
    }

    // Job 7: a VIP combo picked in the dialog and paid with WeChat, which is not installed: the order stays unpaid.
    @Test
    public void vipComboOrderThroughWechatStaysUnpaid() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        VipRechargeActivity vip = openFund(main(), R.id.rl_vip, VipRechargeActivity.class);
        RecyclerView types = vip.findViewById(R.id.rv_type);
        Screens.waitFor(() -> types.getChildCount() == 3 && text(vip, R.id.tv_time).equals("1个月"), 5000);
        tap(vip, R.id.cl_time);
        // Tapping the duration opens a dialog whose list holds three combos; the third one sets
        // the price to 298.
        RecyclerView combos = dialogWith(R.id.rv_content).findViewById(R.id.rv_content);
        Screens.waitFor(() -> combos.getChildCount() == 3, 5000);
        combos.getChildAt(2).performClick();
        idle();
        assertEquals("298元", text(vip, R.id.tv_price));
        // The second pay type is the one that creates the order with pay_type "2".
        types.getChildAt(1).performClick();
        Screens.shoot(vip, "wallet-vip");
        tap(vip, R.id.tv_recharge);
        // Without that payment app the screen toasts its install tip but has already written the
        // order.
        Screens.waitFor(() -> toasted(vip.getString(R.string.intail_wechat_tip)), 5000);
        JSONObject order = waitForOrder(userId, 1);
        assertEquals("298", order.getString("pay_money"));
        assertEquals("2", order.getString("pay_type"));
        assertEquals("1", order.getString("order_process"));
        // The button becomes enabled again after the failed attempt, so the user can retry.
        Screens.waitFor(() -> vip.findViewById(R.id.tv_recharge).isEnabled(), 5000);
        // The key is never added, which shows that an unpaid order grants nothing.
        assertFalse(user(userId).containsKey("isVip"));
    }

    // The withdraw gate: each missing step (real name, pay password, a card) prompts and leads to the screen that sets it.
    @Test
    public void withdrawGateLeadsToEachMissingStep() throws Exception {
        JSONObject user = user(TestBackend.login(1).getUserId());
        MainActivity main = main();
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        // The gate checks its steps in order: real name, then pay password, then a card. Each gate
        // call only reaches its prompt once the step before it has been filled in.
        gate(fund, R.string.finance_deposit_unreal_name, com.welrazo.shiye.ui.activity.personal.MineInfoActivity.class);
        user.put("trueName", "张三");
        gate(fund, R.string.finance_deposit_unpassword_deposit, com.welrazo.shiye.ui.activity.safe.SafeNotifyActivity.class);
        user.put("withdrawPassword", "123456");
        gate(fund, R.string.finance_deposit_unbank_card, FinanceCardAddActivity.class);
    }

    // Withdrawing needs an amount, and no more than the balance with its fee.
    @Test
    public void withdrawRefusesAnEmptyAmountAndMoreThanTheBalance() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        user(userId).put("balance", "100.00");
        user(userId).put("trueName", "张三");
        user(userId).put("withdrawPassword", "123456");
        // One default card lets the withdraw screen open, so only the amount checks are left to
        // test.
        card(userId, "2", "6227000000004444", 1);
        MainActivity main = main();
        // The card list is opened and closed only to copy the card into the local Realm, which the
        // withdraw screen reads.
        tap(hub(main), R.id.rl_card);
        followWhenStarted(main, FinanceCardListActivity.class).finish();
        Screens.waitFor(() -> count(BankCardObj.class) == 1, 5000);
        FinanceDepositActivity deposit = openFund(main, R.id.rl_withdraw, FinanceDepositActivity.class);
        tap(deposit, R.id.tv_withdraw);
        // An empty amount is refused before any balance check.
        Screens.waitFor(() -> toasted("很抱歉！请输入需要提现的金额"), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        ((EditText) deposit.findViewById(R.id.et_count)).setText("100");
        // Withdrawing the whole 100.00 leaves nothing for the fee, so the screen refuses with an
        // insufficient-balance toast.
        tap(deposit, R.id.tv_withdraw);
        Screens.waitFor(() -> toasted("余额不足"), 5000);
        // Neither refusal touched the balance.
        assertEquals("100.00", user(userId).getString("balance"));
    }

    // Binding a card checks the form in order, then the SMS code sent to the card's mobile.
    @Test
    public void cardVerityChecksEachFieldThenTheSmsCode() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        MainActivity main = startApp();
        tap(hub(main), R.id.rl_card);
        FinanceCardAddActivity add = followWhenStarted(main, FinanceCardAddActivity.class);
        // With both fields empty, the first check reports the missing holder name.
        tap(add, R.id.tv_next);
        Screens.waitFor(() -> toasted("请输入持卡人姓名"), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6222020000005555");
        tap(add, R.id.tv_next);
        FinanceCardVerityActivity verity = Screens.follow(FinanceCardVerityActivity.class);
        // Each commit with one field still missing shows that field's tip. The order of the tips
        // here (type, bank, code) is the order the screen checks them.
        tap(verity, R.id.tv_commit);
        Screens.waitFor(() -> toasted(verity.getString(R.string.finance_card_verity_type_tip)), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        tap(verity, R.id.ctl_card_type);
        RecyclerView typeList = dialogWith(R.id.rv_content).findViewById(R.id.rv_content);
        Screens.waitFor(() -> typeList.getChildCount() == 2, 5000);
        typeList.getChildAt(0).performClick();
        tap(verity, R.id.tv_commit);
        Screens.waitFor(() -> toasted(verity.getString(R.string.finance_card_verity_bank_tip)), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        tap(verity, R.id.ctl_card_bank);
        RecyclerView bankList = Screens.follow(BankListActivity.class).findViewById(R.id.rv_list);
        Screens.waitFor(() -> bankList.getChildCount() == 4, 5000);
        // Any bank will do here, since the test only goes on to the code check.
        bankList.getChildAt(0).performClick();
        ((EditText) verity.findViewById(R.id.et_card_mobile)).setText("13900005555");
        ((EditText) verity.findViewById(R.id.et_card_sub_branch)).setText("北京朝阳支行");
        tap(verity, R.id.tv_commit);
        Screens.waitFor(() -> toasted(verity.getString(R.string.finance_card_verity_verity_code_tip)), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        ((EditText) verity.findViewById(R.id.et_card_verity_code)).setText("000000");
        tap(verity, R.id.tv_commit);
        Screens.waitFor(() -> toasted("验证码错误"), 5000);
        // After the refused code no card row exists for this user.
        assertTrue(mine("bankCards", userId).isEmpty());
    }

    // A balance payment with a wrong password is refused and leaves the balance; leaving the password screen cancels it.
    @Test
    public void balancePaymentRefusesAWrongPasswordAndCanBeCancelled() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        user(userId).put("balance", "100.00");
        user(userId).put("withdrawPassword", "123456");
        VipRechargeActivity vip = openFund(main(), R.id.rl_vip, VipRechargeActivity.class);
        RecyclerView types = vip.findViewById(R.id.rv_type);
        Screens.waitFor(() -> types.getChildCount() == 3 && text(vip, R.id.tv_time).equals("1个月"), 5000);
        types.getChildAt(2).performClick();
        tap(vip, R.id.tv_recharge);
        BalancePaymentActivity pay = followWhenStarted(vip, BalancePaymentActivity.class);
        ((EditText) pay.findViewById(R.id.et_password)).setText("654321");
        tap(pay, R.id.tv_confirm);
        // The payment round trip takes longer to reach its toast, so the wait is longer than
        // usual.
        Screens.waitFor(() -> toasted("支付密码错误"), 10000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        assertEquals("100.00", user(userId).getString("balance"));
        // The order was created but remains unpaid ("1") after the refused password.
        assertEquals("1", waitForOrder(userId, 1).getString("order_process"));

        // Tapping recharge again opens a fresh payment screen for a second try.
        tap(vip, R.id.tv_recharge);
        BalancePaymentActivity again = followWhenStarted(vip, BalancePaymentActivity.class);
        // Cancelling closes the screen and the VIP screen toasts the cancel result.
        tap(again, R.id.tv_cancel);
        Screens.waitFor(() -> toasted(vip.getString(R.string.pay_result_cancel)), 5000);
        assertTrue(again.isFinishing());
    }

    // Points for cash: at least one proportion's worth, at most what the points buy.
    @Test
    public void pointsExchangeKeepsToItsRange() throws Exception {
        long userId = TestBackend.login(1).getUserId();
        user(userId).put("integral", 150);
        MainActivity main = main();
        tap(main, R.id.ll_score);
        FinanceScoreManagerActivity score = Screens.follow(FinanceScoreManagerActivity.class);
        Screens.waitFor(() -> text(score, R.id.tv_fund).equals("150"), 5000);
        tap(score, R.id.tv_score);
        FinanceScorePayCashActivity cash = Screens.follow(FinanceScorePayCashActivity.class);
        Screens.waitFor(() -> text(cash, R.id.tv_score).equals("150"), 5000);
        ((EditText) cash.findViewById(R.id.et_pay_cash)).setText("5");
        tap(cash, R.id.tv_pay_cash);
        Screens.waitFor(() -> toasted("兑换积分不能低于10"), 5000);
        Screens.settle(1500); // the app drops a toast within a second of the last
        ((EditText) cash.findViewById(R.id.et_pay_cash)).setText("200");
        tap(cash, R.id.tv_pay_cash);
        Screens.waitFor(() -> toasted("兑换积分不能高于150"), 5000);
        // Neither refusal spent points.
        assertEquals(150, user(userId).getIntValue("integral"));
    }

    // --- helpers: the app as a user drives it ---


    private JSONObject user(long userId) {
        // Returns the backend's own record object, so a put on it changes what the app loads next;
        // tests edit it before the screen that reads it opens.
        return backend.users.get(userId);
    }

    /** A card the backend keeps for the user, as Operation/cardsSave stores it. */
    private void card(long userId, String bankId, String number, int isDefault) {
        // Finds the bank row by ID, keeping the last match, so that its name can be copied into
        // the card.
        JSONObject bank = null;
        for (Object row : backend.table("banks")) {
            if (((JSONObject) row).getString("ID").equals(bankId)) bank = (JSONObject) row;
        }
        JSONObject card = new JSONObject();
        // A fresh id from the backend keeps CardID unique among seeded cards.
        card.put("CardID", String.valueOf(backend.newId()));
        card.put("userId", userId);
        card.put("CardNo", number);
        // Keeps the last four digits, e.g. "6225880000002222" gives "2222", which the screens show
        // as the card's tail.
        card.put("Number", number.substring(number.length() - 4));
        card.put("CardName", bank.getString("Name"));
        // Seeded cards are always savings cards, matching the type label the withdraw test
        // expects.
        card.put("CardType", "储蓄卡");
        card.put("isDefault", isDefault);
        backend.table("bankCards").add(card);
    }

    /** A document in the audit state an auditor gave it (the verification paths keep them). */
    private void document(long userId, String kind, String state) {
        // An audit document with no images, only its kind and state, which is all the wage-card
        // screen reads here.
        JSONObject doc = new JSONObject();
        doc.put("userId", userId);
        doc.put("kind", kind);
        doc.put("images", new JSONArray());
        doc.put("auditstate", state);
        backend.table("documents").add(doc);
    }

    /**
     * The first code the backend recorded for this mobile with this tap value. It returns null
     * until one exists, so it can serve directly as a wait condition.
     */
    private String smsCode(String mobile, int tap) {
        for (Object row : backend.table("smsCodes")) {
            JSONObject code = (JSONObject) row;
            if (code.getString("mobile").equals(mobile) && code.getIntValue("tap") == tap) return code.getString("code");
        }
        return null;
    }

    /**
     * The rows of any backend table whose userId matches, compared as a long.
     */
    private JSONArray mine(String kind, long userId) {
        JSONArray rows = new JSONArray();
        for (Object row : backend.table(kind)) {
            if (((JSONObject) row).getLongValue("userId") == userId) rows.add(row);
        }
        return rows;
    }

    /**
     * Opens the default Realm, counts the rows of the type and closes the instance again, so
     * polling this in a wait does not leave instances open.
     */
    private static long count(Class<? extends io.realm.RealmObject> type) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(type).count();
        realm.close();
        return count;
    }

    /** Withdraw from the fund screen stops at a prompt; confirming it opens the screen for the missing step. */
    private static void gate(FundManagerActivity fund, int prompt, Class<? extends Activity> next) {
        // Tapping withdraw with a step missing shows a prompt dialog; the wait compares the
        // dialog's content with the expected string resource.
        tap(fund, R.id.rl_withdraw);
        Screens.waitFor(() -> fund.getString(prompt).equals(dialogText(R.id.tv_content)), 5000);
        // Confirming the prompt is what starts the screen for the missing step.
        dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
        Screens.follow(next);
    }

    /** The list's row at this position, scrolled into view as a user would. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling make the list bind the row first; without it, a position off screen
        // has no holder and the lookup returns null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches only the rows that are currently attached and takes the first row containing the
     * text; it returns null when none matches, which lets it serve as a wait condition.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof android.view.ViewGroup && textsOf(row).contains(text)) return row;
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the tree, depth first, in child order.
     */
    private static java.util.List<String> textsOf(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The program's start for a logged-in user: the splash syncs the account, banks and cards, then opens MainActivity. */
    private static MainActivity startApp() {
        // setup runs the splash through its full start; the wait allows up to 15000 for the
        // syncing it does before it finishes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.waitFor(splash::isFinishing, 15000);
        Screens.follow(MainActivity.class);
        // Returns a newly built MainActivity from main(), which also waits for the pay types,
        // rather than the one the splash started.
        return main();
    }

    private static MainActivity main() {
        // setup takes the activity through create, start and resume, so its views and loads are
        // running.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity keeps the pay types that the payment screens list.
        Screens.waitFor(() -> !UserStore.loadPayTypes().toList().blockingGet().isEmpty(), 5000);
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
        // Home's balance card opens the fund screen; the requested row on it then starts the
        // target screen.
        tap(main, R.id.ll_finance);
        FundManagerActivity fund = Screens.follow(FundManagerActivity.class);
        tap(fund, row);
        return followWhenStarted(fund, screen);
    }

    static <T extends Activity> T followWhenStarted(Activity from, Class<T> screen) {
        // Peeks at the application-wide queue of started activities, so `from` only supplies the
        // application; the wait covers starts that happen after a tap's own idle.
        Screens.waitFor(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null, 10000);
        return Screens.follow(screen);
    }

    private JSONObject waitForOrder(long userId, int count) {
        // Waits for at least `count` orders but returns the first one in table order, which is the
        // only one in these tests.
        Screens.waitFor(() -> orders(userId).size() >= count, 5000);
        return (JSONObject) orders(userId).get(0);
    }

    private JSONArray orders(long userId) {
        JSONArray mine = new JSONArray();
        for (Object row : backend.table("payorders")) {
            // buyer_id is stored as a string, so the user id is turned into a string before
            // comparing.
            if (((JSONObject) row).getString("buyer_id").equals(String.valueOf(userId))) mine.add(row);
        }
        return mine;
    }

    static void tap(Activity activity, int id) {
        // Idling after each click runs the work the click posted, so the next check sees its
        // effect.
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        // Casts the view to TextView; the id must name a text view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Idles first so a toast posted by the last action is counted before its text is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with this text has shown since the test began. */
    static boolean toasted(String text) {
        // Idles first, then asks the shadow whether this exact text was shown as a toast.
        idle();
        return ShadowToast.showedToast(text);
    }

    /** A text of the latest showing dialog that has this view (null when none). */
    static String dialogText(int id) {
        Dialog dialog = dialogWith(id);
        // Returns null when no shown dialog holds the view, which lets it be polled until a dialog
        // appears.
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialogWith(int id) {
        idle();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back and skips dismissed ones, so an older dialog
        // with the same view id does not answer.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    static void idle() {
        // Runs the tasks queued on the main looper, which is what lets posted clicks, events and
        // callbacks take effect within a test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
