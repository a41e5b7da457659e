/*
 * Runs a QR image download in stages. download stores the callback and requests write-storage
 * permission, and PermissionResultHandler calls startDownload once permission is granted. Glide
 * then preloads the url without disk caching and passes the drawable to saveToGallery through
 * SaveImageListener. ImageSaveTask writes it off the main thread, and SaveResultObserver reports
 * back on the main thread. The callback receives 0 with the save folder on success, or 1 to 3 with
 * a message.
 */
package com.syvatro.live.qrcode

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.AppLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QRCodeDownloader {

    //结果回调
    internal lateinit var mDownloadCallBack: (Int, String) -> Void?

    //下载
    fun download(mCommonFragment: CommonFragment, url: String, resultListener: (Int, String) -> Void?) {

        mDownloadCallBack = resultListener

        mCommonFragment.getPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2005, PermissionResultHandler(this, mCommonFragment, url))

    }

    internal fun startDownload(context: Context?, url: String) {
        AppLog.debug("QRCodeDownloader", "开始下载,链接为$url")

        // With a null context the download is skipped, and no callback fires.
        context?.let {
            GlideLoader.fromContext(it).preload2(url, DiskCacheStrategy.NONE, SaveImageListener(this, it, url))
        }

    }


    internal fun saveToGallery(context: Context, drawable: Drawable) {
        // A millisecond timestamp keeps the names of separate saves distinct, for example
        // QRCode_1700000000000.jpg.
        val fileName = "QRCode_${System.currentTimeMillis()}.jpg"
        AppLog.debug("QRCodeDownloader", "下载完成，正在保存到本地：$fileName")
        Observable.create(ImageSaveTask<Boolean>(this, drawable, context, fileName))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SaveResultObserver(this, context))
    }

    internal fun queryFilePath(uri: Uri, context: Context): String {
        var path = ""
        //查询我们需要的数据
        val proj = arrayOf(MediaStore.Images.ImageColumns.DATA)
        //获得用于查询 MediaStore 的 Cursor
        val cursor: Cursor? = context.contentResolver.query(uri, proj,
                null, null, null)
        cursor?.let {
            //光标移动至开头 获取图片路径
            val column_index = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
            it.moveToFirst()
            path = it.getString(column_index)
            it.close()
        }

        return path;
    }


}
