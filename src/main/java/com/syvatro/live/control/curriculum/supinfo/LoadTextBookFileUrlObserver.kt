/*
 * Receives a file-URL reply for an image screen. On failure it shows the server message as a
 * toast. On success it passes a non-empty url to the activity's loadImage; otherwise it toasts an
 * empty-address message.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.text.TextUtils
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.util.XToast

class LoadTextBookFileUrlObserver : ErrorObserver<MaterialFileUrlResp>() {
    /**
     * Must be assigned before any callback arrives, because both callbacks read it and an unset
     * lateinit throws.
     */
    lateinit var activity: SupImageActivity
    override fun onFailed(errCode: Int, errTipsMsg: String?) {
        XToast.show(activity, errTipsMsg, null)
    }

    override fun onSuccess(response: MaterialFileUrlResp?) {
        if (response != null && !TextUtils.isEmpty(response.url)) {
            activity.loadImage(response)
        } else {
            XToast.show(activity, "图片地址为空", null)
        }
    }

}
