/*
 * Saves the score and wav path on the record view before passing them with the JSON to the
 * listener, so the listener sees the updated fields.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import org.json.JSONObject

internal class ScoreResultRunnable(private val owner: RecordEngineCallback, private val score: Int, private val wavPath: String, private val jsonData: JSONObject) :
    Runnable {
    override fun run() {
        owner.recordView.score = score
        owner.recordView.lastRecordPath = wavPath
        owner.recordView.listener?.onScoreResult(
            score,
            wavPath,
            jsonData
        )
    }
}
