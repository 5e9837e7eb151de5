package com.welrazo.shiye.verify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The user's way into the verification screens, the photos the user picks, and what the backend keeps. */
final class Steps {

    private Steps() {
    }

    /** From the start: the Mine tab, then the given row, then the screen it opens. */
    static <T extends Activity> T fromMine(int row, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        Screens.waitFor(() -> main.findViewById(row) != null, 5000);
        main.findViewById(row).performClick();
        return Screens.follow(screen);
    }

    /**
     * A tap on a view bound by ButterKnife's @OnClick, a moment after the last one: the debounced listener re-enables itself
     * through a posted runnable, which a user's pause lets run.
     */
    static void tap(Activity screen, int id) {
        Screens.settle(50);
        screen.findViewById(id).performClick();
    }

    /** The personal-info centre with its nine rows loaded. */
    static MineInfoActivity mineInfo() {
        MineInfoActivity info = fromMine(R.id.tv_mine_info, MineInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.rv_content);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 9, 10000);
        return info;
    }

    /** Taps the row at this position of the personal-info centre. */
    static void tapRow(MineInfoActivity info, int position) {
        row(info, position).performClick();
    }

    /** The row view at this position of the personal-info centre, scrolled into view. */
    static View row(MineInfoActivity info, int position) {
        RecyclerView rows = info.findViewById(R.id.rv_content);
        rows.scrollToPosition(position);
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null, 5000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the system picker the screen opened as a user would, with this many new images (file Uris). */
    static void pick(Activity screen, int count) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) throw new AssertionError("no picker: " + request.intent);
        Intent result = new Intent();
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            Uri uri = Uri.fromFile(photo());
            if (clip == null) {
                clip = ClipData.newRawUri("photo", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        result.setClipData(clip);
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        Screens.settle(100);
    }

    /** A small photo in the app's files, as a camera or gallery would hold it. */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the success dialog, checks nothing else, and taps its button. */
    static void confirmSuccess() {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null, 20000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        Screens.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
    }

    /** The user's stored document of a kind (idcard, marry, wages, card, wage, credit, serverId, serverWork), or null. */
    static JSONObject document(long userId, String kind) throws Exception {
        for (Object item : TestBackend.backend().table("documents")) {
            JSONObject doc = (JSONObject) item;
            if (doc.getLongValue("userId") == userId && kind.equals(doc.getString("kind"))) return doc;
        }
        return null;
    }

    static JSONObject user(long userId) throws Exception {
        return TestBackend.backend().users.get(userId);
    }
}
