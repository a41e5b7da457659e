/*
 * Collects Retrofit settings around a given OkHttpClient. Callers can append converter and
 * call-adapter factories and replace the base URL, and the URL is applied only when build is
 * called.
 */
package com.synolor.framework.network;

import com.synolor.framework.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public class RetrofitBuilder{
    private Retrofit.Builder retrofitBuilder;

    /**
     * Kept here rather than on the Retrofit builder, so the last value set before build wins,
     * including one that replaces the constructor's value.
     */
    private String baseUrl;
    public RetrofitBuilder(String baseUrl,OkHttpClient okHttpClient){
        this.baseUrl=baseUrl;
        retrofitBuilder=new Retrofit.Builder();
        retrofitBuilder.client(okHttpClient);
    }

    public RetrofitBuilder addConverterFactories(Converter.Factory... factories){
        // Null or empty arrays are ignored. Factories are added synchronously in array order, and
        // Retrofit consults them in the order they were added.
        if(factories==null||factories.length<=0) return this;
        Observable.fromArray(factories)
        .subscribe((Consumer<Converter.Factory>) factory -> {
            retrofitBuilder.addConverterFactory(factory);
        });
        return this;
    }
    public RetrofitBuilder addCallAdapterFactories(CallAdapter.Factory... factories){
        if(factories==null||factories.length<=0) return this;
        Observable.fromArray(factories)
                .subscribe((Consumer<CallAdapter.Factory>) factory -> {
                    retrofitBuilder.addCallAdapterFactory(factory);
                });
        return this;
    }

    public RetrofitBuilder setBaseUrl(String baseUrl){
        this.baseUrl=baseUrl;
        return this;
    }
    /**
     *
     * @return 返回retrofit实例
     */
    public Retrofit build(){
        LogUtils.debug("RetrofitBuilder","构建Retrofit实例,当前baseHost = "+baseUrl);
        // Set again on every build call. Calling setBaseUrl and then build once more yields
        // another instance for a different host that shares the same client and factories.
        retrofitBuilder.baseUrl(baseUrl);
        return  retrofitBuilder.build();
    }

}
