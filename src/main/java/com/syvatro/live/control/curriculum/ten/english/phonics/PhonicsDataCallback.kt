/*
 * Handles the phonics data request for the activity. A non-empty list replaces phonicsDataList and
 * then triggers setupPractice. An empty list or a failed request shows the common tips instead.
 * Nothing happens once the activity is no longer alive.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsData
import com.synolor.common.network.subscriber.ApiBeanSubscriber

internal class PhonicsDataCallback(
    private val activity: TenPhonicsActivity
) : ApiBeanSubscriber<List<TenEnglishPhonicsData>>() {
    override fun handleData(response: List<TenEnglishPhonicsData>) {
        handleResponse(response)
    }

    private fun handleResponse(response: List<TenEnglishPhonicsData>) {
        if (!activity.isAlive) return
        if (response.isEmpty()) {
            activity.showCommonTips()
            return
        }
        // Clearing before adding stops a reload from appending to an earlier result.
        activity.phonicsDataList.clear()
        activity.phonicsDataList.addAll(response)
        activity.setupPractice()
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        if (!activity.isAlive) return
        activity.showCommonTips()
    }
}
