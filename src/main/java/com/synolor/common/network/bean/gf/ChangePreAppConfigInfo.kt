/*
 * Config record of ids, type and json text; only configBean can be reassigned.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangePreAppConfigInfo(
    val appConfigId: String,
    val appId: String,
    val type: String,
    val json: String,
    var configBean: ConfigBean
) : IGsonBean
