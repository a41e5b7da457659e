/*
 * Declares the contract for a live-room chat model: it owns a ChatRoomView and its listener, and
 * keeps chat records both as network beans and as adapter view objects. It reports room events to
 * a host through the nested Listener.
 */
package com.syvatro.live.control.curriculum.live.liveroom.model

import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMNoticeBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.channel.attrs.RTMChannelTimerAttrBO
import com.syvatro.live.control.curriculum.live.view.ChatRoomView

import java.util.ArrayList

/**
 * A top-level public constant, so any code that imports it can read it without an IChatRoomModel
 * instance.
 */
const val PAGE_SIZE = 20
interface IChatRoomModel {

    var mListener: Listener?

    var mChatRoomView: ChatRoomView

    var mChatRoomViewListener: ChatRoomView.Listener

    var mLastDateLine: Long

    /**
     * Holds the adapter's view-object type, while mHistoryChatList holds raw ChatRecordBO beans;
     * both are mutable java.util.ArrayList vars.
     */
    var mChatRecordVOList: ArrayList<ChatRoomView.ChatRoomAdapter.ChatRecordVO>

    var mHistoryChatList: ArrayList<ChatRecordBO>

    fun destroy()

    fun getChatRoomView(): ChatRoomView

    fun init(listener: Listener?)

    fun loadChatRecord()

    interface Listener {

        fun onInitFailed()

        fun onBanStateChanged(isBan: Boolean, tips: String)

        // Notice, timer and question callbacks take nullable beans, so implementers must handle
        // null.
        fun onNoticeChanged(noticeBO: RTMNoticeBO?)

        fun onTimerChanged(timerBO: RTMChannelTimerAttrBO?)

        fun hideCommitingDialog()

        fun showQuestionAnswerView(liveQuestionBO: LiveQuestionBO?)

        fun showQuestionResultDialog(liveQuestionBO: LiveQuestionBO?)

        fun onRemoteLogin()
    }

}
