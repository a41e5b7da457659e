/*
 * Callback for a material-file URL request. A failure toasts the server's message. A success with
 * a non-empty url passes url and original to the adapter's perviewPdf, and a null or empty url
 * gets a toast instead.
 */
package com.syvatro.live.control.tab.learn.adapter

import android.text.TextUtils

import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.util.XToast

class TextBookFileUrlObserver: ErrorObserver<MaterialFileUrlResp>() {


    /**
     * Must be assigned before the request finishes, or either callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: OfflineCourseDetailMoreAdapter
    override fun onFailed(errCode: Int, errTipsMsg: String?) {
        XToast.show(adapter.mContext, errTipsMsg, null)
    }

    override fun onSuccess(responseData: MaterialFileUrlResp?) {
        if(responseData == null || TextUtils.isEmpty(responseData.url)){
            XToast.show(adapter.mContext, "PDF文件地址为空", null)
            return
        }
        adapter.perviewPdf(responseData.url, responseData.original)
    }

}
