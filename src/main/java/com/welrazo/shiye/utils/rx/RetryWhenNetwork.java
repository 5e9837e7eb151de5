package com.welrazo.shiye.utils.rx;

import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.net.api.ApiClient2;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.ErrorHandler;

import io.a.d.f;
import io.a.d_2;

import org.b.b_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Retry settings: up to maxRetries attempts, with a delay that grows by increaseMillis each time.
 */
public class RetryWhenNetwork<T> implements f {

    private int maxRetries = 3;
    /**
     * Delay per attempt is delayMillis + (attempt - 1) * increaseMillis, so 500, 1000 and then
     * 1500 ms.
     */
    private long delayMillis = 500;
    private long increaseMillis = 500;
    private d_2<BaseResponse<T>> fallback;

    @Override
    public Object apply(Object o) throws Exception {
        return retryOnError((d_2) o);
    }

    /**
     * With no fallback, the retry is triggered by the refreshAccount call alone.
     */
    public RetryWhenNetwork() {
    }


    public RetryWhenNetwork(d_2<BaseResponse<T>> fallback) {
        this.fallback = fallback;
    }

    // Network failures are retried with a growing delay after refreshing the account;
    // other errors are passed on, a ParamException also posts a user event.
    public d_2<?> retryOnError(d_2<? extends Throwable> errors) throws Exception {
        ErrorHandler.log("RetryWhenNetworkException", "retry apply");
        return errors.a(d_2.a(1, maxRetries + 1),
                (throwable, i) -> new RetryInfo(throwable, i))
                .a((f) ((f<RetryInfo, b_2>) info -> {
                    ErrorHandler.log("RetryWhenNetworkException", "retry");
                    // Only attempts up to maxRetries (3) are retried. A network error after that
                    // falls through and is passed on like any other error.
                    if ((info.error instanceof ConnectException ||
                            info.error instanceof SocketTimeoutException ||
                            info.error instanceof ServerErrorException ||
                            info.error instanceof TimeoutException) && info.attempt < maxRetries + 1) {
                        // After the delay the account is refreshed first, and then fallback is
                        // returned in its place. Refreshing first lets the repeated call run with
                        // the refreshed account.
                        if (fallback != null) {
                            return d_2
                                    .b(delayMillis + (info.attempt - 1) * increaseMillis, TimeUnit.MILLISECONDS)
                                    .a((f) ((f<Long, b_2>) i -> ApiClient2.getInstance().refreshAccount()))
                                    .a((f) ((f<BaseResponse, b_2>) baseResponse -> fallback));
                        } else {
                            return d_2
                                    .b(delayMillis + (info.attempt - 1) * increaseMillis, TimeUnit.MILLISECONDS)
                                    .a((f) ((f<Long, b_2>) i -> ApiClient2.getInstance().refreshAccount()));
                        }
                    } else if (info.error instanceof ParamException) {
                        org.greenrobot.eventbus.c.a().c(new User.UserEvent(-2));
                    }
                    return d_2.a(info.error);
                }));
    }

    /**
     * Pairs an error with the attempt number it arrived on.
     */
    private class RetryInfo {
        private int attempt;
        private Throwable error;

        public RetryInfo(Throwable error, int attempt) {
            this.attempt = attempt;
            this.error = error;
        }
    }

}
