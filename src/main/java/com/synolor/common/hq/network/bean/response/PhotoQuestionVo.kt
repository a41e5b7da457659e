package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean
import java.io.Serializable

/*拍照作业：圖片作业
* */
data class PhotoQuestionVo(
    val answerPhotoList: List<PhotoVO>? = null,
    val answerVideoList: List<VideoVo>? = null,
    val answerVoiceList: List<VoiceVo>? = null,
    val homeworkContent: String? = null,
    val homeworkPhotoUrlList: List<String>? = null,
    val homeworkQuestionId: Int = 0,
    val solutionContent: String? = null,
    val solutionPhotoUrlList: List<String>? = null
):IGsonBean, Serializable
