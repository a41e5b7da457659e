/*
 * Adapts the callback-style network subscriber to a suspended coroutine: on success it resumes the
 * caller with the campus batch list as received, including null.
 */
package com.syvatro.live.control.me.changecourse.viewModel

import com.synolor.common.network.bean.gf.CampusInfoBatchResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CampusInfoBatchSubscriber(private val continuation: CancellableContinuation<List<CampusInfoBatchResp>?>) : BaseGfSubscriber<List<CampusInfoBatchResp>>() {
    override fun onNewFailed(errCode: Int, msg: String, data: List<CampusInfoBatchResp>?, hasShowToast: Boolean) {
        // Failures resume with null instead of throwing, so a caller sees an error and a null
        // success payload the same way.
        continuation.resume(null)
    }

    override fun onNewSuccess(dataList: List<CampusInfoBatchResp>?) {
        continuation.resume(dataList)
    }

}
