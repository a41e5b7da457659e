/*
 * Holds one entry of the records list in StudentFlowListResp.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * Only category is numeric; point and both times stay strings.
 */
data class StudentFlowListBeanResp(
    val point: String,
    val title: String,
    val category:Int,
    val source: String,
    val updateTime: String,
    val flowTime: String,
    val miniClassName: String
) : IGsonBean
