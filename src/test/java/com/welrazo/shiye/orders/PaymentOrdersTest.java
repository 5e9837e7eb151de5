/*
 * Drives the transaction-orders list and its detail screen, seeding one unpaid member order per
 * test and checking both the screen labels and the backend record after each payment attempt.
 * setUp logs in account 1 and gives that user's backend record a 100.00 balance and a pay
 * password. vipOrder puts an order at the head of the payorders table, and payWithBalance walks
 * the pay button, the pay-type dialog and the password screen. The tests assert on the very
 * JSONObjects they placed in the backend's table and users map, so whatever the app changes
 * through the backend shows up in `order` and `user`.
 */
package com.welrazo.shiye.orders;

import static com.welrazo.shiye.orders.Orders.row;
import static com.welrazo.shiye.orders.Orders.tap;
import static com.welrazo.shiye.orders.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.finance.BalancePaymentActivity;
import com.welrazo.shiye.ui.activity.order.TransactionOrderDetailActivity;
import com.welrazo.shiye.ui.activity.order.transaction.TransactionOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backendstub.Backend;

/** Job 6: the payment orders, one order's detail, and paying an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOrdersTest {

    private Backend backend;
    /**
     * The backend's own record for the logged-in user, so setting fields here changes what the app
     * reads, and a payment's deduction shows up here.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
        // The id of the logged-in account keys the backend's users map, which gives the record
        // that the next two lines edit.
        user = backend.users.get(TestBackend.login(1).getUserId());
        // Starting balance: the successful balance payment of the 30 order must leave 70.00, and
        // the wrong-password test must leave exactly this.
        user.put("balance", "100.00");
        // payWithBalance types 123456 to match this, so the balance payment goes through; the
        // third test types 654321 and must be refused.
        user.put("withdrawPassword", "123456");
    }

    // The list shows the unpaid VIP order; Alipay (a stand-in that never pays) leaves it unpaid, the balance pays it.
    @Test
    public void payAnUnpaidOrderFromTheList() throws Exception {
        JSONObject order = vipOrder();
        TransactionOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_transaction, TransactionOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_content);
        // Waits for both the single seeded row and the list's hint text, so the rows are bound
        // before anything is read from them.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && Screens.texts(orders).contains("未支付的订单可在此继续支付"), 5000);
        View first = row(orders, list, 0);
        Screens.shoot(orders, "orders-payment-list");
        assertEquals("会员1个月", text(first, R.id.tv_title));
        assertEquals("未支付", text(first, R.id.tv_state));
        assertTrue(Screens.row(first.findViewById(R.id.tv_no)).contains("订单号"));

        // Pay opens the pay-type dialog; row 0 is chosen here, whereas payWithBalance picks row 2.
        tap(first.findViewById(R.id.tv_pay));
        Orders.pickRow(R.id.rv_type, 0);
        // Nothing changes on screen to wait for, so a fixed pause gives any reply time to arrive
        // before checking that the order is still at process 1.
        Screens.settle(500);
        assertEquals("1", order.getString("order_process"));
        assertEquals("未支付", text(row(orders, list, 0), R.id.tv_state));

        // The row is looked up again rather than reusing `first`, because the list can rebind its
        // rows after the first attempt.
        payWithBalance(orders, row(orders, list, 0).findViewById(R.id.tv_pay), "123456");
        Screens.waitFor(() -> "已支付".equals(text(row(orders, list, 0), R.id.tv_state)), 10000);
        assertFalse(row(orders, list, 0).findViewById(R.id.tv_pay).isShown());
        // Process moves from "1" to "4" once paid, and 100.00 minus the 30 pay_money leaves 70.00.
        assertEquals("4", order.getString("order_process"));
        assertEquals("70.00", user.getString("balance"));
    }

    // The detail shows the unpaid order without pay time; paid from there, it reloads and shows the pay time and serial.
    @Test
    public void detailShowsTheOrderAndItsPayment() throws Exception {
        JSONObject order = vipOrder();
        TransactionOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_transaction, TransactionOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        tap(row(orders, list, 0).findViewById(R.id.tv_look_over));
        TransactionOrderDetailActivity detail = Screens.follow(TransactionOrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The detail shows the amount as minus the seeded pay_money of 30.
        assertEquals("- 30", text(root, R.id.tv_amount));
        // order_id is "P" followed by the backend id that vipOrder assigned, e.g. "P7" for id 7.
        assertEquals(order.getString("order_id"), text(root, R.id.tv_order_num_content));
        assertEquals("未支付", text(root, R.id.tv_pay_state_content));
        // While the order is unpaid, the pay-time row stays hidden.
        assertFalse(detail.findViewById(R.id.tv_pay_time).isShown());

        payWithBalance(detail, detail.findViewById(R.id.tv_to_pay), "123456");
        Screens.waitFor(() -> "已支付".equals(text(root, R.id.tv_pay_state_content)), 10000);
        Screens.shoot(detail, "orders-payment-detail");
        assertTrue(detail.findViewById(R.id.tv_pay_time).isShown());
        // After paying, the detail reloads and must show a pay time that starts with today's date
        // in yyyy-MM-dd form followed by a space.
        assertTrue(text(root, R.id.tv_pay_time).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd ").format(new java.util.Date())));
        // transaction_id is read from the order only after the payment, so the backend must have
        // written it while paying.
        assertEquals(order.getString("transaction_id"), text(root, R.id.tv_serial_num));
        assertFalse(detail.findViewById(R.id.tv_to_pay).isShown());
    }

    // A wrong pay password pays nothing: the order stays unpaid and the balance whole.
    @Test
    public void aWrongPayPasswordLeavesTheOrderUnpaid() throws Exception {
        JSONObject order = vipOrder();
        TransactionOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_transaction, TransactionOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        payWithBalance(orders, row(orders, list, 0).findViewById(R.id.tv_pay), "654321");
        // A refused payment changes nothing on screen, so a fixed wait lets the attempt finish
        // before checking that the order and the balance are both unchanged.
        Screens.settle(1500);
        assertEquals("1", order.getString("order_process"));
        assertEquals("100.00", user.getString("balance"));
        assertEquals("未支付", text(row(orders, list, 0), R.id.tv_state));
    }

    /** A one-month VIP order left unpaid, as Orderscene/member stores it. */
    private JSONObject vipOrder() {
        JSONObject order = new JSONObject();
        // newId supplies a fresh id, which also builds order_id and keeps repeated calls from
        // clashing.
        order.put("id", String.valueOf(backend.newId()));
        order.put("order_id", "P" + order.getString("id"));
        order.put("create_time", "2025-12-06 13:46");
        order.put("pay_source", "member");
        order.put("order_type", "2");
        order.put("pay_money", "30");
        order.put("goods_info", "会员1个月");
        // These three fields together mark the order unpaid; the tests watch order_process go from
        // "1" to "4".
        order.put("order_status", 0);
        order.put("order_state_pay", "0");
        order.put("order_process", "1");
        order.put("bake", "1");
        // The buyer is the logged-in user, so the order appears in that user's list.
        order.put("buyer_id", user.getString("userId"));
        order.put("buyer", user.getString("nickname"));
        // Inserting at index 0 makes this order row 0 of the list that every test reads.
        backend.table("payorders").add(0, order);
        return order;
    }

    /** "Pay", the balance in the pay-type dialog, then the pay password. */
    private static void payWithBalance(android.app.Activity screen, View pay, String password) {
        tap(pay);
        // Row 2 of the pay-type list is the balance, which leads to the password screen.
        Orders.pickRow(R.id.rv_type, 2);
        // The password screen is reached through a started activity, so this waits for that start
        // before follow looks for it.
        Screens.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        BalancePaymentActivity entry = Screens.follow(BalancePaymentActivity.class);
        ((EditText) entry.findViewById(R.id.et_password)).setText(password);
        // Confirm sends the payment; callers wait for the outcome themselves.
        tap(entry.findViewById(R.id.tv_confirm));
    }
}
