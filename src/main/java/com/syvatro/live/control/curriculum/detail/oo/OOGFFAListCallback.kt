/*
 * Takes the result of one list request and writes it into the activity's shared page, dataList and
 * total, then asks the activity to render. The requestType decides whether rows replace or extend
 * the list, and what an empty result means.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOGFFAList
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.syvatro.live.R

class OOGFFAListCallback(
    private val activity: OOGFFAListActivity,
    private val requestType: Int,
    private val requestPage: Int,
) : ApiSubscriber<OOGFFAList>() {

    override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so no
        // views are touched.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.findViewById<XListView>(R.id.mListView).stopRefresh()
        activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
        val dataList = activity.dataList
        // When nothing is shown yet, the error view is used; when rows already exist, a toast is
        // shown and the rows stay.
        if (dataList.isNullOrEmpty()) {
            activity.showErrorTips()
        } else {
            ToastUtils.showToastResId(activity, R.string.local_net_error, null, 0, 1)
        }
    }

    override fun onSuccess(bean: OOGFFAList?) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // page changes only on success, so a failed request keeps the previous value.
        activity.page = requestPage
        activity.findViewById<XListView>(R.id.mListView).stopRefresh()
        activity.findViewById<XListView>(R.id.mListView).stopLoadMore()
        val list = bean?.list
        if (bean == null || list.isNullOrEmpty()) {
            // An empty load-more result keeps the current rows and only turns off further loading.
            if (requestType != 3) {
                activity.showEmptyTips()
            } else {
                activity.findViewById<XListView>(R.id.mListView).setPullLoadEnable(false, true)
            }
            return
        }
        // requestType 3：加载更多，追加到现有列表
        if (requestType == 3) {
            activity.dataList.addAll(list)
        } else {
            activity.dataList = list
        }
        activity.total = bean.total
        activity.showList(requestType)
    }
}
