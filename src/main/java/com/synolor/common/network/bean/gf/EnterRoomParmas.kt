package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 *  @description：启动直播间的参数
 */
data class EnterRoomParmas(
        val miniClassCourseId: String,

        ) : IGsonBean
