package com.syvatro.live.control.curriculum.tt.afterclass

import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.subscriber.ApiBeanSubscriber

class ContentCallback(private val activity: TTZSGGEnglishTimuResultActivity) :
    ApiBeanSubscriber<TTZSGGContent>() {

    override fun handleData(ttzsggContent: TTZSGGContent) {
        // The content is stored before the check, so the activity holds it even when the empty
        // state is shown.
        this.activity.mTTZSGGContent = ttzsggContent
        // Either list being empty is enough to show the empty state instead of the results.
        if (CollectionsUtil.isEmpty(this.activity.mTTZSGGContent.ttZsggPartInfoList) || CollectionsUtil.isEmpty(this.activity.mTTZSGGContent.afterClassWorkPicVOList)) {
            this.activity.showEmptyState()
            return
        }
        this.activity.showResults()
        this.activity.showSuccessLayout()
    }

    override fun onFailed(code: Int, response: String, isApiError: Boolean) {
        this.activity.showLoadError()
    }

}
