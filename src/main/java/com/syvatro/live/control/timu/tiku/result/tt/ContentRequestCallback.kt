/*
 * Turns the content request's result into a retry, empty or success state on the answer-result
 * activity.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.subscriber.ApiBeanSubscriber

class ContentRequestCallback(private val activity: TtZSGGTimuAnswerResultActivity) :
        ApiBeanSubscriber<TTZSGGContent>() {
    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        activity.showRetryState()
    }

    override fun handleData(ttzsggContent: TTZSGGContent) {
        // The reply is stored before the check, so the activity keeps it even when the empty state
        // is shown.
        activity.ttZsggContent = ttzsggContent
        // Either list being empty is enough for the empty state; refreshPhotoList runs only when
        // both lists have items.
        if (CollectionsUtil.isEmpty(activity.ttZsggContent.ttZsggPartInfoList) ||
                CollectionsUtil.isEmpty(activity.ttZsggContent.afterClassWorkPicVOList)) {
            activity.showEmptyState()
            return
        }
        activity.showSuccessState()
        activity.refreshPhotoList()
    }
}
