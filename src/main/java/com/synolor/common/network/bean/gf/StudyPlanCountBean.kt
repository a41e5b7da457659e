/*
 * Pairs an id with a count; the mutable checked flag starts false.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class StudyPlanCountBean(val id:Int,val count:Int,var checked:Boolean = false) : IGsonBean {
}
