/*
 * Represents one live-room chat message with sender details, time and ids from JSON, plus a
 * locally tracked send state.
 */
package com.synolor.common.network.bean.response.curriculum.live.room

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Defaults on every field give a no-argument constructor; identity, messageId and state are var so
 * they can be updated after parsing.
 */
data class ChatRecordBO(
  @SerializedName("channelName") val channelName: String = "",
  @SerializedName("chatTime") val chatTime: Long = 0L,
  @SerializedName("content") val content: String = "",
  /**
   * 学生：1
   * 老师：2
   * 助教：3
   */
  @SerializedName("identity") var identity: Int = 1,
  @SerializedName("liveId") val liveId: Int = 0,
  @SerializedName("liveUid") val liveUid: Int = 0,
  @SerializedName("userId") val userId: String = "",
  @SerializedName("userName") val userName: String = "",
  @SerializedName("messageId") var messageId: String = "",
  @Expose var state: Int = 0 //发送状态 0发送中 1发送成功 2发送失败
) : IGsonBean
