/*
 * Receives the word report response for the result activity. When the activity is alive and the
 * report is non-null, it stores the report in mWordReportData and then calls requestReward. A
 * failure calls showLoading on the activity.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData

class WordReportCallback(activity: TenAnswerResultActivity):ApiBeanSubscriber<TenEnglishWordReportData>(){
    private val activity:TenAnswerResultActivity = activity
    override fun handleData(result: TenEnglishWordReportData?) {
       if(activity.isAlive()){
           result?.let {
               activity.mWordReportData = it
               activity.requestReward()
           }
       }
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        activity.showLoading()
    }
}
