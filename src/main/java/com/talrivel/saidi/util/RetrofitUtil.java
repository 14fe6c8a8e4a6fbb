package com.talrivel.saidi.util;

import com.talrivel.saidi.constant.Address;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：全应用共用一个 Retrofit 实例，地址取 Address.HOST。
 */
public class RetrofitUtil {

    private static DemoApi demoApi;

    public static synchronized DemoApi getDemoApi() {
        if (demoApi == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Address.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            demoApi = retrofit.create(DemoApi.class);
        }
        return demoApi;
    }
}
