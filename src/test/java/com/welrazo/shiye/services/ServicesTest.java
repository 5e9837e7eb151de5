/*
 * Runs the main screen and its background work under Robolectric, acting for the platform wherever
 * the app hands work off. It completes downloads through the shadow DownloadManager, sends push
 * and connectivity broadcasts, and simulates GPS fixes. Results are read from shadows: started
 * intents, the latest dialog and toast, and log lines gathered by tag through logs().
 * openUpdateDialog must come before finishDownload, because finishDownload takes the first row of
 * the download query to be the request that the dialog's OK button enqueued.
 */
package com.welrazo.shiye.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.personal.SettingsActivity;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.dialog.VersionCheckDialog;
import com.welrazo.shiye.ui.fragments.main.GrowthDiaryFragment;
import com.welrazo.shiye.ui.support.receives.push.MyPushHandler;
import com.welrazo.shiye.utils.PushHelper;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

/** Background services: the update download and install, push registration and alias, location upload, network state. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The backend gives the seed and user records that two tests edit, and the growth-types
        // handler that one test swaps out.
        backend = TestBackend.backend();
        app = RuntimeEnvironment.getApplication();
        Screens.grantAll();
    }

    @Test
    public void updateDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        TestBackend.login(1);
        // OK on the version dialog enqueues the download that finishDownload then completes.
        openUpdateDialog().findViewById(R.id.tv_ok).performClick();
        byte[] apk = finishDownload();
        // Completing the download starts the installer; getNextStartedActivity also removes that
        // intent from the queue.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is offered through the app's file provider as a content URI into the external
        // Download folder, named after version 1.2.0.
        assertEquals("content://com.welrazo.shiye.fileProvider/external_files/Download/shiye-1.2.0.apk", install.getData().toString());
        // The installer is handed the read grant for that content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded bytes are a zip whose first entry, version.txt, names the version, which
        // shows that the file came from the backend's download link.
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(apk))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertEquals("shiye-1.2.0", new String(read(zip), "UTF-8"));
        }
    }

    @Test
    public void aVersionThatMustBeInstalledLeavesOnlyTheInstaller() throws Exception {
        JSONObject latest = backend.seed.getJSONObject("latestVersion");
        latest.put("flag", "1");
        // With these two seed values, the check dialog must hide cancel and the prompt after the
        // download must offer only install.
        latest.put("constraintInstall", true);
        try {
            TestBackend.login(1);
            Dialog check = openUpdateDialog();
            assertEquals(View.GONE, check.findViewById(R.id.tv_cancel).getVisibility());
            check.findViewById(R.id.tv_ok).performClick();
            finishDownload();
            // Gives the download receiver time to show its prompt dialog.
            Screens.settle(100);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof PromptDialog);
            assertEquals("新版本1.2.0已下载，安装后才能继续使用", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(View.GONE, prompt.findViewById(R.id.tv_cancel).getVisibility());
            // The receiver opened the installer; the prompt opens it again.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
            prompt.findViewById(R.id.tv_ok).performClick();
            // The prompt's OK button starts the installer a second time.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            // Reset in finally, so that a failed assertion does not leave the seed with a
            // mandatory update.
            latest.put("flag", "0");
            latest.put("constraintInstall", false);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // More than two seconds pass before the first press.
        Screens.settle(2100);
        // First press: a toast asks for a second press, and the screen stays.
        back(main);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // With a 2.1 s gap the next press opens a new window instead of exiting: presses at about
        // 2.1 s and 4.2 s do not leave, while the press 50 ms later does.
        Screens.settle(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushRegistersSendsTheAliasAndShowsAMessage() throws Exception {
        AccountObj account = TestBackend.login(1);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The device id serves both as the push alias and as the deviceid sent to the backend.
        String deviceId = PushHelper.getDeviceId2(app);
        JSONObject user = backend.users.get(account.getUserId());
        // Registration is asynchronous, so this waits until the backend's user record carries the
        // device id.
        Screens.waitFor(() -> deviceId.equals(user.getString("deviceid")), 5000);
        assertEquals(deviceId, MyPushHandler.getInstance().getAlias());

        MiPushMessage message = new MiPushMessage();
        message.setContent("您的借款申请已通过审核");
        // The broadcast is limited to the app's own package, and the message travels as the push
        // SDK's message extra.
        app.sendBroadcast(new Intent(MiPushClient.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(MiPushClient.KEY_MESSAGE, message));
        Screens.settle(100);
        // The handler logs the callback name and the content as separate lines, which logs() joins
        // with a newline.
        assertTrue(logs("MyPushHandler").contains("onReceivePassThroughMessage\n您的借款申请已通过审核"));
    }

    @Test
    public void locationIsUploadedWhileLoggedInAndStopsWithMain() throws Exception {
        TestBackend.login(1);
        // The controller is kept so this first main screen can be driven through its teardown
        // later.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(100);
        String deviceId = PushHelper.getDeviceId2(app);
        fix(22.54, 113.95, 0);
        // A second fix 16 s after the first, at a new latitude; both must be uploaded.
        fix(22.56, 113.95, 16000);
        String uploads = logs("NearbySearch");
        assertTrue(uploads, uploads.contains("user " + deviceId + " at 22.54,113.95"));
        assertTrue(uploads, uploads.contains("user " + deviceId + " at 22.56,113.95"));

        // Destroying the main screen clears the user's location, which is logged as a clear that
        // was not sent.
        first.pause().stop().destroy();
        assertTrue(logs("NearbySearch").contains("clear not sent (no nearby service): user " + deviceId));
        // Old lines are dropped so the next check sees only what happens after the destroy.
        ShadowLog.clear();
        fix(22.58, 113.95, 32000);
        // Once the screen is destroyed, a new fix uploads nothing.
        assertFalse(logs("NearbySearch").contains("upload"));

        // A later main screen uploads through a new NearbySearch, not the destroyed one.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(100);
        fix(22.60, 113.95, 48000);
        // The new screen's upload prints the latitude as a double, so 22.60 appears as 22.6.
        assertTrue(logs("NearbySearch").contains("upload not sent (no nearby service): user " + deviceId + " at 22.6,113.95"));
    }

    @Test
    public void aLoggedOutUserIsNotUploaded() throws Exception {
        // No login happens, so the main screen runs without a user.
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle(100);
        fix(22.54, 113.95, 0);
        // Without a logged-in user, a fix produces no upload line.
        assertFalse(logs("NearbySearch").contains("upload"));
    }

    @Test
    public void theGrowthDiaryReloadsWhenTheNetworkReturns() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        GrowthDiaryFragment diary;
        // Offline: the types can't be had.
        shadowOf(connectivity).clearAllNetworks();
        backend.on("news/type", r -> {
            throw new Backend.Fail("网络不可用");
        });
        try {
            main.findViewById(R.id.tv_growth_diary).performClick();
            diary = Screens.follow(GrowthDiaryFragment.class);
            Screens.settle(500);
            // A connectivity broadcast while still offline must leave the tabs empty.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Screens.settle(300);
        } finally {
            // The normal handler is restored in finally, so later requests get the seeded growth
            // types even if the steps above fail.
            backend.on("news/type", r -> backend.seedList("growthTypes"));
        }
        TabLayout tabs = diary.findViewById(R.id.tl_table);
        assertEquals(0, tabs.getTabCount());

        // A connected Wi-Fi network is added before the broadcast, so the diary sees the network
        // as back.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The reload fills one tab for each seeded growth type.
        Screens.waitFor(() -> tabs.getTabCount() == backend.seedList("growthTypes").size(), 5000);
        Screens.layout(diary);
        Screens.shoot(diary, "services-growth-diary-back-online");
    }

    /** Mine tab, settings, the update row: the check's dialog. */
    private Dialog openUpdateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(200);
        main.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Screens.follow(SettingsActivity.class);
        TextView update = settings.findViewById(R.id.tv_update_activity_setting);
        // This label shows that the settings screen has finished its version check against the
        // backend.
        Screens.waitFor(() -> "有最新版本".equals(update.getText().toString()), 5000);
        settings.findViewById(R.id.rl_update_activity_setting).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionCheckDialog, 5000);
        return ShadowDialog.getLatestDialog();
    }

    /** The platform's download service: fetches the enqueued URL into its destination, then announces completion. */
    private byte[] finishDownload() throws Exception {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        try (Cursor cursor = downloads.query(new DownloadManager.Query())) {
            // The query must return at least one row; its first row is taken as the update
            // download.
            assertTrue(cursor.moveToFirst());
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // The request must point at the backend's link for the 1.2.0 APK.
        assertEquals(backend.link("download/shiye-1.2.0.apk"), shadowOf(request).getUri().toString());
        byte[] apk;
        // The bytes are fetched from the request's URL, as the platform's download service would
        // do.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            apk = read(in);
        }
        File file = new File(shadowOf(request).getDestination().getPath());
        // The destination folder may not exist in the test file system, so it is created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk);
        }
        // The status is set before the completion broadcast, so a receiver that queries the
        // download sees success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.settle(100);
        return apk;
    }

    /** The back key as the platform hands it to the screen. */
    private static void back(MainActivity main) {
        // The key event goes straight to onKeyDown, so the screen's own back handling decides what
        // happens.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.settle(50);
    }

    /** A GPS fix the platform reports, taken the given milliseconds after the first. */
    private void fix(double latitude, double longitude, long afterMs) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Both clocks are moved ahead by the same offset; elapsed time is in nanoseconds, e.g.
        // 16000 ms becomes 16,000,000,000 ns.
        location.setTime(System.currentTimeMillis() + afterMs);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + afterMs * 1000000L);
        // The location goes out to listeners registered with the platform's location service.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Screens.settle(100);
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Joins every message logged under the tag, one per line, so a test can search for text
        // that spans two log calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns 0 or less, then returns everything that
        // was read.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
