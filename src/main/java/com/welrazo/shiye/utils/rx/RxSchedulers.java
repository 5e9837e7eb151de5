/*
 * FlowableTransformer and SingleTransformer factories, applied with compose, that fix the thread a
 * stream subscribes on and the thread its results arrive on. Each anonymous class routes apply to
 * a typed transform helper.
 */
package com.welrazo.shiye.utils.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {
    /**
     * subscribeOn(io) runs the upstream work off the main thread. observeOn(mainThread) delivers
     * the results where views may be touched.
     */
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return transform(upstream);
            }

            public Flowable<T> transform(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same pairing as ioToMain, for the Single type instead of Flowable.
     */
    public static <T> SingleTransformer<T, T> ioToMainObservable() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return transform(upstream);
            }

            // Same pair of schedulers as ioToMain, but returning a Single, so it has to be
            // composed on a Single.
            public Single<T> transform(Single<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * The work and the results both stay on the io pool, as in DefaultImageCache. observeOn can
     * still move the results to a different io thread.
     */
    public static <T> FlowableTransformer<T, T> ioToIo() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return transform(upstream);
            }

            public Flowable<T> transform(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }
        };
    }
}
