/*
 * Carries one photo-question answer as photo URLs plus VideoDTO and VoiceDTO lists, keyed by
 * assignment and homework question ids.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 完成课后练习-拍照题答案提交
 */
class AfterClassExercisePhotoSubmitDTO : IGsonBean {
    /**
     * Every list starts empty rather than null, so a submission without media holds empty lists.
     */
    var answerPhotoUrlList: List<String> = listOf()
    var answerVideoList: List<VideoDTO> = listOf()
    var assignmentId: Int = 0
    var homeworkQuestionId: Int = 0
    var voiceDtoList: List<VoiceDTO> = listOf()

    override fun toString(): String {
        return "AfterClassExercisePhotoSubmitDTO(answerPhotoUrlList=$answerPhotoUrlList, answerVideoList=$answerVideoList, assignmentId=$assignmentId, homeworkQuestionId=$homeworkQuestionId, voiceDtoList=$voiceDtoList)"
    }
}
