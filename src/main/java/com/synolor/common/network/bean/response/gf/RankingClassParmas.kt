/*
 * Holds one read-only miniClassId value and implements the IGsonBean interface.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class RankingClassParmas(
    val miniClassId: String
) : IGsonBean
