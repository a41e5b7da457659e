package com.synolor.common.api

import com.synolor.common.data.request.feed.FeedListParams
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.reponse.dynamic.DynamicList
import com.synolor.common.network.bean.reponse.dynamic.msg.MsgNoticeList
import com.synolor.common.network.bean.reponse.feed.FeedList
import com.synolor.common.network.bean.reponse.feed.FeedSubjectList
import d.a.i_2
import h.c.a_2
import h.c.e_2
import h.c.l
import h.c.q

/**
 * 推送消息入口相关接口
 */
interface FeedApi {

    /**
     * 获取推送消息数量
     */
    @e_2("app-feed-service/feed/messageRedPoint")
    fun getMessageRedPoint(): i_2<Int>

    /**
     * 获取推送消息提醒消息内容
     */
    @e_2("app-feed-service/feed/messageRemind")
    fun getMessageRemind(): i_2<MsgNoticeList>

    /**
     * 根据不同条件获取推送消息列表
     */
    @l("app-feed-service/feed/messageList")
    fun getMessageList(@a_2 params: FeedListParams): i_2<DynamicList>

    /**
     * 获取动态列表
     */
    @l("app-feed-service/feed/feedList")
    fun getFeedList(@a_2 params: FeedListParams): i_2<FeedList>

    /**
     * 获取动态页面课程筛选器数据
     */
    @e_2("app-feed-service/feed/feedSubject")
    fun getFeedSubjects(): i_2<FeedSubjectList>

    /**
     * 关闭推送消息提醒
     * [hasRead] - 是否查看过
     */
    @e_2("app-feed-service/feed/closedRemind")
    fun closeRemind(@q("hasRead") hasRead: Boolean): i_2<EmptyEntity>

}
