/*
 * Pairs a message id with mutable expand and read flags, defaulting false.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangeMsgResp(
    val id: String = "", var isExpand: Boolean = false, var isRead: Boolean = false
) : IGsonBean
