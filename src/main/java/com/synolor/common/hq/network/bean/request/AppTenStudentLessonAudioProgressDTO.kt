/*
 * Reports playback progress of one lesson audio within a course: a completed flag, a play
 * position, and ids for the record and the audio.
 */
package com.synolor.common.hq.network.bean.request

import com.synolor.framework.network.bean.IGsonBean

class AppTenStudentLessonAudioProgressDTO : IGsonBean {
    var completed: Boolean = false
    var courseId: String = "" // 默认值空字符串.
    var id: Int = 0
    var lessonAudioId: Int = 0
    var playPosition: Int = 0

    override fun toString(): String {
        return "AppTenStudentLessonAudioProgressDTO(completed=$completed, courseId='$courseId', id=$id, lessonAudioId=$lessonAudioId, playPosition=$playPosition)"
    }
}
