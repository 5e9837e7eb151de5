/*
 * Fills in the feedback form reached from settings and checks the row that the backend's feedback
 * table holds for the user afterwards. Taps.start and Taps.idle bracket each test, and Taps.idle
 * also runs pending work in the middle of a test before a read or a tap. open() goes from the mine
 * tab through settings to feedback, pickPhoto returns a file through the picker result, and
 * stored() finds the user's row in Taps.backend.
 */
package com.welrazo.shiye.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;
import com.welrazo.shiye.ui.activity.settings.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback: keyword, content, contact, photos and the return-visit switch, stored by the backend. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        Taps.start();
    }

    @After
    public void tearDown() {
        Taps.idle();
    }

    @Test
    public void feedbackWithKeywordPhotosAndReturnVisitIsStored() throws Exception {
        AccountObj account = TestBackend.login(1);
        FeedBackActivity feedback = open();
        feedback.findViewById(R.id.iv_expland_activity_feedback).performClick();
        RecyclerView keywords = feedback.findViewById(R.id.recycle_common_activity_feedback);
        // The keyword list is expanded first and must load six keywords.
        Screens.waitFor(() -> keywords.getAdapter().getItemCount() == 6, 5000);
        // Measuring and laying out the list creates its view holders, which
        // findViewHolderForAdapterPosition needs.
        keywords.measure(1080, 1920);
        keywords.layout(0, 0, 1080, 1920);
        // The keyword at position 2 is stored as type 3 below.
        keywords.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_feedback).performClick();

        pickPhoto(feedback, "a.jpg");
        pickPhoto(feedback, "b.jpg");
        // Two picked photos plus the add tile, which pickPhoto always taps as the last child, make
        // three children.
        assertEquals(3, ((GridLayout) feedback.findViewById(R.id.gl_real_name_author_add)).getChildCount());
        ((EditText) feedback.findViewById(R.id.et_content_opinion_activity_feedback)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_contact_activity_feedback)).setText("13800000000");
        Taps.idle();
        // Turning the return-visit switch on stores returnVisit 1; the third test leaves it alone
        // and gets 2.
        feedback.findViewById(R.id.iv_isvisit).performClick();
        Taps.idle();
        Screens.shoot(feedback, "settings-feedback");
        feedback.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(feedback::isFinishing, 10000);
        Screens.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        JSONObject row = stored(account.getUserId());
        assertEquals("希望增加夜间模式", row.getString("content"));
        assertEquals("13800000000", row.getString("contact"));
        assertEquals(3, row.getIntValue("type"));
        assertEquals(1, row.getIntValue("returnVisit"));
        JSONArray images = row.getJSONArray("images");
        assertEquals(2, images.size());
        // The images were uploaded before submitting, so the stored entries are URLs on the
        // backend.
        assertTrue(images.getString(0).startsWith(Taps.backend.url()));
    }

    @Test
    public void feedbackWithoutContactOrContentIsNotSent() throws Exception {
        AccountObj account = TestBackend.login(1);
        FeedBackActivity feedback = open();
        ((EditText) feedback.findViewById(R.id.et_content_opinion_activity_feedback)).setText("内容");
        feedback.findViewById(R.id.tv_submit).performClick();
        // With content filled in but no contact, the missing contact is reported first.
        Screens.waitFor(() -> "请填写联系方式".equals(ShadowToast.getTextOfLatestToast()), 5000);
        ((EditText) feedback.findViewById(R.id.et_content_opinion_activity_feedback)).setText("");
        ((EditText) feedback.findViewById(R.id.et_contact_activity_feedback)).setText("13800000000");
        Screens.settle(1500); // the app shows at most one toast a second
        feedback.findViewById(R.id.tv_submit).performClick();
        // The second refusal is for the empty content.
        Screens.waitFor(() -> "请填写建议内容".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Neither attempt stored a row for the user.
        assertEquals(null, stored(account.getUserId()));
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void aKeywordTappedAgainIsNotSent() throws Exception {
        AccountObj account = TestBackend.login(1);
        FeedBackActivity feedback = open();
        feedback.findViewById(R.id.iv_expland_activity_feedback).performClick();
        RecyclerView keywords = feedback.findViewById(R.id.recycle_common_activity_feedback);
        Screens.waitFor(() -> keywords.getAdapter().getItemCount() == 6, 5000);
        keywords.measure(1080, 1920);
        keywords.layout(0, 0, 1080, 1920);
        View keyword = keywords.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_feedback);
        keyword.performClick();
        // A second tap on the same keyword clears it, so the stored type is 0.
        keyword.performClick();
        ((EditText) feedback.findViewById(R.id.et_content_opinion_activity_feedback)).setText("其他建议");
        ((EditText) feedback.findViewById(R.id.et_contact_activity_feedback)).setText("13800000000");
        Taps.idle();
        feedback.findViewById(R.id.tv_submit).performClick();
        Screens.waitFor(feedback::isFinishing, 10000);
        assertEquals(0, stored(account.getUserId()).getIntValue("type"));
        // The switch was not touched here, which stores returnVisit 2.
        assertEquals(2, stored(account.getUserId()).getIntValue("returnVisit"));
    }

    private static FeedBackActivity open() {
        SettingsActivity settings = Taps.fromMine(R.id.tv_settings, SettingsActivity.class);
        Taps.idle();
        settings.findViewById(R.id.rl_feeback_activity_setting).performClick();
        return Screens.follow(FeedBackActivity.class);
    }

    /** The user taps the add tile, allows the camera and storage, and picks one image in the system picker. */
    private static void pickPhoto(Activity feedback, String name) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 2048-byte file of zeros in the cache folder is enough for the picker to hand back
            // as an image.
            out.write(new byte[2048]);
        }
        GridLayout grid = feedback.findViewById(R.id.gl_real_name_author_add);
        // The last child of the grid is always the add tile.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_identify).performClick();
        Screens.waitFor(() -> shadowOf(feedback).peekNextStartedActivityForResult() != null, 5000);
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The file's URI comes back as the picker's successful result.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static JSONObject stored(long userId) {
        // Returns the first feedback row with this user's id, or null when there is none.
        for (Object item : Taps.backend.table("feedback")) {
            if (((JSONObject) item).getLongValue("userId") == userId) return (JSONObject) item;
        }
        return null;
    }
}
