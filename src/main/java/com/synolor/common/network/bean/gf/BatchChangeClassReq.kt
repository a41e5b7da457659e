package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * <p>Describe:批量调课请求数据类
 *
 */
data class BatchChangeClassReq(
    val changeClassList: List<BatchChangeClassInfo>
) : IGsonBean
