package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 主要是获取调班课，调课的剩余次数。
 * */
data class ClassCourseChangeRemainingResp(
    val contractProductId: String,
    /**
     * 剩余调课次数
     * */
    val courseChangeRemaining: Int = 0,

    /**
     * 剩余换班次数
     * */
    val classChangeRemaining: Int = 0

) : IGsonBean
