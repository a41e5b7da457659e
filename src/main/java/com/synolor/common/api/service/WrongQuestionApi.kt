/*
 * Declares Retrofit calls for wrong-question revision: a GET loading configured questions for a
 * subject, lesson and plan, and a POST to a caller-supplied URL.
 */
package com.synolor.common.api.service

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.response.wrongtitle.timu.WtTimuInfo
import com.synolor.common.network.body.revision.RevisionBody
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.ArrayList

/**
 * knowledgeID and questionID are nullable, and Retrofit omits a null query value, so those filters
 * can be left out.
 */
interface WrongQuestionApi {
    /**
     * 题目配题获取
     */
    @GET("vodka/wrongQuestion/revisedAllQuestion/config")
    fun getRevisedQuestionConfig(
        @Query("subjectID") subjectId: String,
        @Query("bossSubjectId") bossSubjectId: String,
        @Query("hasRevised") hasRevised: Boolean,
        @Query("knowledgeID") knowledgeId: Int?,
        @Query("lessonId") lessonId: String,
        @Query("lessonPlanId") lessonPlanId: String,
        @Query("type") type: String,
        @Query("questionID") questionId: Int?
    ): Observable<ArrayList<WtTimuInfo>>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST
    fun postWithUrl(
        @Url url: String,
        @Body revisionBody: RevisionBody
    ): Observable<ApiGsonBean<Any>>
}
