/*
 * Receives the listening report response for the result activity. When the activity is still alive
 * and the report is non-null, it stores the report in mListeningReportData and then calls
 * requestReward, so the reward step starts only after a report is stored. A failure calls
 * showLoading on the activity.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData

class ListeningReportCallback(activity: TenAnswerResultActivity):ApiBeanSubscriber<TenEnglishListeningReportData>(){
    private val activity:TenAnswerResultActivity = activity
    override fun handleData(result: TenEnglishListeningReportData?) {
       if(activity.isAlive()){
           result?.let {
               activity.mListeningReportData = it
               activity.requestReward()
           }
       }
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        activity.showLoading()
    }
}
