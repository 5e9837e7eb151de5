/*
 * Checks the settings screen reached from the Mine tab against the test backend. It covers the
 * notification switch and the default refusal reason with its switch, each saved on the user
 * record and shown again on a fresh visit. It also covers cache clearing, the update check and the
 * about pages. open waits until the update row has text, so the screen's version check has
 * answered before a test acts, and icons are compared by the drawable resource they were created
 * from.
 */
package com.welrazo.shiye.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;
import com.welrazo.shiye.ui.activity.settings.AboutUsActivity;
import com.welrazo.shiye.ui.activity.settings.AboutUsWebActivity;
import com.welrazo.shiye.ui.dialog.VersionCheckDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Settings: the notification switch and the default refusal reason kept by the backend, the cache, the update check, about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Taps.start();
    }

    @After
    public void tearDown() {
        Taps.idle();
    }

    @Test
    public void notificationSwitchIsSavedAndShownOnTheNextVisit() throws Exception {
        AccountObj account = TestBackend.login(1);
        SettingsActivity settings = open();
        // A new user's notification switch starts open, and user 1 gets no reason-switch row.
        assertEquals(R.drawable.setting_notice_open, icon(settings, R.id.iv_notice_activity_setting));
        assertEquals(View.GONE, settings.findViewById(R.id.rl_reason_swtich).getVisibility());
        settings.findViewById(R.id.iv_notice_activity_setting).performClick();
        // getIntValue also returns 0 for a missing key, so containsKey keeps the wait from passing
        // before the app has saved anything.
        Screens.waitFor(() -> Taps.user(account.getUserId()).getIntValue("issetStatus") == 0 && Taps.user(account.getUserId()).containsKey("issetStatus"), 5000);
        assertEquals(R.drawable.setting_notice_close, icon(settings, R.id.iv_notice_activity_setting));
        Screens.waitFor(() -> "开关关闭".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000);

        // A second open builds a fresh MainActivity and settings screen, so the icon comes from
        // the saved value, not from the old view.
        SettingsActivity again = open();
        assertEquals(R.drawable.setting_notice_close, icon(again, R.id.iv_notice_activity_setting));
    }

    @Test
    public void facilitatorSetsTheDefaultRefusalReasonAndItsSwitch() throws Exception {
        // Account 3 is the facilitator the test names, the one shown the reason setting.
        AccountObj account = TestBackend.login(3);
        SettingsActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_reason_setting).getVisibility());
        settings.findViewById(R.id.tv_reason_setting).performClick();
        Dialog dialog = Taps.dialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("  资料不全，暂不受理  ");
        // The padded input is trimmed before saving, as the stored value shows.
        dialog.findViewById(R.id.tv_finish).performClick();
        TextView reason = settings.findViewById(R.id.tv_reason_service);
        Screens.waitFor(() -> "资料不全，暂不受理".equals(reason.getText().toString()), 5000);
        assertEquals("资料不全，暂不受理", Taps.user(account.getUserId()).getString("defaultReason"));
        // Once a reason exists, the set button gives way to the switch.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_reason_swtich).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.tv_reason_setting).getVisibility());
        assertTrue(Screens.row(settings.findViewById(R.id.iv_reason_swtich)).contains("默认拒单理由"));

        // Re-enables clicks before the next visit.
        Taps.idle();
        SettingsActivity again = open();
        assertEquals("资料不全，暂不受理", ((TextView) again.findViewById(R.id.tv_reason_service)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_reason_swtich).getVisibility());
        // The reason switch starts off. Turning it on stores issetDefault 1 and shows the reason
        // row.
        assertEquals(R.drawable.setting_notice_close, icon(again, R.id.iv_reason_swtich));
        again.findViewById(R.id.iv_reason_swtich).performClick();
        Screens.waitFor(() -> Taps.user(account.getUserId()).getIntValue("issetDefault") == 1, 5000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_reason).getVisibility());
    }

    @Test
    public void anEmptyReasonIsNotSent() throws Exception {
        AccountObj account = TestBackend.login(3);
        SettingsActivity settings = open();
        settings.findViewById(R.id.tv_reason_setting).performClick();
        Dialog dialog = Taps.dialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("   ");
        // Input of only spaces trims to nothing, so the dialog closes but no reason is sent.
        dialog.findViewById(R.id.tv_finish).performClick();
        Screens.settle(300);
        assertFalse(dialog.isShowing());
        assertNull(Taps.user(account.getUserId()).getString("defaultReason"));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        TestBackend.login(1);
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked/old.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 4096 bytes shows as 4.00K, which is 4096 / 1024 with two decimals. After clearing,
            // the zero size is written as 0 k.
            out.write(new byte[4096]);
        }
        SettingsActivity settings = open();
        TextView size = settings.findViewById(R.id.tv_cache_activity_setting);
        assertEquals("4.00K", size.getText().toString());
        settings.findViewById(R.id.tv_clear_activity_setting).performClick();
        // Clearing happens only on the dialog's OK, and it deletes the file itself.
        Taps.dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("0 k", size.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void checkForUpdateShowsTheNewVersionsNotes() throws Exception {
        TestBackend.login(1);
        SettingsActivity settings = open();
        TextView update = settings.findViewById(R.id.tv_update_activity_setting);
        // The update row shows this text once the check reports a newer version.
        Screens.waitFor(() -> "有最新版本".equals(update.getText().toString()), 5000);
        settings.findViewById(R.id.rl_update_activity_setting).performClick();
        Dialog dialog = Taps.dialog();
        assertTrue(dialog instanceof VersionCheckDialog);
        WebView notes = dialog.findViewById(R.id.wv_content);
        // The dialog's WebView wraps a platform WebView, reached through getView. Its shadow
        // records the HTML data loaded as the notes.
        assertTrue(shadowOf((android.webkit.WebView) notes.getView()).getLastLoadDataWithBaseURL().data.contains("新增消息中心"));
        // Cancel is shown, and tapping it closes the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheVersionRowOpensItsPage() throws Exception {
        TestBackend.login(1);
        SettingsActivity settings = open();
        // The version row's page is named for version 1.2.0, while the about screen shows 1.1.0.
        // The wait lets the check answer before either of them is opened.
        Screens.waitFor(() -> "有最新版本".equals(((TextView) settings.findViewById(R.id.tv_update_activity_setting)).getText().toString()), 5000);
        settings.findViewById(R.id.rl_about_activity_setting).performClick();
        AboutUsActivity about = Screens.follow(AboutUsActivity.class);
        assertEquals("[版本信息, shiye1.1.0]", Screens.row(about.findViewById(R.id.tv_version)).toString());
        // Re-enables clicks before the settings screen is tapped again.
        Taps.idle();
        settings.findViewById(R.id.rl_version_activity_setting).performClick();
        AboutUsWebActivity page = Screens.follow(AboutUsWebActivity.class);
        WebView web = page.findViewById(R.id.wb_content);
        assertEquals(Taps.backend.link("web/version1.2.0.html"), shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        Screens.shoot(about, "settings-about-us");
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Taps.fromMine(R.id.tv_settings, SettingsActivity.class);
        // Any text in the update row means the version check has answered.
        Screens.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_update_activity_setting)).getText().length() > 0, 5000);
        return settings;
    }

    private static int icon(SettingsActivity settings, int id) {
        // Compares icons by the resource id the drawable was inflated from.
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
