/*
 * Declares the Retrofit endpoints for English read-along records and AI chat practice. Retrofit
 * generates the implementation, and each method returns a cold RxJava Observable, so no request is
 * sent until something subscribes. Every method sends the static header needAppToken:needAppToken.
 * All methods except the chat stream wrap their result in ApiGfGsonBean; the chat stream yields
 * the raw ResponseBody instead. Paths are relative, so they resolve against the base URL the
 * Retrofit instance was built with.
 */
package com.synolor.common.network.retrofit.api.gf

import com.synolor.common.network.bean.gf.AiOralConfigInfoReq
import com.synolor.common.network.bean.gf.AiOralConfigInfoResp
import com.synolor.common.network.bean.gf.AiOralRecentRecordReq
import com.synolor.common.network.bean.gf.AiOralRecentRecordResp
import com.synolor.common.network.bean.gf.AiPracticeConfigInfoReq
import com.synolor.common.network.bean.gf.AiPracticeConfigInfoResp
import com.synolor.common.network.bean.gf.AiPracticeReportReq
import com.synolor.common.network.bean.gf.AiPracticeReportResp
import com.synolor.common.network.bean.gf.ChatRecordReq
import com.synolor.common.network.bean.gf.ChatRecordResp
import com.synolor.common.network.bean.gf.ChatStreamReq
import com.synolor.common.network.bean.gf.NewChatSessionReq
import com.synolor.common.network.bean.gf.NewChatSessionResp
import com.synolor.common.network.bean.gf.SaveAiRecordReq
import com.synolor.common.network.bean.gf.SaveAiRecordResp
import com.synolor.common.network.bean.gf.SaveUseRecordReq
import com.synolor.common.network.bean.gf.StartAiReadResp
import com.synolor.common.network.bean.gf.StartFollowReadReq
import com.synolor.common.network.bean.gf.StopWordFollowReadReq
import com.synolor.common.network.bean.gf.SubmitWordFollowReadInfoReq
import com.synolor.common.network.bean.gf.UpdateAiRecordResp
import com.synolor.common.network.bean.response.gf.ApiGfGsonBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming

/**
 * 跟读相关接口
 */
interface AiOralApi {

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadConfig/getInfo")
    fun getAiOralConfigInfoAPI(@Body parmas: AiOralConfigInfoReq): Observable<ApiGfGsonBean<AiOralConfigInfoResp>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadRecord/getRecentRecord")
    fun getAiOralRecentRecordAPI(@Body parmas: AiOralRecentRecordReq): Observable<ApiGfGsonBean<AiOralRecentRecordResp>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadRecord/start")
    fun requestStartAiReadAPI(@Body parmas: StartFollowReadReq): Observable<ApiGfGsonBean<StartAiReadResp>>


    /**
     * Unlike the JSON-body calls, this one sends recordId as an application/x-www-form-urlencoded
     * field. It decodes into the same StartAiReadResp type that the start endpoint returns.
     */
    @FormUrlEncoded
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadRecord/getDetail")
    fun getAiReadDetailAPI(@Field("recordId") recordId: String): Observable<ApiGfGsonBean<StartAiReadResp>>


    /**
     * End and submit return only ApiGfGsonBean<Boolean>, so callers get a success flag rather than
     * updated record data.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadRecord/end")
    fun requestStopAIReadAPI(@Body parmas: StopWordFollowReadReq): Observable<ApiGfGsonBean<Boolean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/enReadRecordDetail/submit")
    fun submitAiReadAAPI(@Body parmas: SubmitWordFollowReadInfoReq): Observable<ApiGfGsonBean<Boolean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/ai/chatStream")
    @Streaming
    fun requestChatStreamAPI(@Body parmas: ChatStreamReq): Observable<ResponseBody>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/appGetConfig")
    fun getAiPracticeConfigInfoAPI(@Body parmas: AiPracticeConfigInfoReq): Observable<ApiGfGsonBean<AiPracticeConfigInfoResp>>


    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/newSession")
    fun requestStartNewChatSessionAPI(@Body parmas: NewChatSessionReq): Observable<ApiGfGsonBean<NewChatSessionResp>>


    /**
     * This call shares NewChatSessionReq and NewChatSessionResp with newSession, so a request
     * built to open a session can be reused to query its status.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/sessionStatus")
    fun requestSessionStatusAPI(@Body parmas: NewChatSessionReq): Observable<ApiGfGsonBean<NewChatSessionResp>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/saveAiRecord")
    fun requestSaveAiRecordAPI(@Body parmas: SaveAiRecordReq): Observable<ApiGfGsonBean<SaveAiRecordResp>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/updateAiRecord")
    fun requestUpdateAiRecordAPI(@Body parmas: UpdateAiRecordResp): Observable<ApiGfGsonBean<Boolean>>


    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/saveUserRecord")
    fun requestSaveUseRecordAPI(@Body parmas: SaveUseRecordReq): Observable<ApiGfGsonBean<Boolean>>

    /**
     * The list payload is a plain List<ChatRecordResp> inside the envelope, with no paging wrapper
     * at this level.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/recordList")
    fun getChatRecordListAPI(@Body parmas: ChatRecordReq): Observable<ApiGfGsonBean<List<ChatRecordResp>>>

    /**
     * buildReport takes the same SaveAiRecordReq as saveAiRecord and returns only a Boolean. The
     * report content is read through getReport with AiPracticeReportReq.
     */
    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/buildReport")
    fun requestBuildReportAPI(@Body parmas: SaveAiRecordReq): Observable<ApiGfGsonBean<Boolean>>

    @Headers("needAppToken:needAppToken")
    @POST("api/english/app/aiReadRecord/getReport")
    fun getAiPracticeReportAPI(@Body parmas: AiPracticeReportReq): Observable<ApiGfGsonBean<AiPracticeReportResp>>
}
