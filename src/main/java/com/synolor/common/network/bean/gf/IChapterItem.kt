/*
 * Holds one course's transfer details: the outgoing and incoming course IDs, dates, time and
 * statuses, plus two flags. Every field has a default and the class is Serializable, so it can be
 * passed on as one object.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * isChange is stored as an Int while isCanTurnCourse is a Boolean; all date, time, ID and status
 * fields are plain strings that default to empty.
 */
data class IChapterItem (
    var courseNum: Int = 0,
    //转出课程日期
    var turnOutCourseDate: String = "",
    //转入课程日期
    var turnInCourseDate: String = "",
    //转入课程时间
    var turnInCourseTime: String = "",
    //是否是转课课程
    var isChange: Int = 0,
    //是否可以转课
    var isCanTurnCourse: Boolean = false,
    //转出的课程Id
    var oldCourseId:String = "",
    //转入的课程Id
    var newCourseId:String = "",
    //转入课程状态
    var turnInCourseStatus: String = "",
    //转出课程状态
    var turnOutCourseStatus: String = ""
): IGsonBean, Serializable
