package com.synolor.common.api

import com.synolor.common.data.request.feed.FeedListParams
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.dynamic.DynamicList
import com.synolor.common.network.bean.reponse.dynamic.msg.MsgNoticeList
import com.synolor.common.network.bean.response.feed.FeedList
import com.synolor.common.network.bean.reponse.feed.FeedSubjectList
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 推送消息入口相关接口
 */
interface FeedApi {

    /**
     * 获取推送消息数量
     */
    @GET("app-feed-service/feed/messageRedPoint")
    fun getMessageRedPoint(): Observable<Int>

    /**
     * 获取推送消息提醒消息内容
     */
    @GET("app-feed-service/feed/messageRemind")
    fun getMessageRemind(): Observable<MsgNoticeList>

    /**
     * 根据不同条件获取推送消息列表
     */
    @POST("app-feed-service/feed/messageList")
    fun getMessageList(@Body params: FeedListParams): Observable<DynamicList>

    /**
     * 获取动态列表
     */
    @POST("app-feed-service/feed/feedList")
    fun getFeedList(@Body params: FeedListParams): Observable<FeedList>

    /**
     * 获取动态页面课程筛选器数据
     */
    @GET("app-feed-service/feed/feedSubject")
    fun getFeedSubjects(): Observable<FeedSubjectList>

    /**
     * 关闭推送消息提醒
     * [hasRead] - 是否查看过
     */
    @GET("app-feed-service/feed/closedRemind")
    fun closeRemind(@Query("hasRead") hasRead: Boolean): Observable<EmptyEntity>

}
