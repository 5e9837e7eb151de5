/*
 * Covers the supplementary-credit screen, where a sesame score and a particle limit each carry a
 * value and a "score_audit_status" in the user record's "othercredit" object. One test submits a
 * new sesame score from AssistInfoActivity through AssistAddActivity. It then checks the backend
 * status and the row label on the info screen. The other test seeds a rejected limit and a passed
 * score, reopens the limit with its old value and resubmits it. Steps.returnTo hands the add
 * screen's result back to the info screen before its labels are checked.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.business.AssistAddActivity;
import com.welrazo.shiye.ui.activity.business.AssistInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Supplementary credit: a sesame score or a particle limit, each with the review status the backend keeps. */
@RunWith(RobolectricTestRunner.class)
public class AssistTest {

    /**
     * Logs in as user 1 before each test, because both tests read or write the record under the
     * current account's user id.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
        TestBackend.login(1);
    }

    @Test
    public void sesameScoreIsSubmittedAndItsRowShowsInReview() throws Exception {
        AssistInfoActivity info = Steps.fromMineInfo(Steps.ASSIST, AssistInfoActivity.class);
        // The sesame row only becomes clickable after the screen has loaded its data, so the test
        // waits instead of tapping at once.
        Screens.waitFor(() -> info.findViewById(R.id.rl_sesame_fan).isClickable(), 10000);
        info.findViewById(R.id.rl_sesame_fan).performClick();
        AssistAddActivity add = Screens.follow(AssistAddActivity.class);
        // The same add screen serves both kinds, and the title shows which one it was opened for.
        assertEquals(add.getString(R.string.add_sesame), Steps.text(add, R.id.tv_title));
        // An empty value is refused with a toast before anything is sent.
        add.findViewById(R.id.tv_complete).performClick();
        Steps.toast(add.getString(R.string.input_sesame));
        Steps.type(add, R.id.et_sesame_fan, "720");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(info, add);

        // Reads the user's record straight from the stub backend, not through the app.
        JSONObject credit = TestBackend.backend().users.get(AccountObj.getCurrentAccount().getUserId()).getJSONObject("othercredit");
        // After a submit, the backend stores the value as a string together with status "2".
        assertEquals("720 2", credit.getJSONObject("score").getString("score") + " " + credit.getJSONObject("score").getString("score_audit_status"));
        Screens.waitFor(() -> info.getString(R.string.check_ing).equals(Steps.text(info, R.id.tv_sesame_fan)), 10000);
        // While the score is in review its row stops being clickable, but the particle row, which
        // has no record yet, stays open.
        assertFalse(info.findViewById(R.id.rl_sesame_fan).isClickable());
        assertTrue(info.findViewById(R.id.rl_particle).isClickable());
        Screens.shoot(info, "assets-assist-info");
    }

    @Test
    public void rejectedParticleLimitOpensWithItsValueAndIsResubmitted() throws Exception {
        // Seeds a limit with status "3", a rejection message, and a score with status "1".
        JSONObject limit = new JSONObject();
        limit.put("score", "8000");
        limit.put("score_audit_status", "3");
        limit.put("score_message", "截图不清晰");
        JSONObject credit = new JSONObject();
        credit.put("limit", limit);
        JSONObject score = new JSONObject();
        score.put("score", "700");
        score.put("score_audit_status", "1");
        credit.put("score", score);
        // The record is written before the info screen opens, so the screen's first load already
        // sees it.
        TestBackend.backend().users.get(AccountObj.getCurrentAccount().getUserId()).put("othercredit", credit);
        AssistInfoActivity info = Steps.fromMineInfo(Steps.ASSIST, AssistInfoActivity.class);
        // Status "3" is shown as check_faild, and status "1" as check_success with the row locked.
        Screens.waitFor(() -> info.getString(R.string.check_faild).equals(Steps.text(info, R.id.tv_particle)), 10000);
        assertEquals(info.getString(R.string.check_success), Steps.text(info, R.id.tv_sesame_fan));
        assertFalse(info.findViewById(R.id.rl_sesame_fan).isClickable());
        info.findViewById(R.id.rl_particle).performClick();
        AssistAddActivity add = Screens.follow(AssistAddActivity.class);
        // The rejected limit opens in the add form with its old value 8000 already in the field.
        assertEquals(add.getString(R.string.add_particle) + " 8000", Steps.text(add, R.id.tv_title) + " " + Steps.text(add, R.id.et_sesame_fan));
        Steps.type(add, R.id.et_sesame_fan, "12000");
        add.findViewById(R.id.tv_complete).performClick();
        Steps.confirmSuccess();
        Steps.returnTo(info, add);
        // Reads the seeded objects themselves, so this relies on the backend updating them in
        // place. The limit becomes "12000" with status "2" while the score stays "700".
        assertEquals("12000 2 700", limit.getString("score") + " " + limit.getString("score_audit_status") + " " + score.getString("score"));
        Screens.waitFor(() -> info.getString(R.string.check_ing).equals(Steps.text(info, R.id.tv_particle)), 10000);
    }
}
