package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * With no defaults, Gson can leave a String field null when its key is missing, despite the
 * non-null type.
 */
data class TuyaMesage(
    val penStatus: Boolean,//拓词笔状态：false 未连接 true已连接
    val miniClassId: String,//班组id
    val miniClassCourseId: String,//上课记录id
    val courseNum: Int,//课堂阶段
    val coursewareVersionId: String,//版本Id
    val courseStartTime: String,//课程即时点名开始时间
    val courseEndTime: String,//课程即时点名结束时间
) : IGsonBean
