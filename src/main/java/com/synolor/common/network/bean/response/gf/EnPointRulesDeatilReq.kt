/*
 * Carries one miniClassId string in an immutable data class.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnPointRulesDeatilReq(
        val miniClassId: String,
) : IGsonBean
