/*
 * Holds one student's after-class exercise record as an immutable data class: the task and its
 * photos, the student's answer media, the correction media, the solution, grading, return status
 * and counts.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * Every parameter has a default, so an instance can be built with no arguments; lists then start
 * empty, numbers at zero and returnBack false, while text fields stay null.
 */
data class AppTenStudentAfterClsExerciseDetailVO(
    val answerPhotoUrlList: List<String> = emptyList(),
    val answerVideoList: List<VideoVo> = emptyList(),
    val answerVoiceList: List<VoiceVo> = emptyList(),
    val classId: String? = null,
    val className: String? = null,
    val commitCount: Int = 0,
    val correctAnswerPhotoUrlList: List<String> = emptyList(),
    val correctVoiceList: List<VoiceVo> = emptyList(),
    val courseId: String? = null,
    val courseNum: Int = 0,
    val homeworkContent: String? = null,
    val homeworkPhotoUrlList: List<String> = emptyList(),
    val returnBack: Boolean = false,
    val returnReason: String? = null,
    val solutionContent: String? = null,
    val solutionPhotoUrlList: List<String> = emptyList(),
    val status: Int = 0,
    val studentTestId: Int = 0,
    val subjectId: Int = 0,
    val subjectName: String? = null,
    val testComment: String? = null,
    val testGrade: Int = 0,
    val totalCount: Int = 0
) : IGsonBean
