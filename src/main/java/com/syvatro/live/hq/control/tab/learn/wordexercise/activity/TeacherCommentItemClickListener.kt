package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.synolor.common.hq.network.bean.response.VoiceVo
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.TeacherCommentVoiceAdapter

/**
 * 课后 HW 老师点评语音列表监听器：播放、停止，并把首次播放的语音标为已读
 */
class TeacherCommentItemClickListener(
    private val teacherVoiceList: ArrayList<VoiceVo>,
    private val activity: PrimaryEnglishCourseHWActivity,
    private val correctVoiceList: List<VoiceVo>
) : TeacherCommentVoiceAdapter.OnItemClickListener {

    /**
     * Only one voice plays at a time, so any playback still running is stopped first.
     */
    override fun onPlay(position: Int) {
        val voice = teacherVoiceList.getOrNull(position) ?: return
        activity.stopVoicePlayback()
        activity.playTeacherVoice(voice.voiceUrl.orEmpty())
    }

    override fun onStop(position: Int) {
        activity.stopVoicePlayback()
    }

    /**
     * The adapter never writes readStatus itself: the entry is replaced in the shown list (the
     * adapter's own list) and in the loaded detail, and the read is reported to the server.
     */
    override fun onReadStatusChanged(position: Int, readStatus: Int) {
        val voice = teacherVoiceList.getOrNull(position) ?: return
        if (voice.readStatus == readStatus) return
        val updated = voice.copy(readStatus = readStatus)
        teacherVoiceList[position] = updated
        val currentList = activity.exerciseDetail?.correctVoiceList ?: correctVoiceList
        val index = currentList.indexOf(voice)
        if (index >= 0) {
            val newList = currentList.toMutableList()
            newList[index] = updated
            activity.exerciseDetail = activity.exerciseDetail?.copy(correctVoiceList = newList)
        }
        activity.reportVoiceRead(voice)
    }
}
