package com.syvatro.live.control.tab.learn.bean

import com.synolor.framework.network.bean.IGsonBean

import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The material
 * list alone defaults to null, not empty, so readers must check it for null.
 */
data class SupInfoBean(
    val classId: String = "",//班级使用id
    val className: String = "",//班级名称
    val subjectId: String = "",//课程id
    val subjectTeacher: String = "",//授课老师
    val subjectName: String = "",//课程名称
    val classStartDate: String = "",//开课日期
    val startCourseTime: String = "",//课程时间
    val endCourseTime: String = "",//课程时间
    val courseNum: Int = 0,//课程进度
    val totalCount: Int = 0,//资料总数
    val openCount: Int = 0,//开放数量
    val studyMaterialId: Int = 0,//资料id
    val courseStatus: Int = 0,//课程状态
    val changeFlag: Boolean = false,//换班
    val teachModelName: String = "",//学习模式
    val courseTime: String = "",//日期
    val studyMaterialResourceList: ArrayList<StudyMaterialResourceList>? = null
): IGsonBean
