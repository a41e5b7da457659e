/*
 * Carries one video's id, length and address as an immutable, serializable record.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Fields missing from a response fall back to 0 or null.
 */
data class VideoVo(
    /**
     * ID
     */
    val id: Int = 0,
    /**
     * 视频时长
     */
    val videoTime: Int = 0,
    /**
     * 视频地址
     */
    val videoUrl: String? = null
) : IGsonBean, Serializable
