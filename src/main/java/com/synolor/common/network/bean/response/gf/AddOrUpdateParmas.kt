/*
 * Holds two string identifiers together in one immutable data class.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class AddOrUpdateParmas(
        val informationId: String,
        val informationNumId: String,
) : IGsonBean
