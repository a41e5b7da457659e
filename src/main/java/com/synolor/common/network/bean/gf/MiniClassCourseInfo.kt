/*
 * Holds one mini-class course session as a flat record: schedule times, class and teacher,
 * enrollment windows and counts, product grouping, and the campus address with coordinates.
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor on the JVM, and any field missing from the source data keeps that default. Being
 * Serializable, a whole instance can be written out and read back through Java serialization.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * Strings default to empty and counts to 0, except originalCourseNum, which defaults to -1 so an
 * unset value differs from a real zero. As a data class, equals, hashCode and copy use every
 * property. All properties are var, so a copy keeps the field values but is a separate object that
 * can change on its own.
 */
data class MiniClassCourseInfo(
        var miniClassCourseId: String = "",

        var contractProductId: String = "",

        /**
         * 小班ID
         */
        var miniClassId: String = "",

        /**
         * 小班名字
         */
        var miniClassName: String = "",

        var courseNum: Int = 0,

        /**
         * 原排课id
         */
        var originalCourseId: String = "",

        /**
         * 原排课id的课时
         */
        var originalCourseNum: Int = -1,

        /**
         * 上课日期
         */
        var courseDate: String = "",

        var courseTime: String = "",

        var courseEndTime: String = "",

        var subjectName: String = "",

        var blCampusName: String = "",

        var classroomName: String = "",

        /**
         * IS更换课
         */
        var isChange: Int = 0,

        var courseStudentStatus: String = "",

        var teacherId: String = "",

        var teacherName: String = "",

        /**
         * 图片
         */
        var promoPhoto: String = "",

        var courseStatus: String = "",

        /**
         * 总人数
         */
        var totalPeople: Int = 0,

        /**
         * 当前人数
         */
        var inCoursePeople: Int = 0,


        // 招生时间
        var enrollStartTime: String = "",

        var enrollEndTime: String = "",

        /**
         * 加报开始结束时间
         */
        var newEnrollStartTime: String = "",

        var newEnrollEndTime: String = "",

        //标签
        var hotTag: String = "",
        //阶段
        var phaseName: String = "",
        //课程类型
        var productGroup: String = "",

        var classroomId: String = "",
        /**
         * 课程版本id
         */
        var productVersionId: String = "",
        /**
         * 季度
         */
        var productQuarterId: String = "",

        var bossOrganizationId: String = "",
        /**
         * 可调课时间
         */
        var changeCourseStartTime: String = "",
        var changeClassStartTime: String = "",

        //校区信息
        var campusId: String = "",
        var campusName: String = "",
        var campusType: String = "",
        var province: String = "",
        var city: String = "",
        var district: String = "",
        var addressDetail: String = "",
        var contact: String = "",
        var guideMap: String = "", //图片
        var lat: String = "",
        var lng: String = ""


        ) : IGsonBean, Serializable
