// Stand-in for Xiaomi push's MiPushClient (Xiaomi push is not served here): the push service can't be had, so every command is answered as failed to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    /** The broadcast the app's receiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String KEY_COMMAND = "key_command";
    static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    public static void registerPush(Context context, String appID, String appToken) {
        answerFailed(context, COMMAND_REGISTER, new ArrayList<String>());
    }

    public static void setAlias(Context context, String alias, String category) {
        answerFailed(context, COMMAND_SET_ALIAS, Arrays.asList(alias));
    }

    private static void answerFailed(Context context, String command, List<String> arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, arguments, ERROR_SERVICE_UNAVAILABLE,
                "push service not available");
        Logger.log(message.toString());
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(KEY_COMMAND, message));
    }
}
