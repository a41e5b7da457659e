/*
 * Carries a pronunciation-question result, an integer score and the URL of the student's
 * recording, keyed by assignment and homework question ids; every field starts at zero or empty.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 完成课后练习-发音题答案提交
 */
class AfterClassExercisePronunciationSubmitDTO : IGsonBean {
    var assignmentId: Int = 0
    var homeworkQuestionId: Int = 0
    var score: Int = 0
    var studentVoiceUrl: String = ""

    override fun toString(): String {
        return "AfterClassExercisePronunciationSubmitDTO(assignmentId=$assignmentId, homeworkQuestionId=$homeworkQuestionId, score=$score, studentVoiceUrl='$studentVoiceUrl')"
    }
}
