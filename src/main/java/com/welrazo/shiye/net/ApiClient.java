package com.welrazo.shiye.net;

import b.a.a.h;
import b.n;

import com.welrazo.shiye.utils.ErrorHandler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClient {
    private final ApiService mainService;
    private final OrderApi orderService;
    private final OkHttpClient httpClient;

    ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.networkInterceptors().add(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            ErrorHandler.log("NetUtils", String.valueOf(RequestHeaders.getHeaders().size()));
            if (RequestHeaders.getHeaders().size() > 0) {
                for (Map.Entry<String, String> entry : RequestHeaders.getHeaders().entrySet()) {
                    // only the header name is logged, values carry the session token
                    ErrorHandler.log("HTTP_REQUEST", String.format("request header %s", entry.getKey()));
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(requestBuilder.build());
        });
        n.a_2 retrofitBuilder = new n.a_2();
        httpClient = builder.build();
        n mainRetrofit = retrofitBuilder.a("http://backend.example:81/")
                .a(httpClient)
                .a(h.a())
                .a(b.b.a.a_2.a())
                .a();
        n orderRetrofit = retrofitBuilder.a("http://payments.backend.example:81/")
                .a(httpClient)
                .a(h.a())
                .a(b.b.a.a_2.a())
                .a();
        mainService = mainRetrofit.a(ApiService.class);
        orderService = orderRetrofit.a(OrderApi.class);
    }

    public OrderApi getOrderService() {
        return orderService;
    }

    public ApiService getMainService() {
        return mainService;
    }

}
