/*
 * Robolectric tests of the launch: the manifest's App, the splash countdown into MainActivity,
 * which fragment each bottom tab shows for a logged-out user, a borrower and a facilitator, and
 * the login prompt on tab 5. Each test starts with the backend stub reset and all permissions
 * granted; shown idles the main looper and then reads the visible fragment.
 */
package com.welrazo.shiye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.SplashActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.fragments.main.BorrowFragment;
import com.welrazo.shiye.ui.fragments.main.ClientBorrowFragment;
import com.welrazo.shiye.ui.fragments.main.HomeFragment;
import com.welrazo.shiye.ui.fragments.main.LoansFragment;
import com.welrazo.shiye.ui.fragments.main.MineFragment;
import com.welrazo.shiye.ui.fragments.main.PartLoanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: App from the manifest, the splash countdown into MainActivity, the tabs by role and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void splashCountsDownShowsTheAdAndOpensMain() throws Exception {
        // The Application Robolectric builds must be App, taken from the manifest.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView time = splash.findViewById(R.id.tv_time);
        // Waits up to 5000 ms until the countdown reads 跳过(5) and the ad container is visible
        // together.
        Screens.waitFor(() -> time.getText().toString().equals("跳过(5)")
                && splash.findViewById(R.id.cl).getVisibility() == View.VISIBLE, 5000);
        assertEquals("广告", ((TextView) splash.findViewById(R.id.tv_text)).getText().toString());
        // When the countdown runs out, the splash finishes itself; follow then expects
        // MainActivity as the next started screen.
        Screens.waitFor(splash::isFinishing, 10000);
        assertNotNull(Screens.follow(MainActivity.class));
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the countdown text finishes the splash at once, with no looper run needed before
        // the check.
        splash.findViewById(R.id.tv_time).performClick();
        assertTrue(splash.isFinishing());
        Screens.follow(MainActivity.class);
    }

    @Test
    public void loggedOutTabsAreLoansAndBorrowAndTabFiveAsksForLogin() throws Exception {
        // No login was done, so MainActivity starts as a logged-out user on HomeFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        assertTrue(shown(main) instanceof LoansFragment);
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        assertTrue(shown(main) instanceof BorrowFragment);
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // When logged out, tab 5 starts LoginActivity instead of showing a fragment, and the
        // selection goes back to tab 3, still on BorrowFragment.
        Screens.follow(LoginActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_botton_3)).isChecked());
        assertTrue(shown(main) instanceof BorrowFragment);
    }

    @Test
    public void facilitatorGetsClientsAndPartnerLoansAndTheMineHub() throws Exception {
        // Role 3 is a facilitator: tab 2 takes the fac2 label and shows ClientBorrowFragment, and
        // tab 3 shows PartLoanFragment.
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.main_bottom_fac2_text), ((RadioButton) main.findViewById(R.id.rb_botton_2)).getText().toString());
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        assertTrue(shown(main) instanceof ClientBorrowFragment);
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        assertTrue(shown(main) instanceof PartLoanFragment);
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void borrowerLoggedInGetsLoansTab() throws Exception {
        // Role 1 is a borrower: tab 2 keeps its default label and shows LoansFragment.
        TestBackend.login(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_2)).setChecked(true);
        assertTrue(shown(main) instanceof LoansFragment);
        assertEquals(main.getString(R.string.main_bottom_2_text), ((RadioButton) main.findViewById(R.id.rb_botton_2)).getText().toString());
    }

    /**
     * Idles the main looper so pending fragment transactions are committed, then returns the first
     * visible fragment in the manager's list, or null when none is visible.
     */
    static Object shown(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
