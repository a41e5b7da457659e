package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * 文本转语音 ( 备注:实时返回数据流, 可逐段播放也可获取拼接后的完整音频数据,音频段数据编码方式为Base64 )
 */
data class TextToVoiceVo(
    /**
     * 数据流格式 MP3:audio/mpeg WAV:audio/wav
     */
    val dataType: String ?= null,
    /**
     * 批次链接, 文本分段编号, 每次返回一批链接
     */
    val url: String ?= null,
    /**
     * 完整音频下载地址
     */
    val fullAudioUrl: String ?= null,
    /**
     * 拼接后完整音频, 音频段数据编码方式为Base64
     */
    val voiceData: String ?= null
) : IGsonBean
