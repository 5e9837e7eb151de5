package com.welrazo.shiye.utils.rx;

import io.a.d_2;
import io.a.h_2;
import io.a.q;
import io.a.s;
import io.a.t;

import org.b.b_2;

public class RxSchedulers {
    /**
     * The first and second scheduler calls differ here. ioToIo uses the same call for both.
     */
    public static <T> h_2<T, T> ioToMain() {
        return new h_2<T, T>() {
            @Override
            public b_2 b(d_2<T> upstream) {
                return transform(upstream);
            }

            public d_2<T> transform(d_2<T> upstream) {
                return upstream.b(io.a.i.a_2.b())
                        .a(io.a.a.b.a_2.a());
            }
        };
    }

    /**
     * Same pairing as ioToMain, for the q type instead of d_2.
     */
    public static <T> t<T, T> ioToMainObservable() {
        return new t<T, T>() {
            @Override
            public s b(q<T> upstream) {
                return transform(upstream);
            }

            public q<T> transform(q<T> upstream) {
                return upstream.b(io.a.i.a_2.b())
                        .a(io.a.a.b.a_2.a());
            }
        };
    }


    /**
     * Both steps use the same scheduler call, so work downstream stays on it as well.
     */
    public static <T> h_2<T, T> ioToIo() {
        return new h_2<T, T>() {
            @Override
            public b_2 b(d_2<T> upstream) {
                return transform(upstream);
            }

            public d_2<T> transform(d_2<T> upstream) {
                return upstream.b(io.a.i.a_2.b())
                        .a(io.a.i.a_2.b());
            }
        };
    }
}
