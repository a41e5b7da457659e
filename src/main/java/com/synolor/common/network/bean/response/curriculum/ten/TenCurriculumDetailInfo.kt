package com.synolor.common.network.bean.response.curriculum.ten

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * 名称：TenCurriculumDetailInfo
 * 描述：10元课程详情信息
 */
data class TenCurriculumDetailInfo(
        /**
         * 课后课程
         */
        @SerializedName("afterClass")
        val afterClass: AfterClass?,
        /**
         * 课前课程
         */
        @SerializedName("beforeClass")
        val beforeClass: BeforeClass?,
        /**
         * 当前购买的班级名
         */
        @SerializedName("className")
        val className: String,
        /**
         * 上课日期
         */
        @SerializedName("date")
        val date: String,
        /**
         * 第N节课
         */
        @SerializedName("finishedCourse")
        val finishedCourse: Int,
        /**
         * 辅导员
         */
        @SerializedName("studyManagerName")
        val studyManagerName: String,
        /**
         * 科目ID
         */
        @SerializedName("subjectID")
        val subjectID: String,
        /**
         * 课程的学科
         */
        @SerializedName("subjectName")
        val subjectName: String,
        /**
         * 科目老师
         */
        @SerializedName("subjectTeacher")
        val subjectTeacher: String,
        /**
         * 总课节数
         */
        @SerializedName("totalCourse")
        val totalCourse: Int
): IGsonBean {
    /**
     * 课前课程
     */
    data class BeforeClass(
            /**
             * 现价
             */
            @SerializedName("cost")
            val cost: Int,
            /**
             * id
             */
            @SerializedName("curriculumId")
            val curriculumId: Int,
            /**
             * 简介
             */
            @SerializedName("description")
            val curriculumIntroduction: String,
            /**
             * 课程名称
             */
            @SerializedName("curriculumName")
            val curriculumName: String,
            /**
             * h5地址
             */
            @SerializedName("h5Url")
            val h5Url: String,
            /**
             * 头像
             */
            @SerializedName("headImgUrl")
            val headImgUrl: String,
            /**
             * 加入人数
             */
            @SerializedName("joinNumber")
            val joinNumber: Int,
            /**
             * 课次
             */
            @SerializedName("lessonNumber")
            val lessonNumber: Int,
            /**
             * 当季tab
             */
            @SerializedName("quarterType")
            val quarterType: String,
            /**
             * 科目ID
             */
            @SerializedName("subjectId")
            val subjectId: String
    ): IGsonBean
    /**
     * 课后课程
     */
    data class AfterClass(
            /**
             * 现价
             */
            @SerializedName("cost")
            val cost: Int,
            /**
             * id
             */
            @SerializedName("curriculumId")
            val curriculumId: Int,
            /**
             * 简介
             */
            @SerializedName("description")
            val curriculumIntroduction: String,
            /**
             * 课程名称
             */
            @SerializedName("curriculumName")
            val curriculumName: String,
            /**
             * h5地址
             */
            @SerializedName("h5Url")
            val h5Url: String,
            /**
             * 头像
             */
            @SerializedName("headImgUrl")
            val headImgUrl: String,
            /**
             * 加入人数
             */
            @SerializedName("joinNumber")
            val joinNumber: Int,
            /**
             * 课次
             */
            @SerializedName("lessonNumber")
            val lessonNumber: Int,
            /**
             * 当季tab
             */
            @SerializedName("quarterType")
            val quarterType: String,
            /**
             * 科目ID
             */
            @SerializedName("subjectId")
            val subjectId: String
    ): IGsonBean
}
