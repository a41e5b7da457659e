/*
 * Handles the result of a file-URL request. A non-empty url goes to SupInfoAdapter2.previewPdf,
 * while a failure or an empty url shows a toast through the adapter's context.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.text.TextUtils
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.util.XToast

class MiniClassFileUrlObserver:ErrorObserver<MaterialFileUrlResp>() {
    /**
     * This is lateinit, so it must be assigned before either callback runs; reading it earlier
     * throws.
     */
    lateinit var adapter:SupInfoAdapter2
    override fun onFailed(errCode: Int, errTipsMsg: String?) {
        XToast.show(adapter.context, errTipsMsg, null)
    }

    override fun onSuccess(response: MaterialFileUrlResp?) {
        //预览PDF文件
        if (response!=null && !TextUtils.isEmpty(response.url)){
            adapter.previewPdf(response.url)
        }else{
            XToast.show(adapter.context, "PDF文件地址为空", null)
        }
    }
}
