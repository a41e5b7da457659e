/*
 * Declares the feed service calls as Retrofit Observables, and each request is sent only when its
 * Observable is subscribed. Most replies come inside ApiGsonBean, but closeMsgNotice parses
 * straight into EmptyEntity with no envelope.
 */
package com.synolor.common.network.retrofit.api.newxiao;

import com.synolor.common.network.bean.reponse.ApiGsonBean;
import com.synolor.common.network.bean.reponse.common.EmptyEntity;
import com.synolor.common.network.bean.request.feed.FeedListParams;
import com.synolor.common.network.bean.response.dynamic.SoulSootherBean;
import com.synolor.common.network.bean.response.dynamic.remind.CurriculumRemindBean;
import com.synolor.common.network.bean.response.feed.FeedList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 动态（app-feed-service）：动态列表、消息红点、上课提醒、心灵鸡汤、关闭消息提醒。
 */
public interface FeedApi {

    /**
     * Posts the list filters as a serialized FeedListParams body rather than as query parameters,
     * so paging and filtering travel only in that object.
     */
    @POST("app-feed-service/feed/v2/feedList")
    Observable<ApiGsonBean<FeedList>> getFeedListV2(@Body FeedListParams params);

    /**
     * 未读消息数
     */
    @GET("app-feed-service/feed/v2/messageRedPoint")
    Observable<ApiGsonBean<Integer>> getMsgRedPointNew();

    /**
     * 上课提醒
     */
    @GET("app-feed-service/feed/curriculumRemind")
    Observable<ApiGsonBean<CurriculumRemindBean>> getCurriculumRemind();

    /**
     * Sends no parameters, and the card comes back wrapped in ApiGsonBean like the other GET calls
     * here.
     */
    @GET("app-feed-service/feed/soulSoother")
    Observable<ApiGsonBean<SoulSootherBean>> getSoulSoother();

    /**
     * 关闭消息提醒
     */
    @GET("app-feed-service/feed/closedRemind")
    Observable<EmptyEntity> closeMsgNotice(@Query("hasRead") boolean hasRead);
}
