package com.zaldatix.app.data.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The system property "zaldatix.server" (unset by
 * default), e.g. http://127.0.0.1:8080, sends every request to that server instead of the host
 * that the code names; the path stays.
 */
public class ApiClient {
    public static final String SERVER_PROPERTY = "zaldatix.server";

    /** The given URL (also null), or the same path on the server that the setting names. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl given = url == null ? null : HttpUrl.parse(url);
        if (target == null || given == null) {
            return url;
        }
        return given.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** key: every caller passes ""; no request carries it. */
    public static Retrofit getClient(String baseUrl, String key) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(serverUrl(request.url().toString()))
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
