/*
 * Callback for an IM SDK call that returns no value; both success and error are ignored.
 */
package com.syvatro.live.control.tab.learn.live

import com.tencent.imsdk.v2.V2TIMCallback

class LiveCourseSetUserInfoCallback : V2TIMCallback {

    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }

}
