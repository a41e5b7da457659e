/*
 * Handles the result of a curriculum-content request on behalf of OOCurriculumDetailActivity. Both
 * callbacks return early once the activity is finishing or destroyed. On failure, a full-page
 * error is shown only while the activity has no nextCourses, and a toast is shown otherwise. On
 * success, the content is stored and loadStatistics is called with the loadType given at
 * construction.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

internal class CurriculumCallback(private val activity: OOCurriculumDetailActivity, private val loadType: Int)
    : ApiSubscriber<OOCurriculumContent>() {

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The pending load-more spinner is stopped in both failure branches, so the list does not
        // stay in its loading state.
        activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
        if (activity.nextCourses.isNullOrEmpty()) {
            activity.showLoadFailed()
        } else {
            ToastUtils.showToastResId(activity, R.string.please_check_your_network_connectivity, null, 0, 1)
        }
    }

    override fun onSuccess(curriculumContent: OOCurriculumContent) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.curriculumContent = curriculumContent
        // loadType is passed on unchanged, so the statistics step can tell which kind of load
        // started this chain.
        activity.loadStatistics(loadType)
    }

}
