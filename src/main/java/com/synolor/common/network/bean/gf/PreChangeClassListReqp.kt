/*
 * Describes one pending class change for a contract product: old and new class ids, their
 * mini-class details and course lists, whether the change may start and whether it is selected,
 * plus a course plan list; the details and lists may be null.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Only oldMiniClass, isCanStartChange, checked and couresPlanList are var, so only these can be
 * reassigned after construction.
 */
data class PreChangeClassListReqp(
    val id: Int,
    val contractProductId: String,
    val oldClassId: String,
    var oldMiniClass: MiniClassInfo?,
    val oldMiniClassCourse: List<MiniClassCourseInfo>?,
    val newClassId: String,
    val newMiniClass: MiniClassInfo?,
    val newMiniClassCourse: List<MiniClassCourseInfo>?,
    var isCanStartChange: Boolean,//是否可开启换班 true 是 false 否
    var checked: Boolean,//是否加入换班
    var couresPlanList: List<IChapterItem>?//课程计划列表
) : IGsonBean, Serializable
