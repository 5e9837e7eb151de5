/*
 * Robolectric tests that drive the order screens through their own views against the stub Backend.
 * Each test seeds orders into the backend tables with the Orders helpers, logs in two accounts,
 * and opens a screen either from the Mine menu or by building the activity. It then checks both
 * the shown texts and the backend order objects. The helpers return the same JSONObject they add
 * to a table, so a test reads orderStatus and demo on it to see what a tap did, and writes to it
 * to change what the next screen loads.
 */
package com.welrazo.shiye.orders;

import static com.welrazo.shiye.orders.Orders.dialogWith;
import static com.welrazo.shiye.orders.Orders.row;
import static com.welrazo.shiye.orders.Orders.tab;
import static com.welrazo.shiye.orders.Orders.tap;
import static com.welrazo.shiye.orders.Orders.text;
import static com.welrazo.shiye.orders.Orders.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.loan.LoanApplyActivity;
import com.welrazo.shiye.ui.activity.loan.LoanApplyConditionActivity;
import com.welrazo.shiye.ui.activity.loan.LoanDetailListActivity;
import com.welrazo.shiye.ui.activity.order.BorrowOrderActivity;
import com.welrazo.shiye.ui.activity.order.BorrowOrderDetailActivity;
import com.welrazo.shiye.ui.activity.order.LoanOrderDetailActivity;
import com.welrazo.shiye.ui.activity.order.MineOrderActivity;
import com.welrazo.shiye.ui.activity.order.OrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backendstub.Backend;

