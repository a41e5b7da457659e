/*
 * Keeps one WeChat API handle, built from the application context and registered when the object
 * is first used, and turns share calls for text, web pages, images and mini programs into
 * SendMessageToWX requests. Each share method first checks that WeChat is installed. It then
 * records the business type and reporting data through WxShardInfo.setShareInfo and fills a
 * WXMediaMessage. That message goes into a request with a millisecond-timestamp transaction and a
 * chat or timeline scene. Images go either as compressed bitmap bytes or as a file path. On
 * Android 11+ with a new enough WeChat, that path becomes a FileProvider content URI with read
 * access granted to WeChat. saveImageAndshared writes the bitmap on an IO thread first and shares
 * from the main thread once the file exists.
 */
package com.synolor.common.wxShare

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.Base64Util
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.ImageUtil
import com.synolor.framework.util.StoragePathUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object WXShardProxy {

    private const val WX_APP_KEY = "YOUR_WECHAT_APP_ID"

    /**
     * 微信api
     */
    private val wxApi: IWXAPI =
        WXAPIFactory.createWXAPI(BaseApplication.getApplication(), WX_APP_KEY, true)

    /**
     * Kotlin runs property initializers and init in declaration order, so wxApi exists and is
     * registered before any method below can send through it.
     */
    init {
        KLog.d("WXShareApi", "初始化api：" + wxApi.wxAppSupportAPI)
        wxApi.registerApp(WX_APP_KEY)
    }

    /**
     * 分享图片 保存图片后
     *
     * @param context
     * @param businessType
     * @param columnsObjects   上报打点数据
     * @param isSession        是否是会话
     * @param savedImagePath   保存的图片路径
     */
    private fun shareSavedImage(context: Context, businessType: Int, columnsObjects: ArrayList<Any>?, isSession: Boolean,  savedImagePath: String?) {
        // A null or empty result from FileUtil.saveImage counts as a failed save, so share info is
        // recorded only after a file has actually been written.
        if (TextUtils.isEmpty(savedImagePath)) {
            KLog.e("wxShare", "分享图片失败:保存图片失败", false)
            XToast.show(context, "保存图片失败", null, 0, 1)
        } else {
            WxShardInfo.setShareInfo(businessType, columnsObjects?.toArray())
            sendImageToWx(context, savedImagePath!!, isSession)
        }
    }

    private fun onSaveImageError(context: Context, t: Throwable?) {
        KLog.e("wxShare", "分享图片失败:保存图片失败", false)
        XToast.show(context, "保存图片失败", null, 0, 1)
    }

    private fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    private fun isWxFileShareSupported(): Boolean {
        // WeChat versions from this API level accept content:// URIs for shared files
        return wxApi.wxAppSupportAPI >= 0x27000D00
    }

    private fun ensureWxInstalled(context: Context?): Boolean {
        if (!wxApi.isWXAppInstalled) {
            XToast.show(context, "您还未安装微信", null, 0, 1)
            return false
        }
        return true
    }

    /**
     * Returns a content URI string for an existing file and grants the WeChat package read access
     * to it. A null or missing file yields an empty string. The authority is the package name plus
     * ".appFileProvider", and FileProvider rejects it unless a provider with that authority is
     * declared.
     */
    fun getShareFileUri(context: Context, file: File?) : String {
        if (file != null && file.exists()) {
            val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".appFileProvider", file)
            context.grantUriPermission("com.tencent.mm",uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) //授权
            return uri.toString()
        }
        return ""
    }

    fun getMIWXAPI(): IWXAPI {
        return wxApi
    }

    fun sendImageToWx(context: Context, imagePath: String, isSession: Boolean) {
        val wxImageObject = WXImageObject()
        var path = imagePath
        // The raw path is swapped for a content URI only when both checks pass, so on Android 10
        // the plain file path is sent. A missing file turns the path into an empty string.
        if (isWxFileShareSupported() && isAndroid11OrLater()) {
            val shareFile = File(imagePath)
            path = getShareFileUri(context, shareFile)
        }
        wxImageObject.setImagePath(path)
        val msg = WXMediaMessage()
        msg.mediaObject = wxImageObject

        val req = SendMessageToWX.Req()
        // The transaction id is the current time in milliseconds, so two requests in the same
        // millisecond share an id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // isSession true sends to a chat, and false posts to the timeline.
        req.scene = if (isSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
    }

    /**
     * 分享PV的图片
     * @param context
     * @param bitmap
     * @param businessType
     * @param extractObjects
     *
     */
    @SuppressLint("CheckResult")
    fun saveImageAndshared(context: Context, bitmap: Bitmap?, imagePath: String?, extractObjects: ArrayList<Any>?, businessType: Int, isSession: Boolean): Boolean{
        if (!ensureWxInstalled(context)) {
            return false
        }
        if (bitmap == null || imagePath == null || imagePath.isEmpty()) {
            return false
        }
        // The file is named img_ plus the current milliseconds plus .jpg. Saving runs on the IO
        // scheduler, and the result is delivered on the main thread, where toasts and the share
        // call run.
        Observable.fromCallable { FileUtil.saveImage(bitmap, imagePath, "img_" + System.currentTimeMillis() + ".jpg") }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ path-> shareSavedImage(context, businessType, extractObjects, isSession, path) },
                        { t -> onSaveImageError(context, t)})
        // True only means the save was scheduled. Success or failure arrives later through
        // shareSavedImage or onSaveImageError.
        return true
    }

    fun shareText(
        context: Context,
        businessType: Int,
        text: String,
        extractObjects: ArrayList<Any>?,
        isSession: Boolean
    ): Boolean {
        if (!ensureWxInstalled(context)) {
            return false
        }
        WxShardInfo.setShareInfo(businessType, extractObjects?.toArray())
        val wxTextObject = WXTextObject()
        wxTextObject.text = text
        val msg = WXMediaMessage()
        msg.mediaObject = wxTextObject
        msg.description = text
        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene =
            if (isSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
        return true
    }

    fun shareUrl(
        context: Context, businessType: Int, title: String?, desc: String?,
        clickUrl: String?, icon: Bitmap?, extractObjects: ArrayList<Any>?, isSession: Boolean
    ): Boolean {
        if (!ensureWxInstalled(context)) {
            return false
        }
        WxShardInfo.setShareInfo(businessType, extractObjects?.toArray())

        val webpage = WXWebpageObject()
        webpage.webpageUrl = clickUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        // With no icon, the default bytes from ShareUtil.getWxShareIconBytes are used. A given
        // icon is passed to compressBitmapToBytes with a size argument of 32 * 1024 = 32768.
        if (icon == null) {
            msg.thumbData = ShareUtil.getWxShareIconBytes()
        } else {
            msg.thumbData = ImageUtil.compressBitmapToBytes(icon, 32 * 1024.toLong())
        }

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene =
            if (isSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
        return true
    }

    fun sharedImage(
        context: Context, bitmap: Bitmap?, extractObjects: ArrayList<Any>?,
        businessType: Int, isSession: Boolean
    ): Boolean {
        if (!ensureWxInstalled(context)) {
            return false
        }
        if (bitmap == null) {
            return false
        }
        WxShardInfo.setShareInfo(businessType, extractObjects?.toArray())
        // The bitmap is sent as in-memory bytes rather than a file, with a size argument of 500 *
        // 1024 = 512000.
        val imageData = ImageUtil.compressBitmapToBytes(bitmap, 500 * 1024.toLong())
        val wxImageObject = WXImageObject(imageData)
        val msg = WXMediaMessage()
        msg.mediaObject = wxImageObject

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene =
            if (isSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
        return true
    }

    /**
     * 通过文件路径直接分享，本地图片
     * @param context
     * @param imagePath
     * @param extractObjects
     * @param businessType
     * @param isSession
     * @return
     */
    fun sharedImageByPath(
        context: Context, imagePath: String?, extractObjects: ArrayList<Any>?,
        businessType: Int, isSession: Boolean
    ): Boolean {
        if (!ensureWxInstalled(context)) {
            return false
        }
        if (imagePath.isNullOrEmpty()) {
            return false
        }
        WxShardInfo.setShareInfo(businessType, extractObjects?.toArray())
        // On the content-URI path, only files under StoragePathUtil.getShareDir are accepted. Any
        // other path returns false without sending, even though share info was already recorded
        // above.
        if (isWxFileShareSupported() && isAndroid11OrLater()) {
            val shareFileDirPath = StoragePathUtil.getShareDir(context)
            if (!imagePath.startsWith(shareFileDirPath)) {
                return false
            }
        }
        sendImageToWx(context, imagePath, isSession)
        return true
    }

    fun sharedMiniProgram(
        context: Context?,
        webpageUrl: String?,
        miniProgramType: Int?,
        userName: String?,
        path: String?,
        title: String?,
        desc: String?,
        base64Thumb: String?,
        businessType: Int,
        extractObjects: ArrayList<Any>?
    ): Boolean {
        if (context==null) {return false}
        if (!ensureWxInstalled(context)) {
            return false
        }
        // A thumbnail string is required. An empty one returns false before any share info is
        // recorded.
        if (base64Thumb.isNullOrEmpty()) {
            return false
        }
        WxShardInfo.setShareInfo(businessType, extractObjects?.toArray())

        val webpage = WXMiniProgramObject()
        webpage.webpageUrl = webpageUrl
        // A null type becomes 0.
        webpage.miniprogramType = miniProgramType?:0
        webpage.userName = userName
        webpage.path = path
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        // If the Base64 string does not decode to a bitmap, the default icon bytes are used
        // instead of failing. A decoded bitmap gets a size argument of 128 * 1024 = 131072.
        val shareBitmap = Base64Util.stringToBitmap(base64Thumb)
        if (shareBitmap == null) {
            msg.thumbData = ShareUtil.getWxShareIconBytes()
        } else {
            msg.thumbData = ImageUtil.compressBitmapToBytes(shareBitmap, 128 * 1024.toLong())
        }

        val req = SendMessageToWX.Req()
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // The scene is always a chat session, and mini programs never go to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
        return true
    }

}
