/*
 * Retrofit interface for question-bank homework: fetching the question list for an assignment part
 * and lesson, and submitting the answers. Each call has an unversioned and a v2 path. Results
 * parse directly into TimuList and TimuTikuSubmittedEntity, without an ApiGsonBean wrapper.
 */
package com.synolor.common.network.retrofit.api.xiao;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 题库作业：题目列表与提交。V2 是同一接口的新版本路径。
 */
public interface TimuApi {

    /**
     * All five values are query parameters. workType is a primitive int, so it is always sent,
     * while a null String id is left out.
     */
    @GET("tequila/questions")
    Observable<TimuList> getTikuTimuList(@Query("workType") int workType,
                                         @Query("assignmentId") String assignmentId,
                                         @Query("partId") String partId,
                                         @Query("lessonId") String lessonId,
                                         @Query("lessonPlanId") String lessonPlanId);

    /**
     * Same parameters and result type as getTikuTimuList; only the path differs.
     */
    @GET("tequila/v2/questions")
    Observable<TimuList> getTikuTimuListV2(@Query("workType") int workType,
                                           @Query("assignmentId") String assignmentId,
                                           @Query("partId") String partId,
                                           @Query("lessonId") String lessonId,
                                           @Query("lessonPlanId") String lessonPlanId);

    /**
     * TimuTikuSubmitParams is serialized as the JSON body.
     */
    @POST("tequila/questions/submitWorkAnswer")
    Observable<TimuTikuSubmittedEntity> submitTikuTimu(@Body TimuTikuSubmitParams params);

    /**
     * v2 path, with the same body and result type as submitTikuTimu.
     */
    @POST("tequila/v2/questions/submitWorkAnswer")
    Observable<TimuTikuSubmittedEntity> submitTikuTimuV2(@Body TimuTikuSubmitParams params);
}
