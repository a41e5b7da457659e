/*
 * Parameters carrying a list of product ids.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ClassCourseChangeTimeParmas(
    val productIdList: List<String>
): IGsonBean
