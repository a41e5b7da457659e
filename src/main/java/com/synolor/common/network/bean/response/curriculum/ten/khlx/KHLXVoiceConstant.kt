/*
 * Voice read state: 0 means unread and 1 means read.
 */
package com.synolor.common.network.bean.response.curriculum.ten.khlx

object KHLXVoiceConstant {

    /**
     * 语音阅读状态
     */
    const val READ_STATUS_UNREAD = 0
    const val READ_STATUS_READED = 1
}
