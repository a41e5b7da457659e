/*
 * Wraps a single integer day count, expireDays, as an IGsonBean.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ExpireInfoReq(val expireDays:Int) :IGsonBean
