/*
 * Wraps an OkHttpClient.Builder preset with 32-second read, connect and write timeouts. Callers
 * can append application interceptors in order before building the client.
 */
package com.synolor.framework.network;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpBuilder{

    private OkHttpClient.Builder builder;
    public OkHttpBuilder(){
        builder=new OkHttpClient.Builder()
                .readTimeout(32, TimeUnit.SECONDS)
                .connectTimeout(32, TimeUnit.SECONDS)
                .writeTimeout(32,TimeUnit.SECONDS);
    }
    public OkHttpClient build(){
        return builder.build();
    }

    public OkHttpBuilder addInterceptors(Interceptor... interceptors){
        // A null or empty array leaves the builder unchanged. Otherwise fromArray emits each
        // interceptor synchronously on subscribe, so all are added in array order before this
        // method returns.
        if(interceptors==null||interceptors.length<=0) return this;
        Observable.fromArray(interceptors)
                .subscribe((Consumer<Interceptor>) interceptor -> {
                    builder.addInterceptor(interceptor);
                });
        return this;
    }

}
