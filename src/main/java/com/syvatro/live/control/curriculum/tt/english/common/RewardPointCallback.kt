/*
 * Handles the reward points response. On success it shows the reward dialog with the awarded
 * points and the new total (points plus beforePoint); dismissing the dialog moves the fragment to
 * its next page. On failure it moves to the next page at once.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.app.Activity
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.xpet.RewardPoint

/**
 * 网络请求回调
 */
internal class RewardPointCallback(
    val fragment: CommonPronunceTestFragment
) : ApiSubscriber<RewardPoint?>() {

    override fun onSuccess(point: RewardPoint?) {
        // A null response shows no dialog and does not move the page.
        if (point == null) return
        val context: Activity = fragment.context as Activity
        val dialogType =
            if (fragment.pageType != 1) 2 else 1
        XPointRewardFirstDialog.showDialog(
            context,
            dialogType,
            point.point,
            point.point + point.beforePoint,
            DialogDismissListener(this)
        )
    }

    override fun onFailed(code: Int, response: String?, netErrorShown: Boolean) {
        fragment.goToNextPage()
    }
}
