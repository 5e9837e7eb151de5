/*
 * Shared helpers for the asset tests. They walk from a fresh MainActivity through the Mine tab and
 * the personal-info centre to an asset screen. They also answer the dialogs and system pickers a
 * screen opens, and read view texts and the stub backend's rows. Screen changes are observed
 * through Robolectric's record of started activities, and results are handed back by hand with
 * Steps.returnTo. Most helpers poll with Screens.waitFor and then Screens.settle, because the
 * screens load their data and show dialogs asynchronously.
 */
package com.welrazo.shiye.assets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The user's way to the asset screens (Mine tab, personal-info centre), the pickers the user answers, and the backend rows. */
final class Steps {

    /** Rows of the personal-info centre. */
    static final int HOUSE = 5, VOITURE = 6, BUSINESS = 7, ASSIST = 8;

    private Steps() {
    }

    /** From the start: the Mine tab, its info row, then the given row of the personal-info centre, which opens the screen. */
    static <T extends Activity> T fromMineInfo(int position, Class<T> screen) {
        // Builds a new MainActivity on each call and checks the Mine tab's radio button to select
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        // The tab content, and so tv_mine_info, appears only after the switch, so the test waits
        // for it.
        Screens.waitFor(() -> main.findViewById(R.id.tv_mine_info) != null, 5000);
        main.findViewById(R.id.tv_mine_info).performClick();
        MineInfoActivity info = Screens.follow(MineInfoActivity.class);
        RecyclerView rows = info.findViewById(R.id.rv_content);
        // Waits for all 9 rows of the centre to load; the HOUSE through ASSIST positions, 5 to 8,
        // exist only then.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 9, 10000);
        // Scrolls first so the row at the position gets a view holder that can be clicked.
        rows.scrollToPosition(position);
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null, 5000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Only peeks at the start request without taking it, leaving it for Screens.follow.
        Screens.waitFor(() -> peekNext() != null, 10000);
        return Screens.follow(screen);
    }

    /**
     * Looks at the application's next started activity without removing it from the queue.
     */
    private static Intent peekNext() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Hands a finished screen's result back to the screen that started it, as the platform does. */
    static void returnTo(Activity parent, Activity child) {
        // The child's result code and intent are final only once it is finishing.
        Screens.waitFor(child::isFinishing, 10000);
        ShadowActivity shadow = shadowOf(child);
        // Takes the parent's for-result requests in order and drops any that do not target the
        // child's class, so an earlier unrelated start does not block the match.
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        while (request != null && !request.intent.getComponent().getClassName().equals(child.getClass().getName())) {
            request = shadowOf(parent).getNextStartedActivityForResult();
        }
        if (request == null) throw new AssertionError(parent + " did not start " + child);
        // Delivers the child's result to the parent as the platform would, by calling its
        // onActivityResult.
        shadowOf(parent).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        Screens.settle(100);
    }

    /** Answers the system picker the screen opened as a user would, with one new image. */
    static void pickPhoto(Activity screen) throws Exception {
        // The screen opens the picker asynchronously, so the test waits until a for-result start
        // is recorded.
        ShadowActivity shadow = shadowOf(screen);
        Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null, 5000);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) throw new AssertionError("no picker: " + request.intent);
        // The nanoTime suffix gives each picked photo its own file, so two picks in one test do
        // not share a path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
        // Writes a 40 by 30 solid-colour PNG so the screen gets a real, decodable image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366aa);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent result = new Intent();
        // The file uri goes back in the result's ClipData with RESULT_OK.
        result.setClipData(ClipData.newRawUri("photo", Uri.fromFile(file)));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        Screens.settle(100);
    }

    /** Sets a date in the date picker that is showing and confirms it. */
    static void pickDate(int year, int month, int day) {
        // Assumes the latest dialog is a DatePickerDialog; any other dialog makes this cast fail.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so pickDate(2016, 5, 20) sets month index 4, which is May.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(50);
    }

    /** Picks an entry of the list dialog that is showing. */
    static void pick(String entry) {
        // The list dialog may open after a load, so the test waits until one is showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Screens.waitFor(() -> {
            // The layout runs on every poll at 480 wide and up to 3000 high, because RecyclerView
            // rows only exist after a layout pass.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            return findByText(root, entry) != null;
        }, 10000);
        // the rows stand on the dialog's own opaque sheet, not on the dimmed page
        Drawable sheet = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        // The assertion fails if the sheet behind the rows has no background or lets the page show
        // through.
        assertTrue(sheet != null && sheet.getOpacity() == PixelFormat.OPAQUE);
        View item = findByText(root, entry);
        // Climbs from the matching text to the row itself, which is either tagged with its list
        // position or a direct child of a RecyclerView, because the click listener sits on the
        // row.
        while (item.getTag(R.id.recycler_list_position_tag) == null && !(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Screens.settle(100);
    }

    /** Picks province, city and district in the address dialog that is showing. */
    static void pickArea(String... names) {
        // Each name is picked in order, and the wait lets the next level of the address list load
        // after the previous click. The dialog is expected to close after the last level.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView areas = dialog.findViewById(R.id.mrv);
        for (String name : names) {
            Screens.waitFor(() -> row(areas, name) != null, 10000);
            row(areas, name).performClick();
        }
        Screens.waitFor(() -> !dialog.isShowing(), 10000);
    }

    /**
     * Returns the first direct child of the list that contains the text anywhere inside it, or
     * null; only rows that are laid out are searched.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findByText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Searches depth first for a TextView whose text equals the given text exactly, and returns
     * the first match or null.
     */
    static View findByText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the success dialog and taps its button. */
    static void confirmSuccess() {
        // The success dialog is recognised by its tv_submit button, not by its class.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Screens.settle(100);
    }

    /** Waits for a toast with this text (the app shows at most one a second). */
    static void toast(String text) {
        // String.valueOf turns a missing toast into "null" instead of failing. The pause after a
        // match is longer than the one-second gap, so the next expected toast is not held back.
        Screens.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        Screens.settle(1500);
    }

    /**
     * Sets the text directly, with no key events, so only text listeners react.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible texts of the list's rows, after a layout. */
    static List<String> rowTexts(Activity activity, int listId) {
        // Runs a layout first, so the rows match the adapter's current data.
        Screens.layout(activity);
        RecyclerView list = activity.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views are skipped along with everything under them, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The current user's rows of a kind in the backend. */
    static List<JSONObject> rows(String kind) throws Exception {
        // Filters the whole table by the current user's id compared as a long. The returned
        // objects are the table's own, so later reads see updates made by the backend.
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : TestBackend.backend().table(kind)) {
            if (((JSONObject) item).getLongValue("userId") == AccountObj.getCurrentAccount().getUserId()) rows.add((JSONObject) item);
        }
        return rows;
    }
}
