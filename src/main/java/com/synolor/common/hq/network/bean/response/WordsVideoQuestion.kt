/*
 * Carries a video question from a network response, with the video's identity and where and when
 * playback last stopped.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

data class WordsVideoQuestion(
    val id: Int = 0,
    val lastPlaySecond: Int = 0,
    val lastPlayTime: Long? = null,
    val papQuestionId: Int = 0,
    val playStatus: Int = 0,
    val videoId: String? = null,
    val videoName: String? = null
) : IGsonBean
