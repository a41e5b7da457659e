package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.storage.homework.OssInfo;
import com.synolor.common.network.bean.reponse.storage.homework.StsToken;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StorageApi {
    /**
     * count and sdk are primitives, so both are always sent as query parameters.
     */
    @GET("tequila/storage/image/upload")
    Observable<OssInfo> fetchUploadInfo(
            @Query("suffix") String fileSuffix,
            @Query("count") int fileCount,
            @Query("sdk") boolean sdk
    );

    /**
     * Returns a Retrofit Call instead of an Observable, so the caller must execute or enqueue it.
     */
    @GET("tequila/storage/sts")
    Call<StsToken> fetchStsToken();
}
