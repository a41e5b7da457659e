/*
 * Defines the integer step codes that drive the listen-and-speak doing flow, plus an annotation
 * that limits Int parameters or fields to those codes. Steps 1 to 15 belong to the scenario
 * dialogue flow and 16 to 31 to the scenario Q&A flow. Codes 0 and 32 to 34 are shared start and
 * submit steps. The two flows mirror each other: explain, play the titles, check the recording
 * permission, prompt, record and score, then upload the audio and the answer, with a failure step
 * for each upload.
 */
package com.syvatro.live.control.curriculum.ten.english.listenspeak.doing

import androidx.annotation.IntDef

object TenListenSpeakDoingConstant {

    /**
     * Codes 0 through 34 are each used exactly once, so a step value maps to a single stage; a new
     * step needs an unused value and an entry in the DoingFlow list below.
     */
    const val COMMON_STEP_START = 0
    /**
     * The shared submit steps come after the last Q&A step at 31, so they stay outside both flows'
     * ranges.
     */
    const val COMMON_STEP_SUBMIT = 32
    const val COMMON_STEP_SUBMIT_SUCCESSED = 33
    const val COMMON_STEP_SUBMIT_FAILED = 34

    //=============情景对话Fragment流程================
    //解说模块
    const val IMITATION_STEP_EXPLAN_MODULE = 1
    //解说依次题目
    const val IMITATION_STEP_EXPLAN_TIMU = 2
    //播放题干标题
    const val IMITATION_STEP_PLAY_TITLE = 3
    //页面逐句开始
    const val IMITATION_STEP_READY = 4
    //检测录音权限
    const val IMITATION_STEP_CHECK_PERMISSION = 5

    //提示录音
    const val IMITATION_STEP_PLAY_RECORD_TIPS = 6
    //录音
    const val IMITATION_STEP_RECORDING = 7
    //播放录音结束提示
    const val IMITATION_STEP_PLAY_RECORD_END_TIPS = 8
    //录音评分进度
    const val IMITATION_STEP_PRONUNCING = 9
    //录音失败，继续录音
    const val IMITATION_STEP_RECORD_FAILED = 10
    //语音上传到oss对应的step
    const val IMITATION_STEP_UPLOAD_AUDIO_TO_OSS = 11
    //语音进度oss失败添加对应的step
    const val IMITATION_STEP_UPLOAD_AUDIO_TO_OSS_FAILED = 12
    //上传答案
    const val IMITATION_STEP_UPLOAD_ANSWER_TO_OSS = 13
    //上传答案成功
    const val IMITATION_STEP_UPLOAD_ANSWER_TO_OSS_SUCCESSED = 14
    //上传答案失败
    const val IMITATION_STEP_UPLOAD_ANSWER_TO_OSS_FAILED = 15

    //=============情景问答Fragment流程================
    //解说模块
    const val INFO_STEP_EXPLAN_NODE = 16
    //解说依次题目
    const val INFO_STEP_EXPLAN_TIMU = 17

    //页面逐句开始
    const val INFO_STEP_READY = 18
    //播放大标题
    const val INFO_STEP_PLAY_TITLE_TWICE = 19
    //播放小标题
    const val INFO_STEP_PLAY_SUB_TITLE = 20
    //检测录音权限
    const val INFO_STEP_CHECK_PERMISSION = 21
    //提示录音
    const val INFO_STEP_PLAY_RECORD_TIPS = 22
    //开始录音
    const val INFO_STEP_RECORDING = 23
    //播放录音结束提示
    const val INFO_STEP_PLAY_RECORD_END_TIPS = 24
    //录音评分进度
    const val INFO_STEP_PRONUNCING = 25
    //录音失败，继续录音
    const val INFO_STEP_RECORD_FAILED = 26
    //录音上传OSS
    const val INFO_STEP_UPLOAD_AUDIO_TO_OSS = 27
    //录音上传OSS失败
    const val INFO_STEP_UPLOAD_AUDIO_TO_OSS_FAILED = 28
    //上传答案
    const val INFO_STEP_UPLOAD_ANSWER_TO_OSS = 29
    //答案上传OSS成功
    const val INFO_STEP_UPLOAD_ANSWER_TO_OSS_SUCCESSED = 30
    //答案上传OSS失败
    const val INFO_STEP_UPLOAD_ANSWER_TO_OSS_FAILED = 31

    //阶段类型枚举
    @IntDef(
        value = [COMMON_STEP_START,
            COMMON_STEP_SUBMIT, COMMON_STEP_SUBMIT_SUCCESSED, COMMON_STEP_SUBMIT_FAILED,
            IMITATION_STEP_EXPLAN_MODULE, IMITATION_STEP_EXPLAN_TIMU,
            IMITATION_STEP_PLAY_TITLE, IMITATION_STEP_READY,
            IMITATION_STEP_CHECK_PERMISSION, IMITATION_STEP_PLAY_RECORD_TIPS,
            IMITATION_STEP_RECORDING, IMITATION_STEP_PLAY_RECORD_END_TIPS,
            IMITATION_STEP_PRONUNCING, IMITATION_STEP_RECORD_FAILED,
            IMITATION_STEP_UPLOAD_AUDIO_TO_OSS, IMITATION_STEP_UPLOAD_AUDIO_TO_OSS_FAILED,
            IMITATION_STEP_UPLOAD_ANSWER_TO_OSS, IMITATION_STEP_UPLOAD_ANSWER_TO_OSS_SUCCESSED, IMITATION_STEP_UPLOAD_ANSWER_TO_OSS_FAILED,
            INFO_STEP_EXPLAN_NODE, INFO_STEP_EXPLAN_TIMU,
            INFO_STEP_READY, INFO_STEP_PLAY_TITLE_TWICE,
            INFO_STEP_PLAY_SUB_TITLE, INFO_STEP_CHECK_PERMISSION,
            INFO_STEP_PLAY_RECORD_TIPS, INFO_STEP_RECORDING,
            INFO_STEP_PLAY_RECORD_END_TIPS, INFO_STEP_PRONUNCING,
            INFO_STEP_RECORD_FAILED, INFO_STEP_UPLOAD_AUDIO_TO_OSS,
            INFO_STEP_UPLOAD_AUDIO_TO_OSS_FAILED,
            INFO_STEP_UPLOAD_ANSWER_TO_OSS, INFO_STEP_UPLOAD_ANSWER_TO_OSS_FAILED, INFO_STEP_UPLOAD_ANSWER_TO_OSS_SUCCESSED
        ]
    )
    /**
     * With SOURCE retention the annotation is checked only by the compiler and lint and is gone at
     * runtime, so it cannot reject an out-of-range value while the app runs.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DoingFlow


    /**
     * This is a mutable flag on a singleton object, so a change made by any caller is seen by
     * every later reader.
     */
    var IS_DEBUG = true
}
