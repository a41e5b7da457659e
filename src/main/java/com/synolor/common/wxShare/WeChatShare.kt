/*
 * Shares plain text through the WeChat open SDK. The singleton creates and registers the API
 * client once, on first use, with the application context. shareText checks that WeChat is
 * installed, then stores the share type and format arguments in SharedArgs. It wraps the text in a
 * media message and sends it to a chat or to the timeline.
 */
package com.synolor.common.wxShare

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.synolor.common.util.AppLog
import com.synolor.common.util.ToastUtils
import com.synolor.framework.BaseApplication

object WeChatShare {
    val api: IWXAPI

    init {
        api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID", true)
        AppLog.debug("WXShareApi", "初始化api：" + api.wxAppSupportAPI);
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    private fun ensureInstalled(context: Context): Boolean {
        if (!api.isWXAppInstalled) {
            ToastUtils.showToastWithDefaultOffset(context, "您还未安装微信", null, 0, 1)
            return false
        }
        return true
    }

    /**
     * 分享文字到微信会话或朋友圈
     */
    fun shareText(context: Context, shareType: Int, text: String, formatArgs: ArrayList<Any>?, isShareToSession: Boolean): Boolean {
        // Returns false without sending when WeChat is not installed. The user has already seen a
        // toast.
        if (!ensureInstalled(context)) {
            return false
        }

        // 初始化一个sharedArgs
        SharedArgs.setArgs(shareType, formatArgs?.toArray())
        //初始化一个wXTextObject对象
        val wXTextObject = WXTextObject()
        wXTextObject.text = text
        //用wxTextObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = wXTextObject
        msg.description = text

        //创建一个sendMessageToWX请求,描述你要分享的内容
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the transaction id that tags this request.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = if (isShareToSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        // The result of sendReq is not checked, so true means only that the request was handed
        // over.
        api.sendReq(req)
        return true
    }
}
