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
        // No photos may come as a missing list; the photo grid then shows none.
        if (ttzsggContent.afterClassWorkPicVOList == null) {
            ttzsggContent.afterClassWorkPicVOList = ArrayList()
        }
        // An empty part list is enough to show the empty state instead of the results.
        if (CollectionsUtil.isEmpty(this.activity.mTTZSGGContent.ttZsggPartInfoList)) {
            this.activity.showEmptyState()
            return
        }
        this.activity.showResults()
        this.activity.showSuccessLayout()
    }

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        this.activity.showLoadError()
    }

}
