/*
 * Chrome client that logs each page console message as "[level] text(source:line)" under the tag
 * "console", then defers to the default handling. It also brackets progress updates between
 * VdsAgent's start and end hooks.
 */
package com.synolor.common.update

import com.growingio.android.sdk.autoburry.VdsAgent
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.synolor.common.util.AppLog

class UpdateWebChromeClient : WebChromeClient() {

    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        AppLog.debug("console", "[" + message?.messageLevel() + "] " + message?.message() + "(" + message?.sourceId() + ":" + message?.lineNumber() + ")")
        return super.onConsoleMessage(message)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        VdsAgent.onProgressChangedStart(view, newProgress)
        super.onProgressChanged(view, newProgress)
        VdsAgent.onProgressChangedEnd(view, newProgress)
    }

}
