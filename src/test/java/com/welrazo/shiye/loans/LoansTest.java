/*
 * Tests the borrower side of loans against the stub backend. It covers the loans tab with one page
 * per type and a pull-down reload, and a product's detail with its reward and repayment calculator
 * and the lender's other products. It also covers the conditions screen and the application form.
 * Each screen is reached in a chain: detail, then conditions, then apply, each helper tapping
 * "sure" on the screen before. tapForToast and rows are also used by the other loan tests in this
 * package.
 */
package com.welrazo.shiye.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.loan.LoanApplyActivity;
import com.welrazo.shiye.ui.activity.loan.LoanApplyConditionActivity;
import com.welrazo.shiye.ui.activity.loan.LoanDetailListActivity;
import com.welrazo.shiye.ui.activity.loan.LoandetailmoreActivity;
import com.welrazo.shiye.ui.activity.personal.AuthActivity;
import com.welrazo.shiye.ui.fragments.main.LoanFragmentSmail;
import com.welrazo.shiye.ui.adapters.loan.LoanAdapter;
import com.welrazo.shiye.net.responseV2.home.LoanObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.Backend;

/** Loans for borrowers: browse by type, detail with the calculator and the lender's other products, conditions, apply. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    /**
     * The stub backend from setUp; its users map and tables are changed or read directly by the
     * tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void browseLoansByTypeReloadAndOpenOne() throws Exception {
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        Screens.waitFor(() -> rows(main).contains("极速信用贷"), 10000);
        // The first type page holds three adapter items once the loans have loaded.
        assertEquals(3, ((RecyclerView) page(main, 0).getView().findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertTrue(Screens.row(page(main, 0).getView().findViewById(R.id.tv_time)).contains("放款时间"));
        Screens.shoot(main, "loans-browse");

        // Another type's tab shows that type's products; the car loans have none yet.
        ((ViewGroup) main.findViewById(R.id.ll_type)).getChildAt(2).performClick();
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.content)).getCurrentItem());
        LoanFragmentSmail page = page(main, 2);
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        // One item while there are no car loans, so position 0 is not a product.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);

        // A product published meanwhile shows after a pull down, and the banner is not doubled.
        JSONObject added = (JSONObject) ((JSONObject) backend.table("loans").get(0)).clone();
        added.put("loanId", backend.newId());
        added.put("typeId", 3);
        added.put("loanTitle", "新上架车贷");
        backend.table("loans").add(added);
        SwipeRefreshLayout refresh = page.getView().findViewById(R.id.srl_refresh);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Two items after the reload: the one product was added, and position 0 was not added a
        // second time.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2, 10000);
        assertEquals("新上架车贷", ((LoanObj) ((LoanAdapter) list.getAdapter()).getItem(1)).getLoanTitle());

        // rows lays the screen out so the new row's view exists when clickRow searches for it.
        Screens.waitFor(() -> rows(main).contains("新上架车贷"), 5000);
        clickRow(list, "新上架车贷");
        LoanDetailListActivity detail = Screens.follow(LoanDetailListActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("新上架车贷"), 10000);
    }

    @Test
    public void detailWorksOutRewardAndMonthlyRepaymentAndListsMore() throws Exception {
        LoanDetailListActivity detail = detail(101);
        Screens.shoot(detail, "loans-detail");
        // The replace turns the literal into "1-5万", which is product 101's range.
        assertEquals("10-200万".replace("10-200", "1-5"), text(detail, R.id.tv_loanmoney));
        assertEquals("[额度范围, 1-5万]", Screens.row(detail.findViewById(R.id.tv_loanmoney)).toString());

        // 3万 over 1 month at 0.8% a month: 30000 + 240; the reward goes from 100 (1万) to 500 (5万).
        ((TextView) detail.findViewById(R.id.et_money)).setText("3");
        aSecondLater();
        // The reward runs 100 per 万 across the range 1 to 5, so 3 gives 300.
        Screens.waitFor(() -> text(detail, R.id.tv_loan_award).equals("300"), 5000);
        assertEquals("30240", text(detail, R.id.tv_month_backmoney));

        detail.findViewById(R.id.cb_deadline).performClick();
        pick("12个月");
        // Over 12 months: 30000 / 12 = 2500 principal plus 30000 × 0.8% = 240 interest gives 2740
        // a month.
        Screens.waitFor(() -> text(detail, R.id.tv_month_backmoney).equals("2740"), 5000);

        // An amount outside the range is refused and computes nothing.
        Screens.settle(1500);
        ((TextView) detail.findViewById(R.id.et_money)).setText("9");
        aSecondLater();
        Screens.waitFor(() -> "请输入合理金额".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertEquals("2740", text(detail, R.id.tv_month_backmoney));

        detail.findViewById(R.id.tv_more).performClick();
        LoandetailmoreActivity more = Screens.follow(LoandetailmoreActivity.class);
        Screens.waitFor(() -> rows(more).contains("工薪贷"), 10000);
        // The more-products list shows 工薪贷 and not 极速信用贷.
        assertFalse(rows(more).contains("极速信用贷"));
    }

    @Test
    public void conditionsShowTheirStateAndOpenTheScreenThatFixesThem() throws Exception {
        AccountObj account = TestBackend.login(1);
        // Sets the backend user's marry_status to 2, the state in which the marriage tile below
        // does nothing.
        backend.users.get(account.getUserId()).put("marry_status", 2);
        LoanApplyConditionActivity conditions = conditions(101);
        RecyclerView tiles = conditions.findViewById(R.id.recycle_list);
        // Nine condition tiles must be loaded; the layout after this gives them views to tap.
        Screens.waitFor(() -> tiles.getAdapter().getItemCount() == 9, 10000);
        Screens.layout(conditions);
        Screens.shoot(conditions, "loans-conditions");

        // The marriage proof is in review: its tile does nothing. The real name is missing: its tile opens the real-name screen.
        tiles.getChildAt(1).performClick();
        // No activity was started by the marriage tile.
        assertEquals(null, Screens.nextScreen());
        tiles.getChildAt(0).performClick();
        Screens.follow(AuthActivity.class);

        // Without a real name, "apply" asks for it instead of opening the form.
        conditions.findViewById(R.id.sure).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Apply opens a prompt dialog instead of the form while the real name is missing.
        assertTrue(prompt.isShowing());
    }

    @Test
    public void applyWithinTheRangeReachesTheBackendAndShowsSuccess() throws Exception {
        // The borrower needs a real name, or apply shows the prompt instead of the form.
        AccountObj account = realNamedBorrower();
        LoanApplyActivity apply = apply(102);
        TextView amount = apply.findViewById(R.id.et_loanmoney);
        amount.setText("4");
        aSecondLater();
        // The amount 4 gives 400, the same 100 per 万 as the detail's reward.
        Screens.waitFor(() -> text(apply, R.id.tv_reviewcount).equals("400"), 5000);
        apply.findViewById(R.id.cl_duration).performClick();
        // The duration picker is checked for its layout before an entry is picked from it.
        cancelStaysInsideAHalfHighWindow();
        pick("24个月");
        apply.findViewById(R.id.cl_repay_type).performClick();
        // pick reads the latest dialog, so the repayment dialog must be showing first.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        pick("支付宝");
        ((TextView) apply.findViewById(R.id.et_cause)).setText("装修新房需要资金");
        apply.findViewById(R.id.sure).performClick();
        // A showing dialog with tv_submit is the success dialog; the order below is read only
        // after it appears.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Screens.shoot(apply, "loans-apply");

        JSONObject order = (JSONObject) backend.table("orders").get(0);
        assertEquals(account.getUserId(), order.getLongValue("userId"));
        assertEquals(102, order.getLongValue("pro_id"));
        // The amount is stored as the typed string "4", and orderStatus starts at 0.
        assertEquals("4", order.getString("amount"));
        assertEquals(24, order.getIntValue("duration"));
        assertEquals(2, order.getIntValue("repay_method"));
        assertEquals(0, order.getIntValue("orderStatus"));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(apply.isFinishing());
        // Confirming the success dialog closes the form with result code 666.
        assertEquals(666, shadowOf(apply).getResultCode());
    }

    @Test
    public void applyRefusesAnEmptyAmountAShortReasonAndAnAmountOutOfRange() throws Exception {
        realNamedBorrower();
        LoanApplyActivity apply = apply(102);
        // The order count is taken first, so the last assertion shows that none of the three
        // refused taps stored an order.
        int orders = backend.table("orders").size();
        tapForToast(apply.findViewById(R.id.sure), "请填写贷款金额");
        ((TextView) apply.findViewById(R.id.et_loanmoney)).setText("4");
        ((TextView) apply.findViewById(R.id.et_cause)).setText("急用");
        // "急用" has two characters, fewer than the five the toast asks for.
        tapForToast(apply.findViewById(R.id.sure), "请填写至少5个字");
        ((TextView) apply.findViewById(R.id.et_loanmoney)).setText("11");
        ((TextView) apply.findViewById(R.id.et_cause)).setText("装修新房需要资金");
        // 11 is outside product 102's range, so the range toast is expected.
        tapForToast(apply.findViewById(R.id.sure), "请输入合理范围");
        // The short settle gives a late request time to land before the order count is compared.
        Screens.settle(500);
        assertEquals(orders, backend.table("orders").size());
    }

    private AccountObj realNamedBorrower() throws Exception {
        AccountObj account = TestBackend.login(1);
        // The real name is set in two places: trueName on the backend user, and a step-5 AuthInfo
        // in Realm.
        backend.users.get(account.getUserId()).put("trueName", "张三");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            AuthInfo info = new AuthInfo();
            info.setUserId(account.getUserId());
            info.setId_name("张三");
            info.setStep(5);
            r.copyToRealmOrUpdate(info);
        });
        realm.close();
        return account;
    }

    private LoanDetailListActivity detail(long id) {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Launches the detail from a fresh main activity, then waits for the product name as the
        // sign that the product has loaded.
        LoanDetailListActivity.launch(host, id);
        LoanDetailListActivity detail = Screens.follow(LoanDetailListActivity.class);
        Screens.waitFor(() -> !text(detail, R.id.tv_productname).isEmpty(), 10000);
        return detail;
    }

    /** The conditions screen as the detail's "apply" opens it. */
    private LoanApplyConditionActivity conditions(long id) {
        LoanDetailListActivity detail = detail(id);
        detail.findViewById(R.id.sure).performClick();
        return Screens.follow(LoanApplyConditionActivity.class);
    }

    private LoanApplyActivity apply(long id) {
        LoanApplyConditionActivity conditions = conditions(id);
        conditions.findViewById(R.id.sure).performClick();
        return Screens.follow(LoanApplyActivity.class);
    }

    /** Lets the screens' one-second checks of a typed amount run. */
    static void aSecondLater() {
        // Idles 1100 ms, slightly past the one-second delay, so the posted check of the typed
        // amount runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** Taps and waits for a toast with this text (the app shows at most one a second, so the tap waits for that second). */
    /** Taps until the toast shows, as a user taps again when a message was swallowed by the app's one-toast-a-second rule. */
    static void tapForToast(View view, String text) {
        // Makes up to four taps (tries 0 to 3). Each tap waits 1500 ms first, then waits up to
        // 2000 ms for the toast, and the fourth miss rethrows the AssertionError.
        for (int tries = 0; ; tries++) {
            Screens.settle(1500);
            view.performClick();
            try {
                Screens.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 2000);
                return;
            } catch (AssertionError e) {
                if (tries == 3) throw e;
            }
        }
    }

    /** The 34 terms of the picker that is showing fill more than a window half their height: they scroll, and 取消 stays inside it. */
    static void cancelStaysInsideAHalfHighWindow() {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView terms = root.findViewById(R.id.rv_content);
        Screens.waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 34, 5000);
        // A first measure at width 480 with unbounded height gives the dialog's natural height,
        // and half of it becomes the limit.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int half = root.getMeasuredHeight() / 2;
        // The dialog is then remeasured to at most that half. For example, a natural height of
        // 1200 gives 600, and tv_cancel must have a height and its bottom at or above 600 in the
        // window. That holds only if the list of terms scrolls instead of pushing the button out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(half, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        View cancel = root.findViewById(R.id.tv_cancel);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        assertTrue(cancel.getHeight() > 0 && at[1] + cancel.getHeight() <= half);
    }

    /** Picks an entry of the list dialog that is showing. */
    static void pick(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Screens.waitFor(() -> {
            // Each poll measures and lays the dialog out again, so rows are bound as the adapter
            // fills; a height of up to 3000 lets rows further down bind as well.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            return findByText(root, entry) != null;
        }, 5000);
        // The pick is made only after the entry's text is found in the laid-out dialog.
        clickRow(root, entry);
        Screens.settle(100);
    }

    /** Taps the list row that shows this text. */
    static void clickRow(View list, String text) {
        // findByText returns null when the text is absent, so the text must be on screen before
        // this is called.
        View item = findByText(list, text);
        while (item.getTag(R.id.recycler_list_position_tag) == null) item = (View) item.getParent();
        item.performClick();
    }

    static View findByText(View view, String text) {
        // Depth-first search returning the first TextView whose whole text equals the given text,
        // or null when none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the screen after a layout, so that lists show their rows. */
    static java.util.List<String> rows(Activity activity) {
        // Without a layout first, a RecyclerView has no child views, so their texts would be
        // missing.
        Screens.layout(activity);
        return Screens.texts(activity);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static LoanFragmentSmail page(MainActivity main, int index) {
        // Uses the first visible top-level fragment and returns its child page at that index;
        // throws an AssertionError when no fragment is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return (LoanFragmentSmail) f.getChildFragmentManager().getFragments().get(index);
        }
        throw new AssertionError("no page");
    }
}
