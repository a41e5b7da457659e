/*
 * Stores the engine's score and recording path on the view, where showResultReward and
 * togglePlayback read them, then forwards all three values to the listener.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import org.json.JSONObject

/**
 * description: 评测完成,记录链接，回调
 */
class ScoreResultRunnable(private val owner: RecordCallback,private val score:Int,private val wavPath:String,private val jsonData: JSONObject): Runnable {

    override fun run() {
        owner.view.score = score
        owner.view.audioPath = wavPath
        owner.view.listener?.onEvaluateResult(score, wavPath, jsonData)
    }

}
