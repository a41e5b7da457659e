/*
 * Handles the reward response for the result activity. On success with a non-null reward, it shows
 * XpointGotDialog with the points and a title picked from the activity's mType, where 0 and 1 have
 * their own titles and any other value uses the third. Success and failure both end in
 * bindReportData, so the report is bound whether a reward arrives or not.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardPoint
import com.syvatro.live.control.others.XpointGotDialog

class TenAnswerRewardCallback(activity: TenAnswerResultActivity):ApiSubscriber<RewardPoint>() {
    private val activity:TenAnswerResultActivity= activity
    override fun onSuccess(result: RewardPoint?) {
       result?.let {
           val title:String = when(activity.mType){
               0->"完成任务·单词作战"
               1->"完成任务·音标训练"
               else->"完成任务·听力竞技"
           }
           XpointGotDialog.show3(
               activity,
               result.point,
               title
           )
       }
        activity.bindReportData()
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        activity.bindReportData()
    }
}
