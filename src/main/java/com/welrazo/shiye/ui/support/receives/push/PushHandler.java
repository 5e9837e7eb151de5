/*
 * Lists the five MiPush callbacks a push handler must implement; MyPushMessageReceiver forwards
 * each receiver event to the matching method here.
 */
package com.welrazo.shiye.ui.support.receives.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public interface PushHandler {

    void onReceivePassThroughMessage(Context context, MiPushMessage message);

    void onNotificationMessageClicked(Context context, MiPushMessage message);

    void onNotificationMessageArrived(Context context, MiPushMessage message);

    void onCommandResult(Context context, MiPushCommandMessage commandMessage);

    void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage);
}
