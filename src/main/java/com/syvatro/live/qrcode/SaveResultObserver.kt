/*
 * Receives ImageSaveTask's result on the main thread and maps it to the downloader's callback.
 * true gives code 0 with the save folder, and false or an error gives code 3.
 */
package com.syvatro.live.qrcode

import android.content.Context
import android.os.Build
import android.os.Environment
import com.synolor.framework.util.CacheDirs
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File

class SaveResultObserver(private val downloader: QRCodeDownloader,
                                              private val context: Context) : Observer<Any?> {
    override fun onNext(o: Any) {
        handleSaveResult(o as Boolean)
    }

    fun handleSaveResult(b: Boolean) {
        if (b) {
            // The reported folder matches the branch ImageSaveTask took: the DCIM folder below API
            // 29, and the public Pictures directory from API 29 on.
            if (Build.VERSION.SDK_INT < 29) {
                downloader.mDownloadCallBack(0, CacheDirs.getBaseDir(context) + Environment.DIRECTORY_DCIM + File.separator)
            } else {
                downloader.mDownloadCallBack(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString())
            }
        } else {
            downloader.mDownloadCallBack(3, "文件读取失败")
        }
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace();
        downloader.mDownloadCallBack(3, "内存不足或其他原因")
    }
}
