package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Describe:返回类
 */
data class RoomPermissionResp (

    val roomId: String,
    val micStatus:Boolean,
    val cameraStatus:Boolean,
    val penStatus:Boolean,
    val screenStatus:Boolean,
    val banSpeakStatus:Boolean? = false

) : IGsonBean
