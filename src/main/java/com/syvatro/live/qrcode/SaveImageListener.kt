/*
 * Glide listener for the QR download. A ready drawable is passed to saveToGallery, and a failed
 * load reports code 2 through the downloader's callback. Both callbacks return false.
 */
package com.syvatro.live.qrcode

import android.content.Context
import android.graphics.drawable.Drawable
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.util.AppLog

class SaveImageListener(private val downloader: QRCodeDownloader, private val context: Context, private val savePath: String) : ImageLoadListener {
    override fun onResourceReady(drawable: Drawable, model: String): Boolean {
        downloader.saveToGallery(context, drawable)
        return false
    }

    override fun onLoadFailed(e: Exception?, model: String): Boolean {
        AppLog.debug("QRCodeDownloader", "下载失败")
        downloader.mDownloadCallBack(2, "下载失败")
        return false
    }
}
