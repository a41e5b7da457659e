/*
 * Holds process-wide studious data: an organization config loaded from the network and a map of
 * longs keyed by long. Both are emptied by clearCache.
 */
package com.syvatro.live.control.studious

import com.synolor.common.network.bean.response.studious.OrganizationBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber

object StudiousCache {

    // 机构配置信息
    var mOrganizationBO: OrganizationBO? = null
    
    // 最新时间缓存
    val mNewestTimeCache = HashMap<Long, Long>()
    
    fun clearCache() {
        mOrganizationBO = null
        mNewestTimeCache.clear()
    }
    
    fun loadOrganization() {
        // The result arrives in the subscriber below. loadOrganization returns before it, so
        // mOrganizationBO may still be null right after the call.
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService
            .getStudiousApi()
            .fetchOranizationNo(), object: BaseNewSubscriber<OrganizationBO>() {
            override fun onNewSuccess(data: OrganizationBO?) {
                // A response with both organization numbers null or empty is dropped, and the
                // previous value is kept. Failures are ignored.
                if (data?.xhOrganizationNo.isNullOrEmpty() &&
                    data?.ssOrganizationNo.isNullOrEmpty()) {
                    return
                }
                mOrganizationBO = data
            }

            override fun onNewFailed(errCode: Int, msg: String, data: OrganizationBO?, hasShowToast: Boolean) {
            }
        })
    }
}
