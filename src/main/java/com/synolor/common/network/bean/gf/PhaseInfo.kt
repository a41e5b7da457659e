/*
 * Holds a named phase and its list of class begin and end times, with every field reassignable.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * A Kotlin caller that omits checkedPhase gets false.
 */
data class PhaseInfo(
    var id: String,
    var phaseName: String,
    var timeList: MutableList<ClassBeginEndTimes>,
    var checkedPhase: Boolean = false,
) : IGsonBean, Serializable
