/*
 * Gson maps a credential response from JSON into this object: an access key pair and a security
 * token, with their expiration kept as a raw string.
 */
package com.xiao.peiyou.common.network.bo.response.oss

import com.google.gson.annotations.SerializedName

data class VideoPlaySts(
    @SerializedName("accessKeyId")
    val accessKeyId: String,
    @SerializedName("accessKeySecret")
    val accessKeySecret: String,
    @SerializedName("expiration")
    val expiration: String,
    @SerializedName("securityToken")
    val securityToken: String
)
