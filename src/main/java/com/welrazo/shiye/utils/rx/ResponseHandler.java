package com.welrazo.shiye.utils.rx;

import com.welrazo.shiye.net.responses.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Wraps one api call. RetryWhenNetwork gets no fallback: after its account refresh, retryWhen
 * subscribes to the call again, so each retry runs it once.
 */
public final class ResponseHandler<T extends BaseResponse> {

    private Flowable<T> source;

    public ResponseHandler(Flowable<T> apiCall) {
        this.source = apiCall;
    }

    // the mapper is not applied; every response only goes through success() before the retry is attached
    private Flowable<T> mapWithRetry(Function<BaseResponse, Flowable<T>> mapper) {
        return source.doOnNext(tBaseResponse -> {
                    tBaseResponse.success();
                })
                .retryWhen(new RetryWhenNetwork());
    }

    /**
     * Checks each response and retries the api call on network errors.
     *
     * @return the api call
     */
    public Flowable<T> fetch() {
        return mapWithRetry(baseResponse -> source);
    }
}
