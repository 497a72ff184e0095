/*
 * Builds a single Retrofit lazily and creates service proxies from it: its OkHttp client adds a
 * token header to each request, Gson converts the bodies and RxJava 2 types are returned.
 * Constant.BASE_URL is read only at that first build, so changing it afterwards has no effect.
 */
package com.dalsadex.okwinservice.net;

import com.dalsadex.okwinservice.utils.PreferenceUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app, built on first use against Constant.BASE_URL.
 */
public class RetrofitManager {

    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent first calls cannot both see null and build two clients.
     */
    public static synchronized <T> T getInstance(Class<T> service) {
        if (retrofit == null) {
            // Every request carries the stored login token in the "token" header ("" before login).
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Runs on every request, so a token saved after login is sent without
                        // rebuilding the client.
                        Request request = chain.request().newBuilder()
                                .header("token", PreferenceUtil.get("token", "").toString())
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
