/*
 * Receives the assessment engine's events and hands each one to the view's UI thread by posting a
 * small Runnable that holds this callback, so every UI change goes through view.post. Recording
 * begin and volume updates are ignored. Reset, cancel, playback completion, error, stop and result
 * each map to one Runnable.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.common.util.AppLog
import com.syvatro.live.singsound.SingSoundProxy
import org.json.JSONObject

/**
 * description: 录音监听
 */
class RecordCallback(view: TenPronunceTestRecordView):SingSoundProxy.Companion.SingSoundProxyListener {

    /**
     * Exposed so the posted Runnables can reach the view's flags, icons and listener.
     */
    val view = view

    override fun onRecordBegin() {
    }

    fun onReset() {// 重置UI失败(重来，评价音结束)
        view.post(RecordFailRunnable(this))
    }

    override fun onRecordCancel() {
        view.post(RecordTimeoutRunnable(this))
    }

    override fun onPlaybackCompleted() {
        view.post(RecordStopUiRunnable(this))
    }

    override fun onUpdateVolume(volume: Int) {
    }

    /**
     * An engine error, an empty result included, goes to the failure path rather than being
     * treated as a score.
     */
    override fun onError(errorCode: Int) {
        view.post(RecordStartRunnable(this))
    }

    override fun onRecordStop() {
        view.post(RecordFinishRunnable(this))
    }

    override fun onResult(score: Int, wavPath: String, jsonData: JSONObject) {
        AppLog.debug("TenPronunceTestRecordView", "评测结果:分数=$score")
        view.post(ScoreResultRunnable(this,score,wavPath, jsonData))
    }

}
