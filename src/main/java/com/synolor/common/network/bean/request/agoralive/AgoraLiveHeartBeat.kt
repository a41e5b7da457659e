/*
 * Describes the body of a live-stream heartbeat request: a live id and an action code, each sent
 * under the JSON key named in its SerializedName.
 */
package com.synolor.common.network.bean.request.agoralive

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Desc : 声网直播, 心跳请求
 */
data class AgoraLiveHeartBeat(
        @SerializedName("liveId")
        val liveId: Int,

        @SerializedName("action")
        val action: Int) : IGsonBean {

    /**
     * Codes for the action field; the values skip 1, so they are not a plain sequence.
     */
    companion object {
        /**
         * 初始
         */
        const val ACTION_INIT = 0

        /**
         * 存活
         */
        const val ACTION_ALIVE = 2

        /**
         * 退出
         */
        const val ACTION_EXIT = 3

        /**
         * 暂停
         */
        const val ACTION_PAUSE = 4
    }
}
