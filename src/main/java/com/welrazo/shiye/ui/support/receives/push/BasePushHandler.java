/*
 * Holds the shared MiPush registration flow that concrete push handlers inherit. A successful
 * register result stores the registration id and asks MiPush to set the device id as the alias.
 * The later set-alias result stores the alias and, for a logged-in account, uploads it to the
 * server on an io scheduler. Subclasses supply the message callbacks, and isAppForeground lets
 * them check whether this app owns the top task.
 */
package com.welrazo.shiye.ui.support.receives.push;

import android.app.ActivityManager;
import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.api.ApiClient;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.PushHelper;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

public abstract class BasePushHandler implements PushHandler {

    protected String mRegId;
    protected String mAlias;

    public String getAlias(){
        return mAlias;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        switch (command){
            case "register":
                if (commandMessage.getResultCode() == 0L) {
                    // Takes the first command argument as the id, or null when the list is null or
                    // empty.
                    mRegId = (arguments != null && arguments.size() > 0)?arguments.get(0) : null;
                    // Setting the alias leads to a set-alias command result, which the case below
                    // handles.
                    MiPushClient.setAlias(context.getApplicationContext(),
                            PushHelper.getDeviceId2(context), null);
                }
                break;
            case "set-alias":
                if (commandMessage.getResultCode() == 0L) {
                    mAlias = (arguments != null && arguments.size() > 0)?arguments.get(0) : null;
                    // Only logged-in accounts upload the alias; otherwise it is just kept in
                    // mAlias.
                    if(AccountObj.isLogin()){
                        //上传别名
                        ApiClient.getInstance().getApi()
                                .uploadDeviceId(mAlias)
                                .compose(RxSchedulers.ioToIo())
                                .subscribe(response -> {

                                },error->{
                                    // Upload failures go to ErrorHandler; a successful response
                                    // needs no action.
                                    ErrorHandler.handle(error);
                                });
                    }
                }
                break;
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        if ("register".equals(command)) {
            if (commandMessage.getResultCode() == 0L) {
                mRegId = (arguments != null && arguments.size() > 0)?arguments.get(0) : null;
                MiPushClient.setAlias(context.getApplicationContext(),
                        PushHelper.getDeviceId2(context), null);
            }
        }
    }

    protected static boolean isAppForeground(Context context) // 判断是否在前台运行
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);

        // Treats a null or empty task list as foreground, so the result is true unless another
        // package's activity is on top.
        return tasksInfo == null || tasksInfo.isEmpty()
                || tasksInfo.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }
}
