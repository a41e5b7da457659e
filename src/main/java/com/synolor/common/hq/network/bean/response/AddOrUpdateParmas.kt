/*
 * Carries two required string identifiers as an IGsonBean data class.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

data class AddOrUpdateParmas(

        val informationId : String,

        val informationNumId: String

) : IGsonBean
