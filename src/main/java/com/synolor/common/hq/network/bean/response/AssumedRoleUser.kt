/*
 * Response bean, parsed by Gson, carrying two nullable strings: arn and assumedRoleId.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

data class AssumedRoleUser(
    val arn: String? = null,
    val assumedRoleId: String? = null
) : IGsonBean, Serializable
