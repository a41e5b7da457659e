/*
 * Holds a raise-hand message as two non-null strings, data and extension.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class RaiseHandMessage(
    val data: String,
    val extension: String,
) : IGsonBean
