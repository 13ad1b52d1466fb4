/*
 * Builds Retrofit service proxies for two API hosts. Their base URLs are fixed once, at class
 * load, from a system property or built-in defaults. Both factories share one static
 * OkHttpClient.Builder, so an interceptor added to it is picked up by every client built
 * afterwards. Each call builds a new client and Retrofit instance.
 */
package com.veldalor.archisketch.Api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRouter {
    /**
     * Setting "archisketch.server" (a system property) points both hosts and the profile photos at
     * one server, such as the stubs server on this machine.
     */
    private static final String SERVER = System.getProperty("archisketch.server");
    public static final String API_BASE_URL = SERVER != null ? SERVER : "https://api.service.example";
    /**
     * Only this URL gains a path suffix when a server is set; the two API hosts collapse to the
     * bare server value.
     */
    public static final String API_PROFILE_BASE_URL = SERVER != null ? SERVER + "/storage/example-bucket/user/profile/" : "https://storage.service.example/user/profile/";
    public static final String API_AWS_BASE_URL = SERVER != null ? SERVER : "https://gateway.service.example";

    /**
     * BASIC logging records request and response lines with sizes, not headers or bodies.
     */
    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));

    protected static Object retrofitArchisketch(Class<?> c) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        // The returned Object implements interface c, and callers must cast it to that type.
        return retrofit.create(c);
    }

    protected static Object retrofitAWS(Class<?> c) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_AWS_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit.create(c);
    }
}
