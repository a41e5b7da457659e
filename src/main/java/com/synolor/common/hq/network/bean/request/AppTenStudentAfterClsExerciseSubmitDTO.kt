/*
 * Carries a whole after-class exercise submission for one assignment with photo URLs plus VideoDTO
 * and VoiceDTO lists; unlike AfterClassExercisePhotoSubmitDTO it holds no homework question id.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 10号学生端-完成课后练习-答案提交.
 */
class AppTenStudentAfterClsExerciseSubmitDTO : IGsonBean {
    var answerPhotoUrlList: List<String> = listOf()
    var answerVideoList: List<VideoDTO> = listOf()
    var assignmentId: Int = 0
    var voiceDtoList: List<VoiceDTO> = listOf()

    override fun toString(): String {
        return "AppTenStudentAfterClsExerciseSubmitDTO(answerPhotoUrlList=$answerPhotoUrlList, answerVideoList=$answerVideoList, assignmentId=$assignmentId, voiceDtoList=$voiceDtoList)"
    }
}
