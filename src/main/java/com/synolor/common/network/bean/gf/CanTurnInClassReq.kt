/*
 * Request body holding a single required mini class id, with no default.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class CanTurnInClassReq(
    val miniClassId: String,
) : IGsonBean
