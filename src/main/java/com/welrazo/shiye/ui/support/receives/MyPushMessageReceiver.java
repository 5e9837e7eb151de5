/*
 * Receives MiPush callbacks and forwards each one unchanged to the PushHandler registered in
 * PushHandlerClient. Every override fetches the handler and does nothing when none is registered,
 * so messages that arrive before registration are dropped. Because the logic lives in the handler,
 * calling registerHandler swaps it without touching this receiver.
 */
package com.welrazo.shiye.ui.support.receives;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.welrazo.shiye.ui.support.receives.push.PushHandlerClient;

public class MyPushMessageReceiver extends PushMessageReceiver {




    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        if(PushHandlerClient.getHandler() != null){
            PushHandlerClient.getHandler().onReceivePassThroughMessage(context,message);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if(PushHandlerClient.getHandler() != null){
            PushHandlerClient.getHandler().onNotificationMessageClicked(context,message);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if(PushHandlerClient.getHandler() != null){
            PushHandlerClient.getHandler().onNotificationMessageArrived(context,message);
        }
    }

    /**
     * Command results such as register and set-alias reach BasePushHandler.onCommandResult through
     * here when the registered handler extends BasePushHandler.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        if(PushHandlerClient.getHandler() != null){
            PushHandlerClient.getHandler().onCommandResult(context, commandMessage);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        if(PushHandlerClient.getHandler() != null){
            PushHandlerClient.getHandler().onReceiveRegisterResult(context, commandMessage);
        }
    }
}
