/*
 * Covers a live lesson from its detail page into the room: course detail, room info and token,
 * chat history and sending, channel notice, student state, newest question and answer submission,
 * plus heartbeat and playback checks. Requests are keyed by contractProductId, by classId with
 * courseNum and mainClassId, by liveId, or by channelName. The methods keep no state, so the
 * caller passes these keys on each call. heartBeat returns Object, so its envelope is never
 * parsed. Every other call returns its data inside ApiGsonBean.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.request.live.ChatRecordParams;
import com.synolor.common.network.bean.request.live.HeartBeat;
import com.synolor.common.network.bean.request.live.LiveQuestionCommitParams;
import com.synolor.common.network.bean.request.live.RTMUpdateStudentStateParams;
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveCurriculumDetailBO;
import com.synolor.common.network.bean.response.curriculum.live.room.ChatNoticeBO;
import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO;
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO;
import com.synolor.common.network.bean.response.curriculum.live.room.LiveRoomInfo;
import com.synolor.common.network.bean.response.curriculum.live.room.LiveRoomToken;
import com.synolor.common.network.bean.response.curriculum.live.room.SendChatBO;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播课（app-live-service）：课程详情、直播间信息与 token、聊天、公告、答题、心跳、回放。
 */
public interface LiveCurriculumApi {

    /**
     * Looks up a live course by its contract product id. Retrofit leaves a null id out of the URL
     * instead of sending it.
     */
    @GET("app-live-service/app/live/curriculumDetail")
    Observable<ApiGsonBean<LiveCurriculumDetailBO>> getCurriculumDetail(@Query("contractProductId") String contractProductId);

    /**
     * Identifies a lesson by classId together with courseNum and mainClassId. The two ints are
     * always sent, even as 0, while a null classId is dropped from the query.
     */
    @GET("app-live-service/app/live/roomInfo")
    Observable<ApiGsonBean<LiveRoomInfo>> getLiveRoomInfo(@Query("classId") String classId,
                                                         @Query("courseNum") int courseNum,
                                                         @Query("mainClassId") int mainClassId);

    /**
     * Gets the room token for one liveId. Each call is a fresh request, because nothing here
     * caches an earlier token.
     */
    @GET("app-live-service/app/live/token")
    Observable<ApiGsonBean<LiveRoomToken>> getLiveToken(@Query("liveId") int liveId);

    /**
     * 是否有回放
     */
    @GET("app-live-service/app/live/playBack")
    Observable<ApiGsonBean<Boolean>> getPlayBack(@Query("classId") String classId,
                                                 @Query("contractProductId") String contractProductId,
                                                 @Query("courseNum") int courseNum,
                                                 @Query("mainClassId") int mainClassId);

    /**
     * 观看心跳；结果不解析外层，调用方只发不读
     */
    @POST("app-live-service/app/live/heartBeat")
    Observable<Object> heartBeat(@Body HeartBeat heartBeat);

    /**
     * 服务器当前时间（毫秒）
     */
    @GET("app-live-service/app/live/currentTime")
    Observable<ApiGsonBean<Long>> getCurrentTime();

    /**
     * 聊天记录
     *
     * @param dateLine  以此时间为界
     * @param direction "BEFORE" 或 "AFTER"
     */
    @GET("app-live-service/app/live/chat/record")
    Observable<ApiGsonBean<ArrayList<ChatRecordBO>>> getChatRecord(@Query("channelName") String channelName,
                                                                  @Query("dateLine") long dateLine,
                                                                  @Query("liveId") int liveId,
                                                                  @Query("direction") String direction,
                                                                  @Query("size") int size);

    /**
     * Sends one chat message as a serialized ChatRecordParams body. The server's reply for the
     * sent message comes back as SendChatBO inside the envelope.
     */
    @POST("app-live-service/app/live/chat/send")
    Observable<ApiGsonBean<SendChatBO>> sendChat(@Body ChatRecordParams params);

    /**
     * Reads the current notice of one chat channel. channelName and liveId select it, the same
     * pair that getChatRecord uses.
     */
    @GET("app-live-service/app/live/chat/notice")
    Observable<ApiGsonBean<ChatNoticeBO>> getChannelNotice(@Query("channelName") String channelName,
                                                          @Query("liveId") int liveId);

    /**
     * Posts the student's state in the room as a body object. The result is only a Boolean in
     * ApiGsonBean, not a state object.
     */
    @POST("app-live-service/app/live/student/state")
    Observable<ApiGsonBean<Boolean>> updateLiveStudentState(@Body RTMUpdateStudentStateParams params);

    /**
     * 最新的课堂题目
     */
    @GET("app-live-service/app/live/question/newest")
    Observable<ApiGsonBean<LiveQuestionBO>> getLiveNewestQuestion(@Query("courseId") String courseId,
                                                                 @Query("onlineCourseId") int onlineCourseId);

    /**
     * Submits answers to a live question as a body. The reply data is a plain String inside
     * ApiGsonBean.
     */
    @POST("app-live-service/app/live/question/commit")
    Observable<ApiGsonBean<String>> commitLiveQuestionAnswers(@Body LiveQuestionCommitParams params);
}
