/*
 * Handles a channel notice response: a non-empty notice is wrapped as an RTMNoticeBO, stored on
 * the model and passed to its listener, while failures are only logged.
 */
package com.syvatro.live.control.curriculum.live.liveroom.model

import com.synolor.common.network.bean.response.curriculum.live.room.ChatNoticeBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMNoticeBO
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog

class FirstLoadChannelNoticeSubscriber : BaseNewSubscriber<ChatNoticeBO>(){
    /**
     * Must be assigned before a successful response with data arrives, or onNewSuccess throws.
     */
    lateinit var model: LiveChatRoomModel
    override fun onNewFailed(errCode: Int, msg: String, data: ChatNoticeBO?, hasShowToast: Boolean) {
        KLog.w(LiveChatRoomModel.javaClass.name, "获取直播间公告失败")

    }
    override fun onNewSuccess(data: ChatNoticeBO?) {
        if (data != null) {
            // A null or empty notice keeps the model's current notice.
            if (data.notice.isNotEmpty()) {
                val rtmNoticeBO = RTMNoticeBO(1, data.notice)
                model.notice = rtmNoticeBO
                model.mListener?.onNoticeChanged(rtmNoticeBO)
            }
        }
    }
}
