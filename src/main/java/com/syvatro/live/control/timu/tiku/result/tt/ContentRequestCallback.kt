package com.syvatro.live.control.timu.tiku.result.tt

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.subscriber.ApiBeanSubscriber

class ContentRequestCallback(private val activity: TtZSGGTimuAnswerResultActivity) :
        ApiBeanSubscriber<TTZSGGContent>() {
    override fun onFailed(code: Int, response: String, showErrorToast: Boolean) {
        activity.showLoadError()
    }

    override fun onSuccess(ttzsggContent: TTZSGGContent) {
        activity.mTTZSGGContent = ttzsggContent
        // A null or empty list on either side shows the empty state, so parts and photos are drawn
        // only when both have entries.
        if (CollectionsUtil.isEmpty(activity.mTTZSGGContent?.ttZsggPartInfoList) ||
                CollectionsUtil.isEmpty(activity.mTTZSGGContent?.afterClassWorkPicVOList)) {
            activity.showEmptyResult()
            return
        }
        activity.showPartResults()
        activity.showPhotoGrid()
    }
}
