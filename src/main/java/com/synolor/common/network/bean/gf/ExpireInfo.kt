/*
 * Holds an integer point count with a nullable expiry time and category.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ExpireInfo(val point:Int,val expireTime:String?,val category:Int?):IGsonBean
