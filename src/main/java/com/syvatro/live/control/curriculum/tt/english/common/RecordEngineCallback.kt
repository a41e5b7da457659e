package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.util.AppLog
import com.syvatro.live.singsound.SingSoundProxy
import org.json.JSONObject

/**
 * Every engine event is posted to recordView rather than handled inline, so view work runs on its
 * message queue.
 */
class RecordEngineCallback(internal val recordView: PronunceTestRecordView) :
    SingSoundProxy.Companion.SingSoundProxyListener {
    override fun onResult(score: Int, wavPath: String, jsonData: JSONObject) {
        AppLog.debug("PronunceTestRecordView", "\u8bc4\u6d4b\u7ed3\u679c:\u5206\u6570=$score")
        recordView.post(
            ScoreResultRunnable(
                this,
                score,
                wavPath,
                jsonData
            )
        )
    }

    /**
     * Volume updates are ignored.
     */
    override fun onUpdateVolume(volume: Int) {
    }

    /**
     * An engine error (also a missing result) is handled by RecordStartRunnable, which clears the
     * loading state and reports the failed evaluation.
     */
    override fun onError(errorCode: Int) {
        recordView.post(RecordStartRunnable(this))
    }

    override fun onPlaybackCompleted() {
        recordView.post(ResetLastRecordRunnable(this))
    }

    /**
     * The engine cancels a recording that hears nothing at the start (front VAD timeout); the
     * recording UI ends and the host is told the take was cancelled.
     */
    override fun onRecordCancel() {
        recordView.post(RecordTimeoutRunnable(this))
        recordView.post(NotifyRecordRunnable(this))
    }

    override fun onRecordBegin() {
    }

    override fun onRecordStop() {
        recordView.post(RecordStopRunnable(this))
    }

}
