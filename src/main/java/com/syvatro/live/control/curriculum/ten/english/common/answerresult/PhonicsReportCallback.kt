/*
 * Receives the phonics report response for the result activity. When the activity is alive and the
 * report is non-null, it stores the report in mPhonicsReportData and then calls requestReward, so
 * the reward request always follows a stored report. A failure calls showLoading on the activity.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData

class PhonicsReportCallback(activity: TenAnswerResultActivity):ApiBeanSubscriber<TenEnglishPhonicsReportData>(){
    private val activity:TenAnswerResultActivity = activity
    override fun handleData(result: TenEnglishPhonicsReportData?) {
        if(activity.isAlive()){
            result?.let {
                activity.mPhonicsReportData = it
                activity.requestReward()
            }

        }
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        activity.showLoading()
    }

}
