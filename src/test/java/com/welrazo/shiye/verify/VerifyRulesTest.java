/*
 * Checks that the verification screens refuse incomplete input and that turned-down documents
 * return for another try. Each test logs a user in with TestBackend.login, walks there from the
 * Mine tab through Steps, and then reads the toast, the screen state and the backend's documents
 * table or user record. Turned-down documents are seeded straight into the documents table before
 * the first screen is built, with auditstate "3" and an auditreason. A submission that goes
 * through leaves auditstate "2", and the rows then show check_ing.
 */
package com.welrazo.shiye.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.banks.MineBanksActivity;
import com.welrazo.shiye.ui.activity.login.ServiceInfoActivity;
import com.welrazo.shiye.ui.activity.personal.AuthActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity;
import com.welrazo.shiye.ui.activity.personal.ServerAutherActivity;
import com.welrazo.shiye.ui.activity.personal.ServerManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The rules the verification jobs rest on: required photos, name and ID number, and an identity the service can't read. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRulesTest {

    /**
     * TestBackend.backend() is called and permissions are granted before any test builds a screen
     * or logs in.
     */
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
    public void aCertificateIsNotSubmittedWithoutItsPhotos() throws Exception {
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 1);
        RealNameAutherActivity marry = Screens.follow(RealNameAutherActivity.class);
        Steps.tap(marry, R.id.tv_submit_for_review);
        Steps.toast("需上传1张照片才能提交审核");
        // The short pause lets any request the tap started reach the backend, so the null check
        // that follows is not passing merely because it ran early.
        Screens.settle(300);
        assertNull(Steps.document(account.getUserId(), "marry"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBankCardNeedsThreePhotosAndThenGoesUnderReview() throws Exception {
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        // Row 3 opens the bank list first, and that list's rl_sesame_fan entry opens the photo
        // screen set up as a bank card.
        Steps.tapRow(info, 3);
        MineBanksActivity banks = Screens.follow(MineBanksActivity.class);
        Screens.settle(500);
        Steps.tap(banks, R.id.rl_sesame_fan);
        RealNameAutherActivity card = Screens.follow(RealNameAutherActivity.class);
        assertEquals("银行卡", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请上传银行卡或工资卡", ((TextView) card.findViewById(R.id.tv_notes_content)).getText().toString());
        GridLayout grid = card.findViewById(R.id.gl_real_name_author_add);
        grid.getChildAt(0).findViewById(R.id.iv_identify).performClick();
        Steps.pick(card, 2);
        Steps.tap(card, R.id.tv_submit_for_review);
        Steps.toast("至少需上传3张照片才能提交审核");
        // Photos fill the grid from index 0 and the add tile follows them, so after two photos the
        // add tile sits at index 2; one more photo moves it to index 3.
        grid.getChildAt(2).findViewById(R.id.iv_identify).performClick();
        Steps.pick(card, 1);
        // With three photos the add tile still lies inside a 360dp-wide screen.
        int width = (int) (360 * card.getResources().getDisplayMetrics().density);
        // Measured at an exact width with an unspecified height, then laid out at the measured
        // height; at density 1.0 the width is 360 px, and the fourth child's right edge must stay
        // within it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, width, grid.getMeasuredHeight());
        assertTrue(grid.getChildAt(3).getRight() <= width);
        Steps.tap(card, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        assertEquals(3, Steps.document(account.getUserId(), "card").getJSONArray("images").size());
        // A fresh centre is built so the row status comes from a new load rather than from the
        // screen already open.
        MineInfoActivity centre = Steps.mineInfo();
        assertEquals(centre.getString(R.string.check_ing), ((TextView) Steps.row(centre, 3).findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aTurnedDownCardIsSentAgainWithItsEarlierPhotos() throws Exception {
        AccountObj account = TestBackend.login(1);
        JSONObject doc = new JSONObject();
        doc.put("userId", account.getUserId());
        doc.put("kind", "card");
        JSONArray images = new JSONArray();
        for (int i = 0; i < 3; i++) images.add(TestBackend.backend().link("img/upload" + i + ".jpg"));
        doc.put("images", images);
        doc.put("auditstate", "3");
        doc.put("auditreason", "卡号不清晰");
        TestBackend.backend().table("documents").add(doc);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 3);
        MineBanksActivity banks = Screens.follow(MineBanksActivity.class);
        Screens.settle(500);
        Steps.tap(banks, R.id.rl_sesame_fan);
        RealNameAutherActivity card = Screens.follow(RealNameAutherActivity.class);
        GridLayout grid = card.findViewById(R.id.gl_real_name_author_add);
        // Three stored photos plus the add tile make four children, and the reason text must also
        // be showing before the add tile at index 3 is tapped.
        Screens.waitFor(() -> grid.getChildCount() == 4 && Screens.texts(card).contains("卡号不清晰"), 10000);
        grid.getChildAt(3).findViewById(R.id.iv_identify).performClick();
        Steps.pick(card, 1);
        Steps.tap(card, R.id.tv_submit_for_review);
        Steps.confirmSuccess();
        // Steps.document returns the user's first card document, so after the resubmission that
        // record must be in state "2" with four images and the old first image still first.
        JSONObject again = Steps.document(account.getUserId(), "card");
        assertEquals("2", again.getString("auditstate"));
        assertEquals(4, again.getJSONArray("images").size());
        assertEquals(images.get(0), again.getJSONArray("images").get(0));
    }

    @Test
    public void theProviderIdFormWantsANameAndAValidIdNumber() throws Exception {
        AccountObj account = TestBackend.login(3);
        ServiceInfoActivity profile = Steps.fromMine(R.id.tv_profile, ServiceInfoActivity.class);
        Steps.tap(profile, R.id.cl_name);
        ServerManagementActivity management = Screens.follow(ServerManagementActivity.class);
        Steps.tap(management, R.id.rl_real_name);
        RealNameActivity realName = Screens.follow(RealNameActivity.class);
        Steps.tap(realName, R.id.tv_complete);
        Steps.toast(realName.getString(R.string.input_real_name));
        Screens.settle(1500); // the app shows at most one toast a second
        ((EditText) realName.findViewById(R.id.et_name)).setText("李四");
        ((EditText) realName.findViewById(R.id.et_card)).setText("12345");
        // With a name filled in but a five-digit number, the form moves on to the ID number check
        // and refuses it with input_id_card.
        Steps.tap(realName, R.id.tv_complete);
        Steps.toast(realName.getString(R.string.input_id_card));
        // Neither a new screen nor a serverId document results, so the form neither advanced nor
        // saved anything.
        assertNull(Screens.nextScreen());
        assertNull(Steps.document(account.getUserId(), "serverId"));
    }

    @Test
    public void aTurnedDownProviderIdComesBackFilledInWithTheReason() throws Exception {
        AccountObj account = TestBackend.login(3);
        JSONObject doc = new JSONObject();
        doc.put("userId", account.getUserId());
        doc.put("kind", "serverId");
        doc.put("trueName", "李四");
        doc.put("numberID", "110101198507150023");
        JSONArray images = new JSONArray();
        for (int i = 0; i < 3; i++) images.add(TestBackend.backend().link("img/upload" + i + ".jpg"));
        doc.put("images", images);
        doc.put("auditstate", "3");
        doc.put("auditreason", "照片模糊");
        TestBackend.backend().table("documents").add(doc);
        ServiceInfoActivity profile = Steps.fromMine(R.id.tv_profile, ServiceInfoActivity.class);
        Steps.tap(profile, R.id.cl_name);
        ServerManagementActivity management = Screens.follow(ServerManagementActivity.class);
        TextView state = management.findViewById(R.id.tv_real_state);
        // The management row shows check_faild once the rejected record has loaded.
        Screens.waitFor(() -> state.getText().toString().equals(management.getString(R.string.check_faild)), 10000);
        Steps.tap(management, R.id.rl_real_name);
        RealNameActivity realName = Screens.follow(RealNameActivity.class);
        EditText card = realName.findViewById(R.id.et_card);
        Screens.waitFor(() -> card.getText().toString().equals("110101198507150023"), 10000);
        assertEquals("李四", ((EditText) realName.findViewById(R.id.et_name)).getText().toString());
        Steps.tap(realName, R.id.tv_complete);
        // Continuing opens the photo step, which shows the stored reason and one tile for each of
        // the three stored photos.
        ServerAutherActivity photos = Screens.follow(ServerAutherActivity.class);
        Screens.waitFor(() -> Screens.texts(photos).contains("照片模糊"), 10000);
        assertEquals(3, ((GridLayout) photos.findViewById(R.id.gl_real_name_author_add)).getChildCount());
    }

    @Test
    public void anIdentityTheServiceCannotReadStaysAtTheFirstStep() throws Exception {
        // Nothing puts id_name or id_number on this user, whereas VerifyTest's passing identity
        // test sets both before its run.
        AccountObj account = TestBackend.login(1);
        MineInfoActivity info = Steps.mineInfo();
        Steps.tapRow(info, 0);
        AuthActivity auth = Screens.follow(AuthActivity.class);
        // With no success text to wait for, a fixed 4000 wait lets the identity flow run as far as
        // it goes.
        Screens.settle(4000);
        assertEquals(1, Steps.user(account.getUserId()).getJSONObject("auth").getIntValue("step"));
        assertEquals(auth.getString(R.string.auth_uncomplete), ((TextView) auth.findViewById(R.id.tv_state_ocr)).getText().toString());
        assertEquals(auth.getString(R.string.auth_un_do), ((TextView) auth.findViewById(R.id.tv_number)).getText().toString());
        assertNull(Steps.user(account.getUserId()).getString("trueName"));
        // Besides the step staying at 1 and no trueName being saved, the ID card entry must still
        // be clickable.
        assertTrue(auth.findViewById(R.id.cl_ocr).isClickable());
    }
}
