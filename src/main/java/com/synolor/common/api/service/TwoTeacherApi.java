/*
 * Retrofit declarations for video completion, bonus claims, loading work content and marking
 * reports as read, with paths under tequila, tea_api and martini all resolved against one base
 * URL.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.curriculum.ten.TenKHZYContent;
import com.synolor.common.network.bean.reponse.curriculum.tt.TTKQYXContent;
import com.synolor.common.network.bean.reponse.twoteacher.TwoTeacherKQYXReceiveAwardResult;
import com.synolor.common.network.bean.request.twoteacher.TwoTeacherKQYXReceiveAwardRequestBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface TwoTeacherApi {
    /**
     * paperPartId is an int here, while TenClassApi.finishVideoWatch takes it as a String together
     * with two other ids.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("tequila/study/twoTeacherClass/video/finishWatch")
    Observable<EmptyEntity> finishVideoWatch(@Query("paperPartId") int paperPartId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("tequila/study/twoTeacherClass/beforeClass/bonus")
    Observable<TwoTeacherKQYXReceiveAwardResult> claimBonus(@Body TwoTeacherKQYXReceiveAwardRequestBody body);

    @GET("tequila/study/twoTeacherClass/beforeCls/queryWorkContent")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<TTKQYXContent> fetchWorkContent(
            @Query("assignmentId") Integer assignmentId,
            @Query("workType") int workType
    );

    /**
     * Sends only the report id as a query parameter and has no body.
     */
    @POST("tea_api/xfw/t/v1/inclass/updateAnswerReport")
    Observable<EmptyEntity> updateAnswerReport(@Query("stuAnswerReportId") String stuAnswerReportId);

    /**
     * The query key is spelled assignmentID, with a capital ID, unlike the assignmentId keys
     * elsewhere; the server receives the key exactly as written.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("martini/feed/ssKQBG/hasRead")
    Observable<EmptyEntity> markReadReport(
            @Query("assignmentID") String assignmentId,
            @Query("studentId") String studentId
    );

    /**
     * Takes the same parameters as fetchWorkContent but uses a tea_api path and returns
     * TenKHZYContent, the same type that TenClassApi.fetchWorkContent returns.
     */
    @GET("tea_api/xfw/t/v1/twoTeacherClass/queryWorkContent")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Observable<TenKHZYContent> fetchTenWorkContent(
            @Query("assignmentId") Integer assignmentId,
            @Query("workType") int workType
    );

    /**
     * Uses the same parameters and key spelling as markReadReport but a different report path, and
     * sets no Content-Type header.
     */
    @PUT("martini/feed/ssKHZYBG/hasRead")
    Observable<EmptyEntity> markReadClassReport(
            @Query("assignmentID") String assignmentId,
            @Query("studentId") String studentId
    );
}
