/*
 * Start and end times of one class period, with its phase name.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Also Serializable; id, phaseName and checkedTime are mutable vars, while the two times stay
 * fixed.
 */
data class ClassBeginEndTimes(
    var id: String,
    val courseStartTime: String,
    val courseEndTime: String,
    var phaseName:String,
    /**
     * 扩展的字段，表示课程选中
     * */
    var checkedTime: Boolean = false
) : IGsonBean,Serializable
