/*
 * Describes a room enter or exit message, with the user id in data, a type and a name.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnterOrExitRoomMsg(
        val data: String,//用户id
    val type: String,
    val name: String
)  : IGsonBean
