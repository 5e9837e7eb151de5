package com.welrazo.shiye.articles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.welrazo.shiye.R;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Steps the article and search tests share: Home, a list page of a tabbed screen, a row by its title, the article page. */
final class Reading {

    private Reading() {
    }

    /** Home, after the app's start (its pay types cached). */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle(500);
        return main;
    }

    /** The list of the page whose fragment was made for this category (argument "id") or search type. */
    static RecyclerView page(FragmentActivity screen, String key, String value) {
        Screens.waitFor(() -> fragment(screen, key, value) != null, 5000);
        return fragment(screen, key, value).getView().findViewById(R.id.rv_content);
    }

    private static Fragment fragment(FragmentActivity screen, String key, String value) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            boolean match = value == null ? fragment.getArguments() == null
                    : fragment.getArguments() != null && value.equals(fragment.getArguments().getString(key));
            if (match && fragment.getView() != null) return fragment;
        }
        return null;
    }

    /** The row that holds this text, once it is there: the user scrolls the list down (from the top again at its end) to it. */
    static View row(RecyclerView list, String text) {
        Screens.waitFor(() -> {
            if (find(list, text) != null) return true;
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, 100);
            } else {
                list.scrollToPosition(0);
            }
            return false;
        }, 5000);
        return find(list, text);
    }

    static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The HTML the article page last loaded. */
    static String page(Activity article) {
        WebView web = article.findViewById(R.id.webview);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL();
        return loaded == null ? "" : loaded.data;
    }

    /** The text of the prompt the app shows (login, VIP), or null. */
    static String prompt() {
        Dialog dialog = dialog(R.id.tv_content);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The latest showing dialog that has this view, or null. */
    static Dialog dialog(int id) {
        Screens.settle(200);
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** A logged-in member: the user record is a VIP, and the app has saved the account as a login does. */
    static AccountObj vip() throws IOException {
        AccountObj account = TestBackend.login(1);
        JSONObject user = TestBackend.backend().users.get(account.getUserId());
        user.put("isVip", 1);
        user.put("vipTime", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        AccountObj.update(user.toJavaObject(AccountObj.class));
        AccountObj.updateUser();
        return AccountObj.getCurrentAccount();
    }
}
