/*
 * Overrides only the self-profile-updated event, with an empty body; other events keep the base
 * behavior.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo

//  设置完用户资料后，该监听器可收到用户资料的变更回调
class SetUserInfoSdkListener : V2TIMSDKListener() {
    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo) {}
}
