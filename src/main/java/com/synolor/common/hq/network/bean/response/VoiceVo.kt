package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * 评测语音录制
 */
data class VoiceVo(
    /* * 录制状态 */
    val readStatus: Int = 0, //==   readStatus   (Integer)
    /* * 音频指针id */
    val voiceId: Int = 0, //==   voiceId   (Integer)
    /* * 语音时长 */
    val voiceTime: Int = 0, //==   voiceTime   (Integer)
    /* * 音频链接 */
    val voiceUrl: String? = null, //==   voiceUrl   (String)
) : IGsonBean, Serializable
