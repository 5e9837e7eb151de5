package com.welrazo.shiye.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;
import com.welrazo.shiye.ui.activity.order.MineOrderActivity;
import com.welrazo.shiye.utils.UserStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backendstub.Backend;

/** Orders as the other areas' paths leave them, and the taps that reach the order screens. */
final class Orders {

    private Orders() {
    }

    /** A provider's switched-on loan product, as loan/save stores it. */
    static long product(Backend b, long providerId) {
        JSONObject loan = new JSONObject();
        loan.put("loanId", b.newId());
        loan.put("userId", providerId);
        loan.put("typeId", 4);
        loan.put("typeName", "信用贷");
        loan.put("loanTitle", "安心贷");
        loan.put("formAmount", "1");
        loan.put("toAmount", "10");
        loan.put("formDuration", "1");
        loan.put("toDuration", 24);
        loan.put("rate", "0.5");
        loan.put("formReward", "100");
        loan.put("toReward", "1000");
        loan.put("status", 1);
        b.table("loans").add(0, loan);
        return loan.getLongValue("loanId");
    }

    /** A borrower's application for the provider's product, as loan/apply stores it, moved on to the given status. */
    static JSONObject loanOrder(Backend b, long borrowerId, long providerId, int status) {
        long loanId = product(b, providerId);
        JSONObject order = new JSONObject();
        order.put("id", b.newId());
        order.put("loan_id", loanId);
        order.put("pro_id", loanId);
        order.put("title", "安心贷");
        order.put("userId", borrowerId);
        order.put("service_id", providerId);
        order.put("amount", "5");
        order.put("duration", 12);
        order.put("repay_method", 2);
        order.put("request_reason", "装修新房需要资金");
        order.put("time", "2026-12-01 10:00");
        order.put("orderStatus", status);
        order.put("tap", 2);
        b.table("orders").add(0, order);
        return order;
    }

    /** A borrower's request (3万) taken by a facilitator, as borrow/save and Operation/borrowAgree store them. */
    static JSONObject borrowOrder(Backend b, long borrowerId, long agentId, int status) {
        JSONObject borrow = new JSONObject();
        borrow.put("borrowId", String.valueOf(b.newId()));
        borrow.put("userId", borrowerId);
        borrow.put("amount", "3");
        borrow.put("duration", "12");
        borrow.put("borrowType", "信用借款");
        borrow.put("repay_method", 1);
        borrow.put("requestReason", "生意周转");
        borrow.put("province", "广东省");
        borrow.put("city", "深圳市");
        borrow.put("district", "南山区");
        borrow.put("isBank", "1");
        borrow.put("isWages", "0");
        b.table("borrows").add(borrow);
        JSONObject order = new JSONObject();
        order.put("id", b.newId());
        order.put("tap", 1);
        order.put("borrow_id", borrow.getString("borrowId"));
        order.put("uid", borrowerId);
        order.put("agentId", agentId);
        order.put("amount", "3");
        order.put("duration", "12");
        order.put("TypeName", "信用借款");
        order.put("time", "2026-12-02 09:30");
        order.put("is_agree", 1);
        order.put("is_accept", 0);
        order.put("orderStatus", status);
        b.table("orders").add(order);
        return order;
    }

    /** The app switched to this user: Home's latest messages (the two newest, or the only one) show these titles. */
    static void homeShows(AccountObj user, String... titles) {
        AccountObj.update(user);
        AccountObj.updateUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int id : new int[]{R.id.tv_newsone, R.id.tv_newstwo, R.id.tv_newsthress}) shown.add(text(main.getWindow().getDecorView(), id));
            return shown.containsAll(java.util.Arrays.asList(titles));
        }, 10000);
    }

    /** The app's start for the logged-in user, then the Mine tab's "my orders". */
    static MineOrderActivity menu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> !UserStore.loadPayTypes().toList().blockingGet().isEmpty(), 5000);
        ((RadioButton) main.findViewById(R.id.rb_botton_5)).setChecked(true);
        idle();
        tap(main.findViewById(R.id.tv_mine_order));
        return Screens.follow(MineOrderActivity.class);
    }

    /** One row of the menu, then the list screen it opens. */
    static <T extends Activity> T open(MineOrderActivity menu, int row, Class<T> screen) {
        tap(menu.findViewById(row));
        return Screens.follow(screen);
    }

    /** The list of one tab (0 open, 1 finished) of a two-tab order screen, once it shows the given number of rows. */
    static RecyclerView tab(Activity screen, int position, int rows) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            idle();
        }
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == rows, 10000);
        Screens.layout(screen);
        return list;
    }

    /** The bound row view at a position (the screen is laid out first). */
    static View row(Activity screen, RecyclerView list, int position) {
        Screens.layout(screen);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A tap; the screens' click guards take the next tap only after the main looper ran. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The recheck screen asks for the reward a second after the last keystroke. */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean toasted(String text) {
        idle();
        return ShadowToast.showedToast(text);
    }

    /** The latest showing dialog that has this view, or null. */
    static Dialog dialogWith(int id) {
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Taps one row of the list in the latest dialog that shows a list with this id (laid out at a phone's size). */
    static void pickRow(int listId, int position) {
        Screens.waitFor(() -> dialogWith(listId) != null, 5000);
        View root = dialogWith(listId).getWindow().getDecorView();
        RecyclerView list = root.findViewById(listId);
        Screens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            return list.getChildCount() > position;
        }, 5000);
        tap(list.getChildAt(position));
    }

    /** Taps the row showing this text in the latest list dialog (laid out at a phone's size). */
    static void pickText(String entry) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 480, root.getMeasuredHeight());
            return withText(root, entry) != null;
        }, 5000);
        View item = withText(root, entry);
        while (item.getTag(R.id.recycler_list_position_tag) == null) item = (View) item.getParent();
        tap(item);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types a reason into the refusal dialog and confirms it. */
    static void refuse(String reason) {
        Screens.waitFor(() -> dialogWith(R.id.et_input) != null, 5000);
        Dialog dialog = dialogWith(R.id.et_input);
        ((TextView) dialog.findViewById(R.id.et_input)).setText(reason);
        tap(dialog.findViewById(R.id.tv_ok));
    }

    /** The user taps the add tile of the photo grid, allows the camera and storage, and picks one image in the system picker. */
    static void pickPhoto(Activity screen) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridLayout grid = screen.findViewById(R.id.gl_review);
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_identify));
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 5000);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
    }
}
