/*
 * Retrofit declarations for loading the questions of a piece of work, submitting answers and
 * checking a batch of answers.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.timu.TimuList;
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity;
import com.synolor.common.network.bean.request.timu.TimuAnswerParams;
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;

public interface QuestionApi {
    /**
     * workType is a primitive int, so it is always sent; Retrofit leaves any null String id out of
     * the query string.
     */
    @GET("tequila/questions")
    Observable<TimuList> fetchQuestions(
            @Query("workType") int workType,
            @Query("assignmentId") String assignmentId,
            @Query("partId") String partId,
            @Query("lessonId") String lessonId,
            @Query("lessonPlanId") String lessonPlanId
    );

    @POST("tequila/questions/submitWorkAnswer")
    Observable<TimuTikuSubmittedEntity> submitAnswer(@Body TimuTikuSubmitParams params);

    /**
     * Sends the list as one JSON array body and expects a map from String keys to Integer values
     * in return.
     */
    @Headers("Content-Type: application/json")
    @POST("vodka/wrongQuestion/check/answer")
    Observable<HashMap<String, Integer>> checkAnswers(@Body ArrayList<TimuAnswerParams> answers);
}
