/*
 * Retrofit declarations for wrong-question records: loading details, uploading, deleting, updating
 * and listing. Delete and update take their full target through url, so the caller builds the
 * whole path.
 */
package com.synolor.common.api.service;

import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtTimuDetail;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuDetailInfo;
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo;
import com.synolor.common.network.bean.request.wrongtitle.RevisedKnowledgeParams;
import com.synolor.common.network.bean.request.wrongtitle.WrongTitleRecordParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.ArrayList;

public interface WrongQuestionApi2 {
    @GET("vodka/wrongQuestion/v3/relevantQuestion/detail")
    Observable<WtTimuDetailInfo> fetchRelevantDetail(@Query("relevantID") int relevantID);

    /**
     * This path starts with app-errorbook-service rather than vodka, but it still resolves against
     * the same base URL; a null subQuestionID is left out of the query.
     */
    @GET("app-errorbook-service/wrongQuestion/questionDetail")
    Observable<WtTimuDetail> fetchQuestionDetail(
            @Query("questionID") int questionID,
            @Query("subQuestionID") Integer subQuestionID
    );

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("vodka/wrongQuestion/v3/upload/relevantQuestion")
    Observable<EmptyEntity> uploadRelevantQuestion(@Body WrongTitleRecordParams params);

    /**
     * A DELETE with an empty path and no body, so the target is entirely url.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @DELETE("")
    Observable<EmptyEntity> deleteQuestion(@Url String url);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("")
    Observable<EmptyEntity> updateQuestion(@Url String url, @Body RevisedKnowledgeParams params);

    /**
     * Retrofit drops knowledgeID, questionID and any null String filter from the query when they
     * are null, while hasRevised is always sent as true or false.
     */
    @GET("vodka/wrongQuestion/v2/allQuestion/config")
    Observable<ArrayList<WtTimuInfo>> fetchQuestionList(
            @Query("subjectID") String subjectID,
            @Query("hasRevised") boolean hasRevised,
            @Query("knowledgeID") Integer knowledgeID,
            @Query("lessonId") String lessonId,
            @Query("type") String type,
            @Query("questionID") Integer questionID
    );
}
