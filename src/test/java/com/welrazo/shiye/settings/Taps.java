package com.welrazo.shiye.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.RadioButton;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.DebouncingOnClickListener;

/** The user's way into this area's screens, and what the user reads off the phone (the SMS code) or a dialog. */
final class Taps {

    /** The backend of this sandbox (TestBackend.backend() also logs out, so tests keep it from their setUp). */
    static Backend backend;

    private Taps() {
    }

    /** From the start: the Mine tab, then the given row, then the screen it opens. */
    static <T extends Activity> T fromMine(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.settle(200);
        main.findViewById(row).performClick();
        return Screens.follow(screen);
    }

    /** The code the backend sent to this phone for this purpose (there is no SMS: the stand-in keeps it). */
    static String smsCode(String mobile, int tap) {
        AtomicReference<String> code = new AtomicReference<>();
        Screens.waitFor(() -> {
            for (Object item : backend.table("smsCodes")) {
                JSONObject row = (JSONObject) item;
                if (row.getString("mobile").equals(mobile) && row.getIntValue("tap") == tap) code.set(row.getString("code"));
            }
            return code.get() != null;
        }, 5000);
        return code.get();
    }

    /**
     * Each test starts as a fresh user would: logged out, permissions allowed, and no click or toast held back by what
     * an earlier test left in the app's static state (ButterKnife's click debounce, which an unattached view never
     * re-enables, and the one-toast-a-second limit).
     */
    static void start() throws Exception {
        backend = TestBackend.backend();
        Screens.grantAll();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field lastToast = ToastUtils.class.getDeclaredField("lastToastTime");
        lastToast.setAccessible(true);
        lastToast.set(null, 0L);
    }

    /**
     * Runs what the main looper holds, e.g. ButterKnife's re-enabling of clicks, which is static: left queued at the end of
     * a test, it would swallow the next test's first click.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog to show and returns it. */
    static Dialog dialog() {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog();
    }

    static JSONObject user(long userId) {
        return backend.users.get(userId);
    }
}
