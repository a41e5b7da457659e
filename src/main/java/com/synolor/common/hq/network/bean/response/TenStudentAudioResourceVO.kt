package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

/**
 * 十分学生课后- 音频资料列表
 */
data class TenStudentAudioResourceVO(
    /**
     * 音频资料是否完成
     */
    var completed:Boolean = false,
    var duration:Int = 0,
    val fileType:String? = null,
    val id:Int = 0,
    val introduce:String? = null,
    val lastPlayTime:String? = null,
    val lessonAudioId:Int = 0,
    val playPosition:Int = 0,
    val resourceName:String? = null,
    val resourceUrl:String? = null,
    val size:Long = 0,
    val sort:Int = 0
) : IGsonBean
