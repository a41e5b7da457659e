/*
 * Receives the outcome of one message-list request and hands it back to the fragment that issued
 * it. It keeps the request mode so the fragment can treat an initial load, a refresh and a
 * load-more differently.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.network.bean.reponse.dynamic.DynamicList
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

class DynamicListCallback internal constructor(
    private val fragment: SubjectMsgListFragment,
    private val requestMode: Int
) : ApiSubscriber<DynamicList>() {

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
            // Drops the outcome once the fragment or its activity is gone, because the handlers
            // below reach into the fragment's views.
            if (fragment.activity == null || fragment.isDetached || fragment.activity!!.isDestroyed) {
                return
            }
            if (3 == requestMode) {
                fragment.view!!.findViewById<XListView>(R.id.mListView).loadMoreFailed()
            } else {
                fragment.handleError(requestMode, code, response, netErrorShown)
            }
    }

    override fun onSuccess(dynamicList: DynamicList) {
        if (fragment.activity == null || fragment.isDetached || fragment.activity!!.isDestroyed) {
            return
        }
        // Stored before handleLoadResult, which reads the page from this field rather than from a
        // parameter.
        fragment.mDynamicList = dynamicList
        fragment.handleLoadResult(requestMode)
    }

}
