/*
 * Builds a fresh Retrofit and CustomUrlApi proxy for each base URL a caller passes in, using the
 * RetrofitBuilder given at construction. The method is synchronized, so one call's setBaseUrl and
 * build never interleave with another call on the same service.
 */
package com.synolor.common.network.retrofit.api.service;

import com.synolor.common.network.retrofit.api.custom.CustomUrlApi;
import com.synolor.framework.network.RetrofitBuilder;

import retrofit2.Retrofit;

public class CustomHttpService {


    public RetrofitBuilder retrofitBuilder;

    public CustomHttpService(RetrofitBuilder builder) {
        this.retrofitBuilder = builder;

    }


    public synchronized CustomUrlApi createCustomUrlApi(String baseUrl) {
        Retrofit retrofit = retrofitBuilder.setBaseUrl(baseUrl).build();
        CustomUrlApi customUrlApi = retrofit.create(CustomUrlApi.class);
        return customUrlApi;
    }


}
