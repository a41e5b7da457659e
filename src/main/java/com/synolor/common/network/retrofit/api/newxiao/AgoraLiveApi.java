/*
 * Builds requests against the agoraLive paths of app-live-service. The Integer returned by
 * judgeAndGetLiveId has the same type as the int liveId that getLiveInfo takes. sendHeartBeat is
 * typed Object, so no envelope is parsed for its reply. Every other call returns its data inside
 * ApiGsonBean.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.request.agoralive.AgoraLiveHeartBeat;
import com.synolor.common.network.bean.request.agoralive.AgoraLiveJudgeParams;
import com.synolor.common.network.bean.request.agoralive.AgoraReplayParams;
import com.synolor.common.network.bean.response.agoralive.AgoraLiveInfo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播课（声网）：判断并取直播 id、直播信息、心跳、回放地址。
 */
public interface AgoraLiveApi {

    /**
     * 判断分享进入的直播是否可看，返回直播 id
     */
    @POST("app-live-service/app/agoraLive/judge")
    Observable<ApiGsonBean<Integer>> judgeAndGetLiveId(@Body AgoraLiveJudgeParams params);

    /**
     * Fetches the live's details by its int id. An int cannot be null, so liveId is always put in
     * the URL, even when it is 0.
     */
    @GET("app-live-service/app/agoraLive/info")
    Observable<ApiGsonBean<AgoraLiveInfo>> getLiveInfo(@Query("liveId") int liveId);

    /**
     * 观看心跳；结果不解析外层，调用方只发不读
     */
    @POST("app-live-service/app/agoraLive/heartBeat")
    Observable<Object> sendHeartBeat(@Body AgoraLiveHeartBeat heartBeat);

    /**
     * 回放地址
     */
    @POST("app-live-service/app/agoraLive/replayUrl")
    Observable<ApiGsonBean<String>> getReplayUrl(@Body AgoraReplayParams params);
}
