/*
 * Holds one app config entry with a number range, a display type and string tags.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ConfigBean(
    val appConfigId: Long,
    val appId: Int,
    val minNumber: Int,
    val maxNumber: Int,
    val displayType: String,
    val tags: List<String>
) : IGsonBean
