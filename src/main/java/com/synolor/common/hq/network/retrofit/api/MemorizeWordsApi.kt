/*
 * Declares the Retrofit endpoints for a before-class word assignment and for lesson audio. One GET
 * loads the assignment's detail, and three POSTs report pronunciation scores, question answers and
 * video playback. A second GET lists lesson audio, and a POST reports listening progress. Each
 * call sends the x-token header and yields an RxJava Observable of ApiGsonBean.
 */
package com.synolor.common.hq.network.retrofit.api

import com.synolor.common.hq.network.bean.request.AppTenStudentLessonAudioProgressDTO
import com.synolor.common.hq.network.bean.request.SubmitPronunciationScoreDto
import com.synolor.common.hq.network.bean.request.SubmitQuestionAnswerDto
import com.synolor.common.hq.network.bean.request.SubmitVideoPlayInfoDto
import com.synolor.common.hq.network.bean.response.TenStudentAudioResourceVO
import com.synolor.common.hq.network.bean.response.WordsBeforeClassDetailResp
import com.synolor.common.network.bean.reponse.ApiGsonBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MemorizeWordsApi {

    /**
     * Here assignmentId is a non-null Int, unlike the nullable one in AfterClassApi, so this query
     * parameter is always sent.
     */
    @GET("app-teach-service/app/tenStudent/beforeClass/detail")
    fun getBeforeClassDetail(
        @Header("x-token") token: String,
        @Query("assignmentId") assignmentId: Int
    ): Observable<ApiGsonBean<WordsBeforeClassDetailResp>>

    @POST("app-teach-service/app/tenStudent/beforeClass/submitPronunciationScore")
    fun submitPronunciationScore(
        @Header("x-token") token: String,
        @Body body: SubmitPronunciationScoreDto
    ): Observable<ApiGsonBean<Boolean>>

    @POST("app-teach-service/app/tenStudent/beforeClass/submitQuestionAnswer")
    fun submitQuestionAnswer(
        @Header("x-token") token: String,
        @Body body: SubmitQuestionAnswerDto
    ): Observable<ApiGsonBean<Boolean>>

    @POST("app-teach-service/app/tenStudent/beforeClass/submitVideoPlayInfo")
    fun submitVideoPlayInfo(
        @Header("x-token") token: String,
        @Body body: SubmitVideoPlayInfoDto
    ): Observable<ApiGsonBean<Boolean>>

    /**
     * Both assignmentId and courseId are required, with courseId passed as a String, and the
     * result is a list of audio resources for that pair.
     */
    @GET("app-teach-service/app/tenStudent/lessonAudio/list")
    fun getLessonAudioList(
        @Header("x-token") token: String,
        @Query("assignmentId") assignmentId: Int,
        @Query("courseId") courseId: String
    ): Observable<ApiGsonBean<List<TenStudentAudioResourceVO>>>

    @POST("app-teach-service/app/tenStudent/lessonAudio/progress")
    fun submitLessonAudioProgress(
        @Header("x-token") token: String,
        @Body dto: AppTenStudentLessonAudioProgressDTO
    ): Observable<ApiGsonBean<Boolean>>
}
