/*
 * Tests the loan records of the "mine" tab against the backend's loanRecords table. With no
 * records the list closes itself and opens the add form. A saved record then shows in the list and
 * the detail, and its switch moves payoff between 2 and 1 in the backend. Two further tests check
 * that a failing refresh keeps the listed rows, and that a decimal amount is refused without
 * saving.
 */
package com.welrazo.shiye.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.borrows.BorrowsTest;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.loanrecord.AddLoanRecordActivity;
import com.welrazo.shiye.ui.activity.loanrecord.LoanRecordDetailActivity;
import com.welrazo.shiye.ui.activity.loanrecord.LoanRecordListActivity;
import com.welrazo.shiye.ui.adapters.loanrecord.LoanRecordListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backendstub.Backend;

/** Own loan records from the "mine" tab: the first one is added at once, then listed, viewed and marked paid off. */
@RunWith(RobolectricTestRunner.class)
public class LoanRecordsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void addViewAndMarkPaidOff() throws Exception {
        AccountObj account = TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // Lets the tab switch run before the record entry in the tab is tapped.
        Screens.settle(200);
        main.findViewById(R.id.tv_loan_record).performClick();
        LoanRecordListActivity empty = Screens.follow(LoanRecordListActivity.class);
        // With no records the list finishes itself, and the add form that follows is taken up
        // next.
        Screens.waitFor(empty::isFinishing, 10000);

        AddLoanRecordActivity add = Screens.follow(AddLoanRecordActivity.class);
        ((TextView) add.findViewById(R.id.et_input_loan_display)).setText("某某银行");
        ((TextView) add.findViewById(R.id.et_input_amount)).setText("12");
        ((TextView) add.findViewById(R.id.tv_loan_duration)).setText("24");
        // The loan date is still empty here, so the tap must end with the missing-date toast.
        LoansTest.tapForToast(add.findViewById(R.id.tv_finish), "请选择放款时间");
        ((TextView) add.findViewById(R.id.tv_loan_down_date)).setText("2026-3-5");
        ((TextView) add.findViewById(R.id.et_loan_application)).setText("经营周转");
        ((TextView) add.findViewById(R.id.et_money_per)).setText("5500");
        add.findViewById(R.id.tv_finish).performClick();
        Screens.waitFor(add::isFinishing, 10000);
        JSONObject record = (JSONObject) backend.table("loanRecords").get(0);
        assertEquals(account.getUserId(), record.getLongValue("userId"));
        assertEquals("某某银行", record.getString("name"));
        // A new record is stored with payoff 2, not paid off; the switch below moves it to 1 and
        // back.
        assertEquals(2, record.getIntValue("payoff"));

        main.findViewById(R.id.tv_loan_record).performClick();
        LoanRecordListActivity list = Screens.follow(LoanRecordListActivity.class);
        Screens.waitFor(() -> LoansTest.rows(list).contains("贷款平台： 某某银行"), 10000);
        Screens.shoot(list, "loans-records");
        RecyclerView rows = list.findViewById(R.id.recycle_activity_borrow_publish_list);
        rows.getChildAt(0).findViewById(R.id.tv_check_detail).performClick();
        LoanRecordDetailActivity detail = Screens.follow(LoanRecordDetailActivity.class);
        // The amount 12 shows as 12万, and the typed date "2026-3-5" shows zero-padded as
        // 2026-03-05.
        assertTrue(Screens.texts(detail).contains("12万"));
        assertTrue(Screens.texts(detail).contains("2026-03-05"));
        assertEquals("[贷款期限, 24个月]", Screens.row(detail.findViewById(R.id.tv_time_activity_check_loan_record)).toString());

        rows.getChildAt(0).findViewById(R.id.iv_isopen).performClick();
        // Waits until both the backend and the list's adapter hold payoff 1, so the second tap
        // acts on the updated row.
        Screens.waitFor(() -> record.getIntValue("payoff") == 1
                && ((LoanRecordListAdapter) rows.getAdapter()).getItem(0).getPayoff() == 1, 10000);
        // Lays the list out again so row 0 is rebound before it is tapped a second time.
        Screens.layout(list);
        rows.getChildAt(0).findViewById(R.id.iv_isopen).performClick();
        Screens.waitFor(() -> record.getIntValue("payoff") == 2, 10000);
        // Two toggles change the same record; the user still has exactly one.
        assertEquals(1, backend.table("loanRecords").stream().filter(r -> ((JSONObject) r).getLongValue("userId") == account.getUserId()).count());
    }

    @Test
    public void aFailedPullDownStopsTheRefreshIndicatorAndKeepsTheRecords() throws Exception {
        AccountObj account = TestBackend.login(1);
        // A record is put straight into the table, with its values as strings, so the list has a
        // row without going through the add form.
        JSONObject record = new JSONObject();
        record.put("id", backend.newId());
        record.put("userId", account.getUserId());
        record.put("name", "某某银行");
        record.put("amount", "12");
        record.put("duration", "24");
        record.put("payoff", "2");
        backend.table("loanRecords").add(record);
        LoanRecordListActivity list = Robolectric.buildActivity(LoanRecordListActivity.class).setup().get();
        Screens.waitFor(() -> LoansTest.rows(list).contains("贷款平台： 某某银行"), 10000);
        SwipeRefreshLayout refresh = list.findViewById(R.id.sl_refresh);
        // answer swaps the Record/index route for one that throws; the route it returns is the
        // earlier one, put back in finally.
        Backend.Route records = TestBackend.answer("Record/index", r -> {
            throw new IllegalStateException("record server down");
        });
        try {
            BorrowsTest.pullDown(refresh);
            // The refresh indicator must stop even though the request failed, and the earlier row
            // must stay listed.
            Screens.waitFor(() -> !refresh.isRefreshing(), 5000);
            assertTrue(LoansTest.rows(list).contains("贷款平台： 某某银行"));
        } finally {
            // Runs even when an assertion above fails, restoring the route and removing the seeded
            // record.
            TestBackend.answer("Record/index", records);
            backend.table("loanRecords").remove(record);
        }
    }

    @Test
    public void anAmountWithDecimalsIsRefusedWithAMessage() throws Exception {
        TestBackend.login(1);
        AddLoanRecordActivity add = Robolectric.buildActivity(AddLoanRecordActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.et_input_loan_display)).setText("某某银行");
        ((TextView) add.findViewById(R.id.et_input_amount)).setText("1.5");
        ((TextView) add.findViewById(R.id.tv_loan_duration)).setText("24");
        ((TextView) add.findViewById(R.id.tv_loan_down_date)).setText("2026-3-5");
        ((TextView) add.findViewById(R.id.et_loan_application)).setText("经营周转");
        LoansTest.tapForToast(add.findViewById(R.id.tv_finish), "请填写整数的贷款金额和期限");
        // The form stays open and no record is stored.
        assertTrue(!add.isFinishing() && backend.table("loanRecords").isEmpty());
    }
}
