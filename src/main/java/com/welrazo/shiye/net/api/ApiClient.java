/*
 * Builds one shared HTTP stack for both service interfaces: an OkHttp client with long timeouts
 * and an interceptor that copies the current RequestHeaders onto every outgoing request, and two
 * Retrofit instances on different base addresses that return RxJava 2 types and parse bodies with
 * fastjson. getInstance builds it on first use, and the two getters then hand out the same service
 * proxies each time.
 */
package com.welrazo.shiye.net.api;

import com.welrazo.shiye.net.RequestHeaders;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class ApiClient {
    /**
     * volatile makes a thread that reads a non-null instance also see the fields the constructor
     * set.
     */
    private static volatile ApiClient instance;

    private final BusinessApi mainApi;
    private final AuthApi appService;
    private final OkHttpClient httpClient;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a client.
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, write and read each get 120 seconds, so a stalled call can hold a request open
        // for up to two minutes per phase.
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        // A network interceptor runs for each request that goes over the wire, so headers are read
        // fresh from RequestHeaders every time rather than fixed when the client is built.
        builder.networkInterceptors().add(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            if (RequestHeaders.getHeaders().size() > 0) {
                for (Map.Entry<String, String> entry : RequestHeaders.getHeaders().entrySet()) {
                    // only the header name is logged, values carry the session token
                    ErrorHandler.log("HTTP_REQUEST", String.format("request header %s", entry.getKey()));
                    // addHeader appends, so a header the request already carries gets a second
                    // value instead of being replaced.
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(requestBuilder.build());
        });
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        httpClient = builder.build();
        Retrofit mainRetrofit = retrofitBuilder.baseUrl(com.welrazo.shiye.net.ApiClient.baseUrl("http://backend.example:81/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        // The same builder is reused; this baseUrl call replaces the first address while the
        // client stays the same, so both services share one connection pool and one set of
        // timeouts.
        Retrofit appRetrofit = retrofitBuilder.baseUrl(com.welrazo.shiye.net.ApiClient.baseUrl("http://mobile.backend.example:81/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        mainApi = mainRetrofit.create(BusinessApi.class);
        appService = appRetrofit.create(AuthApi.class);
    }

    public BusinessApi getBusinessApi() {
        return mainApi;
    }

    public AuthApi getApi() {
        return appService;
    }
}
