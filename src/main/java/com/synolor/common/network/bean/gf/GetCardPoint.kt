/*
 * Wraps a single non-null cardCodeId string as an IGsonBean.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class GetCardPoint(val cardCodeId:String) :IGsonBean
