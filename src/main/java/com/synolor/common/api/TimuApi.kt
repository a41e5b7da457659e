/*
 * Declares the teaching-service calls that fetch a question list and submit work answers, and both
 * replies arrive wrapped in ApiGsonBean.
 */
package com.synolor.common.api

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.reponse.timu.TimuTikuSubmittedEntity
import com.synolor.common.network.bean.request.timu.TimuTikuSubmitParams
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * In getQuestions only moduleType may be null, and Retrofit then leaves that query parameter out
 * while always sending the other five. The submit call sends TimuTikuSubmitParams as the request
 * body.
 */
interface TimuApi {

    /**
     * 题目列表 get
     */
    @GET("app-teach-service/app/questions")
    fun getQuestions(
        @Query("workType") workType: Int,
        @Query("moduleType") moduleType: Int?,
        @Query("assignmentId") assignmentId: String,
        @Query("partId") partId: String,
        @Query("lessonId") lessonId: String,
        @Query("lessonPlanId") lessonPlanId: String
    ): Observable<ApiGsonBean<TimuList>>

    /**
     * 提交作业答案 post
     */
    @POST("app-teach-service/app/questions/submitWorkAnswer")
    fun submitWorkAnswer(@Body params: TimuTikuSubmitParams): Observable<ApiGsonBean<TimuTikuSubmittedEntity>>
}
