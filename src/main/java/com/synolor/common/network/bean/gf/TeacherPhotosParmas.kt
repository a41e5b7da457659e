/*
 * Wraps a nullable list of string ids in bossUserIdList, which defaults to null.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class TeacherPhotosParmas(var bossUserIdList: List<String>? = null) : IGsonBean{
}
