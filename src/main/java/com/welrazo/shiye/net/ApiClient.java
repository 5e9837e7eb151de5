/*
 * Builds one OkHttp client and two Retrofit services on it: ApiService against the main backend
 * and OrderApi against the payments host. A network interceptor copies the current header map from
 * RequestHeaders onto each request, so login and logout take effect without rebuilding the client.
 * When shiye.backend is set, both services use that one base URL. ApiClientHolder creates and
 * keeps the shared instance.
 */
package com.welrazo.shiye.net;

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
     * When the system property shiye.backend is set (a URL ending in '/'), it replaces every base
     * URL of both clients, the image host (ImageLoader) and the base URL of the web pages.
     */
    private static final String BACKEND = System.getProperty("shiye.backend");

    private final ApiService mainService;
    private final OrderApi orderService;
    private final OkHttpClient httpClient;

    ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        // As a network interceptor it runs for every network attempt, including redirects and
        // retries, not once per application call.
        builder.networkInterceptors().add(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            ErrorHandler.log("NetUtils", String.valueOf(RequestHeaders.getHeaders().size()));
            // getHeaders returns a new copy on each call; with nothing cached and no login it is
            // empty and the request goes out unchanged.
            if (RequestHeaders.getHeaders().size() > 0) {
                for (Map.Entry<String, String> entry : RequestHeaders.getHeaders().entrySet()) {
                    // only the header name is logged, values carry the session token
                    ErrorHandler.log("HTTP_REQUEST", String.format("request header %s", entry.getKey()));
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(requestBuilder.build());
        });
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        httpClient = builder.build();
        Retrofit mainRetrofit = retrofitBuilder.baseUrl(baseUrl("http://backend.example:81/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        // Reusing the builder means this baseUrl replaces the earlier one for this second build
        // only; mainRetrofit keeps the URL it was built with.
        Retrofit orderRetrofit = retrofitBuilder.baseUrl(baseUrl("http://payments.backend.example:81/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        mainService = mainRetrofit.create(ApiService.class);
        orderService = orderRetrofit.create(OrderApi.class);
    }

    public OrderApi getApiService() {
        return orderService;
    }

    public ApiService getApi() {
        return mainService;
    }

    public static String baseUrl(String url) {
        return BACKEND != null ? BACKEND : url;
    }

}
