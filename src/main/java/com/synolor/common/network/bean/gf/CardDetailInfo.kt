/*
 * Holds one card's number, code id, cover and scan URLs, expiry time and points, all as required
 * strings.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class CardDetailInfo(
        val cardNo:String,
        val cardCodeId:String,
        val coverUrl:String,
        val scanUrl:String,
        val expireTime:String,
        val point:String): IGsonBean
