/*
 * Posts payment outcomes on the default EventBus as a status code: 1 for success, 2 for error and
 * 3 for cancel, optionally with a message. Subscribers read the status or the message, and
 * showResultToast turns error and cancel into toasts.
 */
package com.welrazo.shiye.ui.support.event;

import android.content.Context;

import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public final class PayResultEvent {

    private int status = 2;
    private String message;

    public static void postPayError(){
        EventBus.getDefault().post(new PayResultEvent(2));

    }

    public static void postPaySuccess(){
        EventBus.getDefault().post(new PayResultEvent(1));
    }

    public static void postPaySuccessWithMessage(String message){
        EventBus.getDefault().post(new PayResultEvent(1, message));
    }


    public static void postPayCancel(){
        EventBus.getDefault().post(new PayResultEvent(3));
    }


    public PayResultEvent(int status){
        this.status = status;
    }

    public PayResultEvent(int status, String message){
        this.status = status;
        this.message = message;
    }

    public int getStatus(){
        return status;
    }

    public boolean isSuccess(){
        return getStatus() == 1;
    }

    public String getMessage(){
        return message;
    }

    /**
     * Shows a toast only for status 2 or 3; status 1 or any other value falls through the switch
     * and shows nothing, leaving success feedback to the caller.
     */
    public void showResultToast(Context context){
        switch (status){
            case 2:
                ToastUtils.show4(context,context.getString(R.string.pay_result_error));
                break;
            case 3:
                ToastUtils.show4(context,context.getString(R.string.pay_result_cancel));
                break;
        }

    }
}
