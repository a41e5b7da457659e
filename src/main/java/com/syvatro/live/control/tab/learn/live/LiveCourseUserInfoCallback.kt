/*
 * Receives a list of user profiles from the IM SDK. A non-null list is walked without using any
 * entry, a null list is skipped, and errors are ignored.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class LiveCourseUserInfoCallback : V2TIMValueCallback<List<V2TIMUserFullInfo>?> {
    override fun onSuccess(profiles: List<V2TIMUserFullInfo>?) {
        if (profiles != null) {
            for (info in profiles) {
            }
        }
    }

    override fun onError(code: Int, desc: String) {}
}
