/*
 * Holds one chat message for local use: id, type code, audio length in seconds, audio URL or local
 * path, playback state, text, and completion flags for sending and AI replies.
 */
package com.synolor.common.network.bean.gf

data class AiOralChatBean(//本地需要用的对话录音bean
    var msgId: String,
    var type: Int,
    var audioSecond: Long,//语音时长-单位s
    var audioUrl: String,//语音url或localPath地址
    var isPlaying: Boolean,//是否是正在播放状态
    var content: String,

    //发送过程中，AI回复过来的ChatItem消息，是否是定制化拆分过内容后的
    var isExpandContent: Boolean,

    var isFromAiComplete: Boolean = false,//是否是完整AI回复信息

    var isAiAudioUrlComplete: Boolean = false,//是否是完整AI回复语音信息

    var isSendComplete: Boolean = false,//是否是发送完成的消息

    var isFirst: Boolean = false,//是否是开场白
)
