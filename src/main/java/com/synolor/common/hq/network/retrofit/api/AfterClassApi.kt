/*
 * Declares the Retrofit endpoints for after-class exercises. Each call returns an RxJava
 * Observable that wraps its payload in ApiGsonBean. Every method takes the x-token header as its
 * first argument. Reads are GETs keyed by assignmentId, and submissions are POSTs that send their
 * DTO as the request body. The two detail calls, exercise/detail and exercise/ware/detail, return
 * different response types, and the ware submissions are split by exercise kind (photo, practice
 * and pronunciation), each with its own DTO. HqXiaoHttpsService turns this interface into a
 * working client through Retrofit's create.
 */
package com.synolor.common.hq.network.retrofit.api

import com.synolor.common.hq.network.bean.request.AfterClassExercisePhotoSubmitDTO
import com.synolor.common.hq.network.bean.request.AfterClassExercisePracticeSubmitDTO
import com.synolor.common.hq.network.bean.request.AfterClassExercisePronunciationSubmitDTO
import com.synolor.common.hq.network.bean.request.AppTenStudentAfterClsExerciseSubmitDTO
import com.synolor.common.hq.network.bean.response.AfterClassExerciseDetailResp
import com.synolor.common.hq.network.bean.response.AppTenStudentAfterClsExerciseDetailVO
import com.synolor.common.hq.network.bean.response.TextToVoiceVo
import com.synolor.common.network.bean.reponse.ApiGsonBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AfterClassApi {

    /**
     * 题目转语音
     */
    @GET("app-teach-service/app/aiTool/getAiVoiceByLibQuestionId")
    fun textToVoice(
        @Header("x-token") token: String,
        @Query("libQuestionId") libQuestionId: Int,
        @Query("subjectId") subjectId: Int? = null
    ): Observable<ApiGsonBean<TextToVoiceVo>>

    /**
     * 课后练习模型详情
     */
    @GET("app-teach-service/app/tenStudent/afterCls/exercise/detail")
    fun getAfterClassExerciseDetailVO(
        @Header("x-token") token: String,
        @Query("assignmentId") assignmentId: Int?
    ): Observable<ApiGsonBean<AppTenStudentAfterClsExerciseDetailVO>>

    /**
     * 课后练习提交
     */
    @POST("app-teach-service/app/tenStudent/afterCls/exercise/submit")
    fun submitAfterClassExercise(
        @Header("x-token") token: String,
        @Body body: AppTenStudentAfterClsExerciseSubmitDTO
    ): Observable<ApiGsonBean<Boolean>>

    /**
     * 课后练习模型详情
     */
    @GET("app-teach-service/app/tenStudent/afterCls/exercise/ware/detail")
    fun getAfterClassExerciseDetail(
        @Header("x-token") token: String,
        @Query("assignmentId") assignmentId: Int?
    ): Observable<ApiGsonBean<AfterClassExerciseDetailResp>>

    /**
     * 课后练习提交-图片类
     */
    @POST("app-teach-service/app/tenStudent/afterCls/exercise/ware/photo/submit")
    fun submitAfterClassExercisePhoto(
        @Header("x-token") token: String,
        @Body body: AfterClassExercisePhotoSubmitDTO
    ): Observable<ApiGsonBean<Boolean>>

    /**
     * 课后练习提交-口语练习类
     */
    @POST("app-teach-service/app/tenStudent/afterCls/exercise/ware/practice/submit")
    fun submitAfterClassExercisePractice(
        @Header("x-token") token: String,
        @Body body: AfterClassExercisePracticeSubmitDTO
    ): Observable<ApiGsonBean<Boolean>>

    /**
     * 课后练习提交-口语跟读类
     */
    @POST("app-teach-service/app/tenStudent/afterCls/exercise/ware/pronunciation/submit")
    fun submitAfterClassExercisePronunciation(
        @Header("x-token") token: String,
        @Body body: AfterClassExercisePronunciationSubmitDTO
    ): Observable<ApiGsonBean<Boolean>>
}
