package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/**
 * 课后练习 结果详情
 *
 */
data class AfterClassExerciseDetailResp(
    val classId: String? = null,
    val className: String? = null,
    val subjectId: Int = 0,
    val subjectName: String? = null,
    val courseNum: Int = 0,
    val courseId: String? = null,
    val status: Int = 0,
    val commentStatus: Int = 0,
    val testComment: String? = null,
    val testGrade: Int = 0,
    val correctVoiceList: List<VoiceVo>? = null,
    val studentTestId: Int = 0,
    val returnBack: Boolean = false,
    val returnReason: String? = null,
    val returnNum: Int = 0,
    val correctAnswerPhotoUrlList: List<String>? = null,
    val moduleAnswerDetailVos: List<EnglishModuleAnswerDetailVo>? = null,
    val commitCount: Int = 0,
    val totalCount: Int = 0
) : Serializable, IGsonBean
