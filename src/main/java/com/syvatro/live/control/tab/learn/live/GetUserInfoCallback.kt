/*
 * Receives a list of full user profiles from the IM SDK; success iterates any non-null list, and
 * the error handler has an empty body.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class GetUserInfoCallback : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
    override fun onSuccess(profiles: List<V2TIMUserFullInfo>?) {
        profiles?.forEach {
        }
    }

    override fun onError(code: Int, desc: String) {
    }

}
