/*
 * Pairs a type with an Int appId, unlike ChangePreAppConfigInfo's String appId.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangePreAppConfigParmas(
    val appId: Int, val type: String
) : IGsonBean
