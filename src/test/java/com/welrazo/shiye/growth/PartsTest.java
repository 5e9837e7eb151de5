/*
 * Drives the partner-loan tab and its product detail screen under Robolectric against the stub
 * backend, logged in as role 3. The main test goes from the first type page of the tab to a
 * product row. It then changes the duration and the typed amount and waits for the reward and
 * monthly repayment to be recomputed. The refusal test opens the detail directly by product id. A
 * typed amount is only checked by a delayed post, so both tests move the main looper's clock with
 * aSecondPasses before waiting.
 */
package com.welrazo.shiye.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.part.PartDetailActivity;
import com.welrazo.shiye.ui.fragments.main.PartLoanFragment;
import com.welrazo.shiye.ui.fragments.part.PartFragent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A facilitator's partner loans: products by type, and a product's detail with the reward and repayment calculator. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has the stub backend and granted permissions before
        // any activity is built.
        TestBackend.backend();
        Screens.grantAll();
    }

    @Test
    public void partnerLoansByTypeOpenADetailThatCalculatesRewardAndRepayment() throws Exception {
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_3)).setChecked(true);
        // The cast fails the test if the third bottom tab shows any other fragment.
        PartLoanFragment parts = (PartLoanFragment) ClientsTest.shown(main);
        // Index 0 is read only after six child pages exist, one per product type; reading earlier
        // could hit an empty fragment list.
        Screens.waitFor(() -> parts.getChildFragmentManager().getFragments().size() == 6, 5000);
        Fragment page = parts.getChildFragmentManager().getFragments().get(0);
        assertTrue(page instanceof PartFragent);
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        // Row 1 is tapped below, so at least two rows must be bound.
        Screens.waitFor(() -> list.getChildCount() >= 2, 5000);
        Screens.shoot(main, "growth-parts");
        View row = list.getChildAt(1);
        // The row's button must carry the expected label before it is opened.
        assertEquals("查看", ((TextView) row.findViewById(R.id.tv_sure)).getText().toString());
        row.performClick();

        PartDetailActivity detail = Screens.follow(PartDetailActivity.class);
        TextView award = detail.findViewById(R.id.tv_loan_award);
        TextView monthly = detail.findViewById(R.id.tv_month_backmoney);
        // The product's reward range, until a duration is picked or an amount typed.
        Screens.waitFor(() -> award.getText().toString().equals("100-500"), 5000);
        String monthlyFor1Month = monthly.getText().toString();
        detail.findViewById(R.id.cb_deadline).performClick();
        Dialog months = ShadowDialog.getLatestDialog();
        RecyclerView choices = find(months.getWindow().getDecorView());
        // Twelve duration choices must be in the adapter, and more than two rows must be bound,
        // because child 2 is tapped next.
        Screens.waitFor(() -> choices.getAdapter().getItemCount() == 12 && choices.getChildCount() > 2, 5000);
        choices.getChildAt(2).performClick();
        // Child 2 is the third entry, which sets the field to three months.
        assertEquals("3个月", ((TextView) detail.findViewById(R.id.cb_deadline)).getText().toString());
        // Picking a duration replaces the range text with a single reward (no "-") and changes the
        // repayment from the value captured before the pick.
        Screens.waitFor(() -> !award.getText().toString().contains("-") && !monthly.getText().toString().equals(monthlyFor1Month), 5000);
        String monthlyFor6Months = monthly.getText().toString();
        String rewardFor1 = award.getText().toString();
        ((EditText) detail.findViewById(R.id.et_money)).setText("3");
        aSecondPasses();
        // Typing 3 and letting the delayed check run must change both the repayment and the reward
        // again.
        Screens.waitFor(() -> !monthly.getText().toString().equals(monthlyFor6Months) && !award.getText().toString().equals(rewardFor1), 5000);
        Screens.shoot(detail, "growth-part-detail");
    }

    @Test
    public void anAmountOutsideTheRangeIsRefused() throws Exception {
        TestBackend.login(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Product 101 is opened straight from the main screen, skipping the tab.
        PartDetailActivity.start(main, 101);
        PartDetailActivity detail = Screens.follow(PartDetailActivity.class);
        TextView award = detail.findViewById(R.id.tv_loan_award);
        Screens.waitFor(() -> award.getText().toString().equals("100-500"), 5000);
        Screens.settle(1200);
        ((EditText) detail.findViewById(R.id.et_money)).setText("999999");
        aSecondPasses();
        Screens.waitFor(() -> "请输入合理金额".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refusal the reward still shows the product's range, so the refused amount
        // computed nothing.
        assertEquals("100-500", award.getText().toString());
    }

    /** The amount is checked a second after typing (a delayed post on the main looper, whose clock the test moves). */
    private static void aSecondPasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /**
     * Depth-first search, the view itself included, for the first RecyclerView in a tree; returns
     * null when there is none, so callers that dereference the result need one present.
     */
    static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
