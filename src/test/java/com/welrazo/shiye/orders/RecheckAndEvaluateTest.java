/*
 * Exercises the borrower's side of loan and borrow orders: the recheck screens reached from the
 * row's awaiting-recheck chip, and the rating screen for an order the platform has passed. Each
 * test logs in account 3 first as provider or agent, then account 1 as the borrower, before
 * opening the order lists. The Orders helpers seed the order at a given status (4 for a recheck, 7
 * for an evaluation) and return the backend's JSONObject. The tests assert on that object: status
 * 5 with a review record after a recheck, status 8 with an evaluation after rating, and no change
 * when the input is refused.
 */
package com.welrazo.shiye.orders;

import static com.welrazo.shiye.orders.Orders.dialogWith;
import static com.welrazo.shiye.orders.Orders.row;
import static com.welrazo.shiye.orders.Orders.tab;
import static com.welrazo.shiye.orders.Orders.tap;
import static com.welrazo.shiye.orders.Orders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.order.BorrowOrderActivity;
import com.welrazo.shiye.ui.activity.order.LoanOrderReviewActivity;
import com.welrazo.shiye.ui.activity.order.OrderActivity;
import com.welrazo.shiye.ui.activity.order.OrderEvaluateActivity;
import com.welrazo.shiye.ui.activity.order.OrderReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.Backend;

