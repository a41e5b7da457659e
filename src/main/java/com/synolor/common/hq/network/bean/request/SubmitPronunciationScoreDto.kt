/*
 * Holds a pronunciation score and the student's audio URL for one paper question of an assignment,
 * shaped like AfterClassExercisePronunciationSubmitDTO but keyed by papQuestionId.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 提交发音题成绩.
 */
class SubmitPronunciationScoreDto : IGsonBean {
    var assignmentId: Int = 0 // 作业ID.
    var papQuestionId: Int = 0 // 试题ID.
    var score: Int = 0 // 成绩.
    var stuAudioUrl: String = "" // 学生音频URL.

    override fun toString(): String {
        return "SubmitPronunciationScoreDto(assignmentId=$assignmentId, papQuestionId=$papQuestionId, score=$score, stuAudioUrl='$stuAudioUrl')"
    }
}
