/*
 * Request body carrying a list of contract product ids.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ClassCourseChangeRemainingReq(
    /**
     * 合同的课程id
     * */
    val contractProductIdList: List<String>
) : IGsonBean
