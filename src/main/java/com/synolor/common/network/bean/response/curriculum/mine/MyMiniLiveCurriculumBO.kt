package com.synolor.common.network.bean.response.curriculum.mine

import com.google.gson.annotations.SerializedName
import com.synolor.framework.network.bean.IGsonBean

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and Gson keeps these
 * values for fields the JSON omits.
 */
data class MyMiniLiveCurriculumBO(
    @SerializedName("classId")
        /**
         * classId	string	班级ID
         */
    val classId: String = "",
    @SerializedName("className")
    /**
     * className	string	班级名称
     */
    val className: String = "",
    @SerializedName("courseNum")
    /**
     * courseNum	int	课程节次
     */
    val courseNum: Int = 0,
    @SerializedName("courseStatus")
    /**
     * courseStatus	int	当前课程状态（1-未上课 2-已上课 3-已下课）
     */
    val courseStatus: Int = STATUS_READY,
    @SerializedName("recordUrl")
        /**
         * recordUrl	string	回播地址（为空则无改地址）
         */
    val recordUrl: String = ""
) : IGsonBean {
    /**
     * Matches courseStatus: 1 not started, 2 in class, 3 finished. These start at 1, unlike
     * liveStatus in MiniLiveCurriculumDetailBO.
     */
    companion object {
        //未上课
        const val STATUS_READY = 1

        //已上课
        const val STATUS_PLAYING = 2

        //已下课
        const val STATUS_END = 3

        /**
         * SOURCE retention drops this annotation at compile time, so it has no runtime effect.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class CourseStatus
    }
}
