/*
 * Caches the per-user request headers built from the logged-in account and hands out copies. The
 * map is filled on the first getHeaders call after login and then reused. clearHeaders empties it
 * so the next call rebuilds from the current account, which matters after logout or an account
 * switch.
 */
package com.welrazo.shiye.net;

import android.support.v4.util.ArrayMap;

import com.welrazo.shiye.beans.v2.AccountObj;

public class RequestHeaders {

    private static final ArrayMap<String, String> headers;

    static {
        headers = new ArrayMap<>(3);
    }

    public static synchronized ArrayMap<String, String> getHeaders() {
        if(headers.size() < 3 && AccountObj.isLogin()) {
            synchronized (RequestHeaders.class) {
                if(headers.size() < 3) {
                    headers.clear();
                    headers.put("code", AccountObj.getCurrentAccount().getToken());
                    headers.put("typeId", String.valueOf(AccountObj.getCurrentAccount().getRoleType()));
                    headers.put("userId", AccountObj.getCurrentAccount().getPhoneNumber());
                    headers.put("uId", String.valueOf(AccountObj.getCurrentAccount().getUserId()));
                    headers.put("os", "1");
                    headers.put("appId", "YOUR_APP_ID");
                    headers.put("apiVersion", "2");
                }
            }
        }
        // Returning a copy keeps callers from altering the cache.
        return new ArrayMap<>(headers);
    }

    public static synchronized void clearHeaders() {
        if(headers.size() > 0) {
            headers.clear();
        }
    }
}
