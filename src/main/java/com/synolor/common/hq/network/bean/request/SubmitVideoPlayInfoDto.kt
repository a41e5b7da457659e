/*
 * Reports how a question video was played within an assignment as a count of seconds and an
 * integer status; all four fields stay zero until set.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

/**
 * 提交试题视频播放信息.
 */
class SubmitVideoPlayInfoDto : IGsonBean {
    var assignmentId: Int = 0 // 作业ID.
    var papQuestionId: Int = 0 // 问题ID.
    var playSecond: Int = 0 // 播放秒数.
    var playStatus: Int = 0 // 播放状态.

    override fun toString(): String {
        return "SubmitVideoPlayInfoDto(assignmentId=$assignmentId, papQuestionId=$papQuestionId, playSecond=$playSecond, playStatus=$playStatus)"
    }
}
