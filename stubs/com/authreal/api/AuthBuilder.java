// Stand-in for the identity SDK's AuthBuilder (the com.authreal SDK and its verification service are not served here): every flow ends with the SDK's error result.
package com.authreal.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.authreal.component.AuthComponent;

public class AuthBuilder {

    /** The type onResult gets when a flow fails. */
    public static final int OPTION_ERROR = -1;

    private final OnResultListener listener;

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultListener listener) {
        this.listener = listener;
    }

    public void setUrlNotify(String urlNotify) {
    }

    public void setSessionId(String sessionId) {
    }

    public void addFollow(AuthComponent component) {
    }

    /** Answers on the main thread, as the SDK's screens would after closing. */
    public void start(Context context) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult(OPTION_ERROR, "{\"ret_msg\":\"identity verification service not available\"}"));
    }
}
