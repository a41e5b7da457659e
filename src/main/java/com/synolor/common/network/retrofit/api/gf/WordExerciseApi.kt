/*
 * Declares the Retrofit calls for reading practice against the teach-app service: sentence
 * follow-read, word follow-read, free reading, and fetching upload credentials. Every call returns
 * an RxJava Observable, and Retrofit sends the request only when that Observable is subscribed.
 * Every result except the OSS credential call comes wrapped in ApiGfGsonBean, so callers unwrap
 * one envelope type. The sentence and word flows each have a start call, a submit call, an end
 * call, a recent-record call and a detail call. The detail call returns the same type as its start
 * call, so one handler can read both.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.EndSentenceReadResp
import com.synolor.common.network.bean.gf.OosResp
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.StartFollowReadReq
import com.synolor.common.network.bean.gf.StartTextFollowReadResp
import com.synolor.common.network.bean.gf.StartWordFollowReadReq
import com.synolor.common.network.bean.gf.StartWordFollowReadResp
import com.synolor.common.network.bean.gf.StopTextFollowReadReq
import com.synolor.common.network.bean.gf.StopWordFollowReadReq
import com.synolor.common.network.bean.gf.SubmitTextFollowReadInfoReq
import com.synolor.common.network.bean.gf.SubmitWordFollowReadInfoReq
import com.synolor.common.network.bean.gf.TextFollowReadRecentRecordReq
import com.synolor.common.network.bean.gf.TextFollowReadRecentRecordResp
import com.synolor.common.network.bean.gf.TextFollowReadTaskListReq
import com.synolor.common.network.bean.gf.TextFollowReadTaskListResp
import com.synolor.common.network.bean.gf.UpdateWordReadGameInfoReq
import com.synolor.common.network.bean.gf.WordFollowReadRecentRecordResp
import com.synolor.common.network.bean.gf.WordListInfoResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import com.synolor.common.network.bean.response.gf.FreeReadRecordReq
import com.synolor.common.network.bean.response.gf.FreeReadRecordResp
import com.synolor.common.network.bean.response.gf.SubmitFreeReadReq

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface WordExerciseApi {
    /**
     * 获取OOS上传所需的STS验证信息
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/common/file/getSts")
    fun getOOSStsAPI(): Observable<OosResp>

    /**
     * 获取跟读游戏上传所需的STS信息
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecord/getSts")
    fun getOralEvaluationFollowReadStsAPI(): Observable<ApiGfGsonBean<OralEvaluationFollowReadSts>>

    /**  获取文本跟读列表  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadTopic/getList")
    fun getTextFollowReadTaskListAPI(@Body parmas: TextFollowReadTaskListReq): Observable<ApiGfGsonBean<List<TextFollowReadTaskListResp>>>

    /**  开始跟读文本任务  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadTopic/start")
    fun requestStartTextFollowReadAPI(@Body parmas: StartFollowReadReq): Observable<ApiGfGsonBean<StartTextFollowReadResp>>

    /**  开始跟读文本任务游戏结束  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadTopic/end")
    fun requestStopTextFollowReadAPI(@Body parmas: StopTextFollowReadReq): Observable<ApiGfGsonBean<EndSentenceReadResp>>

    /**  获取最近跟读记录  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadTopic/getRecentRecord")
    fun getRecentTextFollowReadRecordInfoAPI(@Body parmas: TextFollowReadRecentRecordReq): Observable<ApiGfGsonBean<TextFollowReadRecentRecordResp>>

    /**  根据日志ID获取跟读详情信息  **/
    @Headers("needAppToken:needAppToken")
    @FormUrlEncoded
    @POST("api/teach-app/studentSentenceReadTopic/getDetail")
    fun getTextFollowReadDetailAPI(@Field("studentSentenceReadTopicId") studentSentenceReadTopicId: String): Observable<ApiGfGsonBean<StartTextFollowReadResp>>

    /**  提交文本跟读数据  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentSentenceReadRecord/submit")
    fun submitTextFollowReadInfoAPI(@Body parmas: SubmitTextFollowReadInfoReq): Observable<ApiGfGsonBean<Boolean>>


    /**  提交单词跟读数据  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecordDetail/submit")
    fun submitWordFollowReadInfoAPI(@Body parmas: SubmitWordFollowReadInfoReq): Observable<ApiGfGsonBean<Boolean>>

    /**  更新单词跟读数据  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecordDetail/update")
    fun updateWordFollowReadInfoAPI(@Body parmas: UpdateWordReadGameInfoReq): Observable<ApiGfGsonBean<Boolean>>

    /**  获取跟读单词列表  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/textbookWordExerciseWord/getWordExerciseWordListApp")
    fun getWordFollowReadListAPI(@Body parmas: StartWordFollowReadReq): Observable<ApiGfGsonBean<List<WordListInfoResp>>>

    /**  开始跟读单词  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecord/start")
    fun requestStartWordFollowReadAPI(@Body parmas: StartFollowReadReq): Observable<ApiGfGsonBean<StartWordFollowReadResp>>

    /**  开始跟读单词游戏结束  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecord/end")
    fun requestStopWordFollowReadAPI(@Body parmas: StopWordFollowReadReq): Observable<ApiGfGsonBean<EndSentenceReadResp>>

    /**  获取最近跟读记录  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/studentWordReadRecord/getRecentRecord")
    fun getRecentWordFollowReadRecordInfoAPI(@Body parmas: StartWordFollowReadReq): Observable<ApiGfGsonBean<WordFollowReadRecentRecordResp>>

    /**  根据日志ID获取跟读详情信息  **/
    @Headers("needAppToken:needAppToken")
    @FormUrlEncoded
    @POST("api/teach-app/studentWordReadRecord/getDetail")
    fun getWordFollowReadDetailAPI(@Field("recordId") recordId: String): Observable<ApiGfGsonBean<StartWordFollowReadResp>>

    /**  自由读  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/thStudentSentenceFreeRead/read")
    fun submitFreeReadAPI(@Body parmas: SubmitFreeReadReq): Observable<ApiGfGsonBean<Boolean>>

    /**  获取最近自由读记录  **/
    @Headers("needAppToken:needAppToken")
    @POST("api/teach-app/thStudentSentenceFreeRead/getRecentRecord")
    fun getFreeReadRecentRecordAPI(@Body parmas: FreeReadRecordReq): Observable<ApiGfGsonBean<FreeReadRecordResp>>

}
