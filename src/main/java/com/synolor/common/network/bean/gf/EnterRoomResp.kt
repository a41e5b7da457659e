/*
 * Groups seven non-null strings: course room id, RTC app id and token, map key, IM credentials.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnterRoomResp(
    val courseRoomId: String,
    val rtcAppId: String,
    val roomToken: String,
    val privateMapKey: String,
    val imToken: String,
    val imAppId: String,
    val imGroupId: String
) : IGsonBean
