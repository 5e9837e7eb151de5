/*
 * Exercises the borrow features under Robolectric against the stub Backend, whose tables and users
 * maps the tests seed and later read back to check what the app sent. Tests log in directly or
 * through startVerified, which stores a finished identity check so the publish paths open their
 * forms instead of the verification prompt. Lists are read through contains, findRow and tapRow.
 * These look only at views the RecyclerView has laid out, which is why the class asks for a 1600dp
 * tall screen. The type tabs of the borrow tab are found by page, which matches each child
 * fragment's typeId argument against the tag of the tab view whose id equals its index.
 */
package com.welrazo.shiye.borrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import backendstub.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.borrow.BorrowMineListObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.SplashActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowDetailActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowMineDetailActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowMineListActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowMineReleaseActivity;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishDetailActivity;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishEditActivity;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishListActivity;
import com.welrazo.shiye.ui.activity.borrowpublish.BorrowPublishType;
import com.welrazo.shiye.ui.activity.recommend.RecommendActivity;
import com.welrazo.shiye.ui.adapters.borrow.BorrowMineListAdapter;
import com.welrazo.shiye.ui.fragments.borrow.BorrowListFragment;
import com.welrazo.shiye.ui.fragments.main.BorrowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Borrow requests: browse by type, detail and call, publish, manage, the older applications, referrals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BorrowsTest {

    /**
     * The shared stub backend, fetched again in setUp; tests add rows to its tables and read them
     * back after the app acts.
     */
    private Backend backend;

    /**
     * Only the backend and the permissions are set here; each test logs in itself, directly or
     * through startVerified, because some need the identity record stored first.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void browseBorrowRequestsByTypeWithPagingAndPullToReload() throws Exception {
        TestBackend.login(1);
        // 21 requests of type 3 (one more than a page) besides those already there.
        int before = 0;
        // Counts the type 3 rows the backend already holds, so the expected total after paging
        // does not depend on the seed.
        for (Object item : backend.table("borrows")) before += ((JSONObject) item).getIntValue("typeId") == 3 ? 1 : 0;
        // Adding 21 leaves the tab at least one row more than its first page of 20, so a second
        // page must be fetched. With 2 seeded type 3 rows, for example, stored is 23, and after
        // paging the adapter holds 24 items, the extra one being the banner.
        int stored = before + 21;
        for (int i = 0; i < 21; i++) backend.table("borrows").add(request(3, "车主" + i));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        // The first tab opens by default, and its list shows the seeded request that the third tab
        // must not show.
        BorrowListFragment first = page(main, 0);
        Screens.waitFor(() -> contains(first.getView(), "张先生"), 10000);
        assertTrue(contains(first.getView(), "3万"));
        Screens.shoot(main, "borrows-browse");
        // A seeded borrower's detail shows when they registered and their age.
        tapRow(first.getView().findViewById(R.id.rv_content), "张先生");
        BorrowDetailActivity seeded = Screens.follow(BorrowDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(seeded).contains("2025-03-08"), 10000);
        // The expected age is computed from today's date, so the check holds whichever day the
        // test runs.
        assertTrue(Screens.texts(seeded).contains(age(1988, 6, 15)));
        // It can be called, as a request published through the app can.
        assertTrue(Screens.texts(seeded).contains("138****8000"));
        // The call icon gets its listener only after the detail has loaded, so it is polled before
        // the tap.
        Screens.waitFor(seeded.findViewById(R.id.iv_call)::hasOnClickListeners, 10000);
        seeded.findViewById(R.id.iv_call).performClick();
        // The permissions granted in setUp let the tap start a call whose data carries the full
        // number, not the masked one shown on screen.
        assertEquals("tel:13800138000", shadowOf(seeded).getNextStartedActivity().getData().toString());
        // The third type tab shows its own requests, one page of 20 plus the banner.
        main.findViewById(2).performClick();
        BorrowListFragment third = page(main, 2);
        RecyclerView list = third.getView().findViewById(R.id.rv_content);
        // 21 items: the first page of 20 rows plus the banner.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21, 10000);
        assertTrue(contains(list, "车主0"));
        assertFalse(contains(list, "张先生"));
        // Scrolling to the end loads the next page.
        list.scrollToPosition(19);
        Screens.settle(200);
        list.scrollBy(0, 2000);
        // After the second page every stored type 3 row is loaded, plus the banner.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 + stored, 10000);
        // A request published meanwhile shows after a pull down, which reloads from the first page.
        backend.table("borrows").add(0, request(3, "新车主"));
        pullDown(third.getView().findViewById(R.id.srl_refresh));
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21, 10000);
        list.scrollToPosition(0);
        // The list is scrolled back to the top so the new row is laid out and can be found.
        Screens.waitFor(() -> contains(list, "新车主"), 10000);
    }

    @Test
    public void openARequestAndCallTheBorrower() throws Exception {
        TestBackend.login(1);
        JSONObject row = request(2, "王先生");
        row.put("phone", "13912345678");
        row.put("requestReason", "装修房子");
        backend.table("borrows").add(row);
        // Denied before the detail opens, so the detail has to ask for CALL_PHONE and the request
        // can be checked below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        // Waiting for the first page makes sure the tab bar exists before tab 1 is tapped.
        page(main, 0);
        main.findViewById(1).performClick();
        BorrowListFragment second = page(main, 1);
        RecyclerView list = second.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> contains(list, "王先生"), 10000);
        tapRow(list, "王先生");
        BorrowDetailActivity detail = Screens.follow(BorrowDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("装修房子"), 10000);
        Screens.shoot(detail, "borrows-detail");
        // The number shows masked in the middle; only the call intent below carries it in full.
        assertTrue(Screens.texts(detail).contains("139****5678"));
        assertTrue(Screens.row(detail.findViewById(R.id.tv_birthday)).contains("年龄"));
        // The app asks for CALL_PHONE; the user allows it, and the call icon then dials the borrower.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests itself, so the grant is set on the
        // application first and the result is then delivered by hand with request code 1.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        View call = detail.findViewById(R.id.iv_call);
        Screens.waitFor(call::hasOnClickListeners, 10000);
        call.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // permission is needed.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getData().toString());
    }

    @Test
    public void publishARequestThatTheBrowseListThenShows() throws Exception {
        MainActivity main = startVerified();
        // A birthday set in the profile, stored as UserInfoActivity sends it.
        backend.users.get(AccountObj.getCurrentAccount().getUserId()).put("birthday", "1990-5-1");
        main.findViewById(R.id.ll_header_second).performClick();
        // No request yet: the empty list makes way for the type picker.
        BorrowPublishListActivity list = Screens.follow(BorrowPublishListActivity.class);
        // With no requests of this user, the list finishes itself and starts the type picker, so
        // the test waits for it to close before following the next screen.
        Screens.waitFor(list::isFinishing, 10000);
        BorrowPublishType types = Screens.follow(BorrowPublishType.class);
        RecyclerView grid = types.findViewById(R.id.recycle_activity_loan_publish_type);
        // Both the adapter count and the laid-out children must reach 6 before a child can be
        // tapped.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 6 && grid.getChildCount() == 6, 10000);
        // The third type in the grid is chosen; the stored row below shows it as typeId 4.
        grid.getChildAt(2).findViewById(R.id.iv_image).performClick();
        types.findViewById(R.id.tv_next_activity_loan_publish_type).performClick();
        BorrowPublishEditActivity edit = Screens.follow(BorrowPublishEditActivity.class);
        // The wage status text appears once the form has loaded, so it marks when the fields can
        // be filled.
        Screens.waitFor(() -> "去认证".equals(text(edit, R.id.tv_wage_status)), 10000);
        type(edit, R.id.et_money_activity_borrow_publish, "15");
        type(edit, R.id.tv_limit_activity_loan_publish_confime, "24");
        type(edit, R.id.et_tel_input, "13800001111");
        edit.findViewById(R.id.tv_area_activity_borrow_publish).performClick();
        pickArea(edit, "广东省", "深圳市", "南山区");
        assertEquals("广东省-深圳市-南山区", text(edit, R.id.tv_area_activity_borrow_publish));
        type(edit, R.id.et_payoff_source, "工资");
        type(edit, R.id.et_borrow_explain, "买车");
        Screens.shoot(edit, "borrows-publish");
        // Submitting finishes the form with result code 88, and the picker that opened it finishes
        // as well, which leaves the home screen in front.
        edit.findViewById(R.id.tv_submit_activity_loan_publish_confime).performClick();
        Screens.waitFor(edit::isFinishing, 10000);
        toast("发布成功");
        assertEquals(88, shadowOf(edit).getResultCode());
        assertTrue(types.isFinishing());
        // The publish list was empty, so the only row of this user is the one just submitted.
        JSONObject row = own().get(0);
        assertEquals(4, row.getIntValue("typeId"));
        assertEquals("买车", row.getString("requestReason"));
        assertEquals("南山区", row.getString("district"));
        // The request now shows under its type (信用贷, the first tab) on the borrow tab, and every type that can be published has a tab.
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        BorrowListFragment credit = page(main, 0);
        // The list shows the amount with 万 appended and the province and city joined by a space.
        Screens.waitFor(() -> contains(credit.getView(), "15万") && contains(credit.getView(), "广东省 深圳市"), 10000);
        tapRow(credit.getView().findViewById(R.id.rv_content), "15万");
        BorrowDetailActivity detail = Screens.follow(BorrowDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("买车"), 10000);
        // The age on the detail comes from the birthday set on the user above.
        assertTrue(Screens.texts(detail).contains(age(1990, 5, 1)));
        // Each of the six types in the picker grid must have a page on the borrow tab whose typeId
        // argument matches that type's id.
        for (int i = 0; i < 6; i++) {
            int typeId = ((com.welrazo.shiye.beans.ProductPublishTypeObj) ((com.welrazo.shiye.ui.adapters.borrowpublish.BorrowTypeAdapter) grid.getAdapter()).getItem(i)).getId();
            assertTrue("no tab for type " + typeId, pages(borrowFragment(main)).stream().anyMatch(f -> f.getArguments().getInt("typeId") == typeId));
        }
    }

    @Test
    public void nextWithNoPublishTypeLoadedOpensNoForm() throws Exception {
        TestBackend.login(1);
        // put returns the seeded list it replaces; it is kept so the finally block restores it for
        // the other tests even when an assertion fails.
        Object types = backend.seed.put("borrowReleaseTypes", new JSONArray());
        try {
            // A plain Activity hosts the start call, so the picker opens without the home screen.
            BorrowPublishType.start(Robolectric.buildActivity(Activity.class).setup().get());
            BorrowPublishType picker = Screens.follow(BorrowPublishType.class);
            Screens.settle(500);
            // With no type loaded, Next starts nothing and the picker stays open.
            picker.findViewById(R.id.tv_next_activity_loan_publish_type).performClick();
            Screens.settle(500);
            assertNull(Screens.nextScreen());
            assertFalse(picker.isFinishing());
        } finally {
            backend.seed.put("borrowReleaseTypes", types);
        }
    }

    @Test
    public void manageOwnRequestsSwitchOffOpenAndEdit() throws Exception {
        MainActivity main = startVerified();
        // The request is stored before the list opens, so the list loads it on its first fetch.
        JSONObject row = ownRequest();
        main.findViewById(R.id.ll_header_second).performClick();
        BorrowPublishListActivity list = Screens.follow(BorrowPublishListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycle_activity_borrow_publish_list);
        Screens.waitFor(() -> rows.getChildCount() == 1, 10000);
        Screens.shoot(list, "borrows-own-list");
        assertTrue(contains(rows, "借款额度：8"));
        // Switching it off, as the list shows it.
        rows.getChildAt(0).findViewById(R.id.iv_switch_status).performClick();
        // Switching the request off is saved on the backend row as status 2.
        Screens.waitFor(() -> row.getIntValue("status") == 2, 10000);
        // The reviewer turns it down; the detail shows why and lets the user edit it.
        row.put("auditstate", 2);
        row.put("auditreason", "资料不全");
        rows.getChildAt(0).findViewById(R.id.rl_bottom_publish_list).performClick();
        BorrowPublishDetailActivity detail = Screens.follow(BorrowPublishDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("资料不全"), 10000);
        assertTrue(Screens.texts(detail).contains("8万"));
        assertTrue(Screens.row(detail.findViewById(R.id.tv_amount_activity_my_borrow_publish_detail)).contains("借款金额"));
        detail.findViewById(R.id.tv_save).performClick();
        // The edit screen is built from the intent the detail started, so its result can be routed
        // back to the detail by hand below.
        Intent editing = Screens.nextScreen();
        BorrowPublishEditActivity edit = Robolectric.buildActivity(BorrowPublishEditActivity.class, editing).setup().get();
        Screens.waitFor(() -> "8".equals(text(edit, R.id.et_money_activity_borrow_publish)), 10000);
        assertTrue(Screens.row(edit.findViewById(R.id.et_tel_input)).contains("联系电话"));
        type(edit, R.id.et_money_activity_borrow_publish, "9");
        // One tap opens the closed request again.
        edit.findViewById(R.id.iv_switch_status).performClick();
        Screens.settle(100);
        edit.findViewById(R.id.tv_submit_activity_loan_publish_confime).performClick();
        Screens.waitFor(edit::isFinishing, 10000);
        // Handing the form's result code to the detail makes the detail finish, as it does after a
        // real edit.
        shadowOf(detail).receiveResult(editing, shadowOf(edit).getResultCode(), null);
        assertTrue(detail.isFinishing());
        assertEquals("9", row.getString("amount"));
        assertEquals(1, row.getIntValue("status"));
        // Still one row, so editing updates the request instead of adding another.
        assertEquals(1, own().size());
    }

    @Test
    public void publishingAsksForTheIdentityCheckFirst() throws Exception {
        // Logged in without a stored identity record, so both publish entries stop at the
        // verification prompt.
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish list of the home header.
        main.findViewById(R.id.ll_header_second).performClick();
        // The prompt is shown during the click, so it is already the latest dialog here.
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("请先实名认证", ((android.widget.TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        assertNull(Screens.nextScreen());
        prompt.dismiss();
        // The older form of the borrow applications, which asks the backend.
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(300);
        main.findViewById(R.id.tv_borrow_mine).performClick();
        BorrowMineListActivity list = Screens.follow(BorrowMineListActivity.class);
        list.findViewById(R.id.iv_menu).performClick();
        // The older list asks the backend first, so its prompt appears later and must be a new
        // dialog, not the one dismissed above.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertEquals("请先实名认证", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertNull(Screens.nextScreen());
    }

    @Test
    public void publishFormsStopAtTheFirstMissingField() throws Exception {
        TestBackend.login(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the form directly from a bare host activity rather than from the publish list.
        BorrowPublishEditActivity.start(host, 2, null, "", 66);
        BorrowPublishEditActivity edit = Screens.follow(BorrowPublishEditActivity.class);
        View submit = edit.findViewById(R.id.tv_submit_activity_loan_publish_confime);
        // Each submit stops at the first empty or bad field, checked in the order amount, phone,
        // area, and nothing is sent.
        submit.performClick();
        toast("金额不能为空");
        type(edit, R.id.et_money_activity_borrow_publish, "5");
        // A five-digit number fails the phone format check.
        type(edit, R.id.et_tel_input, "12345");
        submit.performClick();
        toast("手机号码格式不对");
        type(edit, R.id.et_tel_input, "13800001111");
        type(edit, R.id.tv_limit_activity_loan_publish_confime, "6");
        submit.performClick();
        toast("请选择所在地区");
        assertFalse(edit.isFinishing());
        // The older form of borrow applications: a type first, then the amount.
        BorrowMineReleaseActivity.start(host, "");
        BorrowMineReleaseActivity form = Screens.follow(BorrowMineReleaseActivity.class);
        form.findViewById(R.id.tv_confirm).performClick();
        toast("请选择贷款类型信息");
        pick(form, R.id.cl_borrow_type, "信用贷");
        form.findViewById(R.id.tv_confirm).performClick();
        toast("请输入申贷金额信息");
        // Neither form stored a row.
        assertTrue(own().isEmpty());
    }

    @Test
    public void borrowApplicationsOlderFlowListCloseEditAndResubmit() throws Exception {
        MainActivity main = startVerified();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(300);
        main.findViewById(R.id.tv_borrow_mine).performClick();
        // The list is built from the started intent with its controller kept, so pausing and
        // resuming it later makes it fetch again.
        ActivityController<BorrowMineListActivity> listScreen = Robolectric.buildActivity(BorrowMineListActivity.class, Screens.nextScreen()).setup();
        BorrowMineListActivity list = listScreen.get();
        list.findViewById(R.id.iv_menu).performClick();
        // The identity check is done, so the form opens.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        BorrowMineReleaseActivity form = Screens.follow(BorrowMineReleaseActivity.class);
        Screens.settle(1500);
        pick(form, R.id.cl_borrow_type, "车辆抵押");
        type(form, R.id.et_money, "20");
        type(form, R.id.tv_mobile, "13800002222");
        form.findViewById(R.id.cl_borrow_area).performClick();
        pickArea(form, "浙江省", "杭州市", "西湖区");
        pick(form, R.id.cl_borrow_duration, "12个月");
        pick(form, R.id.cl_borrow_pledge, "车辆");
        pick(form, R.id.cl_borrow_refuse, "微信");
        type(form, R.id.tv_source, "经营收入");
        pick(form, R.id.cl_borrow_salary, "有");
        pick(form, R.id.cl_borrow_bank, "无");
        pick(form, R.id.cl_borrow_social_security, "有");
        form.findViewById(R.id.rb_open).performClick();
        type(form, R.id.et_reason, "扩大经营规模");
        Screens.shoot(form, "borrows-mine-release");
        // Each picked value stands inside the row that picks it.
        assertEquals(form.findViewById(R.id.cl_borrow_type), form.findViewById(R.id.tv_type).getParent());
        form.findViewById(R.id.tv_confirm).performClick();
        // Confirm opens a second dialog whose submit button sends the application; the dialog is
        // polled until it shows.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(form.isFinishing());
        JSONObject row = own().get(0);
        assertEquals("20", row.getString("amount"));
        // The yes/no choices reach the backend as 1 and 0 flags.
        assertEquals(1, row.getIntValue("isWages"));
        assertEquals(0, row.getIntValue("isBank"));
        assertEquals(1, row.getIntValue("isFlow"));
        assertEquals("扩大经营规模", row.getString("requestReason"));
        // Back on the list: the new application opens its detail, where it is closed.
        listScreen.pause().resume();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        Screens.waitFor(() -> contains(rows, "20万"), 10000);
        tapRow(rows, "20万");
        BorrowMineDetailActivity detail = Screens.follow(BorrowMineDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("扩大经营规模"), 10000);
        Screens.shoot(detail, "borrows-mine-detail");
        // The detail joins province, city and district without separators.
        assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("20万", "车", "微信", "浙江省杭州市西湖区")));
        assertTrue(Screens.row(detail.findViewById(R.id.tv_salary)).contains("打卡工资"));
        // The status icon closes the application, stored as status 2.
        detail.findViewById(R.id.iv_status).performClick();
        Screens.waitFor(() -> row.getIntValue("status") == 2, 10000);
        // The reviewer turns it down: the list then opens it in the form again, filled in, to resubmit.
        row.put("auditstate", 2);
        row.put("auditreason", "金额过高");
        listScreen.pause().resume();
        // Waits until the reloaded adapter item carries audit state 2, so the tap below acts on
        // the rejected row and not on the earlier one.
        Screens.waitFor(() -> "2".equals(((BorrowMineListObj) ((BorrowMineListAdapter) rows.getAdapter()).getItem(0)).getAuditstate()), 10000);
        tapRow(rows, "20万");
        // A rejected application opens in the form, not in the detail, filled with its stored
        // values and the reason it was turned down.
        BorrowMineReleaseActivity again = Screens.follow(BorrowMineReleaseActivity.class);
        Screens.waitFor(() -> "20".equals(text(again, R.id.et_money)) && Screens.texts(again).contains("金额过高"), 10000);
        type(again, R.id.et_money, "15");
        // Selecting the open option again brings the status back to 1 on resubmit.
        again.findViewById(R.id.rb_open).performClick();
        again.findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> "15".equals(row.getString("amount")), 10000);
        assertEquals(1, row.getIntValue("status"));
        // Still one row: the resubmission updates the application instead of adding another.
        assertEquals(1, own().size());
    }

    @Test
    public void referralListsShowThePeopleBroughtInAndTheIncome() throws Exception {
        AccountObj me = TestBackend.login(1);
        // A chain of two: the direct member was brought in by the current user, and the indirect
        // member by the direct one.
        JSONObject direct = member("钱七", me.getUserId());
        JSONObject indirect = member("孙八", direct.getLongValue("userId"));
        JSONObject income = new JSONObject();
        income.put("ID", backend.newId());
        income.put("Uid", me.getUserId());
        income.put("Amount", "50.00");
        income.put("tid", "1");
        income.put("NickName", "钱七");
        // AddTime is kept in whole seconds.
        income.put("AddTime", String.valueOf(System.currentTimeMillis() / 1000));
        backend.table("referralIncome").add(income);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(300);
        main.findViewById(R.id.tv_recommend).performClick();
        RecommendActivity referrals = Screens.follow(RecommendActivity.class);
        // Type 1 lists only the people brought in directly.
        Screens.waitFor(() -> contains(referralTab(referrals, 1), "钱七"), 10000);
        Screens.shoot(referrals, "borrows-referrals");
        assertFalse(contains(referralTab(referrals, 1), "孙八"));
        android.support.v4.view.ViewPager pages = referrals.findViewById(R.id.content);
        // Moving the pager creates the next page's fragment. Page 1 holds type 2, the indirect
        // members, and page 2 holds type 4, the income, where the amount shows with ￥ and the
        // entry is labelled as a direct referral.
        pages.setCurrentItem(1);
        Screens.waitFor(() -> contains(referralTab(referrals, 2), "孙八"), 10000);
        pages.setCurrentItem(2);
        Screens.waitFor(() -> contains(referralTab(referrals, 4), "￥50.00") && contains(referralTab(referrals, 4), "直接推荐"), 10000);
    }

    /** The program's start for a borrower whose identity check the backend keeps as done: splash, then the home tab. */
    private MainActivity startVerified() throws Exception {
        // The identity record is put on the user before the splash starts, since the splash
        // fetches the account.
        AccountObj account = TestBackend.login(1);
        JSONObject auth = new JSONObject();
        auth.put("step", 5);
        auth.put("authenStatus", 1);
        auth.put("id_name", "赵六");
        auth.put("id_number", "110101199001011234");
        backend.users.get(account.getUserId()).put("auth", auth);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A non-empty real name on the fetched account shows the identity record has arrived
        // before the splash is left.
        Screens.waitFor(() -> !AccountObj.getCurrentAccount().getRealName().isEmpty(), 10000);
        // Tapping the countdown text skips the wait and starts the home screen.
        splash.get().findViewById(R.id.tv_time).performClick();
        // The finished splash goes away, as the platform destroys it, and its countdown with it.
        splash.pause().stop().destroy();
        return Screens.follow(MainActivity.class);
    }

    /** An age as the detail shows it: whole years since the birthday. */
    private static String age(int year, int month, int day) {
        // Period counts only completed years, so for someone born on 15 June the count rises on
        // that day, not at the start of the year.
        return java.time.Period.between(java.time.LocalDate.of(year, month, day), java.time.LocalDate.now()).getYears() + "岁";
    }

    /** The current user's rows in the backend's borrow table. */
    private List<JSONObject> own() {
        List<JSONObject> rows = new java.util.ArrayList<>();
        for (Object item : backend.table("borrows")) {
            // The current account is read for each row, and rows of other users are skipped.
            if (((JSONObject) item).getLongValue("userId") == AccountObj.getCurrentAccount().getUserId()) rows.add((JSONObject) item);
        }
        return rows;
    }

    /** The list of the referral tab of this type (null until the tab exists). */
    private static View referralTab(RecommendActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Each referral page gets its list type through the type argument.
            if (f.getArguments().getInt("type") == type) return f.getView();
        }
        return null;
    }

    /** A user the backend knows, brought in by the user of this id. */
    private JSONObject member(String nickname, long referrer) {
        JSONObject user = new JSONObject();
        user.put("userId", backend.newId());
        user.put("nickname", nickname);
        // The phone number is derived from the id: id 42 gives 13710000042, which stays eleven
        // digits while the id is below 90000000.
        user.put("phoneNumber", "137" + (10000000 + user.getLongValue("userId")));
        user.put("roleType", 1);
        user.put("referrer", referrer);
        // Registration time is kept in whole seconds.
        user.put("registerTime", String.valueOf(System.currentTimeMillis() / 1000));
        backend.users.put(user.getLongValue("userId"), user);
        return user;
    }

    /** A request of the current user, as the publish form stores it. */
    private JSONObject ownRequest() {
        // Starts from another user's request, then sets the owner and the fields the publish form
        // fills, with audit state 1, which the tests later change to 2 to mark it turned down.
        JSONObject row = request(2, "赵六");
        row.put("userId", AccountObj.getCurrentAccount().getUserId());
        row.put("amount", "8");
        row.put("borrowType", "房产抵押");
        row.put("auditstate", 1);
        row.put("phone", "13800001111");
        row.put("province", "北京市");
        row.put("city", "北京市");
        row.put("district", "朝阳区");
        row.put("source", "租金");
        row.put("requestReason", "周转");
        backend.table("borrows").add(row);
        return row;
    }

    /** Waits for the app's toast (shown from an io thread, at most one a second), then for the next one to be allowed. */
    static void toast(String text) {
        // String.valueOf turns the missing toast text into "null" before any toast exists, so the
        // comparison just keeps polling.
        Screens.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        // 1500 ms is longer than the one-second gap, so a following check can see a new toast.
        Screens.settle(1500);
    }

    /** Taps a row of the form, then the choice in the list dialog it opens. */
    static void pick(Activity activity, int row, String choice) {
        activity.findViewById(row).performClick();
        // The dialog is taken right after the tap, so the row must open it during the click; its
        // choices may load later and are polled for.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.rv_content);
        Screens.waitFor(() -> findRow(choices, choice) != null, 10000);
        findRow(choices, choice).performClick();
        // A short settle lets the dialog close and the chosen value reach the row.
        Screens.settle(100);
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; no key events or focus changes are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Picks the three levels in the address dialog the area field opened. */
    static void pickArea(Activity activity, String... names) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Each tap replaces the list with the next level, so every name is polled for before it is
        // tapped.
        RecyclerView areas = dialog.findViewById(R.id.mrv);
        for (String name : names) {
            Screens.waitFor(() -> findRow(areas, name) != null, 10000);
            findRow(areas, name).performClick();
        }
        // After the last level the dialog closes itself, and waiting for that keeps the next step
        // from seeing it still open.
        Screens.waitFor(() -> !dialog.isShowing(), 10000);
    }

    private static View findRow(RecyclerView list, String text) {
        // Only the children the RecyclerView has laid out are searched, so a row off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** A request of another user, as the browse list reads it. */
    private JSONObject request(int typeId, String userName) {
        // Holds the fields the browse list and detail read, with a fresh id from the backend so
        // that every row has its own borrowId.
        JSONObject row = new JSONObject();
        row.put("borrowId", backend.newId());
        row.put("typeId", typeId);
        row.put("userName", userName);
        row.put("gender", 1);
        row.put("address", "广东省 广州市");
        row.put("amount", "20");
        row.put("duration", 12);
        row.put("borrowType", "车辆抵押");
        row.put("borrowNum", 1);
        row.put("status", 1);
        row.put("authentication", new JSONArray());
        return row;
    }

    /** The list page of the borrow tab at this index, once the type tabs have arrived. */
    static BorrowListFragment page(MainActivity main, int index) {
        // Waits for the visible borrow fragment to hold more pages than index, then settles so
        // their views exist.
        Screens.waitFor(() -> borrowFragment(main) != null && pages(borrowFragment(main)).size() > index, 10000);
        Screens.settle(300);
        for (Fragment f : pages(borrowFragment(main))) {
            // The tab view whose id equals index carries its ProductTypeObj as its tag, and the
            // page whose typeId argument matches that id belongs to the tab.
            if (f.getArguments().getInt("typeId") == ((com.welrazo.shiye.net.responseV2.loan.ProductTypeObj) main.findViewById(index).getTag()).getId()) {
                return (BorrowListFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static BorrowFragment borrowFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible one counts, so this returns null until the borrow tab is selected.
            if (f instanceof BorrowFragment && f.isVisible()) return (BorrowFragment) f;
        }
        return null;
    }

    private static List<Fragment> pages(BorrowFragment fragment) {
        // The type pages are children of the borrow fragment, not of the activity.
        return fragment.getChildFragmentManager().getFragments();
    }

    /** Taps the list row that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only the first matching row is tapped.
            if (contains(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View view, String text) {
        if (view == null) return false;
        // Matches the whole text exactly, so 15万 does not match a view showing 115万.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        // Searches depth-first through every child group.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The user pulls the list down: the layout's refresh listener runs. */
    public static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so the field is
        // read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) shows the spinner without calling the listener, so the listener is
        // then called by hand, as a user pull would trigger it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
