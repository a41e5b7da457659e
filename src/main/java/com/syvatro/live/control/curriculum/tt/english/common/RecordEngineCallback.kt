package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.common.util.AppLog
import com.syvatro.live.singsound.SingSoundProxy
import org.json.JSONObject

/**
 * Every engine event is posted to recordView rather than handled inline, so view work runs on its
 * message queue.
 */
class RecordEngineCallback(internal val recordView: PronunceTestRecordView) :
    SingSoundProxy.Companion.ProxyListener {
    override fun onResult2(score: Int, wavPath: String, jsonData: JSONObject) {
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
     * An empty result is handled as the start of recording.
     */
    override fun onEmptyResult() {
        recordView.post(RecordStartRunnable(this))
    }

    override fun onPlayCompleted() {
        recordView.post(ResetLastRecordRunnable(this))
    }

    override fun onFrontVadTimeout() {
        recordView.post(RecordTimeoutRunnable(this))
    }

    override fun onReset() {
        recordView.post(NotifyRecordRunnable(this))
    }

    override fun onRecordStop() {
        recordView.post(RecordStopRunnable(this))
    }

}
