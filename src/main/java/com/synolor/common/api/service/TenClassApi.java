/*
 * Retrofit declarations for submitting in-class answers, loading work content and reporting that a
 * video has been watched to the end.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.curriculum.ten.TenCommitAnswer;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYPartInfo;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKQYXVideoFinishInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TenClassApi {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("tea_api/xfw/t/v1/tenPersonClass/submitInWorkAnswer")
    Observable<TenKHZYPartInfo> submitInClassAnswer(@Body TenCommitAnswer answer);

    /**
     * Retrofit omits a null assignmentId from the query, while workType is always sent.
     */
    @GET("tea_api/xfw/t/v1/tenPersonClass/queryWorkContent")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<TenKHZYContent> fetchWorkContent(
            @Query("assignmentId") Integer assignmentId,
            @Query("workType") int workType
    );

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries, unlike the other paths here. The three ids go in the query string, not in
     * a body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/tequila/study/video/finishWatch")
    Observable<TenKQYXVideoFinishInfo> finishVideoWatch(
            @Query("assignmentId") String assignmentId,
            @Query("paperPartId") String paperPartId,
            @Query("studentId") String studentId
    );
}