/** Jobs 4 and 5: the borrower's recheck of a loan order and of a borrow order, and the evaluation of a finished order. */
@RunWith(RobolectricTestRunner.class)
public class RecheckAndEvaluateTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    // Job 4: from the row's "待复审" chip: amount with the reward preview, a photo, submitted for review.
    @Test
    public void loanOrderRecheckPreviewsTheRewardAndSubmits() throws Exception {
        AccountObj provider = TestBackend.login(3);
        AccountObj borrower = TestBackend.login(1);
        // Status 4 is the state the list shows as awaiting recheck, with the chip the next lines
        // tap.
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 4);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        View chip = row(orders, tab(orders, 0, 1), 0).findViewById(R.id.tv_state_accept_value);
        assertEquals("待复审", ((android.widget.TextView) chip).getText().toString());
        tap(chip);
        LoanOrderReviewActivity review = Screens.follow(LoanOrderReviewActivity.class);
        // The repay-time text appears once the review screen has loaded the order, so it gates the
        // reads that follow.
        Screens.waitFor(() -> "12个月".equals(text(review.getWindow().getDecorView(), R.id.tv_repay_time)), 5000);
        assertEquals("支付宝", text(review.getWindow().getDecorView(), R.id.tv_repay));
        assertTrue(Screens.row(review.findViewById(R.id.tv_repay)).contains("还款方式"));

        // 5万 of a product from 1万 (reward 100) to 10万 (1000): 500.
        ((EditText) review.findViewById(R.id.et_num)).setText("5");
        // A second passes after the amount is typed, and only then is the reward preview awaited.
        Orders.aSecondLater();
        Screens.waitFor(() -> "500".equals(text(review.getWindow().getDecorView(), R.id.tv_reward)), 5000);
        tap(review.findViewById(R.id.tv_submit));
        // A first submit without a photo is refused with a toast, and the flow continues on the
        // same screen.
        Screens.waitFor(() -> Orders.toasted("至少需上传1张照片才能提交审核"), 5000);
        Orders.pickPhoto(review);
        // The screen is laid out again after the photo is added, so the screenshot includes the
        // new tile.
        Screens.layout(review);
        Screens.shoot(review, "orders-loan-recheck");
        tap(review.findViewById(R.id.tv_submit));
        // Submitting with amount and photo brings up a dialog whose own submit button then
        // finishes the review screen.
        Screens.waitFor(() -> dialogWith(R.id.tv_submit) != null, 10000);
        tap(dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit));
        assertTrue(review.isFinishing());
        // The recheck moves the order from 4 to 5 and stores the typed amount "5" as a string in
        // the review record.
        assertEquals(5, order.getIntValue("orderStatus"));
        assertEquals("5", order.getJSONObject("review").getString("money"));
        // One image, the single photo from pickPhoto.
        assertEquals(1, order.getJSONObject("review").getJSONArray("images").size());
        // The provider, not the borrower, receives the home-screen notice about the submitted
        // recheck.
        Orders.homeShows(provider, "订单已提交复审");
    }

    // Job 4: the borrow order's recheck names the facilitator, offers its products, previews the reward and submits.
    @Test
    public void borrowOrderRecheckPicksAProductAndSubmits() throws Exception {
        AccountObj agent = TestBackend.login(3);
        // The seeded product's id is what the recheck must store as pro_id.
        long product = Orders.product(backend, agent.getUserId());
        AccountObj borrower = TestBackend.login(1);
        JSONObject order = Orders.borrowOrder(backend, borrower.getUserId(), agent.getUserId(), 4);
        BorrowOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_borrow, BorrowOrderActivity.class);
        tap(row(orders, tab(orders, 0, 1), 0).findViewById(R.id.tv_state_accept_value));
        OrderReviewActivity review = Screens.follow(OrderReviewActivity.class);
        View root = review.getWindow().getDecorView();
        // The agent's nickname in the name field shows that the review screen has loaded the
        // order.
        Screens.waitFor(() -> agent.getNickname().equals(text(root, R.id.tv_name)), 5000);
        assertEquals("12个月", text(root, R.id.tv_repay_time));

        // Amount, product and photo are each asked for before anything is sent.
        tap(review.findViewById(R.id.tv_submit));
        // First refusal: no amount has been entered yet.
        Screens.waitFor(() -> Orders.toasted(review.getString(R.string.input_real_loan_num)), 5000);
        ((EditText) review.findViewById(R.id.et_num)).setText("5");
        // Waits 1.5 s so the next refusal's toast is not suppressed by the one just shown.
        Screens.settle(1500);
        tap(review.findViewById(R.id.tv_submit));
        // Second refusal: there is an amount but no product.
        Screens.waitFor(() -> Orders.toasted(review.getString(R.string.please_choose_loan_product)), 5000);

        tap(review.findViewById(R.id.cl_product));
        // Row 0 of the product list is the product seeded above, and the screen then shows its
        // name.
        Orders.pickRow(R.id.rv_content, 0);
        assertEquals("安心贷", text(root, R.id.tv_product));
        // The same 5 amount previews the same 500 reward as in the loan-order test.
        Screens.waitFor(() -> "500".equals(text(root, R.id.tv_reward)), 5000);
        Orders.pickPhoto(review);
        tap(review.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> dialogWith(R.id.tv_submit) != null, 10000);
        // Status is already 5 while the dialog is still open, so the backend has taken the recheck
        // before the dialog appears.
        assertEquals(5, order.getIntValue("orderStatus"));
        // pro_id is stored as the product id in string form.
        assertEquals(String.valueOf(product), order.getJSONObject("review").getString("pro_id"));
    }

    // Job 4's rule: a recheck the backend turns down (the order is already under review) says why and stays open.
    @Test
    public void aRefusedRecheckShowsTheReason() throws Exception {
        AccountObj agent = TestBackend.login(3);
        Orders.product(backend, agent.getUserId());
        AccountObj borrower = TestBackend.login(1);
        JSONObject order = Orders.borrowOrder(backend, borrower.getUserId(), agent.getUserId(), 4);
        BorrowOrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_borrow, BorrowOrderActivity.class);
        tap(row(orders, tab(orders, 0, 1), 0).findViewById(R.id.tv_state_accept_value));
        OrderReviewActivity review = Screens.follow(OrderReviewActivity.class);
        Screens.waitFor(() -> agent.getNickname().equals(text(review.getWindow().getDecorView(), R.id.tv_name)), 5000);
        ((EditText) review.findViewById(R.id.et_num)).setText("5");
        tap(review.findViewById(R.id.cl_product));
        Orders.pickRow(R.id.rv_content, 0);
        Orders.pickPhoto(review);
        // The order is moved to 5 behind the screen's back after it has loaded, so the backend
        // sees it as already under review when submit arrives.
        order.put("orderStatus", 5);
        Screens.settle(1500);
        tap(review.findViewById(R.id.tv_submit));
        // The backend's refusal reason is shown as a toast.
        Screens.waitFor(() -> Orders.toasted("订单状态已变更"), 10000);
        assertFalse(review.isFinishing());
        // No review record is written, and the screen stays open for another try.
        assertEquals(null, order.getJSONObject("review"));
    }

    // Job 5: after the platform passed the recheck (7), the borrower rates the order on its row; the row then offers the evaluation.
    @Test
    public void evaluateAFinishedOrderThenViewTheEvaluation() throws Exception {
        AccountObj provider = TestBackend.login(3);
        AccountObj borrower = TestBackend.login(1);
        // Status 7 is the order after the platform passed the recheck, which the row offers to
        // evaluate.
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider.getUserId(), 7);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        RecyclerView done = tab(orders, 1, 1);
        // On this row, the tv_agree button carries the evaluate action.
        View evaluate = row(orders, done, 0).findViewById(R.id.tv_agree);
        assertEquals("评价", ((android.widget.TextView) evaluate).getText().toString());
        tap(evaluate);
        OrderEvaluateActivity rate = Screens.follow(OrderEvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.rb_evaluation)).setRating(4);
        ((RatingBar) rate.findViewById(R.id.rb_speed)).setRating(5);
        ((RatingBar) rate.findViewById(R.id.rb_attitude)).setRating(3);
        ((RatingBar) rate.findViewById(R.id.rb_satisfaction)).setRating(4);
        Screens.shoot(rate, "orders-evaluate");
        tap(rate.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> dialogWith(R.id.tv_submit) != null, 10000);
        tap(dialogWith(R.id.tv_submit).findViewById(R.id.tv_submit));
        assertTrue(rate.isFinishing());
        // Rating moves the order from 7 to 8.
        assertEquals(8, order.getIntValue("orderStatus"));
        // 5.0 can only come from rb_speed, the one bar set to 5, so that bar is stored under
        // lendingRate.
        assertEquals("5.0", order.getJSONObject("evaluation").getString("lendingRate"));

        // The list redraws the row: it now opens the saved evaluation, read-only.
        Screens.waitFor(() -> "查看评价".equals(text(row(orders, done, 0), R.id.tv_agree)), 5000);
        tap(row(orders, done, 0).findViewById(R.id.tv_agree));
        OrderEvaluateActivity view = Screens.follow(OrderEvaluateActivity.class);
        // The attitude bar reaching 3 shows that the saved evaluation has loaded into the new
        // screen.
        Screens.waitFor(() -> ((RatingBar) view.findViewById(R.id.rb_attitude)).getRating() == 3, 5000);
        assertEquals(4, ((RatingBar) view.findViewById(R.id.rb_evaluation)).getRating(), 0);
        assertEquals(5, ((RatingBar) view.findViewById(R.id.rb_speed)).getRating(), 0);
        // The saved evaluation is shown as indicator bars that cannot be changed, and without a
        // submit button.
        assertTrue(((RatingBar) view.findViewById(R.id.rb_speed)).isIndicator());
        assertFalse(view.findViewById(R.id.tv_submit).isShown());
        Orders.homeShows(provider, "订单已评价");
    }

    // Job 5's rule: every bar needs a rating; the order stays to be evaluated.
    @Test
    public void anEvaluationNeedsEveryRating() throws Exception {
        // Only the provider's id is needed, because nothing here checks the provider's screens.
        long provider = TestBackend.login(3).getUserId();
        AccountObj borrower = TestBackend.login(1);
        JSONObject order = Orders.loanOrder(backend, borrower.getUserId(), provider, 7);
        OrderActivity orders = Orders.open(Orders.menu(), R.id.rl_order_loan, OrderActivity.class);
        tap(row(orders, tab(orders, 1, 1), 0).findViewById(R.id.tv_agree));
        OrderEvaluateActivity rate = Screens.follow(OrderEvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.rb_speed)).setRating(5);
        // Only rb_speed has a rating, so the other three bars are still unrated at submit.
        tap(rate.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> Orders.toasted("请为每一项打分"), 5000);
        // The refused evaluation leaves the order at 7 and the screen open.
        assertEquals(7, order.getIntValue("orderStatus"));
        assertFalse(rate.isFinishing());
    }
}
