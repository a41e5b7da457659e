/*
 * Receives the phonics material list for PhonicsActivity. A non-empty list is stored in
 * phonicsDataList and then onDataLoaded is called; an empty list or a failed request shows the
 * error tips instead.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.tt.english.phonics.PhonicsData
import java.util.ArrayList

/**
 * 获取教材
 */
class PhonicsDataCallback(private val activity: PhonicsActivity) : ApiSubscriber<ArrayList<PhonicsData>>() {

    override fun onSuccess(result: ArrayList<PhonicsData>) {
        // Callbacks that arrive once the activity is finishing or destroyed are ignored entirely.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (result.isEmpty()) {
            activity.showErrorTips()
            return
        }
        activity.phonicsDataList = result
        activity.onDataLoaded()
    }

    override fun onFailed(code: Int, response: String?, netErrorShown: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showErrorTips()
    }
}
