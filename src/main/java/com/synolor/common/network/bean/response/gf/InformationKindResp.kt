/*
 * Holds an information kind's id, name and sort text, plus a mutable checked flag.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class InformationKindResp(
    val informationKindId: String,
    val kindName: String,
    val sort: String,
    var checked: Boolean,
) : IGsonBean
