/*
 * Retrofit declarations for checking for app version updates and for sending read-status data to a
 * URL the caller supplies.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.body.read.ReadStatusBody;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.common.UpdateEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface AppApi {
    @GET("tequila/version/update")
    Observable<UpdateEntity> fetchVersionUpdate();

    /**
     * The empty path leaves the target entirely to the url argument, which Retrofit resolves
     * against the base URL.
     */
    @PUT("")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<EmptyEntity> submitAppData(@Url String url, @Body ReadStatusBody body);
}
