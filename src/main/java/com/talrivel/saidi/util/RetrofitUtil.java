/*
 * Lazily builds a single Retrofit API client whose OkHttp interceptor adds the current login token
 * to every request and watches for 401 replies. A 401 schedules a forced logout on the main
 * thread, and the response is still returned to the caller.
 */
package com.talrivel.saidi.util;

import android.os.Handler;
import android.os.Looper;

import com.talrivel.saidi.app.DemoApplication;
import com.talrivel.saidi.constant.Address;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：全应用共用一个 Retrofit 实例，地址取 Address.HOST。
 * 每个请求带上登录会话（头 token）；服务器答 401（该账号已在其它设备登录）时强制退出。
 */
public class RetrofitUtil {

    private static DemoApi demoApi;

    /**
     * synchronized so concurrent first calls build only one client; the base URL and the converter
     * and adapter factories are fixed at that moment.
     */
    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                // The token is read on each request, not at build time, so a later login takes
                // effect without rebuilding the client.
                String token = DemoApplication.userLoginToken;
                Response response = chain.proceed(chain.request().newBuilder().header("token", token).build());
                if (response.code() == 401) {
                    // Posted to the main looper so kickActivity runs on the main thread instead of
                    // the thread executing the request. The token that was sent is captured for
                    // the comparison inside.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 同时发出的请求只退出一次
                        if (token.equals(DemoApplication.userLoginToken)) {
                            ((DemoApplication) DemoApplication.getAppContext()).kickActivity();
                        }
                    });
                }
                return response;
            }).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Address.HOST)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            demoApi = retrofit.create(DemoApi.class);
        }
        return demoApi;
    }
}
