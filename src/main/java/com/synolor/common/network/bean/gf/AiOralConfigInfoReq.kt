/*
 * Request body that carries an event type and an event id, marked as an IGsonBean.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class AiOralConfigInfoReq(
    val eventType:String,
    val eventId:String
):IGsonBean
