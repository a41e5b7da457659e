/*
 * Handles the word pass data request: failures and empty lists show the activity's error tips,
 * while a non-empty list is stored on the activity before initPass runs.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import java.util.ArrayList

class WordPassDataCallback(private val activity: WordPassActivity) : ApiSubscriber<ArrayList<WordPassData>>() {

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        // Both callbacks do nothing once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed){
            activity.showErrorTips()
        }
    }

    override fun onSuccess(response: ArrayList<WordPassData>) {
        if (!activity.isFinishing && !activity.isDestroyed){
            if (response.isEmpty()){
                activity.showErrorTips()
                return
            }
            activity.wordDataList = response
            activity.initPass()
        }
    }
}
