/*
 * Wraps a single integer count of points that can expire.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnExpirePointResp(
        val point: Int, // 可过期的积分数
) : IGsonBean
