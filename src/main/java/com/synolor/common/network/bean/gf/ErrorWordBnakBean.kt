/*
 * Holds a word name plus two mutable flags, both false by default.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ErrorWordBnakBean(
    val name: String,
    var selected: Boolean = false,
    var hasPlayedAnimation: Boolean = false
): IGsonBean
