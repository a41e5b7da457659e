/*
 * Carries a practice-question answer as the student's text plus an integer right flag, keyed by
 * assignment and homework question ids; fields start at zero or an empty string.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 完成课后练习-练习题答案提交
 */
class AfterClassExercisePracticeSubmitDTO : IGsonBean {
    var assignmentId: Int = 0
    var homeworkQuestionId: Int = 0
    var rightFlag: Int = 0
    var studentAnswer: String = ""

    override fun toString(): String {
        return "AfterClassExercisePracticeSubmitDTO(assignmentId=$assignmentId, homeworkQuestionId=$homeworkQuestionId, rightFlag=$rightFlag, studentAnswer='$studentAnswer')"
    }
}
