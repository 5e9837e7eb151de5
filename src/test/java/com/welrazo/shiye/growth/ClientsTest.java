/*
 * Drives the clients tab of the main screen under Robolectric against the stub backend, checking
 * which borrow requests each type page lists and what accepting one writes to the backend's
 * "orders" table. Each test logs in, builds MainActivity, checks the second bottom radio button,
 * takes the visible fragment through shown, and waits for its six child pages before reading rows
 * from a page's RecyclerView. Order assertions compare against a count taken before the tap, so
 * they rely on new orders being appended at the end of the table.
 */
package com.welrazo.shiye.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.client.ClientDetailActivity;
import org.robolectric.shadows.ShadowToast;

import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.fragments.client.ClientListFragment;
import com.welrazo.shiye.ui.fragments.main.ClientBorrowFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A facilitator's clients: borrow requests by type, accepting one, and a request's detail. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {

    /**
     * Stub backend whose tables the tests read; setUp assigns it before each test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void clientsTabListsRequestsByTypeAndAcceptCreatesAnOrder() throws Exception {
        AccountObj agent = TestBackend.login(3);
        // Counted before any tap so the new order's index is exactly this count, e.g. with 4
        // existing orders the accepted one is getJSONObject(4).
        int orders = backend.table("orders").size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        // The fragment is found by visibility rather than by tag, after the radio button switched
        // tabs.
        ClientBorrowFragment clients = (ClientBorrowFragment) shown(main);
        // The type pages are added as child fragments; indexing them by position below needs all
        // six present.
        Screens.waitFor(() -> clients.getChildFragmentManager().getFragments().size() == 6, 5000);
        Fragment page = clients.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof ClientListFragment);
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        // The first type's page: the banner, then its request with the accept button.
        Screens.settle(2000);
        Screens.shoot(main, "growth-clients");
        // Child 0 is the banner, so two children means the list holds exactly one request row,
        // which is child 1.
        Screens.waitFor(() -> list.getChildCount() == 2, 5000);
        View row = list.getChildAt(1);
        assertEquals("张先生", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("接受", ((TextView) row.findViewById(R.id.tv_check)).getText().toString());
        assertTrue(Screens.row(row.findViewById(R.id.tv_givetimenum)).contains("借款次数"));
        row.findViewById(R.id.tv_check).performClick();
        // Waiting on the table size keeps the read below from racing the accept request.
        Screens.waitFor(() -> backend.table("orders").size() == orders + 1, 5000);
        JSONObject order = backend.table("orders").getJSONObject(orders);
        assertEquals("501", order.getString("borrow_id"));
        assertEquals(agent.getUserId(), order.getLongValue("agentId"));
        // A freshly accepted order carries the request's borrow id, the logged-in agent's id and
        // status 0.
        assertEquals(0, order.getIntValue("orderStatus"));

        // The second type's tab shows that type's request; a tap opens its detail, where accepting closes the screen.
        ((View) clients.getView().findViewById(R.id.ll_type)).findViewById(1).performClick();
        // The tab with view id 1 inside ll_type was tapped just above; its page is child fragment
        // 1, again banner plus one row.
        RecyclerView second = clients.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> second.getChildCount() == 2, 5000);
        second.getChildAt(1).performClick();
        // Follows the screen started by tapping the request row.
        ClientDetailActivity detail = Screens.follow(ClientDetailActivity.class);
        Screens.waitFor(() -> Screens.texts(detail).contains("李女士"), 5000);
        Screens.shoot(detail, "growth-client-detail");
        detail.findViewById(R.id.sure).performClick();
        // Confirming in the detail screen both creates an order and finishes the activity.
        Screens.waitFor(detail::isFinishing, 5000);
        // The second acceptance is appended right after the first, at index orders + 1.
        assertEquals("502", backend.table("orders").getJSONObject(orders + 1).getString("borrow_id"));
    }

    @Test
    public void acceptingTheSameRequestTwiceIsRefused() throws Exception {
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        ClientBorrowFragment clients = (ClientBorrowFragment) shown(main);
        Screens.waitFor(() -> clients.getChildFragmentManager().getFragments().size() == 6, 5000);
        RecyclerView list = clients.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getChildCount() == 2, 5000);
        // Counted after the list has loaded, so the later equality checks that only the first tap
        // added an order.
        int orders = backend.table("orders").size();
        list.getChildAt(1).findViewById(R.id.tv_check).performClick();
        Screens.waitFor(() -> backend.table("orders").size() == orders + 1, 5000);
        // Lets the first acceptance complete before the same row is tapped again.
        Screens.settle(1200);
        list.getChildAt(1).findViewById(R.id.tv_check).performClick();
        Screens.waitFor(() -> "您已接受过该借款".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The refusal must not write a second order.
        assertEquals(orders + 1, backend.table("orders").size());
    }

    /**
     * Returns the first visible fragment of the main screen's fragment manager after a short
     * settle, or null if none is visible; callers cast and use it directly, so null ends in a
     * NullPointerException.
     */
    static Fragment shown(MainActivity main) {
        Screens.settle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
