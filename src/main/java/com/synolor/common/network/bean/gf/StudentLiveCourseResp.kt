package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

/**
 * 小班直播课中-学生通知
 */
data class StudentLiveCourseResp(
    /**
     * 小班课id
     */
    val miniClassCourseId: String,
    /**
     * 小班id
     */
    val miniClassId: String,
    /**
     * 小班名
     */
    val miniClassName: String,
    /**
     * 课程日期
     */
    val courseTime: String,
    /**
     * 课程日期
     */
    val courseDate: String,
    /**
     * 课程名
     */
    val courseNum: String,
    /**
     * 状态
     */
    val status: Int,
    /**
     * 开始时间
     */
    val liveStartTime: String,
    /**
     * 结束时间
     */
    val liveEndTime: String
) : IGsonBean {
    /**
     * 课程进度（百分比 0-100），由客户端按服务器时间算出
     */
    var progress: Int = 0
}
