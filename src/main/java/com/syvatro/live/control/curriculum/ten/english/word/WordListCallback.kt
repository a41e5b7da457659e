/*
 * Handles the word list request for the activity and ignores any result that arrives after the
 * activity is no longer alive. An empty list or a failure shows the common tips, while data
 * replaces wordDataList and then starts practice through initPractice.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData
import com.synolor.common.network.subscriber.ApiBeanSubscriber

class WordListCallback(private val activity: TenWordActivity) : ApiBeanSubscriber<List<TenEnglishWordData>>() {
    override fun handleData(response: List<TenEnglishWordData>) {
        if (!activity.isAlive()) {
            return
        }
        if (response.isEmpty()) {
            activity.showCommonTips()
        } else {
            activity.wordDataList.clear()
            activity.wordDataList.addAll(response)
            activity.initPractice()
        }
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        if (!activity.isAlive()) {
            return
        }
        activity.showCommonTips()
    }
}
