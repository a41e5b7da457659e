/*
 * Pairs a text value with an isLight flag, and both can be changed.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class RichTextBean(var value: String, var isLight: Boolean) : IGsonBean
