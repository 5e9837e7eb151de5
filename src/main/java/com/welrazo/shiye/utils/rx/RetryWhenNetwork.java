/*
 * retryWhen handler for API calls. It retries connection, timeout and server errors up to three
 * times with a growing delay, refreshing the account before each retry. zipWith numbers each
 * incoming error, flatMap decides per error, and the returned Flowable either emits, which
 * triggers a resubscription, or fails, which ends the stream with that error.
 */
package com.welrazo.shiye.utils.rx;

import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.net.api.ApiClient2;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.utils.ErrorHandler;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RetryWhenNetwork<T> implements Function {

    /**
     * With 500 ms base and 500 ms step, attempts 1, 2 and 3 wait 500, 1000 and 1500 ms. Attempt 4
     * fails the check and its error is passed on.
     */
    private int maxRetries = 3;
    private long delayMillis = 500;
    private long increaseMillis = 500;
    private Flowable<BaseResponse<T>> fallback;

    /**
     * The raw Function lets an instance go straight to retryWhen, which hands over its error
     * Flowable.
     */
    @Override
    public Object apply(Object o) throws Exception {
        return retryOnError((Flowable) o);
    }

    public RetryWhenNetwork() {
    }


    /**
     * With a fallback, the items the fallback emits after each refresh become the retry signal.
     */
    public RetryWhenNetwork(Flowable<BaseResponse<T>> fallback) {
        this.fallback = fallback;
    }

    // Network failures are retried with a growing delay after refreshing the account;
    // other errors are passed on, a ParamException also posts a user event.
    public Flowable<?> retryOnError(Flowable<? extends Throwable> errors) throws Exception {
        ErrorHandler.log("RetryWhenNetworkException", "retry apply");
        // range(1, 4) pairs each error with its attempt number 1 to 4.
        return errors.zipWith(Flowable.range(1, maxRetries + 1),
                (throwable, i) -> new RetryInfo(throwable, i))
                .flatMap((Function) ((Function<RetryInfo, Publisher>) info -> {
                    ErrorHandler.log("RetryWhenNetworkException", "retry");
                    if ((info.error instanceof ConnectException ||
                            info.error instanceof SocketTimeoutException ||
                            info.error instanceof ServerErrorException ||
                            info.error instanceof TimeoutException) && info.attempt < maxRetries + 1) {
                        if (fallback != null) {
                            return Flowable
                                    .timer(delayMillis + (info.attempt - 1) * increaseMillis, TimeUnit.MILLISECONDS)
                                    .flatMap((Function) ((Function<Long, Publisher>) i -> ApiClient2.getInstance().refreshAccount()))
                                    .flatMap((Function) ((Function<BaseResponse, Publisher>) baseResponse -> fallback));
                        } else {
                            // The item refreshAccount emits is the retry signal. If the refresh
                            // fails, that error ends the stream.
                            return Flowable
                                    .timer(delayMillis + (info.attempt - 1) * increaseMillis, TimeUnit.MILLISECONDS)
                                    .flatMap((Function) ((Function<Long, Publisher>) i -> ApiClient2.getInstance().refreshAccount()));
                        }
                    } else if (info.error instanceof ParamException) {
                        // The event is posted, and the error then still ends the stream through
                        // the return below.
                        EventBus.getDefault().post(new User.UserEvent(-2));
                    }
                    // Other errors, and retryable ones past the limit, end the stream through
                    // retryWhen.
                    return Flowable.error(info.error);
                }));
    }

    /**
     * Pairs one error with its 1-based attempt number for the retry decision.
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
