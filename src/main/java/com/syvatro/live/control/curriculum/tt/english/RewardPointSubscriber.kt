/*
 * After the reward is submitted, shows a dialog with the gained points, their sum with beforePoint
 * and the report's starNum, then shows content; failure shows the error view.
 */
package com.syvatro.live.control.curriculum.tt.english

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardPoint
import com.syvatro.live.control.curriculum.tt.english.common.XPointRewardSecondDialog

class RewardPointSubscriber(private val activity: WordPhonicsReportWebActivity) : ApiSubscriber<RewardPoint>() {
    override fun onSuccess(rewardPoint: RewardPoint?) {
        rewardPoint?.apply {
            XPointRewardSecondDialog.showDialog(activity, point, point + beforePoint, activity.starNum,null)
        }
        // Runs even for a null response, so loading still ends, just without a dialog.
        activity.showContent()
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        activity.showError()
    }
}
