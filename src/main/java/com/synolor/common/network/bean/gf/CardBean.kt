/*
 * Holds a card's image URL, name and point value, all as required strings.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class CardBean(val imgUrl :String, val name:String, val point:String): IGsonBean
