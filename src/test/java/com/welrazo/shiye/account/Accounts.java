package com.welrazo.shiye.account;

import android.app.Activity;
import android.widget.TextView;

import backendstub.Backend;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.Screens;
import com.welrazo.shiye.TestBackend;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.bank.BankCardTypeObj;
import com.welrazo.shiye.net.responses.bank.BankObj;
import com.welrazo.shiye.utils.HashUtils;

import org.robolectric.shadows.ShadowToast;

/** Account helpers for this package's tests: a registered user with a password, typing, the SMS code the backend sent. */
final class Accounts {

    private Accounts() {
    }

    /** A user the backend knows with this password, while the app stays logged out. */
    static JSONObject registered(Backend backend, int roleType, String password) throws Exception {
        long id = TestBackend.login(roleType).getUserId();
        AccountObj.clear();
        JSONObject user = backend.users.get(id);
        user.put("password", HashUtils.hash(password));
        return user;
    }

    /** Taps the view and waits for this toast; the app shows at most one toast a second, so the tap waits out the last one. */
    static void tapForToast(Activity activity, int id, String expected) {
        Screens.settle(1500);
        activity.findViewById(id).performClick();
        try {
            Screens.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + expected + ", last was " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run, as it would between two real taps. */
    static void tap(android.view.View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The latest showing dialog that holds this view (a loading dialog may have come after it). */
    static android.app.Dialog dialogWith(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The banks and card types the backend serves, held by the app as a start while logged in loads them (the card screens list them). */
    static void waitForBankData(Backend backend) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            Screens.waitFor(() -> realm.where(BankObj.class).count() == backend.seedList("banks").size()
                    && realm.where(BankCardTypeObj.class).count() == backend.seedList("bankCardTypes").size(), 5000);
        } finally {
            realm.close();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The last code the backend sent to this mobile for this purpose (tap). */
    static String smsCode(Backend backend, String mobile, int tap) {
        for (Object row : backend.table("smsCodes")) {
            JSONObject code = (JSONObject) row;
            if (code.getString("mobile").equals(mobile) && code.getIntValue("tap") == tap) return code.getString("code");
        }
        return null;
    }
}
