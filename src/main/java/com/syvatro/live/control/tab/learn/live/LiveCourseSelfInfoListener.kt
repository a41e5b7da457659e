/*
 * Receives IM SDK notices that the user's own profile changed, and ignores every one of them.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo

class LiveCourseSelfInfoListener : V2TIMSDKListener() {
    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo) {}
}
