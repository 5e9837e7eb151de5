package com.welrazo.shiye.utils.rx;

import com.welrazo.shiye.net.responses.BaseResponse;

import io.a.d.e;
import io.a.d.f;
import io.a.d_2;

/**
 * Wraps one api call. The same call is also given to RetryWhenNetwork as its fallback, so a retry
 * after the account refresh runs that call again.
 */
public final class ResponseHandler<T> {

    private d_2<BaseResponse<T>> source;

    public ResponseHandler(d_2<BaseResponse<T>> apiCall) {
        this.source = apiCall;
    }

    // the mapper is not applied; every response only goes through success() before the retry is attached
    private d_2<BaseResponse<T>> mapWithRetry(f<BaseResponse, d_2<BaseResponse<T>>> mapper) {
        return source.a((e<BaseResponse<T>>) tBaseResponse -> {
                    tBaseResponse.success();
                })
                .c(new RetryWhenNetwork(source));
    }

    /**
     * Checks each response and retries the api call on network errors.
     *
     * @return the api call
     */
    public d_2<BaseResponse<T>> fetch() {
        return mapWithRetry(baseResponse -> source);
    }
}
