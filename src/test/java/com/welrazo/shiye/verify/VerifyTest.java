/*
 * Walks each verification job from the Mine tab as a user would, using Steps to reach screens,
 * answer the photo picker, confirm the success dialog and read the backend's tables. User 1 covers
 * the personal-info centre with its identity, certificate, wage-card and credit-report jobs. User
 * 3 covers the provider's name form, the ID photos and the work qualification. Each test logs in
 * before its first screen is built. When a screen finishes, its result code and intent are handed
 * back by hand with receiveResult, and the caller's status refresh that the tests wait on comes
 * only after that. One test swaps a backend route and restores it in a finally block.
 */
package com.welrazo.shiye.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.BigImageActivity;
import com.welrazo.shiye.ui.activity.login.ServiceInfoActivity;
import com.welrazo.shiye.ui.activity.personal.AuthActivity;
import com.welrazo.shiye.ui.activity.personal.AuthDetailActivity;
import com.welrazo.shiye.ui.activity.personal.CreditReportActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity;
import com.welrazo.shiye.ui.activity.personal.SamplePhotoActivity;
import com.welrazo.shiye.ui.activity.personal.ServerAutherActivity;
import com.welrazo.shiye.ui.activity.personal.ServerManagementActivity;

import backendstub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The verification jobs, each from the Mine tab as a user reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.backend();
        Screens.grantAll();
    }

    /** Lets the posted work of the last taps run (ButterKnife re-enables its debounced clicks through a posted runnable). */
    @After
    public void tearDown() {
        Screens.settle(100);
    }

    @Test
    public void infoCentreShowsNineRowsWithTheirStatusAndARowOpensItsCheck() throws Exception {
        // A seeded house record with auditstate "1" makes the house row at position 5 show
        // check_success followed by the count suffix.
        AccountObj account = TestBackend.login(1);
        JSONObject house = new JSONObject();
        house.put("userId", account.getUserId());
        house.put("auditstate", "1");
        TestBackend.backend().table("houses").add(house);
        MineInfoActivity info = Steps.mineInfo();
        Screens.shoot(info, "verify-mine-info");
        // Gives the nine titles in row order; other tests reach rows by these positions: 0
        // identity, 1 marriage certificate, 2 social security, 3 wage card, 4 credit report.
        int[] titles = {R.string.mine_info_real_name, R.string.mine_info_marry_card, R.string.mine_info_social_security,
                R.string.mine_info_wage_card, R.string.mine_info_credit_report, R.string.mine_info_house, R.string.mine_info_voiture,
                R.string.mine_info_commercial, R.string.mine_info_suppermentary};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(info.getString(titles[i]), ((TextView) Steps.row(info, i).findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(info.getString(R.string.check_success) + "(1套)", ((TextView) Steps.row(info, 5).findViewById(R.id.tv_message)).getText().toString());
        // Row 0 of a user who has not verified shows borrow_publish_authenticate as its status.
        assertEquals(info.getString(R.string.borrow_publish_authenticate), ((TextView) Steps.row(info, 0).findViewById(R.id.tv_message)).getText().toString());
        Steps.tapRow(info, 1);
        RealNameAutherActivity marry = Screens.follow(RealNameAutherActivity.class);
        assertEquals(info.getString(R.string.marry_card), ((TextView) marry.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void identityCheckRunsEveryStepAndShowsTheMaskedNameThenTheDetail() throws Exception {
        AccountObj account = TestBackend.login(1);
        // With id_name and id_number on the user record the identity flow reaches step 5; without
        // them it stays at step 1, as VerifyRulesTest checks.
        Steps.user(account.getUserId()).put("id_name", "王小明");
        Steps.user(account.getUserId()).put("id_number", "110101199003074518");
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 0);
        AuthActivity auth = Screens.follow(AuthActivity.class);
        TextView name = auth.findViewById(R.id.tv_name);
        // The masked name keeps its first and last character and stars the middle, so 王小明 shows as
        // 王*明; the ID number likewise keeps only its first and last digit.
        Screens.waitFor(() -> name.getText().toString().equals("王*明"), 20000);
        assertEquals("1****************8", ((TextView) auth.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(auth.getString(R.string.auth_via), ((TextView) auth.findViewById(R.id.tv_state_compare)).getText().toString());
        assertEquals("王小明", Steps.user(account.getUserId()).getString("trueName"));
        assertEquals(5, Steps.user(account.getUserId()).getJSONObject("auth").getIntValue("step"));
        Screens.shoot(auth, "verify-auth-done");
        // The OCR state view's row is compared as a whole, its label and its action text together.
        assertEquals("[身份证识别, 查看]", Screens.row(auth.findViewById(R.id.tv_state_ocr)).toString());
        auth.findViewById(R.id.cl_ocr).performClick();
        AuthDetailActivity detail = Screens.follow(AuthDetailActivity.class);
        assertTrue(Screens.texts(detail).contains("王*明"));
    }

    @Test
    public void marriageCertificateIsPickedUploadedSubmittedAndItsRowGoesUnderReview() throws Exception {
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 1);
        RealNameAutherActivity marry = Screens.follow(RealNameAutherActivity.class);
        GridLayout grid = marry.findViewById(R.id.gl_real_name_author_add);
        grid.getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(marry, 1);
        // The marriage certificate takes a single photo, so after one pick the grid holds just
        // that tile and no add tile.
        assertEquals(1, grid.getChildCount());
        Steps.tap(marry, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        assertTrue(marry.isFinishing());
        JSONObject doc = Steps.document(account.getUserId(), "marry");
        assertEquals("2", doc.getString("auditstate"));
        assertEquals(1, doc.getJSONArray("images").size());
        // The stored image URL must appear among the backend's uploads, so the submitted image is
        // one that went through the upload request.
        assertTrue(TestBackend.backend().table("uploads").toJSONString().contains(doc.getJSONArray("images").getString(0)));
        // The finished screen's result is handed to the centre by hand, and the centre's refresh
        // of row 1 to check_ing depends on receiving it.
        shadowOf(info).receiveResult(new Intent(info, RealNameAutherActivity.class), shadowOf(marry).getResultCode(), shadowOf(marry).getResultIntent());
        Screens.waitFor(() -> ((TextView) Steps.row(info, 1).findViewById(R.id.tv_message)).getText().toString()
                .equals(info.getString(R.string.check_ing)), 10000);
    }

    @Test
    public void socialSecurityTakesTheCertificateAndTheWageFlow() throws Exception {
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 2);
        RealNameAutherActivity social = Screens.follow(RealNameAutherActivity.class);
        ((GridLayout) social.findViewById(R.id.gl_real_name_author_add)).getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(social, 2);
        Steps.tap(social, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        // The social-security row stores its document under the kind "wages".
        JSONObject doc = Steps.document(account.getUserId(), "wages");
        assertEquals(2, doc.getJSONArray("images").size());
        assertEquals("2", doc.getString("auditstate"));
    }

    @Test
    public void creditReportPhotosAreSubmittedAndAFailedOneComesBackWithItsReason() throws Exception {
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 4);
        CreditReportActivity credit = Screens.follow(CreditReportActivity.class);
        GridLayout grid = credit.findViewById(R.id.gl_real_name_author_add);
        grid.getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(credit, 2);
        // Two photos plus the add tile make three children.
        assertEquals(3, grid.getChildCount());
        Steps.tap(credit, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        assertTrue(credit.isFinishing());
        JSONObject doc = Steps.document(account.getUserId(), "credit");
        assertEquals(2, doc.getJSONArray("images").size());

        // The auditor turns it down; the row now opens the report again with its photos and the reason.
        doc.put("auditstate", "3");
        // The document object from the table is changed in place to a rejection before a new
        // centre is built to read it.
        doc.put("auditreason", "照片不清晰");
        info = Steps.mineInfo();
        Steps.tapRow(info, 4);
        CreditReportActivity again = Screens.follow(CreditReportActivity.class);
        Screens.waitFor(() -> Screens.texts(again).contains("照片不清晰"), 10000);
        // The reopened report shows the stored reason and again three tiles.
        assertEquals(3, ((GridLayout) again.findViewById(R.id.gl_real_name_author_add)).getChildCount());
    }

    @Test
    public void providerSendsIdAndWorkQualificationAndSeesBothUnderReview() throws Exception {
        // User 3 reaches the provider screens through the tv_profile entry under Mine.
        AccountObj account = TestBackend.login(3);
        ServiceInfoActivity profile = Steps.fromMine(R.id.tv_profile, ServiceInfoActivity.class);
        Steps.tap(profile, R.id.cl_name);
        ServerManagementActivity management = Screens.follow(ServerManagementActivity.class);
        Steps.tap(management, R.id.rl_real_name);
        RealNameActivity realName = Screens.follow(RealNameActivity.class);
        ((EditText) realName.findViewById(R.id.et_name)).setText("李四");
        ((EditText) realName.findViewById(R.id.et_card)).setText("110101198507150023");
        Steps.tap(realName, R.id.tv_complete);
        ServerAutherActivity idPhotos = Screens.follow(ServerAutherActivity.class);
        ((GridLayout) idPhotos.findViewById(R.id.gl_real_name_author_add)).getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(idPhotos, 3);
        Steps.tap(idPhotos, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        // Handing the photo screen's result to the name form makes that form finish, which the
        // next assertion checks.
        shadowOf(realName).receiveResult(new Intent(realName, ServerAutherActivity.class), shadowOf(idPhotos).getResultCode(), shadowOf(idPhotos).getResultIntent());
        assertTrue(realName.isFinishing());
        // The serverId document keeps the name typed on the form together with the three photos.
        JSONObject id = Steps.document(account.getUserId(), "serverId");
        assertEquals("李四", id.getString("trueName"));
        assertEquals(3, id.getJSONArray("images").size());

        // The management screen is still open, so the work qualification is started from it
        // directly.
        Steps.tap(management, R.id.rl_work_certify);
        ServerAutherActivity work = Screens.follow(ServerAutherActivity.class);
        assertEquals(management.getString(R.string.server_management_work), ((TextView) work.findViewById(R.id.tv_title)).getText().toString());
        ((GridLayout) work.findViewById(R.id.gl_real_name_author_add)).getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(work, 3);
        Steps.tap(work, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        assertEquals(3, Steps.document(account.getUserId(), "serverWork").getJSONArray("images").size());
        // Both states are waited on for check_ing only after the work screen's result has reached
        // the management screen.
        shadowOf(management).receiveResult(new Intent(management, ServerAutherActivity.class), shadowOf(work).getResultCode(), shadowOf(work).getResultIntent());
        String pending = management.getString(R.string.check_ing);
        Screens.waitFor(() -> ((TextView) management.findViewById(R.id.tv_real_state)).getText().toString().equals(pending)
                && ((TextView) management.findViewById(R.id.tv_work_state)).getText().toString().equals(pending), 10000);
        Screens.shoot(management, "verify-provider");
    }

    @Test
    public void aRejectedWorkQualificationIsSentAgainWithItsThreePhotosOnly() throws Exception {
        AccountObj account = TestBackend.login(3);
        // The one-element arrays let the lambda reach values set after it is created: save[0] gets
        // the route that TestBackend.answer returns, and calls counts requests.
        Backend.Route[] save = new Backend.Route[1];
        int[] calls = {0};
        save[0] = TestBackend.answer("Operation/workProve", r -> {
            // The first workProve request fails with a message, and each later one goes to the
            // saved route and is stored as usual.
            if (++calls[0] == 1) throw new Backend.Fail("请稍后再试");
            return save[0].answer(r);
        });
        try {
            ServiceInfoActivity profile = Steps.fromMine(R.id.tv_profile, ServiceInfoActivity.class);
            Steps.tap(profile, R.id.cl_name);
            ServerManagementActivity management = Screens.follow(ServerManagementActivity.class);
            Steps.tap(management, R.id.rl_work_certify);
            ServerAutherActivity work = Screens.follow(ServerAutherActivity.class);
            ((GridLayout) work.findViewById(R.id.gl_real_name_author_add)).getChildAt(0).findViewById(R.id.iv_identify).performClick();
            Steps.pick(work, 3);
            Steps.tap(work, R.id.tv_submit_for_review);
            // Waits until the failed request has been made, then settles before the submit is
            // tapped again.
            Screens.waitFor(() -> calls[0] == 1, 10000);
            Screens.settle(300);
            Steps.tap(work, R.id.tv_submit_for_review);
            Steps.confirmSuccess();
        } finally {
            // Puts the saved route back even if a step above throws, so later tests get the normal
            // workProve answer.
            TestBackend.answer("Operation/workProve", save[0]);
        }
        // The retry stores exactly the three picked photos, without a second copy of them.
        assertEquals(3, Steps.document(account.getUserId(), "serverWork").getJSONArray("images").size());
    }

    @Test
    public void samplePhotosListAndOneOpensFullScreen() throws Exception {
        TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 2);
        RealNameAutherActivity social = Screens.follow(RealNameAutherActivity.class);
        // The add button opens this document kind's sample photos rather than the picker.
        Steps.tap(social, R.id.tv_real_name_author_add);
        SamplePhotoActivity samples = Screens.follow(SamplePhotoActivity.class);
        RecyclerView list = samples.findViewById(R.id.rv_content);
        // Both the adapter count and the laid-out child count must reach two before a child can be
        // clicked.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 10000);
        assertEquals(samples.getString(R.string.sample_title_social_security), ((TextView) samples.findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).performClick();
        BigImageActivity big = Screens.follow(BigImageActivity.class);
        // The second sample opens full screen with a url extra that ends in the wage-flow sample
        // image.
        assertTrue(big.getIntent().getStringExtra("url").endsWith("img/sample_wage_flow.png"));
    }
}
