/*
 * Clipboard utilities. Reading waits on a timer and then hands off to ClipboardReader, which
 * reports the text items to a listener on the main thread. Clearing replaces the primary clip with
 * an empty plain-text clip.
 */
package com.synolor.framework.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ClipboardHelper {
    interface ClipboardListener {
        fun onTextsReceived(texts: ArrayList<String>)
    }

    companion object {
        /**
         * 读取剪切板内容，通过 listener 回调其中的文本
         */
        @SuppressLint("CheckResult")
        fun readClipboardDelayed(context: Context, listener: ClipboardListener) {
            // Android 10 and later wait 500 ms before reading. Earlier versions use 0 ms, so the
            // read still goes through the timer but fires at once.
            val delayMills = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android10 及以上延迟 500ms 再读取
                500L
            } else {
                0L
            }
            // The disposable is discarded, so a pending read cannot be cancelled. The reader
            // always runs on the main thread.
            Single.timer(delayMills, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ClipboardReader(context, listener))
        }

        /**
         * 清空剪切板
         */
        fun clearClipboard(context: Context) {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
            }catch (exp: Exception){
                LogUtils.error("SynoLor", exp.message!!)
            }
        }
    }
}
