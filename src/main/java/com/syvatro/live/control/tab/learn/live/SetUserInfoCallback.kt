/*
 * Completion callback for a profile update; both handlers have empty bodies.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMCallback

//  设置完资料之后的回调
class SetUserInfoCallback : V2TIMCallback {

    //  设置用户资料
    override fun onSuccess() {}
    override fun onError(code: Int, desc: String?) {}
}
