/*
 * Declares the growth presenter for growth types, records and submissions. Records can be
 * requested two ways: through a LoadCallback, or through success and failure Consumers that
 * receive the whole BaseResponse. Both take a token plus index and size.
 */
package com.welrazo.shiye.contract;

import com.welrazo.shiye.beans.GrowthObj;
import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.callback.LoadCallback;
import com.welrazo.shiye.net.responses.BaseResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public interface GrowthContract {

    interface GrowthPresenter {

        /**
         * Success receives the list of types directly rather than a BaseResponse wrapping it.
         */
        void loadGrowthTypes(Consumer<List<GrowthType>> success,
                             Consumer<Throwable> failure);

        void loadGrowthRecords(String token, int index, int size, LoadCallback callback);

        void fetchGrowthRecords(String token, int index, int size, Consumer<BaseResponse<List<GrowthObj>>> success, Consumer<Throwable> failure);

        void submitGrowth(String token, String message, Consumer<BaseResponse> success, Consumer<Throwable> failure);
    }
}
