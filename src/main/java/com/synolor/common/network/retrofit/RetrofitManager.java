/*
 * Builds one Retrofit client for the root URL from RootUrls, with Gson conversion, RxJava2 call
 * adapters and an OkHttp client carrying two interceptors. It then hands out API proxies from that
 * client. getInstance lazily creates the shared manager, and create turns an annotated interface
 * into a proxy.
 */
package com.synolor.common.network.retrofit;

import com.synolor.common.network.constant.RootUrls;
import com.synolor.common.network.okhttp.interceptor.GfInterceptor;
import com.synolor.common.network.retrofit.interceptor.Level;
import com.synolor.common.network.retrofit.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Volatile so that the double-checked lock in getInstance never exposes a manager whose
     * retrofit field is not yet set.
     */
    public static volatile RetrofitManager instance;

    public final Retrofit retrofit;

    public static RetrofitManager getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building a manager.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public RetrofitManager(){
        this.retrofit = new Retrofit.Builder()
                .baseUrl(RootUrls.getXiaoKetangRootUrl())   //baseUrl 必须以 / 结束
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(buildOkHttpClient())
                .build();
    }

    public final OkHttpClient buildOkHttpClient() {
        LoggingInterceptor logging = new LoggingInterceptor
                .Builder()//构建者模式
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(4) // 打印类型
                .request("httprequest")
                .response("httpresponse")
                .build();

        // OkHttp runs interceptors in the order added, so GfInterceptor handles each request
        // before the logging interceptor sees it. Connect and read each time out after 20 seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(new GfInterceptor())
                .addInterceptor(logging) //日志拦截器
                .connectTimeout(20, TimeUnit.SECONDS) //连接超时时间
                .readTimeout(20, TimeUnit.SECONDS) //读取超时时间
                .retryOnConnectionFailure(true) //连接错误是否重试
                .build();
    }

    /**
     * Every proxy made here shares the one Retrofit, so all of them use the same base URL,
     * converters and HTTP client.
     */
    public <T> T create(Class<T> service){
        return retrofit.create(service);
    }


}
