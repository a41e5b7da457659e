/*
 * Wraps a single non-null Boolean pointStatus as an IGsonBean.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class EnPointStatusResp(
    val pointStatus: Boolean
): IGsonBean
