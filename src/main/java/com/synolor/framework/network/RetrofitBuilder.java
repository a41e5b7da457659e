package com.synolor.framework.network;

import com.synolor.framework.util.LogUtils;

import d.a.i_2;

import h.c_2;
import h.e_2;
import h.x;

import okhttp3.OkHttpClient;

public class RetrofitBuilder{
    private x.a_2 retrofitBuilder;

    private String baseUrl;
    /**
     * The client is handed over at once, but the base URL is only stored and is applied in
     * build().
     */
    public RetrofitBuilder(String baseUrl,OkHttpClient okHttpClient){
        this.baseUrl=baseUrl;
        retrofitBuilder=new x.a_2();
        retrofitBuilder.a(okHttpClient);
    }

    public RetrofitBuilder addConverterFactories(e_2.a_2... factories){
        if(factories==null||factories.length<=0) return this;
        i_2.a(factories)
        .a((d.a.d.e_2<e_2.a_2>) factory -> {
            retrofitBuilder.a(factory);
        });
        return this;
    }
    public RetrofitBuilder addCallAdapterFactories(c_2.a_2... factories){
        if(factories==null||factories.length<=0) return this;
        i_2.a(factories)
                .a((d.a.d.e_2<c_2.a_2>) factory -> {
                    retrofitBuilder.a(factory);
                });
        return this;
    }

    /**
     * Only stores the value. It takes effect at the next build() and does not touch instances
     * already built.
     */
    public RetrofitBuilder setBaseUrl(String baseUrl){
        this.baseUrl=baseUrl;
        return this;
    }
    /**
     *
     * @return 返回retrofit实例
     */
    public x build(){
        LogUtils.debug("RetrofitBuilder","构建Retrofit实例,当前baseHost = "+baseUrl);
        // The base URL is applied last, so the latest setBaseUrl value wins.
        retrofitBuilder.a(baseUrl);
        return  retrofitBuilder.a();
    }

}
