// Stand-in for Xiaomi push's MiPushClient (Xiaomi push is not served here): the push service is this process, which answers each command as done to the app's PushMessageReceiver through the platform's broadcasts.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    /** The broadcast the app's receiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String KEY_COMMAND = "key_command";
    public static final String KEY_MESSAGE = "key_message";

    private static String regId;

    /** Registration gives this app install one id, kept for the process. */
    public static void registerPush(Context context, String appID, String appToken) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        answer(context, COMMAND_REGISTER, new ArrayList<String>(Arrays.asList(regId)));
    }

    public static void setAlias(Context context, String alias, String category) {
        answer(context, COMMAND_SET_ALIAS, new ArrayList<String>(Arrays.asList(alias)));
    }

    private static void answer(Context context, String command, List<String> arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, arguments, 0L, null);
        Logger.log(message.toString());
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(KEY_COMMAND, message));
    }
}
