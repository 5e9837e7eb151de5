/*
 * Tests the provider side of loan products: publishing one from the home header through the type
 * page and the edit form, switching it off and on from the list and the detail, and editing it.
 * What the app sent is checked by reading the backend's tables directly. What borrowers see is
 * checked by borrowerSees, which logs in a borrower in a fresh main screen. That call changes the
 * logged-in account, so the provider is set up again with realNamed before each provider screen
 * that follows. realNamed writes a real-name record at step 5 to the default Realm for the
 * account.
 */
package com.welrazo.shiye.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.beans.v2.auth.AuthInfo;
import com.welrazo.shiye.net.responseV2.home.LoanObj;
import com.welrazo.shiye.ui.adapters.borrowpublish.BorrowTypeAdapter;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.adapters.loan.LoanAdapter;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishDetailActivity;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishEditActivity;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishListActivity;
import com.welrazo.shiye.ui.activity.loanpublish.LoanPublishTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Backend;

/** A provider publishes a loan product from the home header, manages it (list, off and on, detail, edit), and borrowers see it. */
@RunWith(RobolectricTestRunner.class)
public class LoanPublishTest {

    /**
     * The stub backend returned in setUp; the tests read its tables and seed lists to check what
     * the screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void publishManageAndEditAProduct() throws Exception {
        AccountObj provider = realNamed(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_header_second));
        // For a provider with no products the list hands over to the type page by itself, which
        // waitAndFollow picks up after settling.
        LoanPublishListActivity empty = Screens.follow(LoanPublishListActivity.class);
        LoanPublishTypeActivity types = waitAndFollow(LoanPublishTypeActivity.class);
        RecyclerView grid = types.findViewById(R.id.recycle_activity_loan_publish_type);
        // Six type tiles must be loaded before tile 1 is read and the grid is laid out.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 6, 10000);
        // The tile's name, as its picture shows it: the one the list later names the product's type by.
        int typeId = ((ProductPublishTypeObj) ((BorrowTypeAdapter) grid.getAdapter()).getItem(1)).getId();
        String typeName = null;
        // Looks up tile 1's id among the backend's seeded types to get the title the list must
        // show later; typeName stays null if no seed matches, which makes the later list assertion
        // fail.
        for (Object type : backend.seedList("loanTypes")) if (((JSONObject) type).getIntValue("id") == typeId) typeName = ((JSONObject) type).getString("title");
        // Lays the grid out so that getChildAt(1) has a view to tap.
        Screens.layout(types);
        tap(grid.getChildAt(1).findViewById(R.id.iv_image));
        tap(types.findViewById(R.id.tv_next_activity_loan_publish_type));
        LoanPublishEditActivity edit = Screens.follow(LoanPublishEditActivity.class);

        ((TextView) edit.findViewById(R.id.et_product_name)).setText("安心抵押贷");
        // With only a name filled, submitting is refused with the empty-amount toast, so no
        // product exists yet.
        LoansTest.tapForToast(edit.findViewById(R.id.tv_submit_service_loan), "金额不能为空");
        // The amount range 2 to 20 and the duration range 6 to 24 are each entered through the
        // range dialog.
        range(edit, R.id.tv_loan_amount_service, "2", "20");
        range(edit, R.id.tv_loan_duration_service, "6", "24");
        ((TextView) edit.findViewById(R.id.et_interest_loan_service)).setText("0.5");
        tap(edit.findViewById(R.id.tv_payment_method_service));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.finish_dialog_service_publish));
        ((TextView) edit.findViewById(R.id.tv_time_loan_service)).setText("2");
        ((TextView) edit.findViewById(R.id.et_qualification_activity_service_publish)).setText("有房产");
        ((TextView) edit.findViewById(R.id.et_process_activity_service_publish)).setText("申请-评估-放款");
        ((TextView) edit.findViewById(R.id.et_remark_activity_service_publish)).setText("本地房产");
        tap(edit.findViewById(R.id.tv_advance_service));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.finish_dialog_service_publish));
        ((TextView) edit.findViewById(R.id.et_service_commission)).setText("1");
        Screens.shoot(edit, "loans-publish-edit");
        Screens.layout(edit);
        // The layout above comes first because a RecyclerView has no child views to count until it
        // is laid out.
        assertEquals(10, ((RecyclerView) edit.findViewById(R.id.recycle_data_loan_service)).getChildCount());
        tap(edit.findViewById(R.id.tv_submit_service_loan));
        // Submitting closes the edit screen, and the assertion on types shows it closes the type
        // page too.
        Screens.waitFor(edit::isFinishing, 10000);
        assertTrue(types.isFinishing());

        // The waits below read status from this same object, so they rely on the backend changing
        // it in place.
        JSONObject product = (JSONObject) backend.table("loans").get(0);
        assertEquals(provider.getUserId(), product.getLongValue("userId"));
        assertEquals("安心抵押贷", product.getString("loanTitle"));
        assertEquals(2, product.getIntValue("typeId"));
        // Only the upper bounds of the two ranges are checked here, 20 and 24; status 1 is the
        // state in which borrowerSees finds the product.
        assertEquals("20", product.getString("toAmount"));
        assertEquals(24, product.getIntValue("toDuration"));
        assertEquals(1, product.getIntValue("status"));
        assertTrue(borrowerSees("安心抵押贷"));

        // The list shows it; its switch takes it off the borrowers' list and back.
        realNamed(provider);
        // borrowerSees logged in as the borrower, so the line above made the provider current
        // again before the list is built.
        LoanPublishListActivity list = Robolectric.buildActivity(LoanPublishListActivity.class).setup().get();
        Screens.waitFor(() -> LoansTest.rows(list).contains("产品名称：安心抵押贷"), 10000);
        Screens.shoot(list, "loans-publish-list");
        // typeName comes from the seed lookup above, tying the list's type label to the tile that
        // was tapped.
        assertTrue(LoansTest.rows(list).contains("借款类型：" + typeName));
        RecyclerView rows = list.findViewById(R.id.recycle_activity_borrow_publish_list);
        tap(rows.getChildAt(0).findViewById(R.id.iv_switch_status));
        // The row's switch sets status 2, and the borrower then no longer finds the product.
        Screens.waitFor(() -> product.getIntValue("status") == 2, 10000);
        assertFalse(borrowerSees("安心抵押贷"));

        // Detail, switched on again there, then edited.
        realNamed(provider);
        Screens.waitFor(() -> LoansTest.rows(list).contains("产品名称：安心抵押贷"), 10000);
        // The provider is restored again after borrowerSees; tapping the row's bottom area opens
        // the detail.
        tap(rows.getChildAt(0).findViewById(R.id.rl_bottom_publish_list));
        LoanPublishDetailActivity detail = Screens.follow(LoanPublishDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("安心抵押贷"), 10000);
        // The release date shown is today's date in yyyy-MM-dd, as the product was published in
        // this run.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) detail.findViewById(R.id.tv_release_time)).getText().toString());
        assertTrue(Screens.row(detail.findViewById(R.id.iv_record_isdisplay)).contains("贷款记录"));
        tap(detail.findViewById(R.id.iv_product_status_isdisplay));
        // The detail's own switch puts status back to 1.
        Screens.waitFor(() -> product.getIntValue("status") == 1, 10000);
        Screens.settle(1500);
        tap(detail.findViewById(R.id.tv_save));
        LoanPublishEditActivity change = Screens.follow(LoanPublishEditActivity.class);
        // The edit screen opened from the detail is prefilled with the stored name and shows the
        // commission row with its label.
        assertEquals("安心抵押贷", ((TextView) change.findViewById(R.id.et_product_name)).getText().toString());
        assertTrue(Screens.row(change.findViewById(R.id.et_service_commission)).contains("服务佣金"));
        ((TextView) change.findViewById(R.id.et_product_name)).setText("安心抵押贷二号");
        tap(change.findViewById(R.id.tv_submit_service_loan));
        Screens.waitFor(change::isFinishing, 10000);
        assertEquals("安心抵押贷二号", product.getString("loanTitle"));
        // Renaming keeps the type chosen at publish time, and the borrower finds the new title.
        assertEquals(2, product.getIntValue("typeId"));
        assertTrue(borrowerSees("安心抵押贷二号"));
    }

    @Test
    public void backFromTheTypePageStaysOnTheEmptyList() throws Exception {
        realNamed(3);
        org.robolectric.android.controller.ActivityController<LoanPublishListActivity> list =
                Robolectric.buildActivity(LoanPublishListActivity.class).setup();
        // The empty list opens the type page on its own; finishing that page stands for going back
        // from it.
        waitAndFollow(LoanPublishTypeActivity.class).finish();
        // Pausing and resuming the list mirrors returning to it; afterwards no new screen may
        // start and the list must stay open.
        list.pause().resume();
        Screens.settle(1500);
        assertEquals(null, Screens.nextScreen());
        assertFalse(list.get().isFinishing());
    }

    /** Whether a borrower finds the product under the mortgage-loan tab of the loans tab. */
    private boolean borrowerSees(String title) throws Exception {
        // Logs in as role 1, replacing the current account; callers restore the provider
        // afterwards.
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        // Six type tabs must exist before tab 1 is tapped.
        Screens.waitFor(() -> ((ViewGroup) main.findViewById(R.id.ll_type)).getChildCount() == 6, 10000);
        tap(((ViewGroup) main.findViewById(R.id.ll_type)).getChildAt(1));
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The loop does not stop at the first match, so the last visible top-level fragment
            // wins; its child page 1 belongs to the tab just tapped.
            if (f.isVisible()) list = f.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_content);
        }
        RecyclerView rows = list;
        // Position 0 is not a product, since LoansTest's car-loan page counts one item when it has
        // no products. More than one item therefore means products arrived, and the scan starts at
        // 1.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() > 1, 10000);
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            if (title.equals(((LoanObj) ((LoanAdapter) rows.getAdapter()).getItem(i)).getLoanTitle())) return true;
        }
        return false;
    }

    /**
     * Opens a range field's dialog, fills its from and to fields, and confirms; the dialog used is
     * the latest one shown, so it must be the one this tap opened.
     */
    private static void range(LoanPublishEditActivity edit, int field, String from, String to) {
        tap(edit.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_from)).setText(from);
        ((TextView) dialog.findViewById(R.id.et_to)).setText(to);
        tap(dialog.findViewById(R.id.finish_dialog_service_publish));
    }

    /** A tap; the screens' click handlers take the next tap only after the main looper ran. */
    private static void tap(android.view.View view) {
        view.performClick();
        // Idling runs the work the click posted, so the next tap sees its result.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Settles 1500 ms first, so a screen started a moment after the previous one is already
     * started when follow looks for it.
     */
    private static <T extends android.app.Activity> T waitAndFollow(Class<T> screen) {
        Screens.settle(1500);
        return Screens.follow(screen);
    }

    private AccountObj realNamed(int role) throws Exception {
        // Logs in with the role, then marks the returned account as real-named.
        return realNamed(TestBackend.login(role));
    }

    /**
     * Stores an AuthInfo with a name and step 5 for the account's user id, closes the Realm
     * instance, passes the account to AccountObj.update and updateUser, and returns the same
     * account.
     */
    private static AccountObj realNamed(AccountObj account) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            AuthInfo info = new AuthInfo();
            info.setUserId(account.getUserId());
            info.setId_name("李四");
            info.setStep(5);
            r.copyToRealmOrUpdate(info);
        });
        // Each getDefaultInstance call needs a matching close, otherwise the Realm reference stays
        // open.
        realm.close();
        AccountObj.update(account);
        AccountObj.updateUser();
        return account;
    }
}
