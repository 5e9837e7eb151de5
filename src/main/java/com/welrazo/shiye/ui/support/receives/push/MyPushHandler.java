/*
 * Provides the single PushHandler instance, which logs incoming MiPush messages and inherits
 * registration and alias handling from BasePushHandler. getInstance uses double-checked locking on
 * a volatile field, so concurrent first calls create only one handler. Each message callback
 * writes its own name and the message content to ErrorHandler's log under one tag.
 */
package com.welrazo.shiye.ui.support.receives.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.welrazo.shiye.utils.ErrorHandler;

public class MyPushHandler extends BasePushHandler {

    private static final String TAG = "MyPushHandler";

    private static volatile MyPushHandler handler;

    public static MyPushHandler getInstance(){
        if(handler == null){
            synchronized (MyPushHandler.class){
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if(handler == null){
                    handler = new MyPushHandler();
                }
            }
        }

        return handler;
    }

    private MyPushHandler(){

    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        ErrorHandler.log(TAG,"onReceivePassThroughMessage");
        ErrorHandler.log(TAG,message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        ErrorHandler.log(TAG,"onNotificationMessageClicked");
        ErrorHandler.log(TAG,message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        ErrorHandler.log(TAG,"onNotificationMessageArrived");
        ErrorHandler.log(TAG,message.getContent());
    }
}
