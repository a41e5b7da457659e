/*
 * Wraps a list of ChangePreAppConfigInfo entries so several configs travel together.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangePreAppConfigTReq(
    val configs: List<ChangePreAppConfigInfo>
) : IGsonBean
