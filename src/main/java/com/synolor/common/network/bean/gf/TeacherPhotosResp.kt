/*
 * Response bean holding a user id and promo photo, each defaulting to an empty string.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class TeacherPhotosResp(
    val bossUserId: String = "",
    val promoPhoto: String =""
) : IGsonBean
