// Stand-in for the identity SDK's AuthBuilder (the com.authreal SDK and its verification service are not served here): each started step reports its result back through the listener.
package com.authreal.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.authreal.component.AuthComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AuthBuilder {

    /** The type onResult gets when a flow fails. */
    public static final int OPTION_ERROR = -1;

    private final String partnerOrderId;
    private final OnResultListener listener;
    private final List<AuthComponent> follows = new ArrayList<>();
    private String sessionId;

    public AuthBuilder(String partnerOrderId, String pubKey, String signTime, String sign, OnResultListener listener) {
        this.partnerOrderId = partnerOrderId;
        this.listener = listener;
    }

    public void setUrlNotify(String urlNotify) {
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void addFollow(AuthComponent component) {
        follows.add(component);
    }

    /**
     * Answers on the main thread, as the SDK's screens would after closing: one result per followed
     * step, with the order id, the step's own session and the success code; a start without a signed
     * order ends with the error result.
     */
    public void start(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (partnerOrderId == null || partnerOrderId.isEmpty()) {
                listener.onResult(OPTION_ERROR, "{\"ret_code\":\"900001\",\"ret_msg\":\"partner order missing\"}");
                return;
            }
            for (AuthComponent component : follows) {
                JSONObject result = new JSONObject();
                result.put("partner_order_id", partnerOrderId);
                result.put("session_id", sessionId == null ? UUID.randomUUID().toString() : sessionId);
                result.put("ret_code", "000000");
                result.put("ret_msg", "success");
                result.put("result_auth", "T");
                listener.onResult(component.resultType(), result.toJSONString());
            }
        });
    }
}
