/*
 * Receives clipboard texts and, when the first one is non-empty, sends it as a command in the
 * share-info request, whose result goes to ShareInfoCallback. Only the first entry is used; an
 * empty list or an empty first entry sends nothing.
 */
package com.syvatro.live.receivecommand

import android.text.TextUtils
import com.synolor.common.data.request.share.ShareInfoParams
import com.synolor.common.network.ApiClient
import com.synolor.common.util.AppLog
import com.synolor.framework.util.ClipboardHelper

internal class ClipboardListener : ClipboardHelper.ClipboardListener {
    override fun onTextsReceived(clipDatas: ArrayList<String>) {
        // Logs only the name of the thread this callback runs on.
        Thread.currentThread().run {
            AppLog.debug("ReceiveCommandHelper", "currentThread=$name")
        }
        AppLog.debug("ReceiveCommandHelper", "剪贴板内容 + ${clipDatas.toList()}")
        if (clipDatas.isNotEmpty()) {
            clipDatas[0].takeIf { !TextUtils.isEmpty(it) }
                    ?.let { command ->
                        ApiClient.getInstance().appService.run {
                            ApiClient.subscribe(report.getShareInfo(ShareInfoParams(command)), ShareInfoCallback())
                        }
                    }
        }
    }
}
