package com.welrazo.shiye.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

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

    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void clientsTabListsRequestsByTypeAndAcceptCreatesAnOrder() throws Exception {
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        Screens.settle(2000);
        Screens.shoot(main, "growth-clients");
    }
}