/** Jobs 1-3: the orders menu, the loan and borrow order lists with their tabs and tip, accepting and refusing, the two details. */
@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {

    /**
     * Replaced in setUp before each test, so seeded orders and products never carry over between
     * tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    // Job 1: the provider sees its open loan orders in the first tab, the finished ones in the second, under the tip line.
    @Test
    public void menuOpensTheLoanOrdersWithTheirTabsAndTip() throws Exception {
        // The borrower logs in first and the provider last, and the provider is the account whose
        // lists are checked below.
        long borrower = TestBackend.login(1).getUserId();
        AccountObj provider = TestBackend.login(3);
        Orders.loanOrder(backend, borrower, provider.getUserId(), 0);
        // Status 2 is expected in the finished tab and status 0 in the open tab, so each tab below
        // should hold exactly one row.
        JSONObject refused = Orders.loanOrder(backend, borrower, provider.getUserId(), 2);
        // This is the object loanOrder added to the orders table, so the change shows on screen:
        // the finished row reads 8 while the open one keeps the seeded 5.
        refused.put("amount", "8");
        MineOrderActivity menu = Orders.menu();
        OrderActivity orders = Orders.open(menu, R.id.rl_order_loan, OrderActivity.class);
        // tab switches the pager only if needed, then waits until the list's adapter holds exactly
        // one item before returning it.
        RecyclerView open = tab(orders, 0, 1);
        Screens.waitFor(() -> Screens.texts(orders).contains("贷款订单需双方确认后进入复审"), 5000);
        Screens.shoot(orders, "orders-loan-list");
        View first = row(orders, open, 0);
        assertEquals("类型：信用贷", text(first, R.id.tv_type));
        // The seeded amount is "5", shown with the amount label.
        assertEquals("金额：5", text(first, R.id.tv_money));
        assertEquals("还款方式：支付宝", text(first, R.id.tv_refund_type));
        assertEquals("未处理", text(first, R.id.tv_state_accept_value));
        assertTrue(first.findViewById(R.id.tv_agree).isShown());

        // Tab 1 is the finished tab; its single row is the refused order.
        RecyclerView done = tab(orders, 1, 1);
        View finished = row(orders, done, 0);
        assertEquals("金额：8", text(finished, R.id.tv_money));
        assertEquals("已拒绝", text(finished, R.id.tv_state_accept_value));
        assertFalse(finished.findViewById(R.id.tv_agree).isShown());
    }

    // Job 1 with the loans flow: a borrower's application made in the app's loan screens reaches the provider's open orders.
    @Test
    public void anApplicationMadeInTheLoanScreensReachesTheProvider() throws Exception {
        AccountObj provider = TestBackend.login(3);
        // The product is created first, with the provider logged in, so the loan detail screen
        // below has a switched-on product with the seeded title to show.
        long product = Orders.product(backend, provider.getUserId());
        AccountObj borrower = TestBackend.login(1);
        // Gives the borrower the same real name both on the backend user and in a local Realm auth
        // record at step 5 before any loan screen opens.
        backend.users.get(borrower.getUserId()).put("trueName", "张三");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            com.welrazo.shiye.beans.v2.auth.AuthInfo info = new com.welrazo.shiye.beans.v2.auth.AuthInfo();
            info.setUserId(borrower.getUserId());
            info.setId_name("张三");
            info.setStep(5);
            r.copyToRealmOrUpdate(info);
        });
        // The Realm instance is closed once the transaction is done; the record stays stored.
        realm.close();
        // The detail list is launched from a fully set-up MainActivity with the product id, and
        // follow picks up the activity it starts.
        LoanDetailListActivity.launch(org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get(), product);
        LoanDetailListActivity loan = Screens.follow(LoanDetailListActivity.class);
        Screens.waitFor(() -> Screens.texts(loan).contains("安心贷"), 10000);
        tap(loan.findViewById(R.id.sure));
        LoanApplyConditionActivity conditions = Screens.follow(LoanApplyConditionActivity.class);
        tap(conditions.findViewById(R.id.sure));
        LoanApplyActivity apply = Screens.follow(LoanApplyActivity.class);
        ((android.widget.TextView) apply.findViewById(R.id.et_loanmoney)).setText("4");
        // Advances the main looper's clock by 1100 ms so work the amount field schedules a second
        // after input has run before the duration is picked.
        Orders.aSecondLater();
        tap(apply.findViewById(R.id.cl_duration));
        Orders.pickText("12个月");
        tap(apply.findViewById(R.id.cl_repay_type));
        Orders.pickText("微信");
        ((android.widget.TextView) apply.findViewById(R.id.et_cause)).setText("购买设备需要资金");
        tap(apply.findViewById(R.id.sure));
        // A shown dialog containing tv_submit marks the application as sent.
        Screens.waitFor(() -> dialogWith(R.id.tv_submit) != null, 10000);

        // The provider is told of the new application, and finds it among the open orders.
        Orders.homeShows(provider, "新的贷款申请");
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        View first = row(orders, tab(orders, 0, 1), 0);
        // The amount typed as "4" and the repay method picked in the dialog reach the provider's
        // first open row.
        assertEquals("金额：4", text(first, R.id.tv_money));
        assertEquals("还款方式：微信", text(first, R.id.tv_refund_type));
        assertEquals("未处理", text(first, R.id.tv_state_accept_value));
    }

    // Job 1: the borrower's borrow orders and their tip.
    @Test
    public void menuOpensTheBorrowOrdersWithTheirTip() throws Exception {
        // Here the agent logs in first and the borrower last, so the borrow list is read as the
        // borrower.
        long agent = TestBackend.login(3).getUserId();
        long borrower = TestBackend.login(1).getUserId();
        Orders.borrowOrder(backend, borrower, agent, 0);
        BorrowOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_borrow, BorrowOrderActivity.class);
        RecyclerView open = tab(orders, 0, 1);
        Screens.waitFor(() -> Screens.texts(orders).contains("借款信息审核通过后，助贷机构将与您联系"), 5000);
        View first = row(orders, open, 0);
        assertEquals("类型：信用借款", text(first, R.id.tv_type));
        assertEquals("还款方式：银行卡", text(first, R.id.tv_refund_type));
        assertEquals("未处理", text(first, R.id.tv_state_accept_value));
        // The finished tab has none: it shows the empty placeholder row.
        assertTrue(texts(row(orders, tab(orders, 1, 1), 0)).contains(orders.getString(R.string.load_data_empty)));
    }

    // Job 2: the provider accepts one order on its row (the row shows the new status) and refuses another with a reason.
    @Test
    public void acceptOnTheRowShowsTheNewStatusAndRefuseTakesAReason() throws Exception {
        AccountObj borrower = TestBackend.login(1);
        AccountObj provider = TestBackend.login(3);
        // loanOrder inserts at the head of the orders table, so this earlier order, second, is
        // expected at row 1 and the later one, first, at row 0.
        JSONObject second = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 0);
        JSONObject first = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 0);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        RecyclerView open = tab(orders, 0, 2);

        tap(row(orders, open, 0).findViewById(R.id.tv_agree));
        // Accepting an open order moves its backend status from 0 to 1.
        Screens.waitFor(() -> first.getIntValue("orderStatus") == 1, 5000);
        Screens.waitFor(() -> "等待处理".equals(text(row(orders, open, 0), R.id.tv_state_accept_value)), 5000);
        // Once the row is accepted it no longer offers the agree button.
        assertFalse(row(orders, open, 0).findViewById(R.id.tv_agree).isShown());
        // After a pause the status must still be 1, so nothing further moved the order.
        Screens.settle(300);
        assertEquals(1, first.getIntValue("orderStatus"));

        // A refusal without a reason is turned down; with one, the order is refused and its row leaves the open tab.
        tap(row(orders, open, 1).findViewById(R.id.tv_refuse));
        // A reason of one space counts as no reason: the toast appears and the order stays at 0.
        Orders.refuse(" ");
        Screens.waitFor(() -> Orders.toasted("请填写拒绝原因"), 5000);
        assertEquals(0, second.getIntValue("orderStatus"));
        // The refusal is started again on the same row, this time with a real reason.
        tap(row(orders, open, 1).findViewById(R.id.tv_refuse));
        Orders.refuse("资料不全");
        // The refused order leaves the open tab, taking its count from 2 to 1.
        Screens.waitFor(() -> open.getAdapter().getItemCount() == 1, 5000);
        assertEquals(2, second.getIntValue("orderStatus"));
        // The refusal reason is stored on the order's demo field.
        assertEquals("资料不全", second.getString("demo"));
        // The borrower is told of both.
        Orders.homeShows(borrower, "订单已拒绝", "订单已接受");
    }

    // Job 3: the loan order detail from the row: the borrower's contact and request, call, and refuse there.
    @Test
    public void loanOrderDetailShowsTheBorrowerCallsAndRefuses() throws Exception {
        AccountObj borrower = TestBackend.login(1);
        AccountObj provider = TestBackend.login(3);
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 0);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        // The row's look-over button opens the loan order detail for that order.
        tap(row(orders, tab(orders, 0, 1), 0).findViewById(R.id.tv_look_over));
        LoanOrderDetailActivity detail = Screens.follow(LoanOrderDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains(borrower.getNickname()), 5000);
        // The detail screen is laid out before the screenshot and the checks, so isShown reflects
        // the loaded order.
        Screens.layout(detail);
        Screens.shoot(detail, "orders-loan-detail");
        // The amount "5" is shown with a 万元 suffix, giving 5万元.
        assertEquals("5万元", text(detail.getWindow().getDecorView(), R.id.tv_money_value));
        assertEquals("装修新房需要资金", text(detail.getWindow().getDecorView(), R.id.tv_reason_value));
        assertTrue(detail.findViewById(R.id.tv_agree).isShown());
        // At status 0, viewed by the provider, the call button stays hidden while agree is
        // offered.
        assertFalse(detail.findViewById(R.id.tv_call).isShown());

        tap(detail.findViewById(R.id.tv_refuse));
        Orders.refuse("额度已满");
        // A confirmed refusal closes the detail, and the backend order reaches status 2 with the
        // reason in demo.
        Screens.waitFor(detail::isFinishing, 5000);
        assertEquals(2, order.getIntValue("orderStatus"));
        assertEquals("额度已满", order.getString("demo"));
    }

    // Job 3 with job 2: the borrower accepts an accepted loan order in its detail (it moves on to the recheck) and can call.
    @Test
    public void borrowerAcceptsInTheLoanDetailAndCalls() throws Exception {
        AccountObj provider = TestBackend.login(3);
        AccountObj borrower = TestBackend.login(1);
        // Status 1 is an order the provider has already accepted; here the borrower views it, so
        // the provider's name and the call button appear.
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 1);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        tap(row(orders, tab(orders, 0, 1), 0).findViewById(R.id.tv_look_over));
        LoanOrderDetailActivity detail = Screens.follow(LoanOrderDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains(provider.getNickname()), 5000);
        assertTrue(detail.findViewById(R.id.tv_call).isShown());
        tap(detail.findViewById(R.id.tv_call));
        // The call starts another activity; peek waits for it without taking it, and the next line
        // takes it for checking.
        Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + provider.getPhoneNumber(), call.getDataString());

        tap(detail.findViewById(R.id.tv_agree));
        // The borrower's agreement closes the detail and moves the order from 1 to 4, the recheck
        // step.
        Screens.waitFor(detail::isFinishing, 5000);
        assertEquals(4, order.getIntValue("orderStatus"));
    }

    // Job 3: the bottom action follows the status: a recheck at 4, the evaluation at 8; a refused order shows the reason instead.
    @Test
    public void loanDetailOffersWhatTheStatusAllows() throws Exception {
        long provider = TestBackend.login(3).getUserId();
        long borrower = TestBackend.login(1).getUserId();
        JSONObject order = Orders.loanOrder(backend, borrower, provider, 4);
        // detail builds the screen straight from the order's ids, skipping the menu and list.
        LoanOrderDetailActivity detail = detail(order);
        Screens.waitFor(() -> "待复审".equals(text(detail.getWindow().getDecorView(), R.id.tv_agree)), 5000);
        // At status 4 the refuse button is hidden and the agree button reads as the recheck
        // action.
        assertFalse(detail.findViewById(R.id.tv_refuse).isShown());
        tap(detail.findViewById(R.id.tv_agree));
        Screens.follow(com.welrazo.shiye.ui.activity.order.LoanOrderReviewActivity.class);

        // The same backend object is changed, and a fresh detail screen loads it at status 8.
        order.put("orderStatus", 8);
        LoanOrderDetailActivity evaluated = detail(order);
        Screens.waitFor(() -> "查看评价".equals(text(evaluated.getWindow().getDecorView(), R.id.tv_agree)), 5000);
        tap(evaluated.findViewById(R.id.tv_agree));
        // The evaluation tap starts an activity whose isEvaluate extra must be true.
        Intent view = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(view.getBooleanExtra("isEvaluate", false));

        // Status 3 with a reason in demo shows the fail-content row with its label instead of the
        // agree action.
        order.put("orderStatus", 3);
        order.put("demo", "利率太高");
        LoanOrderDetailActivity refused = detail(order);
        Screens.waitFor(() -> refused.findViewById(R.id.tv_fail_content).isShown(), 5000);
        assertEquals("利率太高", text(refused.getWindow().getDecorView(), R.id.tv_fail_content));
        assertTrue(Screens.row(refused.findViewById(R.id.tv_fail_content)).contains("拒绝原因"));
        assertFalse(refused.findViewById(R.id.tv_agree).isShown());
    }

    /**
     * Builds a LoanOrderDetailActivity through the full lifecycle from an intent carrying the
     * order's id as orderId and its loan_id as pid, both as strings.
     */
    private static LoanOrderDetailActivity detail(JSONObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanOrderDetailActivity.class)
                .putExtra("orderId", order.getString("id")).putExtra("pid", order.getString("loan_id"));
        return org.robolectric.Robolectric.buildActivity(LoanOrderDetailActivity.class, intent).setup().get();
    }

    // Job 3: the borrow order detail, opened from the facilitator's row; accepting the borrower's agreement moves it on.
    @Test
    public void borrowOrderDetailShowsTheRequestAndAccepts() throws Exception {
        AccountObj borrower = TestBackend.login(1);
        AccountObj agent = TestBackend.login(3);
        // borrowOrder seeds a borrow record and an order with is_agree 1, which the row shows as
        // agreed.
        JSONObject order = Orders.borrowOrder(backend, borrower.getUserId(), agent.getUserId(), 1);
        BorrowOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_borrow, BorrowOrderActivity.class);
        View first = row(orders, tab(orders, 0, 1), 0);
        assertEquals("已同意", text(first, R.id.tv_state_accept_value));
        tap(first.findViewById(R.id.tv_look_over));
        BorrowOrderDetailActivity detail = Screens.follow(BorrowOrderDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains(borrower.getNickname()), 5000);
        Screens.layout(detail);
        Screens.shoot(detail, "orders-borrow-detail");
        View root = detail.getWindow().getDecorView();
        // The seeded amount "3" gets the 万元 suffix, and the province, city and district are joined
        // with spaces.
        assertEquals("3万元", text(root, R.id.tv_money_value));
        assertEquals("生意周转", text(root, R.id.tv_reason_value));
        assertEquals("广东省 深圳市 南山区", text(root, R.id.tv_address_value));
        // The borrow record's isBank "1" is shown as 有.
        assertEquals("有", text(root, R.id.tv_bank_value));
        assertTrue(texts(root).contains("同意"));

        tap(detail.findViewById(R.id.tv_agree));
        Screens.waitFor(detail::isFinishing, 5000);
        // Accepting in the borrow detail closes it and moves the order from 1 to 4.
        assertEquals(4, order.getIntValue("orderStatus"));
    }

    // Job 2's rule: an order whose turn has passed can't be accepted again (the backend keeps its status).
    @Test
    public void acceptingOutOfTurnIsRefusedByTheBackend() throws Exception {
        AccountObj provider = TestBackend.login(3);
        AccountObj borrower = TestBackend.login(1);
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 1);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        RecyclerView open = tab(orders, 0, 1);
        // The status changes only after the list has loaded at 1, so the row still offers agree
        // while the backend already holds 2.
        order.put("orderStatus", 2);
        tap(row(orders, open, 0).findViewById(R.id.tv_agree));
        Screens.waitFor(() -> Orders.toasted("订单状态已变更"), 5000);
        // The backend turns the accept down with a toast and keeps status 2.
        assertEquals(2, order.getIntValue("orderStatus"));
        // A turned-down accept opens no refusal dialog.
        assertTrue(dialogWith(R.id.et_input) == null);
    }
}
