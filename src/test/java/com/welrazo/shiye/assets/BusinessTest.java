/*
 * Tests insurance policies reached from the personal-info centre's business row, which opens the
 * add form when the user has no policy and the list once policies exist. The first test adds a
 * policy and checks the stored fields and the list label. The second test seeds a passed and a
 * rejected policy. It opens the passed one read-only, then edits and resubmits the rejected one.
 * Stored fields are compared as one joined string so a single assertion shows every mismatch.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.business.BusinessAddActivity;
import com.welrazo.shiye.ui.activity.business.BusinessListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Insurance policies: the first one added from the personal-info centre, the list, the read-only view, fixing a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

    /**
     * Logs in as user 1 before each test; the seeded policies and Steps.rows both use that user's
     * id.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        TestBackend.login(1);
    }

    @Test
    public void firstPolicyIsAddedThenTheListShowsItInReview() throws Exception {
        BusinessAddActivity add = Steps.fromMineInfo(Steps.BUSINESS, BusinessAddActivity.class);
        // The add_commercial title marks the form as new rather than a view of an existing policy.
        assertEquals(add.getString(R.string.add_commercial), Steps.text(add, R.id.tv_title));
        Steps.type(add, R.id.et_insurance_company, "平安保险");
        Steps.type(add, R.id.et_payment, "4500");
        add.findViewById(R.id.ctl_payment_time).performClick();
        Steps.pick("月");
        add.findViewById(R.id.ctl_time).performClick();
        Steps.pickDate(2020, 6, 15);
        add.findViewById(R.id.ctl_policy).performClick();
        Steps.pick("是");
        Screens.shoot(add, "assets-business-add");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.confirmSuccess();
        // After the success dialog, the add form finishes and the list screen is started in its
        // place.
        assertTrue(add.isFinishing());
        BusinessListActivity list = Screens.follow(BusinessListActivity.class);

        List<JSONObject> policies = Steps.rows("insurances");
        assertEquals(1, policies.size());
        JSONObject policy = policies.get(0);
        // Expected stored values: "月" is stored as method "1", "是" as self "1", and a new policy
        // as auditstate "2". The date is kept in separate fields with month 6 as picked, so the
        // string reads "平安保险 4500 1 2020-6-15 1 2".
        assertEquals("平安保险 4500 1 2020-6-15 1 2", policy.getString("company") + " " + policy.getString("total") + " "
                + policy.getString("method") + " " + policy.getString("year") + "-" + policy.getString("month") + "-" + policy.getString("day")
                + " " + policy.getString("self") + " " + policy.getString("auditstate"));
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
        assertTrue(Steps.rowTexts(list, R.id.rv_content).contains("平安保险"));
        Screens.shoot(list, "assets-business-list");
    }

    @Test
    public void passedPolicyOpensReadOnlyAndARejectedOneIsFixedAndResubmitted() throws Exception {
        // Seeds two policies, one passed ("1") and one rejected ("3"); only the rejected one is
        // kept for later checks.
        policy("人保财险", "1");
        JSONObject failed = policy("太平洋保险", "3");
        BusinessListActivity list = Steps.fromMineInfo(Steps.BUSINESS, BusinessListActivity.class);
        // The list is ready once the rejected label shows.
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_faild)), 10000);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // The test relies on the rejected policy sitting at row 0 and the passed one at row 1.
        rows.getChildAt(1).performClick();
        BusinessAddActivity view = Screens.follow(BusinessAddActivity.class);
        Screens.waitFor(() -> "人保财险".equals(Steps.text(view, R.id.et_insurance_company)), 10000);
        // A passed policy opens with the check_commercial title, which marks the read-only view.
        assertEquals(view.getString(R.string.check_commercial), Steps.text(view, R.id.tv_title));
        // The stored codes come back as labels: method "1" as "月" and self "1" as "是".
        assertEquals("月 是", Steps.text(view, R.id.tv_payment_time) + " " + Steps.text(view, R.id.tv_policy));
        // Checks the row around tv_policy to confirm the "是" belongs to the self-insured field.
        assertTrue(Screens.row(view.findViewById(R.id.tv_policy)).contains("是否本人投保"));
        // The confirm button is hidden, so nothing can be submitted from this view.
        assertEquals(View.GONE, view.findViewById(R.id.tv_complete).getVisibility());
        Screens.shoot(view, "assets-business-view");

        // The list screen is still there underneath, so its row 0 opens the rejected policy for
        // editing.
        rows.getChildAt(0).performClick();
        BusinessAddActivity edit = Screens.follow(BusinessAddActivity.class);
        Screens.waitFor(() -> "太平洋保险".equals(Steps.text(edit, R.id.et_insurance_company)), 10000);
        Steps.type(edit, R.id.et_payment, "5200");
        edit.findViewById(R.id.tv_complete).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(list, edit);
        // Only the total changes to 5200. Method and self keep their seeded "1", and auditstate
        // goes back to "2" for review.
        assertEquals("5200 1 1 2", failed.getString("total") + " " + failed.getString("method") + " " + failed.getString("self") + " "
                + failed.getString("auditstate"));
        // A resubmit updates the existing row, so there are still two policies.
        assertEquals(2, Steps.rows("insurances").size());
        Screens.waitFor(() -> Steps.rowTexts(list, R.id.rv_content).contains(list.getString(R.string.check_ing)), 10000);
    }

    /** A policy of the current user as the backend keeps it after a review (paid monthly, policy holder himself). */
    private static JSONObject policy(String company, String auditstate) throws Exception {
        // Builds the backend row directly, with a fresh id from the backend as a string and the
        // current user's id. The remaining fields come from key/value pairs walked two at a time,
        // then the row is added to the "insurances" table.
        JSONObject policy = new JSONObject();
        policy.put("id", String.valueOf(TestBackend.backend().newId()));
        policy.put("userId", AccountObj.getCurrentAccount().getUserId());
        String[] values = {"company", company, "total", "3000", "method", "1", "year", "2019", "month", "4", "day", "2", "self", "1",
                "auditstate", auditstate};
        for (int i = 0; i < values.length; i += 2) policy.put(values[i], values[i + 1]);
        TestBackend.backend().table("insurances").add(policy);
        return policy;
    }
}
