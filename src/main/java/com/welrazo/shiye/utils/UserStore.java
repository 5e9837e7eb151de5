/*
 * Persists user data through BaseStore's putString and getString under fixed keys. The user id,
 * password, pay types and secret go through AesCipher.encrypt and Base64Utils.encodeBase64 before
 * storing and are reversed on read, with setKey given the bytes of CipherClient.d(). The version
 * info, token, order id and other values are stored as plain strings or JSON. The password is also
 * kept in memory, and the password and pay-type writes run inside Rx subscribers rather than
 * inline.
 */
package com.welrazo.shiye.utils;

import android.text.TextUtils;

import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.setting.VersionInfoObj;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.Flowable;
import net.idik.lib.cipher.so.CipherClient;

import java.util.List;

public final class UserStore extends BaseStore {
    /**
     * Read once when the class loads and used only by saveUserId and getUserId; the other methods
     * call CipherClient.d() again each time.
     */
    private static String cipherKey = CipherClient.d();
    /**
     * In-memory copy of the password; savePassword sets it directly and getPassword fills it
     * lazily, skipping decryption while it is non-empty.
     */
    private static String cachedPassword = "";

    /**
     * The id is stored as its decimal text, so 42 becomes "42" before encryption; getUserId parses
     * it back with Long.valueOf.
     */
    public static void saveUserId(long userId) {
        String idString = String.valueOf(userId);
        AesCipher aesCipher = new AesCipher();
        aesCipher.setKey(cipherKey.getBytes());
        putString("user_model_id", Base64Utils.encodeBase64(aesCipher.encrypt(idString.getBytes())));
    }

    public static long getUserId() {
        AesCipher aesCipher = new AesCipher();
        aesCipher.setKey(cipherKey.getBytes());
        String stored = getString("user_model_id", "");
        // A missing id reads as 0. A decrypted value that is not a decimal number makes
        // Long.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(stored)) return 0L;
        return Long.valueOf(new String(aesCipher.decrypt(Base64Utils.decodeBase64(stored))));
    }


    public static void saveVersionInfo(VersionInfoObj versionInfoObj) {
        putString("asdfsfsd_asdadas", JsonUtils.toJson(versionInfoObj));
    }

    public static VersionInfoObj getVersionInfo() {
        String stored = getString("asdfsfsd_asdadas", "");
        // Returns null rather than an empty object when nothing has been saved, so callers must
        // null-check the result.
        return TextUtils.isEmpty(stored) ? null : JsonUtils.fromJson(stored, VersionInfoObj.class);
    }


    public static void saveApkPath(String str) {
        putString("apk_path", str);
    }

    public static void saveAuthToken(String str) {
        putString("AHJSBFHDJSBFHJS", str);
    }

    public static void saveRealNameStatus(String status) {
        putString("real_name_status", status);
    }

    public static void saveOrderId(String orderId) {
        putString("order_current_id", orderId);
    }

    public static String getOrderId() {
        return getString("order_current_id", "");
    }


    /**
     * cachedPassword changes at once, but the encrypted write happens in the subscriber on
     * whatever schedulers RxSchedulers.ioToMain applies. An empty password is filtered out and not
     * written, and a null one makes Flowable.just fail inside defer, so it reaches the error
     * callback, which only logs it.
     */
    public static void savePassword(final String password) {
        cachedPassword = password;
        Flowable.defer(() -> Flowable.just(password))
                .filter(s -> !TextUtils.isEmpty(s))
                .compose(RxSchedulers.ioToMain())
                .subscribe((s) -> {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(CipherClient.d().getBytes());
                    putString("user_password", Base64Utils.encodeBase64(aesCipher.encrypt(s.getBytes())));
                }, err -> {
                    ErrorHandler.logError(err);
                });
    }

    /**
     * Clears the cache when nothing is stored, so a removed value is not served from memory.
     * Otherwise it decrypts only when the cache is empty and reuses the cached text after that.
     */
    public static String getPassword() {
        String stored = getString("user_password", "");
        if (TextUtils.isEmpty(stored)) {
            cachedPassword = "";
            return "";
        }
        if (TextUtils.isEmpty(cachedPassword)) {
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(CipherClient.d().getBytes());
            cachedPassword = new String(aesCipher.decrypt(Base64Utils.decodeBase64(stored)));
        }
        return cachedPassword;
    }


    /**
     * Saves the id before calling AccountObj.update and AccountObj.updateUser. A null accountObj
     * throws at getUserId, before anything is stored.
     */
    public static void saveAccount(AccountObj accountObj) {
        ErrorHandler.log("AccountObj", "saveUser");
        saveUserId(accountObj.getUserId());
        AccountObj.update(accountObj);
        AccountObj.updateUser();
    }

    public static void savePayTypes(List<FinanceRechargeTypeObj> payTypes) {
        // A null or empty list is ignored and leaves any earlier stored list in place. Otherwise
        // the list is turned into JSON, encrypted and written in the subscriber, and failures are
        // only logged.
        if (payTypes != null && payTypes.size() > 0) {
            Flowable.defer(() -> Flowable.just(payTypes))
                    .map((s) -> JsonUtils.toJson(s))
                    .filter(s -> !TextUtils.isEmpty(s))
                    .compose(RxSchedulers.ioToMain())
                    .subscribe((s) -> {
                        AesCipher aesCipher = new AesCipher();
                        aesCipher.setKey(CipherClient.d().getBytes());
                        putString("sp_pay_type", Base64Utils.encodeBase64(aesCipher.encrypt(s.getBytes())));
                    }, err -> {
                        ErrorHandler.logError(err);
                    });
        }
    }


    /**
     * The key is read when loadPayTypes is called, but because of defer the stored string is read
     * only on subscription. No scheduler is applied here, so the work runs on the subscribing
     * thread unless the caller adds one. If nothing is stored, or decryption yields an empty
     * string, the Flowable completes without emitting.
     */
    public static Flowable<List<FinanceRechargeTypeObj>> loadPayTypes() {
        String key = CipherClient.d();
        return Flowable.defer(() -> Flowable.just(getString("sp_pay_type", "")))
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(key.getBytes());
                    return new String(aesCipher.decrypt(Base64Utils.decodeBase64(s)));
                })
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> JsonUtils.fromJsonList(s, FinanceRechargeTypeObj.class));
    }

    /**
     * Runs synchronously on the caller's thread, unlike savePassword. A null secret throws
     * NullPointerException at getBytes.
     */
    public static void saveSecret(String secret) {
        AesCipher aesCipher = new AesCipher();
        aesCipher.setKey(CipherClient.d().getBytes());
        putString("fdskjfds", Base64Utils.encodeBase64(aesCipher.encrypt(secret.getBytes())));
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    public static String getSecret() {
        String stored = getString("fdskjfds", "");
        if (!TextUtils.isEmpty(stored)) {
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(CipherClient.d().getBytes());
            return new String(aesCipher.decrypt(Base64Utils.decodeBase64(stored)));
        }
        return "";
    }
}
