package com.welrazo.shiye.net.responses;

import com.welrazo.shiye.utils.rx.ParamException;
import com.welrazo.shiye.utils.rx.ServerErrorException;

/**
 * The envelope of every server reply: {"status":1,"message":"…","data":…,"success":true}.
 * status 1 is a success and 0 a refused request whose message is shown to the user. success() is
 * called on every reply by ResponseHandler: status -2 (account no longer valid) throws
 * ParamException, which logs the user out, and status -1 (server error) throws
 * ServerErrorException, which RetryWhenNetwork retries.
 */
public class BaseResponse<T> {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_SERVER_ERROR = -1;
    public static final int STATUS_ACCOUNT_ERROR = -2;

    private int status;
    private String message;
    private T data;
    private boolean success;

    /**
     * True when status is 1. Throws ParamException for status -2 and ServerErrorException for
     * status -1.
     */
    public boolean success() {
        if (status == STATUS_ACCOUNT_ERROR) {
            throw new ParamException(message);
        }
        if (status == STATUS_SERVER_ERROR) {
            throw new ServerErrorException(message);
        }
        return status == STATUS_SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
