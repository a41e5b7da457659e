/*
 * Handles the zipped report and reward status: report data loads the page and shows content, an
 * untaken reward calls requestReward, and any missing part or a failure shows the error view.
 */
package com.syvatro.live.control.curriculum.tt.english

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.tt.english.report.RewardReport

class ReportSubscriber constructor(private val activity: WordPhonicsReportWebActivity) :
        ApiSubscriber<RewardReport>() {
    override fun onSuccess(rewardReport: RewardReport?) {
        if (rewardReport != null) {
            // let returns showContent's Unit and apply returns the status, so each elvis runs only
            // when that part is null, and both parts missing call showError twice.
            rewardReport.reportData?.let {
                activity.reportUrl = it.reportUrl
                activity.loadUrl(activity.reportUrl)
                activity.starNum = it.starNum
                activity.showContent()
            } ?: activity.showError()

            rewardReport.rewardStatus?.apply {
                if (!hasGet()) {
                    activity.requestReward()
                }
            } ?: activity.showError()
        } else {
            activity.showError()
        }
    }

    override fun onFailed(code: Int, message: String, netErrorShown: Boolean) {
        activity.showError()
    }
}
