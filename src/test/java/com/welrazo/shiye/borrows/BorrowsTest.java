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
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.borrow.BorrowDetailActivity;
import com.welrazo.shiye.ui.fragments.borrow.BorrowListFragment;
import com.welrazo.shiye.ui.fragments.main.BorrowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.List;

/** Borrow requests: browse by type, detail and call, publish, manage, the older applications, referrals. */
@RunWith(RobolectricTestRunner.class)
public class BorrowsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void browseBorrowRequestsByTypeWithPagingAndPullToReload() throws Exception {
        AccountObj account = TestBackend.login(1);
        // 21 requests of type 3 (one more than a page) besides the seeded ones.
        for (int i = 0; i < 21; i++) backend.table("borrows").add(request(3, "车主" + i));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        BorrowListFragment first = page(main, 0);
        RecyclerView firstList = first.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> firstList.getAdapter().getItemCount() > 1, 10000);
        Screens.shoot(main, "borrows-browse");
        System.out.println("DEBUG " + firstList.getAdapter().getItemCount() + " " + firstList.getChildCount() + " " + firstList.getHeight());
        Screens.waitFor(() -> Screens.texts(main).contains("张先生"), 10000);
        // The third type tab shows its own requests, one page of 20 plus the banner.
        main.findViewById(2).performClick();
        BorrowListFragment third = page(main, 2);
        RecyclerView list = third.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21, 10000);
        assertFalse(Screens.texts(main).contains("张先生"));
        // Scrolling to the end loads the next page.
        list.scrollToPosition(20);
        list.scrollBy(0, 2000);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 22, 10000);
        // A request published meanwhile shows after a pull down, which reloads from the first page.
        backend.table("borrows").add(0, request(3, "新车主"));
        pullDown(third.getView().findViewById(R.id.srl_refresh));
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21 && Screens.texts(main).contains("新车主"), 10000);
    }

    @Test
    public void openARequestAndCallTheBorrower() throws Exception {
        TestBackend.login(1);
        JSONObject row = request(2, "王先生");
        row.put("phone", "13912345678");
        row.put("requestReason", "装修房子");
        backend.table("borrows").add(row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        page(main, 0);
        main.findViewById(1).performClick();
        BorrowListFragment second = page(main, 1);
        RecyclerView list = second.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> Screens.texts(main).contains("王先生"), 10000);
        tapRow(list, "王先生");
        BorrowDetailActivity detail = Screens.follow(BorrowDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("装修房子"), 10000);
        Screens.shoot(detail, "borrows-detail");
        assertTrue(Screens.texts(detail).contains("139****5678"));
        // The app asks for CALL_PHONE; the user allows it, and the call icon then dials the borrower.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        View call = detail.findViewById(R.id.iv_call);
        Screens.waitFor(call::hasOnClickListeners, 10000);
        call.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13912345678", dial.getData().toString());
    }

    /** A request of another user, as the browse list reads it. */
    private JSONObject request(int typeId, String userName) {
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
        Screens.waitFor(() -> borrowFragment(main) != null && pages(borrowFragment(main)).size() > index, 10000);
        Screens.settle(300);
        for (Fragment f : pages(borrowFragment(main))) {
            if (f.getArguments().getInt("typeId") == ((com.welrazo.shiye.net.responseV2.loan.ProductTypeObj) main.findViewById(index).getTag()).getId()) {
                return (BorrowListFragment) f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static BorrowFragment borrowFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BorrowFragment && f.isVisible()) return (BorrowFragment) f;
        }
        return null;
    }

    private static List<Fragment> pages(BorrowFragment fragment) {
        return fragment.getChildFragmentManager().getFragments();
    }

    /** Taps the list row that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The user pulls the list down: the layout's refresh listener runs. */
    static void pullDown(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
