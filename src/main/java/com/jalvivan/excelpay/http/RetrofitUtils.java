/*
 * Process-wide holder that hands out service proxies from one cached Retrofit. Each create() call
 * compares the cached base URL with Constants.BASE_URL and, on a mismatch, builds a new OkHttp
 * client and Retrofit. The header interceptor reads the token from shared preferences on every
 * request, so a new login applies without a rebuild.
 */
package com.jalvivan.excelpay.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.jalvivan.excelpay.MyApplication;
import com.jalvivan.excelpay.constant.Constants;
import com.jalvivan.excelpay.utils.MySharedPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the ApiService on Constants.BASE_URL. Every request carries the stored login token in
 * the "token" header. BASE_URL may change while the app runs, so the Retrofit is rebuilt then.
 */
public class RetrofitUtils {

    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    private Retrofit retrofit;
    /**
     * Base URL the cached retrofit was built with. It stays null until the first create().
     */
    private String baseUrl;

    private RetrofitUtils() {
    }

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized stops two threads from both rebuilding, or from reading retrofit while it is
     * being replaced. Proxies made before a URL change keep the old base URL.
     */
    public synchronized <T> T create(Class<T> service) {
        // Constants.BASE_URL must be non-null because equals is called on it. Retrofit also
        // rejects a base URL that does not end in "/".
        if (retrofit == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read per request rather than at build time, so logging in or out takes
                        // effect on the next call.
                        String token = token();
                        // A null or empty token sends no header at all rather than an empty one.
                        if (token != null && !token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(Retrofit2ConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Package-private. An empty string means there is no token.
     */
    static String token() {
        MyApplication app = MyApplication.getInstance();
        // Returns "" before MyApplication has an instance. Otherwise it returns the "token" key of
        // the "Shared" preferences, defaulting to "".
        return app == null ? "" : (String) new MySharedPreferences(app, "Shared").getValue("token", "");
    }
}
