/*
 * Response bean holding an access key pair, a security token and an expiration kept as plain text.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

data class Credentials(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val expiration: String? = null,
    val securityToken: String? = null
) : IGsonBean, Serializable
