/*
 * Holds a student's answer text and right flag for one paper question of an assignment, shaped
 * like AfterClassExercisePracticeSubmitDTO but keyed by papQuestionId.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 提交题目答案.
 */
class SubmitQuestionAnswerDto : IGsonBean {
    var assignmentId: Int = 0
    var papQuestionId: Int = 0
    var rightFlag: Int = 0 // 是否正确判断标志.
    var studentAnswer: String = "" // 学生答案.

    override fun toString(): String {
        return "SubmitQuestionAnswerDto(assignmentId=$assignmentId, papQuestionId=$papQuestionId, rightFlag=$rightFlag, studentAnswer='$studentAnswer')"
    }
}
